/*
 * Bow kinds, each mapped to a fixed Int code from 1 to 5.
 */
package com.selmerix.archeryandroid.utils

enum class BowType(val value: Int) {
    RECURVE(1),
    COMPOUND(2),
    LONGBOW(3),
    BAREBOW(4),
    INSTINCTIVE(5)
}
