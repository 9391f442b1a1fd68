/*
 * Holds the scoring state of one archery session for one or more archers and keeps it in step with
 * the database. updateSessionModel must run first: it sets the lateinit session model and builds,
 * per archer, a list of sections, each a header row followed by one row per end. When editing, it
 * fills those rows from the stored arrows. Other methods read and change the rows of the archer
 * picked by currentArcherNumber, while selectedSectionIndex and selectedRowIndex on that archer's
 * record mark the end being entered. Keyboard input changes the selected row on the calling
 * thread, then writes it through ArcheryRepo inside ioThread, creating the session records on the
 * first value. Positions from the table are flat indices over all rows of the current archer,
 * headers included.
 */
package com.selmerix.archeryandroid.viewmodels

import androidx.lifecycle.ViewModel
import com.selmerix.archeryandroid.db.ArcheryData
import com.selmerix.archeryandroid.db.ArcheryRepo
import com.selmerix.archeryandroid.db.ArrowValue
import com.selmerix.archeryandroid.db.HitPoint
import com.selmerix.archeryandroid.db.UserScore
import com.selmerix.archeryandroid.db.UserScoreArrow
import com.selmerix.archeryandroid.db.UserScoreArrowPoint
import com.selmerix.archeryandroid.extensions.copy
import com.selmerix.archeryandroid.models.ArcheryCalculations
import com.selmerix.archeryandroid.models.SessionModel
import com.selmerix.archeryandroid.models.SessionRowModel
import com.selmerix.archeryandroid.models.SessionUserModel
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.utils.AppPreferences
import com.selmerix.archeryandroid.utils.ArrowInputType
import com.selmerix.archeryandroid.utils.SessionType
import com.selmerix.archeryandroid.utils.ioThread

class SessionViewModel : ViewModel() {

    /**
     * Set only by updateSessionModel; any method that reads it before then throws, as Kotlin
     * lateinit requires.
     */
    private lateinit var sessionModel: SessionModel
    /**
     * Index into userRecords, in the order of sessionModel.archers; nothing here checks its range,
     * so it must stay between 0 and the number of archers minus one.
     */
    var currentArcherNumber = 0
    /**
     * One entry per archer, appended by updateSessionModel; each holds that archer's sections of
     * rows and the selected section and row.
     */
    private val userRecords : MutableList<SessionUserModel> = mutableListOf()
    /**
     * Sum of numberOfInputs over every end row of every archer, so two archers shooting 72 arrows
     * each bring it to 144; sessionFinished compares against it.
     */
    private var maxArrowsForSession = 0
    /**
     * Makes the database setup in keyboardValueSelected run once, on the first accepted value; it
     * is read and set inside the ioThread block.
     */
    private var isRoundStarted = false
    /**
     * Arrows entered per archer, keyed by user id as a string; seeded with 0, counted up while
     * loading stored ends, then replaced by a recount for the current archer after each key press.
     */
    private val totalArrowsUsed : MutableMap<String, Int> = mutableMapOf()

