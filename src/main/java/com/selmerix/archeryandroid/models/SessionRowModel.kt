package com.selmerix.archeryandroid.models

import com.selmerix.archeryandroid.db.ArrowValue

/**
 * One row of the scoring list, either a header or an end that collects up to numberOfInputs arrow
 * values.
 */
class SessionRowModel {
    private var endNumber = 0
    private var roundType = ""
    private var cellSelected = false
    private var maxArrowValue = 0
    private var isHeader = false
    private var sectionNumber = 0
    private var numberOfInputs = 0
    private var userScoreId = -1
    private var userScoreArrowId = -1
    private var userScoreArrowPointId = -1
    private val arrowValues = mutableListOf<ArrowValue>()

    fun getNumberOfInputs(): Int {
        return numberOfInputs
    }

    fun setNumberOfInputs(numberOfInputs: Int) {
        this.numberOfInputs = numberOfInputs
    }

    fun getRoundType(): String {
        return roundType
    }

    fun setRoundType(roundType: String) {
        this.roundType = roundType
    }

    fun getMaxArrowValue(): Int {
        return maxArrowValue
    }

    fun setMaxArrowValue(maxArrowValue: Int) {
        this.maxArrowValue = maxArrowValue
    }

    fun getUserScoreId(): Int {
        return userScoreId
    }

    fun setUserScoreId(userScoreId: Int) {
        this.userScoreId = userScoreId
    }

    fun getCellSelected(): Boolean {
        return cellSelected
    }

    fun setCellSelected(cellSelected: Boolean) {
        this.cellSelected = cellSelected
    }

    fun isHeader(): Boolean {
        return isHeader
    }

    fun setHeader(header: Boolean) {
        isHeader = header
    }

    fun getSectionNumber(): Int {
        return sectionNumber
    }

    fun setSectionNumber(sectionNumber: Int) {
        this.sectionNumber = sectionNumber
    }

    fun getEndNumber(): Int {
        return endNumber
    }

    fun setEndNumber(endNumber: Int) {
        this.endNumber = endNumber
    }
    fun updateArrowValues(arrowValue: ArrowValue) {
        // Values beyond numberOfInputs are ignored. numberOfInputs must be set first, since the
        // default of 0 drops every value.
        if (arrowValues.size < numberOfInputs) {
            arrowValues.add(arrowValue)
            //Check for gold or X is done here
            arrowValue.gold = ArcheryCalculations.isGold(arrowValue.arrowValue , maxArrowValue , arrowValue.arrowDisplayName , roundType)
        }
    }
    fun updateUserScoreArrowId(id: Int) {
        // Only fills the id while it is not yet positive. setUserScoreArrowId overwrites it
        // unconditionally.
        if (userScoreArrowId <= 0) {
            userScoreArrowId = id
        }
    }
    fun updateUserScoreArrowPointId(id: Int) {
        if (userScoreArrowPointId <= 0) {
            userScoreArrowPointId = id
        }
    }
    fun arrowAlreadyInserted() : Boolean {
        return userScoreArrowId > 0
    }
    fun getUserScoreArrowId() : Int {
        // The -1 "unset" marker is reported as 0. Other values, including 0, pass through.
        return if (userScoreArrowId == -1) 0 else userScoreArrowId
    }
    fun setUserScoreArrowId(id: Int) {
        userScoreArrowId = id
    }
    fun getUserScoreArrowPointId() : Int {
        return if (userScoreArrowPointId == -1) 0 else userScoreArrowPointId
    }
    fun setUserScoreArrowPointId(id: Int) {
        userScoreArrowPointId = id
    }
    fun deleteLastValue() {
        if (arrowValues.size > 0) {
            arrowValues.removeAt(arrowValues.size -1)
        }
    }
    /**
     * Exactly full, so a row with numberOfInputs 0 and no values counts as complete.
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
        // Returns the row's own list, so later additions and deletions show through.
        return arrowValues
    }
    fun valueAt(index: Int) : String {
        // Indexes past the entered values give "". For example, with 2 values, index 2 returns "".
        return if (arrowValues.size >= index + 1) arrowValues[index].arrowDisplayName else ""
    }
}
