/*
 * One row of the scoring table: either a header or an end that holds up to numberOfInputs arrow
 * values, with ids linking it to stored score arrow rows. Values are appended and removed only at
 * the end, each tagged as gold when added, and totals and completion come from the list.
 */
package com.selmerix.archeryandroid.models

import com.selmerix.archeryandroid.db.ArrowValue

class SessionRowModel {
    var endNumber = 0
    var roundType = ""
    var cellSelected = false
    var maxArrowValue = 0
    var isHeader = false
    var sectionNumber = 0
    var numberOfInputs = 0
    var userScoreId = -1
    var userScoreArrowId = -1
        get() = if (field == -1) 0 else field
    var userScoreArrowPointId = -1
        get() = if (field == -1) 0 else field
    private val arrowValues = mutableListOf<ArrowValue>()

    fun updateArrowValues(arrowValue: ArrowValue) {
        // numberOfInputs must be set first; while it is 0, every value is dropped, and values
        // beyond a full end are ignored.
        if (arrowValues.size < numberOfInputs) {
            arrowValues.add(arrowValue)
            //Check for gold or X is done here
            arrowValue.isGold = ArcheryCalculations.isGold(arrowValue.arrowValue , maxArrowValue , arrowValue.arrowDisplayName , roundType)
        }
    }
    fun updateUserScoreArrowId(id: Int) {
        // Only fills the id while it is not yet positive. Assigning userScoreArrowId overwrites it
        // unconditionally.
        if (userScoreArrowId <= 0) {
            userScoreArrowId = id
        }
    }
    fun updateUserScoreArrowPointId(id: Int) {
        // Same fill-once rule as updateUserScoreArrowId.
        if (userScoreArrowPointId <= 0) {
            userScoreArrowPointId = id
        }
    }
    fun arrowAlreadyInserted() : Boolean {
        return userScoreArrowId > 0
    }
    fun deleteLastValue() {
        if (arrowValues.size > 0) {
            arrowValues.removeAt(arrowValues.size -1)
        }
    }
    /**
     * True only at exactly numberOfInputs values, so a header row with 0 inputs and no values also
     * counts as complete.
     */
    fun isCompletedEnd() : Boolean {
        return arrowValues.size == numberOfInputs
    }
    fun totalScoreForEnd() : Int {
        var total = 0
        for (a in arrowValues) {
            total += a.arrowValue
        }
        return total
    }
    fun totalArrowsForEnd() : Int {
        return arrowValues.size
    }
    fun hasValue() : Boolean {
        return arrowValues.size > 0
    }
    fun allValues() : List<ArrowValue> {
        return arrowValues
    }
    fun valueAt(index: Int) : String {
        // Gives an empty string for slots not yet filled, e.g. index 2 when only two values exist.
        return if (arrowValues.size >= index + 1) arrowValues[index].arrowDisplayName else ""
    }
}