    fun updateSessionModel(sessionModel: SessionModel) {
        this.sessionModel = sessionModel

        Analytics.logCrashMessage("Session Archers: ${sessionModel.archers}")

        //Get Names of Archers
        for (i in sessionModel.archers) {

            // Each archer is looked up once for the name shown by archersNames, and records keep
            // the order of sessionModel.archers.
            val archer = ArcheryRepo.selectArcher(i.toInt())

            val model = SessionUserModel(
                userId = i.toInt(),
                archerName = archer.name
            )

            userRecords.add(model)
        }

        //Create rows for each archer: a header per section and one row per end, filled from stored arrows when editing
        for (u in userRecords) {
            totalArrowsUsed[u.userId.toString()] = 0
            // This archer's stored scores; entry number section is taken to belong to section
            // number section, so their order must match the section order.
            val userScore = sessionModel.userScores().filter { id -> id.userId.toInt() == u.userId }
            //End numbers run on across all sections of an archer
            var endNumber = 1
            // Example: two sections of six ends with six arrows give two lists of seven rows, ends
            // numbered 1 to 12, and add 72 to maxArrowsForSession.
            for (section in 0 until totalSections()) {
                val allSessionRowModelList : MutableList<SessionRowModel> = mutableListOf()
                // Each section list starts with a header row, so index 0 of a section is never an
                // end and selectNextEnd skips headers.
                val headerModel = SessionRowModel()
                headerModel.isHeader = true
                headerModel.sectionNumber = section
                allSessionRowModelList.add(headerModel)
                for (e in 0 until roundEnds(section)) {
                    val sessionRowModel = SessionRowModel()
                    sessionRowModel.roundType = roundType()
                    sessionRowModel.numberOfInputs = arrowsPerEndBySection(section)
                    sessionRowModel.maxArrowValue = maxArrowValue()
                    sessionRowModel.endNumber = endNumber
                    // Counted for every end of every archer whether or not it is filled, so the
                    // target covers the whole session.
                    maxArrowsForSession += sessionRowModel.numberOfInputs
                    //Edit session model
                    if (sessionModel.forEditing() && userScore.size >= section + 1) {
                        val userScoreArrows = sessionModel.userScoreArrows()
                            .filter { id ->  id.userScoreId == userScore[section].id }
                        if (userScoreArrows.size >= e + 1) {
                            val arrows = userScoreArrows[e]
                            // Keeping the stored id lets updateDatabase write later edits of this
                            // end against the same record.
                            sessionRowModel.updateUserScoreArrowId(arrows.id.toInt())

                            var arrowUserPoint = UserScoreArrowPoint()

                            // Only target-face sessions use hit coordinates, taken from the first
                            // point record linked to this arrow record; other input types keep an
                            // empty UserScoreArrowPoint whose coordinates are never read.
                            if (sessionModel.arrowInputType() == ArrowInputType.TARGETFACE) {
                                val arrowPoint = sessionModel.userScoreArrowPoints()
                                    .filter { id ->  id.userScoreArrowId == arrows.id }
                                val arrowPointRes = arrowPoint[0]
                                sessionRowModel.updateUserScoreArrowPointId(arrowPointRes.id.toInt())
                                arrowUserPoint = arrowPointRes
                            }

                            // A slot id of -1 marks an unused arrow, the same padding
                            // allArrowValuesIDs writes; the eight blocks below differ only in
                            // which id and coordinates they read.
                            if (arrows.arrowValueId1.toInt() != -1) {
                                // Takes the first keyboard value whose id matches; indexing [0]
                                // throws if none matches.
                                val arrowValue = sessionModel.possibleArrowValues.filter { id ->  id.id == arrows.arrowValueId1.toInt() }
                                val copiedVal = arrowValue[0].copy()
                                if (sessionModel.arrowInputType() == ArrowInputType.TARGETFACE) copiedVal.hitPoint = HitPoint(arrowUserPoint.arrowPointX1, arrowUserPoint.arrowPointY1)
                                sessionRowModel.updateArrowValues(copiedVal)
                                // Counts loaded arrows so sessionFinished already sees what is
                                // stored.
                                totalArrowsUsed[u.userId.toString()] =  (totalArrowsUsed[u.userId.toString()] ?: 0) + 1
                            }

                            if (arrows.arrowValueId2.toInt() != -1) {
                                val arrowValue = sessionModel.possibleArrowValues.filter { id ->  id.id == arrows.arrowValueId2.toInt() }
                                val copiedVal = arrowValue[0].copy()
                                if (sessionModel.arrowInputType() == ArrowInputType.TARGETFACE) copiedVal.hitPoint = HitPoint(arrowUserPoint.arrowPointX2, arrowUserPoint.arrowPointY2)
                                sessionRowModel.updateArrowValues(copiedVal)
                                totalArrowsUsed[u.userId.toString()] =  (totalArrowsUsed[u.userId.toString()] ?: 0) + 1
                            }

                            if (arrows.arrowValueId3.toInt() != -1) {
                                val arrowValue = sessionModel.possibleArrowValues.filter { id ->  id.id == arrows.arrowValueId3.toInt() }
                                val copiedVal = arrowValue[0].copy()
                                if (sessionModel.arrowInputType() == ArrowInputType.TARGETFACE) copiedVal.hitPoint = HitPoint(arrowUserPoint.arrowPointX3, arrowUserPoint.arrowPointY3)
                                sessionRowModel.updateArrowValues(copiedVal)
                                totalArrowsUsed[u.userId.toString()] =  (totalArrowsUsed[u.userId.toString()] ?: 0) + 1
                            }

                            if (arrows.arrowValueId4.toInt() != -1) {
                                val arrowValue = sessionModel.possibleArrowValues.filter { id ->  id.id == arrows.arrowValueId4.toInt() }
                                val copiedVal = arrowValue[0].copy()
                                if (sessionModel.arrowInputType() == ArrowInputType.TARGETFACE) copiedVal.hitPoint = HitPoint(arrowUserPoint.arrowPointX4, arrowUserPoint.arrowPointY4)
                                sessionRowModel.updateArrowValues(copiedVal)
                                totalArrowsUsed[u.userId.toString()] =  (totalArrowsUsed[u.userId.toString()] ?: 0) + 1
                            }

                            if (arrows.arrowValueId5.toInt() != -1) {
                                val arrowValue = sessionModel.possibleArrowValues.filter { id ->  id.id == arrows.arrowValueId5.toInt() }
                                val copiedVal = arrowValue[0].copy()
                                if (sessionModel.arrowInputType() == ArrowInputType.TARGETFACE) copiedVal.hitPoint = HitPoint(arrowUserPoint.arrowPointX5, arrowUserPoint.arrowPointY5)
                                sessionRowModel.updateArrowValues(copiedVal)
                                totalArrowsUsed[u.userId.toString()] =  (totalArrowsUsed[u.userId.toString()] ?: 0) + 1
                            }

                            if (arrows.arrowValueId6.toInt() != -1) {
                                val arrowValue = sessionModel.possibleArrowValues.filter { id ->  id.id == arrows.arrowValueId6.toInt() }
                                val copiedVal = arrowValue[0].copy()
                                if (sessionModel.arrowInputType() == ArrowInputType.TARGETFACE) copiedVal.hitPoint = HitPoint(arrowUserPoint.arrowPointX6, arrowUserPoint.arrowPointY6)
                                sessionRowModel.updateArrowValues(copiedVal)
                                totalArrowsUsed[u.userId.toString()] =  (totalArrowsUsed[u.userId.toString()] ?: 0) + 1
                            }

                            if (arrows.arrowValueId7.toInt() != -1) {
                                val arrowValue = sessionModel.possibleArrowValues.filter { id ->  id.id == arrows.arrowValueId7.toInt() }
                                val copiedVal = arrowValue[0].copy()
                                if (sessionModel.arrowInputType() == ArrowInputType.TARGETFACE) copiedVal.hitPoint = HitPoint(arrowUserPoint.arrowPointX7, arrowUserPoint.arrowPointY7)
                                sessionRowModel.updateArrowValues(copiedVal)
                                totalArrowsUsed[u.userId.toString()] =  (totalArrowsUsed[u.userId.toString()] ?: 0) + 1
                            }

                            if (arrows.arrowValueId8.toInt() != -1) {
                                val arrowValue = sessionModel.possibleArrowValues.filter { id ->  id.id == arrows.arrowValueId8.toInt() }
                                val copiedVal = arrowValue[0].copy()
                                if (sessionModel.arrowInputType() == ArrowInputType.TARGETFACE) copiedVal.hitPoint = HitPoint(arrowUserPoint.arrowPointX8, arrowUserPoint.arrowPointY8)
                                sessionRowModel.updateArrowValues(copiedVal)
                                totalArrowsUsed[u.userId.toString()] =  (totalArrowsUsed[u.userId.toString()] ?: 0) + 1
                            }
                        }
                    }
                    allSessionRowModelList.add(sessionRowModel)
                    endNumber += 1
                }
                u.allSessionRowModelValues.add(allSessionRowModelList)
            }

            //Link the rows to the archer's stored user scores
            if (sessionModel.forEditing()) {
                // Every row of a section, header included, gets the id of that section's stored
                // score, which updateDatabase puts on each arrow record; this indexes userScore by
                // section and so needs one stored score per section.
                for (section in 0 until totalSections()) {
                    u.allSessionRowModelValues[section]?.let { rows ->
                        for (row in rows) {
                            row.userScoreId = userScore[section].id.toInt()
                        }
                    }
                }
            }
        }
    }

