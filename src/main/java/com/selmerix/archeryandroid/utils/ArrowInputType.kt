/*
 * Ways of entering arrow scores, each with a display string.
 */
package com.selmerix.archeryandroid.utils

enum class ArrowInputType(val value: String) {
    ARROWVALUES("Arrow Values"),
    TARGETFACE("Target Face")
}
