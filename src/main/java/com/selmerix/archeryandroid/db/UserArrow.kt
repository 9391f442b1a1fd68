/*
 * Describes one arrow's specs as optional strings, defaulting to empty.
 */
package com.selmerix.archeryandroid.db

data class UserArrow(
    var name: String? = "",
    var length: String? = "",
    var spine: String? = "",
    var weight: String? = "",
    var material: String? = "",
    var tipWeight: String? = "",
    var vanes: String? = "",
    var nock: String? = "",
    var diameter: String? = "",
    var description: String? = ""
) {
    /**
     * copy() resets it to 0; equals ignores it.
     */
    var id: Long = 0
}