    //Switch archer and go to their next end
    fun updateCurrentArcherIndex(index: Int) {
        // Switches the archer whose rows every other method reads, then selects that archer's
        // first unfinished end.
        moveToNextArcher(index)
    }

    //Get Arher Names
    fun archersNames() : List<String> {
        // Names come out in userRecords order, so position i matches archersIds()[i] and
        // currentArcherNumber i.
        val list : MutableList<String> = mutableListOf()
        for (i in userRecords) list.add(i.archerName)

        return list
    }

    //Get User Ids
    fun archersIds() : List<Int> {
        val list : MutableList<Int> = mutableListOf()
        for (i in userRecords) list.add(i.userId)

        return list
    }

    //Get Sections
    fun totalSections() : Int {
        // The section count comes from the custom round list or the country round list, depending
        // on the round kind.
        return if (sessionModel.isCustom()) sessionModel.customRounds().size
        else sessionModel.countryRounds().size
    }

    fun totalEnds() : Int {
        // Adds the end counts of every round; rounds of 6 and 6 ends give 12.
        var numberOfEnds = 0
        for (i in 0 until sessionModel.roundsSize()) {
            numberOfEnds += roundEnds(i)
        }
        return numberOfEnds
    }

    fun isCustom() = sessionModel.isCustom()

