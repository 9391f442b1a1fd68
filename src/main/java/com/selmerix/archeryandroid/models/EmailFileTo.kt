/*
 * Object callable as a no-argument function; invoking it does nothing.
 */
package com.selmerix.archeryandroid.models

internal object EmailFileTo : () -> Unit {
    override fun invoke() {}
}
