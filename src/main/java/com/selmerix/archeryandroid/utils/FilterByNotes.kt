/*
 * Notes filter choices, each carrying a fixed integer code.
 */
package com.selmerix.archeryandroid.utils

enum class FilterByNotes(val value: Int){
    ALL(1), WITH_NOTES(2), WITHOUT_NOTES(3)
}
