/*
 * Mutable holder for the login flag, installed-version list and app identifier.
 */
package com.selmerix.archeryandroid.utils

class AppDetails() {
    var isLoginSet: Boolean = false
    var appInstalledVersions: MutableList<String> = mutableListOf()
    var appIdentifier: String = ""
}
