/*
 * List categories for bows, arrows and locations, each with a display string.
 */
package com.selmerix.archeryandroid.utils

enum class BowArrowListType(val value: String) {
    BOW("Bow"),
    ARROW("Arrow"),
    LOCATION("Location")
}