    //End Functions - Check if select next end; select end to make content when it is not

    private fun selectNextEnd(): Boolean {
        // Walks every row of the current archer in order: the first non-header row that is not
        // complete becomes selected and its indices are stored, and every other end row is
        // deselected. Returns false when all ends are complete, leaving the stored indices
        // unchanged and no row marked.
        var hasFoundNext = false

        for (i in 0 until userRecords[currentArcherNumber].allSessionRowModelValues.size) {
            for (e in 0 until userRecords[currentArcherNumber].allSessionRowModelValues[i].size) {
                val row = currentUserRecord().allSessionRowModelValues[i][e]
                if (!row.isHeader) {
                    if (!row.isCompletedEnd() && !hasFoundNext) {
                        hasFoundNext = true
                        // e counts the header too, so an end's row index is at least 1.
                        currentUserRecord().selectedRowIndex = e
                        currentUserRecord().selectedSectionIndex = i
                        row.cellSelected = true
                    } else row.cellSelected = false
                }
            }
        }

        return hasFoundNext
    }

    //Return the arrow value IDs and hit points of an end, padded to 8 entries with -1
    private fun allArrowValuesIDs(sessionRowModel: SessionRowModel) : Pair<List<Int>, List<HitPoint>> {
        val allArrowValues : MutableList<Int> = mutableListOf()
        val allHitPoints : MutableList<HitPoint> = mutableListOf()
        var valueCount = 0

        // Each value gives its id and its hit point, or a -1,-1 point when it has none; an end
        // with 6 values then gets two padding entries, so updateDatabase can always read indices 0
        // to 7.
        for (i in sessionRowModel.allValues()) {
            allArrowValues.add(i.id)
            if (i.hitPoint != null) allHitPoints.add(i.hitPoint!!)
            else allHitPoints.add(HitPoint(-1.0, -1.0))
            valueCount += 1
        }

        // With eight or more values no padding is added, and updateDatabase reads only the first
        // eight.
        if (valueCount < 8) {
            for (e in 0..((8 - valueCount) - 1) ) {
                allArrowValues.add(-1)
                allHitPoints.add(HitPoint(-1.0, -1.0))
            }
        }

        return Pair(allArrowValues, allHitPoints)
    }

    fun goldsForSection(section: Int) : Int {
        // Counts golds over the current archer's rows of that section, header included, using the
        // session's maximum arrow value and round type.
        return ArcheryCalculations.goldsInArrowValues(
            currentUserRecord().allSessionRowModelValues[section],
            maxArrowValue(),
            roundType()
        )
    }

    //RoundInfo
    fun unitTypeId() = sessionModel.userSession().unitTypeId
    /**
     * Round settings are read from sessionModel on each call, so they follow the model that
     * updateSessionModel last set.
     */
    fun maxArrowValue() = sessionModel.maxArrowValue()
    fun roundType() = sessionModel.roundType()
    fun roundEnds(index: Int) = sessionModel.ends(index)
    fun arrowsPerEndBySection(sectionNumber: Int) = sessionModel.arrowsPerEnd(sectionNumber)
    /**
     * Maps a flat table position to its section through sectionOfRow before asking for that
     * section's arrows per end.
     */
    fun arrowsPerEndByPositionOfRow(positionOfRow: Int) : Int = arrowsPerEndBySection(sectionOfRow(positionOfRow))
    fun keyboardValues() : List<ArrowValue> = sessionModel.possibleArrowValues
    /**
     * With more than one archer, keyboardValueSelected does not move to the next end by itself.
     */
    fun isMultipleArchers() : Boolean = sessionModel.archers.size > 1
    fun arrowInputType() : ArrowInputType = sessionModel.arrowInputType()

