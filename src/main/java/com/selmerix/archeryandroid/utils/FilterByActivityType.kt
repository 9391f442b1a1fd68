/*
 * Activity-type filter choices, each carrying a fixed integer code.
 */
package com.selmerix.archeryandroid.utils

enum class FilterByActivityType(val value: Int){
    ALL(1), OUTDOOR(2), INDOOR(3)
}
