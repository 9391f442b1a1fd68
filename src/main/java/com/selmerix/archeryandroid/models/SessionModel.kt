/*
 * Holds the choices made while setting up a shooting session and turns them into a UserSession
 * plus one UserScore per archer for each part of the chosen round. These choices are the round or
 * custom rounds, country, archers, bow, arrows, location, arrow input type and session type.
 * Callers set them through the update methods, then call finaliseSession, which fills the session
 * ids, loads the possible arrow values and their maximum, and builds the score list. The isCustom
 * flag decides whether customRounds or the matching countryRounds drive every later lookup, and
 * whichever round update ran last sets it. arrowsPerEnd and ends re-derive each part's layout per
 * index.
 */
package com.selmerix.archeryandroid.models

import com.selmerix.archeryandroid.db.ArcheryData
import com.selmerix.archeryandroid.db.ArcheryDataQueries
import com.selmerix.archeryandroid.db.ArrowValue
import com.selmerix.archeryandroid.db.DBCountry
import com.selmerix.archeryandroid.db.DBCountryRound
import com.selmerix.archeryandroid.db.DBRound
import com.selmerix.archeryandroid.db.UserCustomRound
import com.selmerix.archeryandroid.db.UserDetail
import com.selmerix.archeryandroid.db.UserScore
import com.selmerix.archeryandroid.db.UserScoreArrow
import com.selmerix.archeryandroid.db.UserScoreArrowPoint
import com.selmerix.archeryandroid.db.UserSession
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.utils.ArrowInputType
import com.selmerix.archeryandroid.utils.SessionType

import java.io.Serializable

class SessionModel : Serializable {
    private var shootingTypeId = 0
    private var isCustom = false
    private var maxArrowValue = 0
    /**
     * Placeholder with -1 ids until initDataForSession fills it or updateUserSession replaces it;
     * the arrow input, session type and date updates write into this object in place.
     */
    private var userSession = UserSession(-1L , -1L , -1L , -1L , 0L , "" , -1L , 0L , 0L , 0L , 0L , null ,null)
    private var userScores = mutableListOf<UserScore>()
    private var userScoreArrows = listOf<UserScoreArrow>()
    private var userScoreArrowPoints = listOf<UserScoreArrowPoint>()
    private var country = DBCountry(-1 , "")
    private var round = DBRound(-1 , "")
    private var customRounds = listOf<UserCustomRound>()
    private var userLocationId = 0
    private var forEditing = false
    private var userBowTypeId = -1
    private var userArrowId = -1
    /**
     * Ordered archer ids; defaultArcher returns the first one, and initUserScores creates scores
     * for each.
     */
    var archers : MutableList<Int> = mutableListOf()
    private var countryRounds = listOf<DBCountryRound>()
    var possibleArrowValues = listOf<ArrowValue>()
    /**
     * -1 means no selection; only the value 3 changes anything, and only for country-round parts
     * that have 6 arrows per end.
     */
    private var arrowsPerEnd = -1
    var bowTypeId = -1