    //Individual Rounds
    fun roundDistanceName(index: Int) : String {
        // Standard rounds look up the distance by id in ArcheryData and take the first match,
        // throwing if none matches; custom rounds hold the distance value directly.
        return if (!sessionModel.isCustom()) {
            ArcheryData.getDistances().filter { distance -> distance.id == sessionModel.countryRounds()[index].distanceId }[0].distance.toString()
        } else sessionModel.customRounds()[index].distanceValue.toString()
    }

    fun sessionType() : SessionType = sessionModel.sessionType()

    /**
     * Multiplies the stored date by 1000, the reverse of the division by 1000 used for startTime
     * and endTime in setupDatabaseForNewSession.
     */
    fun sessionDate() = sessionModel.userSession().date * 1000

    //MARK: Functions

    //Get Section near the position of row (the FIRST section)
    private fun sectionOfRow(positionOfRow: Int) : Int {
        // Adds up section sizes, headers included, and stops at the first running total not below
        // the position. With sections of 7 rows, position 3 gives 0 and position 8 gives 1, while
        // position 7, the second section's header, gives 0 because the test uses <=.
        var sectionNumber = 0
        var initialPos = 0

        for (i in userRecords[currentArcherNumber].allSessionRowModelValues) {
            initialPos += i.size
            if (positionOfRow <= initialPos) break
            else sectionNumber += 1
        }

        return sectionNumber
    }

    fun isHeaderRow(position: Int): Boolean {
        // Headers sit at 0 and at each running total of section sizes; with sections of 7 rows,
        // positions 0, 7 and 14 return true.
        if (position == 0) return true

        var value = 0
        for (i in userRecords[currentArcherNumber].allSessionRowModelValues) {
            value += i.size
            if (position == value) return true
        }

        return false
    }

    //Get Color for an arrow value
    fun colorForArrow(value: String, maxArrowValue: Int, roundType: String) = ArcheryCalculations.colorForArrow(
        value, maxArrowValue, roundType
    )

    //Get Color gradiant for the average
    fun averageColor(average: Double, maxArrowValue: Int, roundType: String) = ArcheryCalculations.averageColor(
        average, maxArrowValue, roundType
    )

    fun currentAverageAndTotalForSection(sectionNumber: Int) : Pair<Double, Int> {
        // Returns (average, score), the average coming from ArcheryCalculations.average over the
        // section's score and arrow count.
        val pair = totalScoreAndArrowsForSection(sectionNumber)
        val score = pair.first
        val arrowCount = pair.second

        return Pair(ArcheryCalculations.average(score, arrowCount, maxArrowValue()), score)
    }

    /**
     * Returns (score, arrow count).
     */
    private fun totalScoreAndArrowsForSection(sectionNumber: Int) : Pair<Int, Int> {
        var score = 0
        var arrowCount = 0

        // Sums every row of the section, header included, for the current archer only.
        for (i in userRecords[currentArcherNumber].allSessionRowModelValues[sectionNumber]) {
            score += i.totalScoreForEnd()
            arrowCount += i.totalArrowsForEnd()
        }

        return Pair(score, arrowCount)
    }

    fun currentAverageAndTotal() : Pair<Double, Int> {
        // The average is taken once over the summed score and arrow count of all sections, not as
        // a mean of section averages, so sections with fewer arrows weigh less.
        var score = 0
        var arrowCount = 0
        for (i in 0 until totalSections()) {
            val scoreAndArrows = totalScoreAndArrowsForSection(i)
            score += scoreAndArrows.first
            arrowCount += scoreAndArrows.second
        }
        val average = ArcheryCalculations.average(score, arrowCount, maxArrowValue())
        return Pair(average, score)
    }

    fun sessionFinished(): Boolean {
        var arrowsUsed = 0
        // Adds the counts of all archers and compares them with the whole-session capacity, so it
        // is true only when every end of every archer is full, as 144 of 144 for two archers of
        // 72.
        for (i in userRecords) arrowsUsed += totalArrowsUsed[i.userId.toString()] ?: 0
        return arrowsUsed == maxArrowsForSession
    }

    //MARK: User Interaction

