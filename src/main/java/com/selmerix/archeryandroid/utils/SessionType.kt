/*
 * Session kinds, each paired with its string label.
 */
package com.selmerix.archeryandroid.utils

enum class SessionType(val value: String){
    PRACTICE("Practice"), COMPETITION("Competition")
}
