/*
 * Session sort orders, each carrying a fixed integer code.
 */
package com.selmerix.archeryandroid.utils

enum class SortSession(val value: Int){
    DATE(1), POINTS(2), AZ(3), ZA(4)
}