    fun update(round: DBRound , country: DBCountry) {
        this.country = country
        this.round = round
        this.isCustom = false
    }
    /**
     * Order matters: initDataForSession fills countryRounds and possibleArrowValues, which
     * initUserScores then reads to build the scores.
     */
    fun finaliseSession() {
        this.initDataForSession()
        this.initUserScores()
        this.initUserDetails()
    }
    fun updateUserSession(userSession: UserSession) {
        this.userSession = userSession
    }
    fun updateUserScores(userScores: MutableList<UserScore>) {
        this.userScores = userScores
    }
    /**
     * Clearing first makes the given archer the only and first entry, so defaultArcher returns it.
     */
    fun updateDefaultArcher(archer: UserDetail) {
        this.archers.clear()
        this.archers.add(archer.id.toInt())
    }
    /**
     * Appends, then drops duplicates while keeping first-seen order, so the default archer stays
     * first; e.g. [5] plus [7, 5] gives [5, 7].
     */
    fun updateAdditionalArchers(archersIds: List<Int>) {
        for (a in archersIds) this.archers.add(a)
        this.archers = this.archers.distinct().toMutableList()
    }
    fun update(round: DBRound) {
        this.round = round
        this.isCustom = false
    }
    fun update(customRounds: List<UserCustomRound>) {
        this.customRounds = customRounds
        this.isCustom = true
    }
    fun update (arrowInputType: ArrowInputType) {
        // Stored as 0 for ARROWVALUES and 1 for any other type; arrowInputType() maps it back the
        // same way.
        this.userSession.arrowInputType = if (arrowInputType == ArrowInputType.ARROWVALUES) 0 else 1
    }
    fun update (sessionType: SessionType) {
        this.userSession.sessionType = if (sessionType == SessionType.PRACTICE) 0 else 1
    }
    fun updateArrowsPerEnd(arrowsPerEnd: Int) {
        this.arrowsPerEnd = arrowsPerEnd
    }
    fun updateUserBowTypeId(userBowTypeId: Int) {
        this.userBowTypeId = userBowTypeId
    }
    fun updateUserArrowId(userArrowId: Int) {
        this.userArrowId = userArrowId
    }
    fun updateUserLocationId(userLocationId: Int) {
        this.userLocationId = userLocationId
    }
    fun updateForEditing (forEditing: Boolean) {
        this.forEditing = forEditing
    }
    fun updateUserScoreArrows (userScoreArrows: List<UserScoreArrow>) { this.userScoreArrows = userScoreArrows }
    fun updateUserScoreArrowPoints (userScoreArrowPoints: List<UserScoreArrowPoint>) {this.userScoreArrowPoints = userScoreArrowPoints}
    /**
     * Start, end and date share one value; initDataForSession overwrites date with the current
     * epoch seconds whenever it fills a round.
     */
    fun updateDate (date: Long) {
        userSession.date = date
        userSession.startTime = date
        userSession.endTime = date
    }
    fun updateSessionType(sessionType: SessionType) {
        userSession.sessionType = if (sessionType == SessionType.PRACTICE) 0 else 1
    }
    /**
     * Only the first custom round supplies session-level ids and arrow values, with countryId set
     * to -1. A standard round needs positive country and round ids, or nothing is filled.
     */
    private fun initDataForSession() {
        if (isCustom) {
            if (customRounds.isNotEmpty()) {
                userSession.roundId = customRounds[0].customRoundId
                userSession.countryId = -1
                userSession.date = System.currentTimeMillis() / 1000
                userSession.unitTypeId = customRounds[0].unitTypeId.toLong()
                userSession.activityTypeId = customRounds[0].activityTypeId.toLong()
                userSession.locationId = userLocationId.toLong()
                possibleArrowValues = ArcheryDataQueries.arrowValues(customRounds[0].roundType)
                // Sorting descending puts the largest value at index 0; e.g. values 10 down to 1
                // give a maximum of 10.
                maxArrowValue = possibleArrowValues.sortedByDescending { a -> a.arrowValue }[0].arrowValue
            }
        } else if (country.id > 0 && round.id > 0) {
            userSession.roundId = round.id.toLong()
            userSession.countryId = country.id.toLong()
            userSession.date = System.currentTimeMillis() / 1000
            userSession.locationId = userLocationId.toLong()

            // Every part of this round in this country matches. Each match later becomes one
            // UserScore per archer, and part indexes follow this list's order.
            countryRounds = ArcheryData.countryRounds.filter { cr -> cr.roundId == round.id && cr.countryId == country.id }
            if (countryRounds.isNotEmpty()) {
                userSession.unitTypeId = countryRounds[0].unitTypeId.toLong()
                userSession.activityTypeId = countryRounds[0].activityTypeId.toLong()
                possibleArrowValues = ArcheryDataQueries.arrowValues(countryRounds[0].arrowDetails)
                // bowTypeId feeds this adjustment, so it must be set before finaliseSession for
                // compound scoring to apply.
                possibleArrowValues = ArcheryCalculations.updatedArrowValuesForCompoundBowScoring(bowTypeId , userSession.countryId.toInt() , userSession.roundId.toInt() , possibleArrowValues)
                maxArrowValue = possibleArrowValues.sortedByDescending { a -> a.arrowValue }[0].arrowValue
            }
        }
    }
    private fun initUserDetails() {

    }
    /**
     * Does nothing when editing, because the scores then come from updateUserScores. For a
     * standard round it repeats the round lookup if countryRounds is still empty.
     */
    private fun initUserScores() {
        if (!this.forEditing) {
            if (!isCustom && countryRounds.isEmpty())
                this.initDataForSession()
            if (isCustom) {
                if (customRounds.isNotEmpty()) {
                    // Clearing before rebuilding keeps repeated finalise calls from stacking
                    // duplicate scores.
                    userScores.clear()
                    Analytics.logCrashMessage("SessionModel: initUserScores: custom archers: " + archers.size)
                    for (archerId in archers) {
                        for (cr in customRounds) {
                            // One score for each archer and each custom round part, carrying the
                            // selected arrow and bow ids.
                            userScores.add(
                                    UserScore(
                                            -1,
                                            cr.id,
                                            userArrowId.toLong(),
                                            userBowTypeId.toLong(),
                                            -1,
                                            cr.targetFaceId.toLong(),
                                            -1,
                                            -1,
                                            cr.distanceValue,
                                            archerId.toLong()
                                    )
                            )
                        }
                    }
                }
            } else {
                if (countryRounds.isNotEmpty()) {
                    userScores.clear()
                    Analytics.logCrashMessage("SessionModel: initUserScores: not custom archers: " + archers.size  + ", archersids: " +  archers.joinToString(separator = ","))
                    // Applies distinct again because archers is public and may have been changed
                    // without updateAdditionalArchers.
                    for (id in archers.distinct()) {
                        for (cr in countryRounds) {
                            val userScore = UserScore(
                                    -1,
                                    cr.id.toLong(),
                                    userArrowId.toLong(),
                                    userBowTypeId.toLong(),
                                    cr.distanceId.toLong(),
                                    cr.targetFaceId.toLong(),
                                    -1,
                                    -1,
                                    -1,
                                    id.toLong()
                            )
                            //Allows athlete to select 3 arrows instead of 6, allows for shoot off and tournaments etc
                            if (cr.arrowsPerEnd == 6) {
                                // A 6-arrow part with 12 ends becomes 3 arrows per end and 24
                                // ends, keeping 72 arrows; parts without 6 arrows per end leave
                                // both fields on the score unset here.
                                if (this.arrowsPerEnd == 3) {
                                    userScore.arrowsPerEnd = arrowsPerEnd.toLong()
                                    userScore.ends = (cr.ends * 2).toLong()
                                } else {
                                    userScore.arrowsPerEnd = cr.arrowsPerEnd.toLong()
                                    userScore.ends = cr.ends.toLong()
                                }
                            }

                            userScores.add(userScore)
                        }
                    }
                }
            }
        }

    }
    /**
     * first() throws when no archer has been added.
     */
    fun defaultArcher() : Int {
        return this.archers.first()
    }
    fun roundName() : String {
        // For custom rounds the name comes from the first custom round; the !! throws if
        // customRounds is empty.
        return if (!isCustom) round.name else customRound()!!.roundName
    }
    fun round() : DBRound {
        return round
    }
    fun country() : DBCountry {
        return country
    }
    fun customRound() : UserCustomRound? {
        return if (customRounds.isNotEmpty()) customRounds[0] else null
    }
    fun customRounds() : List<UserCustomRound> {
        return customRounds
    }
    fun arrowInputType() : ArrowInputType {
        return if (this.userSession.arrowInputType.toInt() == 0) ArrowInputType.ARROWVALUES else ArrowInputType.TARGETFACE
    }
    fun sessionType() : SessionType {
        return if (this.userSession.sessionType.toInt() == 0) SessionType.PRACTICE else SessionType.COMPETITION
    }
    fun userSession() : UserSession {
        return userSession
    }
    fun userScores() : MutableList<UserScore> {
        return userScores
    }
    fun userScoreArrows() : List<UserScoreArrow> {
        return this.userScoreArrows
    }
    /**
     * Returns the arrows recorded against one score, matched by its id.
     */
    fun userScoreArrowsForUserScore(userScreId: Long) : List<UserScoreArrow> {
        return userScoreArrows.filter { thisUserScoreArrow -> thisUserScoreArrow.userScoreId == userScreId }
    }
    fun userScoreArrowPoints () : List<UserScoreArrowPoint> {
        return userScoreArrowPoints
    }
    fun countryRounds () : List<DBCountryRound> {
        return countryRounds
    }
    fun roundsSize() : Int {
        // Count of round parts; this is the valid index range for arrowsPerEnd and ends.
        return if (this.isCustom) this.customRounds.size else countryRounds.size
    }
    /**
     * When editing, a positive stored value on userScores[index] wins, which relies on userScores
     * sharing the order of countryRounds.
     */
    fun arrowsPerEnd(index: Int) : Int {
        if (this.isCustom) {
            return (this.customRounds[index].arrowsPerEnd).toInt()
        }

        //This handles existing rounds and recalculates arrows per end
        var roundArrowsPerEnd = this.countryRounds[index].arrowsPerEnd
        //If for editing then we need to use userScores
        if (forEditing) {
            //The stored value may not be set yet
            if (userScores[index].arrowsPerEnd != null && userScores[index].arrowsPerEnd!! > 0) return userScores[index].arrowsPerEnd!!.toInt()
        }
        //Allows athlete to select 3 arrows instead of 6, allows for shoot off and tournaments etc
        if (roundArrowsPerEnd == 6 && arrowsPerEnd == 3 ) roundArrowsPerEnd = arrowsPerEnd

        return roundArrowsPerEnd
    }
    /**
     * Unlike arrowsPerEnd, editing has no effect here; doubling applies whenever the part has 6
     * arrows and the user picked 3, e.g. 10 ends becomes 20.
     */
    fun ends(index: Int) : Int {
        if (this.isCustom) {
            return (this.customRounds[index].ends).toInt()
        }

        //This handles existing rounds and recalculates number of ends
        var ends = countryRounds[index].ends
        //Use the users selection to determine how many ends - works only if 6 arrows
        if (countryRounds[index].arrowsPerEnd == 6 && arrowsPerEnd == 3) ends = countryRounds[index].ends * 2

        return ends
    }
    fun maxArrowValue() : Int {
        return this.maxArrowValue
    }
    fun roundType() : String {
        // The same round-type string that is passed to ArcheryDataQueries.arrowValues to load the
        // possible values.
        return if (this.isCustom) customRounds[0].roundType else countryRounds[0].arrowDetails
    }
    fun forEditing() : Boolean {
        return this.forEditing
    }
    fun shootingTypeId() : Int {
        return this.shootingTypeId
    }
    fun unitTypeId() : Long {
        return userSession.unitTypeId
    }
    fun userBowTypeId() : Int {
        return this.userBowTypeId
    }
    fun userArrowId() : Int {
        return this.userArrowId
    }
    fun userLocationId() : Int {
        return this.userLocationId
    }
    fun isCustom() : Boolean {
        return this.isCustom
    }
}