    //User Interaction - Archery Values
    fun keyboardValueSelected(arrowValue: ArrowValue) {
        // Positive ids are scoring values; otherwise the display names <- and -> act as
        // delete-last and next-end keys, and any other value only triggers the recount at the end.
        if (arrowValue.id > 0) {
            val row = currentEnd()
            row.updateArrowValues(arrowValue)
            // Database work runs on ioThread after the row is already changed in memory; the first
            // accepted value creates the session records before the arrow record is written.
            ioThread {
                if (!isRoundStarted) {
                    Analytics.logCrashMessage("SessionViewModel: keyboardValueSelected: ioThread: isRoundStarted inside if")
                    isRoundStarted = true
                    setupDatabaseForNewSession()
                }
                updateDatabase(row)
            }
            // The next end is picked by itself only for a single archer on non-target-face input;
            // otherwise the selection stays until -> or a table tap changes it.
            if (!isMultipleArchers()) {
                if (sessionModel.arrowInputType() != ArrowInputType.TARGETFACE) {
                    selectNextEnd()
                }
            }
        } else if (arrowValue.arrowDisplayName == "<-") {
            val row = currentEnd()
            row.deleteLastValue()
            ioThread {
                // A row that was never written needs no database change after a delete.
                if (row.arrowAlreadyInserted()) updateDatabase(row)
            }
        } else if (arrowValue.arrowDisplayName == "->") {
            selectNextEnd()
        }
        // Recounted from the current archer's rows after every key, so deletes lower the count as
        // well as adds raising it.
        totalArrowsUsed[userRecords[currentArcherNumber].userId.toString()] = totalArrows()
    }

    /**
     * Counts arrows over all sections of the current archer only, which is why the result is
     * stored under that archer's id.
     */
    private fun totalArrows() : Int {
        var total = 0
        for (i in 0 until totalSections()) {
            val home = totalScoreAndArrowsForSection(i)
            total += home.second
        }
        return total
    }

    //User Interaction - Session Table
    fun currentEnd() : SessionRowModel {
        val user = currentUserRecord()
        val selectedRow = user.allSessionRowModelValues[user.selectedSectionIndex][user.selectedRowIndex]
        // When the selection points at a header, selectNextEnd moves it to the first unfinished
        // end and the call repeats on that row; if every end is complete, the header itself is
        // returned.
        return if (selectedRow.isHeader && selectNextEnd()) currentEnd()
        else selectedRow
    }

    fun endAtPosition(position: Int) : SessionRowModel {
        val user = currentUserRecord()
        var value = 0

        // Counts rows across sections, headers included, up to the flat position; a position past
        // the last row returns the selected row instead.
        for (i in userRecords[currentArcherNumber].allSessionRowModelValues) {
            for (e in i) {
                if (position == value) return e
                else value += 1
            }
        }

        return user.allSessionRowModelValues[user.selectedSectionIndex][user.selectedRowIndex]
    }

    fun updateSelectedEndIndex(position: Int) {
        val user = currentUserRecord()
        var value = 0

        // Uses the same flat counting as endAtPosition, and a position past the last row leaves
        // the selection as it was; a header position is stored too, and currentEnd later moves off
        // it.
        for (i in 0 until userRecords[currentArcherNumber].allSessionRowModelValues.size) {
            for (e in 0 until userRecords[currentArcherNumber].allSessionRowModelValues[i].size) {
                if (position == value) {
                    user.selectedRowIndex = e
                    user.selectedSectionIndex = i
                    return
                } else value += 1
            }
        }
    }

    //ExtraInfo: All user scores of the session
    fun allUserScores() : List<UserScore> = sessionModel.userScores()

    //MARK: Private Functions

    private fun currentUserRecord() : SessionUserModel {
        // Throws IndexOutOfBoundsException when currentArcherNumber is outside userRecords, and so
        // does every method that reads the current archer through it.
        return userRecords[currentArcherNumber]
    }

    //MARK: Database Functions

    private fun setupDatabaseForNewSession() {
        // Runs only for a new session that has no stored id yet; editing sessions already have
        // their records.
        if (!sessionModel.forEditing() && sessionModel.userSession().id.toInt() <= 0) {

            sessionModel.arrowInputType()

            // Start and end are both set to the current time in seconds, as currentTimeMillis
            // divided by 1000.
            val currentTime = System.currentTimeMillis() / 1000

            sessionModel.userSession().startTime = currentTime
            sessionModel.userSession().endTime = currentTime

            ArcheryRepo.insertUserSession(
                userRecords, sessionModel.userSession(), sessionModel.userScores()
            )

            // Both refresh flags are set after the insert, as updateDatabase does after each arrow
            // write.
            AppPreferences.refreshSessionDetails = true
            AppPreferences.refreshAllUserData = true
        }
    }

