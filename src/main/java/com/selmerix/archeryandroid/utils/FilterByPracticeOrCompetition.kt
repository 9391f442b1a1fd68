/*
 * Practice-or-competition filter choices, each with a fixed integer code.
 */
package com.selmerix.archeryandroid.utils

enum class FilterByPracticeOrCompetition(val value: Int){
    ALL(1), PRACTICE(2), COMPETITION(3)
}
