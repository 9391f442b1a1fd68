/*
 * Session list filter choices, each carrying a fixed integer code.
 */
package com.selmerix.archeryandroid.utils

enum class FilterSession(val value: Int){
    ALL(1),
    STANDARD(2),
    CUSTOM(3),
    PERSONALBEST(4),
    FAVOURITES(5)
}