    private fun updateDatabase(row: SessionRowModel) {
        val user = currentUserRecord()
        // Builds one arrow record and one point record from the row, both with eight slots filled
        // from allArrowValuesIDs, and writes them together with the input type.
        val userScoreArrow = UserScoreArrow()

        val valuesAndPoints = allArrowValuesIDs(row)
        val allArrowValueIds = valuesAndPoints.first
        val allHitPoints = valuesAndPoints.second

        val arrowType = sessionModel.arrowInputType()

        // The row's ids come from updateSessionModel when editing or from an earlier insert; they
        // also carry the user score the record belongs to.
        userScoreArrow.id = row.userScoreArrowId.toLong()
        userScoreArrow.userScoreId = row.userScoreId.toLong()
        userScoreArrow.arrowValueId1 = allArrowValueIds[0].toLong()
        userScoreArrow.arrowValueId2 = allArrowValueIds[1].toLong()
        userScoreArrow.arrowValueId3 = allArrowValueIds[2].toLong()
        userScoreArrow.arrowValueId4 = allArrowValueIds[3].toLong()
        userScoreArrow.arrowValueId5 = allArrowValueIds[4].toLong()
        userScoreArrow.arrowValueId6 = allArrowValueIds[5].toLong()
        userScoreArrow.arrowValueId7 = allArrowValueIds[6].toLong()
        userScoreArrow.arrowValueId8 = allArrowValueIds[7].toLong()

        val userScoreArrowPoint = UserScoreArrowPoint()
        userScoreArrowPoint.id = row.userScoreArrowPointId.toLong()
        userScoreArrowPoint.arrowPointX1 = allHitPoints[0].x
        userScoreArrowPoint.arrowPointX2 = allHitPoints[1].x
        userScoreArrowPoint.arrowPointX3 = allHitPoints[2].x
        userScoreArrowPoint.arrowPointX4 = allHitPoints[3].x
        userScoreArrowPoint.arrowPointX5 = allHitPoints[4].x
        userScoreArrowPoint.arrowPointX6 = allHitPoints[5].x
        userScoreArrowPoint.arrowPointX7 = allHitPoints[6].x
        userScoreArrowPoint.arrowPointX8 = allHitPoints[7].x
        userScoreArrowPoint.arrowPointY1 = allHitPoints[0].y
        userScoreArrowPoint.arrowPointY2 = allHitPoints[1].y
        userScoreArrowPoint.arrowPointY3 = allHitPoints[2].y
        userScoreArrowPoint.arrowPointY4 = allHitPoints[3].y
        userScoreArrowPoint.arrowPointY5 = allHitPoints[4].y
        userScoreArrowPoint.arrowPointY6 = allHitPoints[5].y
        userScoreArrowPoint.arrowPointY7 = allHitPoints[6].y
        userScoreArrowPoint.arrowPointY8 = allHitPoints[7].y

        // Rows already written are updated in place; otherwise the records are inserted, and the
        // row keeps the ids they hold after the insert call for later writes of this end.
        if (row.arrowAlreadyInserted()) {
            ArcheryRepo.updateUserScoreArrow(
                userScoreArrow, userScoreArrowPoint, arrowType
            )
        } else {
            Analytics.logCrashMessage("SessionViewModel: updateDatabase: insert")
            ArcheryRepo.insertUserScoreArrow(
                userScoreArrow, userScoreArrowPoint, arrowType
            )
            row.userScoreArrowId = userScoreArrow.id.toInt()
            row.userScoreArrowPointId = userScoreArrowPoint.id.toInt()
        }

        AppPreferences.refreshSessionDetails = true
        AppPreferences.refreshAllUserData = true
    }

    //MARK: Switch Archer

    private fun moveToNextArcher(archerOrderNumber: Int) {
        // The archer changes first so selectNextEnd works on the new archer's rows.
        updateCurrentUser(archerOrderNumber)
        selectNextEnd()
    }

    private fun updateCurrentUser(archerOrderNumber: Int) {
        currentArcherNumber = archerOrderNumber
    }
}
