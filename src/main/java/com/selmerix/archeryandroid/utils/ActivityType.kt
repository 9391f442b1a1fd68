/*
 * Named activity categories, each carrying a display string in value.
 */
package com.selmerix.archeryandroid.utils

enum class ActivityType(val value: String) {
    OUTDOOR("Outdoor"),
    INDOOR("Indoor"),
    CUSTOM("Custom"),
    FAVOURITES("Favourites")
}
