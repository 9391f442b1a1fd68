/*
 * Builds the session list behind the filter screen. It reads saved filter choices from
 * AppPreferences into a FilterObject and queries ArcheryRepo with them. The joined rows become
 * SessionDetailsModel objects, and scores, award badges and personal bests are computed for them.
 * The list is then narrowed and sorted in memory and posted to allUserSessionsDetailsDB from an IO
 * thread. Screen selections build up in a separate unsaved FilterObject. They only reach the query
 * after saveSelectedFilterSession writes them to preferences and refreshData runs again.
 */
package com.selmerix.archeryandroid.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selmerix.archeryandroid.db.ArcheryData
import com.selmerix.archeryandroid.db.ArcheryRepo
import com.selmerix.archeryandroid.db.UserCustomRound
import com.selmerix.archeryandroid.db.UserDetail
import com.selmerix.archeryandroid.db.UserScore
import com.selmerix.archeryandroid.db.UserScoreArrow
import com.selmerix.archeryandroid.db.UserSession
import com.selmerix.archeryandroid.models.ArcheryCalculations
import com.selmerix.archeryandroid.models.AwardsScheme252Manager
import com.selmerix.archeryandroid.models.SessionDetailsModel
import com.selmerix.archeryandroid.models.SessionDetailsModelDB
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.utils.AppPreferences
import com.selmerix.archeryandroid.utils.BowType
import com.selmerix.archeryandroid.utils.Common
import com.selmerix.archeryandroid.utils.FilterByActivityType
import com.selmerix.archeryandroid.utils.FilterByNotes
import com.selmerix.archeryandroid.utils.FilterByPracticeOrCompetition
import com.selmerix.archeryandroid.utils.FilterSession
import com.selmerix.archeryandroid.utils.SortSession
import com.selmerix.archeryandroid.utils.ioThread

/**
 * Holds two filter states: the unsaved one the user is editing, and the saved one read back from
 * AppPreferences each time filterObject(true) is called.
 */
class FilterViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Filled only by refreshData, asynchronously through postValue, so observers get the list
     * after the background query finishes.
     */
    var allUserSessionsDetailsDB: MutableLiveData<List<SessionDetailsModel>> = MutableLiveData()

    /**
     * Seeded from the saved preferences when the view model is created, so the screen starts from
     * the current saved filter. The selection methods below change only this object until
     * saveSelectedFilterSession copies it to AppPreferences.
     */
    private val filterObjectUnSaved: FilterObject = filterObject(true)

    var allUserCustomRounds: LiveData<List<UserCustomRound>>

    /**
     * ArcheryRepo.init must run before allUserCustomRounds is read here. It must also run before
     * allUserSessionsDetails dereferences ArcheryRepo.allUserCustomRounds.value.
     */
    init {
        ArcheryRepo.init(application)
        allUserCustomRounds = ArcheryRepo.allUserCustomRounds
    }

    /**
     * The query and calculations run off the main thread, which is why postValue is used instead
     * of setting the value directly. With false, the saved preferences are ignored and a fresh
     * FilterObject with its own defaults drives the query.
     */
    fun refreshData(shouldApplyFilter: Boolean){
        ioThread { allUserSessionsDetailsDB.postValue(filteredData(shouldApplyFilter)) }
    }

    /**
     * Each preference is a small integer mapped to an enum. Any value outside the listed cases
     * falls back to the unfiltered or date option. For example, filterSort 3 gives SortSession.AZ,
     * and filterSort 1 or 7 gives SortSession.DATE. With shouldApplyFilter false, the object is
     * returned untouched.
     */
    private fun filterObject(shouldApplyFilter: Boolean) : FilterObject {
        // Setup filter object
        val filter = FilterObject()

        if (shouldApplyFilter){
            filter.sortSession = when (AppPreferences.filterSort) {
                2 -> SortSession.POINTS
                3 -> SortSession.AZ
                4 -> SortSession.ZA
                else -> SortSession.DATE
            }

            filter.filterSession = when (AppPreferences.filterSession) {
                2 -> FilterSession.STANDARD
                3 -> FilterSession.CUSTOM
                4 -> FilterSession.PERSONALBEST
                5 -> FilterSession.FAVOURITES
                else -> FilterSession.ALL
            }

            // Stored bow values are offset by one, 1 meaning no bow filter
            filter.bowType = when (AppPreferences.filterBow) {
                2 -> BowType.RECURVE
                3 -> BowType.COMPOUND
                4 -> BowType.LONGBOW
                5 -> BowType.BAREBOW
                6 -> BowType.INSTINCTIVE
                else -> null
            }

            // The pair is copied without translation. A second value of -1 means no round filter,
            // as tested in filteredData.
            filter.countryIdRoundId = AppPreferences.filterCountryIdRoundId


            filter.filterSessionByActivityType = when (AppPreferences.filterSessionByActivityType) {
                2 -> FilterByActivityType.OUTDOOR
                3 -> FilterByActivityType.INDOOR
                else -> FilterByActivityType.ALL
            }


            filter.filterSessionByNotes = when (AppPreferences.filterSessionByNotes) {
                2 -> FilterByNotes.WITH_NOTES
                3 -> FilterByNotes.WITHOUT_NOTES
                else -> FilterByNotes.ALL
            }

            filter.filterSessionByPracticeOrCompetition = when (AppPreferences.filterSessionByPracticeOrCompetition) {
                2 -> FilterByPracticeOrCompetition.PRACTICE
                3 -> FilterByPracticeOrCompetition.COMPETITION
                else -> FilterByPracticeOrCompetition.ALL
            }
        }

        return filter
    }

    /**
     * Steps run in a fixed order: query, build models, score each session, award badges, mark
     * personal bests, then narrow and sort. Each later step reads fields set by an earlier one.
     */
    private fun filteredData(shouldApplyFilter: Boolean) : List<SessionDetailsModel> {

        val filter = filterObject(shouldApplyFilter)

        // Load filtered data
        val internalSessionsData = ArcheryRepo.selectAllUserSessions(
            filter.filterSession,
            filter.sortSession,
            filter.bowType?.value,
            filter.filterSessionByActivityType,
            filter.filterSessionByNotes,
            filter.filterSessionByPracticeOrCompetition,
            null
        )

        // The score ids are collected once so that all arrows are fetched in a single repository
        // call. They are split per session in memory below.
        val allUserSessionsUserScoreIds = internalSessionsData.map { it.userScoreId.toLong() }.distinct()
        val allUserSessionsUserScoreArrows = ArcheryRepo.selectUserScoreArrows(allUserSessionsUserScoreIds)
        val selectedArcher = ArcheryRepo.selectMainArcher()
        /**
         * Map the joined database rows to session details models holding all the information we require.
         */
        var sessionDetails: List<SessionDetailsModel> = allUserSessionsDetails(internalSessionsData, selectedArcher)
        for (session in sessionDetails) {
            // Update scores
            val userScoreIds = session.userScores.map { it.id }
            // Keeps only the arrows belonging to this session's scores, so updateScores never sees
            // another session's arrows.
            val userScoreArrows = allUserSessionsUserScoreArrows.filter { userScoreIds.contains(it.userScoreId) }
            // Must run before the award check, which reads totalScore and totalArrowsUsed set
            // here.
            updateScores(session, userScoreArrows, selectedArcher)

            // Update Awards Scheme 252
            // Set the Awards Scheme 252 Badge
            session.awardsScheme252BadgeColor = android.R.color.transparent
            // The badge is reset first, so a session that fails any check keeps the transparent
            // colour.
            if (ArcheryCalculations.isAwardScheme252Round(session.userSession.countryId.toInt())) {
                // Check session is completed (otherwise don't award)
                val sessionIsCompleted = session.maxArrows == session.totalArrowsUsed

                // Passing the bowTypeId > 0 test does not guarantee a type, so the non-null check
                // on bowType is also required before calling the awards manager.
                val bowType = ArcheryCalculations.bowType(session.bowTypeId)
                // Check if award has been scheme 252 achieved
                if(session.bowTypeId > 0  && sessionIsCompleted && bowType != null && AwardsScheme252Manager.isAwardAchieved(
                        bowType, session.userScores.first().distanceId.toInt(), session.totalScore)){
                    // userScores.first() is safe here because allUserSessionsDetails adds at least
                    // the score from the row that created each session. The first score's distance
                    // stands for the whole session.
                    session.awardsScheme252BadgeColor =  AwardsScheme252Manager.awardBadgeImageColour(
                        bowType, session.userScores.first().distanceId.toInt(), session.totalScore)
                }
            }

        }

        /**
         * Update personal best on session details
         */
        updatePersonalBest(sessionDetails)

        /**
         * Keep only the personal bests when that filter is selected
         */
        if (filter.filterSession == FilterSession.PERSONALBEST) {
            // Personal bests are marked on the whole queried list before this filter and the round
            // filter, so a best is judged against every loaded session of its group.
            sessionDetails  = sessionDetails.filter { it.isPersonalBest }
        }

        // Custom-round sessions carry countryId -1 (see allUserSessionsDetails), so a pair such as
        // (-1, 5) selects custom round 5. A pair such as (3, 7) selects sessions with country 3
        // and round 7.
        if (filter.countryIdRoundId.second != -1) {
            sessionDetails  = sessionDetails.filter { it.userSession.countryId.toInt() == filter.countryIdRoundId.first && it.userSession.roundId.toInt() == filter.countryIdRoundId.second }
        }

        /**
         * Get the results ready for display
         */
        if (filter.sortSession == SortSession.POINTS) {
            // Only the first matching branch of this chain runs.
            return sessionDetails.sortedByDescending { it.totalScore }
        } else if (filter.sortSession == SortSession.AZ) {
            return sessionDetails.sortedBy { it.roundName }
        } else if (filter.sortSession == SortSession.ZA) {
            return sessionDetails.sortedByDescending { it.roundName }
        } else if (filter.filterSessionByActivityType == FilterByActivityType.OUTDOOR) {
            return sessionDetails.filter { it.activityTypeName ==  "Outdoor"}
        } else if (filter.filterSessionByActivityType == FilterByActivityType.INDOOR) {
            return sessionDetails.filter { it.activityTypeName == "Indoor"}
        } else if (filter.filterSessionByNotes == FilterByNotes.WITH_NOTES) {
            return sessionDetails.filter { it.note.isNotEmpty()}
        } else if (filter.filterSessionByNotes == FilterByNotes.WITHOUT_NOTES) {
            return sessionDetails.filter { it.note.isEmpty()}
        } else if (filter.filterSessionByPracticeOrCompetition == FilterByPracticeOrCompetition.PRACTICE) {
            // Session type 0 is practice
            return sessionDetails.filter { it.userSession.sessionType.toInt() == 0 }
        } else if (filter.filterSessionByPracticeOrCompetition == FilterByPracticeOrCompetition.COMPETITION) {
            // Session type 1 is competition
            return sessionDetails.filter { it.userSession.sessionType.toInt() == 1 }
        } else {
            return sessionDetails
        }
    }

    /**
     * Picks the singular only for exactly one, so 1 gives "1 Result" while 0 and 2 give "0
     * Results" and "2 Results".
     */
    fun filterResults(sessionCount: Int): String {
        return if (sessionCount == 1) "$sessionCount Result" else "$sessionCount Results"
    }

    /**
     * The non-null assertion throws if the repository LiveData has not produced a value yet.
     */
    fun userCustomRounds() : List<UserCustomRound> {
        return allUserCustomRounds.value!!
    }

    /**
     * This and the following selection setters change only the unsaved object. Nothing is
     * persisted or reloaded until saveSelectedFilterSession and refreshData are called.
     */
    fun sortFilterSelected(sortSession: SortSession) {
        filterObjectUnSaved.sortSession = sortSession
    }

    fun filterSelected(filterSession: FilterSession) {
        filterObjectUnSaved.filterSession = filterSession
    }

    fun filterByBowSelected(filterByBowSession: BowType?) {
        filterObjectUnSaved.bowType = filterByBowSession
    }

    fun filterCountryIdRoundIdSelected(countryIdRoundId: Pair<Int,Int>) {
        filterObjectUnSaved.countryIdRoundId = countryIdRoundId
    }


    fun filterActivityTypeSelected(filterSession: FilterByActivityType) {
        filterObjectUnSaved.filterSessionByActivityType = filterSession
    }

    fun filterNotesSelected(filterSession: FilterByNotes) {
        filterObjectUnSaved.filterSessionByNotes = filterSession
    }

    fun filterPracticeOrCompetitionSelected(filterSession: FilterByPracticeOrCompetition) {
        filterObjectUnSaved.filterSessionByPracticeOrCompetition = filterSession
    }

    /**
     * Writes every unsaved field, so preferences end up matching the screen selection as a whole,
     * not just the fields that changed.
     */
    fun saveSelectedFilterSession(){
        AppPreferences.filterSort =  filterObjectUnSaved.sortSession.value
        AppPreferences.filterSession = filterObjectUnSaved.filterSession.value
        // Saves null as 1 and otherwise value + 1. A bow only round-trips if value + 1 lands on
        // the case that filterObject maps back to the same BowType.
        AppPreferences.filterBow = if (filterObjectUnSaved.bowType == null) 1 else filterObjectUnSaved.bowType!!.value + 1
        AppPreferences.filterCountryIdRoundId = filterObjectUnSaved.countryIdRoundId
        AppPreferences.filterSessionByActivityType = filterObjectUnSaved.filterSessionByActivityType.value
        AppPreferences.filterSessionByNotes = filterObjectUnSaved.filterSessionByNotes.value
        AppPreferences.filterSessionByPracticeOrCompetition = filterObjectUnSaved.filterSessionByPracticeOrCompetition.value
    }

    /**
     * These getters rebuild from preferences on each call. They return the saved filter, not
     * selections still held in filterObjectUnSaved.
     */
    fun sort() : SortSession = filterObject(true).sortSession

    fun bowType() : BowType? = filterObject(true).bowType

    fun filterSession() : FilterSession = filterObject(true).filterSession

    fun filterSessionByActivityType(): FilterByActivityType = filterObject(true).filterSessionByActivityType

    fun filterSessionByNotes() : FilterByNotes = filterObject(true).filterSessionByNotes

    fun filterSessionByPracticeOrCompetition() : FilterByPracticeOrCompetition = filterObject(true).filterSessionByPracticeOrCompetition

    fun filterCountryIdRoundId(): Pair<Int,Int> {
        return filterObject(true).countryIdRoundId
    }

    /**
     * The query returns one joined row per score, so a session spans several rows. The first pass
     * creates one model per distinct userSessionId from the first row seen for it. The second pass
     * attaches every row of that session as a UserScore.
     */
    private fun allUserSessionsDetails(sessionsDetailsDB: List<SessionDetailsModelDB>, archer: UserDetail): MutableList<SessionDetailsModel> {
        val sessionsDetails = ArrayList<SessionDetailsModel>()
        // First populate the user sessions
        for (session in sessionsDetailsDB) {
            // Example: rows for session 4 with scores 10 and 11 produce one model. Both scores are
            // attached in the second loop.
            if (sessionsDetails.filter { it.userSession.id == session.userSessionId.toLong() }.none()) {
                val sessionDetails = SessionDetailsModel()
                val userSession = UserSession()
                userSession.id = session.userSessionId.toLong()
                userSession.countryId = session.countryId.toLong()
                userSession.roundId = session.roundId.toLong()
                userSession.sessionType = session.sessionType.toLong()
                userSession.arrowInputType = session.arrowInputType.toLong()
                userSession.activityTypeId = session.activityTypeId.toLong()
                userSession.date = session.date
                userSession.startTime = session.startTime
                userSession.endTime = session.endTime
                userSession.note = session.note
                userSession.unitTypeId = session.unitTypeId.toLong()
                userSession.locationId = session.locationId.toLong()

                // Indexing [0] assumes ArcheryData holds an activity type with this id. An empty
                // match throws.
                sessionDetails.activityTypeName = ArcheryData.activityTypes.filter { it.id.toInt() == session.activityTypeId}[0].name
                sessionDetails.dateString = Common.getDateTime(userSession.date)
                sessionDetails.date = userSession.date
                sessionDetails.bowTypeId = session.bowTypeId
                sessionDetails.note = session.note
                sessionDetails.userDetail = archer
                sessionDetails.locationId = session.locationId

                // A countryId of -1 marks a custom round. Its details come from the user's custom
                // rounds, not from ArcheryData.
                if (session.countryId != -1) {
                    // Both the country-round and round lookups index [0], so a session whose ids
                    // are missing from ArcheryData throws here.
                    val countryRound = ArcheryData.countryRounds.filter { it.countryId == session.countryId && it.roundId == session.roundId }
                    sessionDetails.roundType = countryRound[0].arrowDetails
                    sessionDetails.roundName = ArcheryData.rounds.filter { it.id == session.roundId }[0].name
                    val maxArrowValue = ArcheryCalculations.maxArrowValue(sessionDetails.roundType)
                    val maxScoreAndArrows = ArcheryCalculations.maxScoreAndArrowsForSession(countryRound, maxArrowValue)
                    sessionDetails.maxScore = maxScoreAndArrows.first
                    sessionDetails.maxArrows = maxScoreAndArrows.second
                    sessionDetails.arrowsPerEnd = session.arrowsPerEnd
                    sessionDetails.ends = session.ends
                } else {
                    // Logged before the non-null assertion below. If the custom rounds LiveData
                    // has no value, the crash report already carries the round name and whether
                    // the value was null.
                    Analytics.logCrashMessage("FilterViewModel: allUserSessionsDetails: roundName: ${session.roundName} isNull: ${ArcheryRepo.allUserCustomRounds.value == null}")
                    Analytics.logCrashMessage("FilterViewModel: allUserSessionsDetails: ")
                    // The custom branch does not set arrowsPerEnd or ends on the model; only
                    // standard rounds copy them from the row.
                    val customRound = ArcheryRepo.allUserCustomRounds.value!!.filter { it.customRoundId.toInt() == session.roundId }
                    sessionDetails.roundType = customRound[0].roundType
                    sessionDetails.roundName = customRound[0].roundName
                    val maxArrowValue = ArcheryCalculations.maxArrowValue(sessionDetails.roundType)
                    val maxScoreAndArrows = ArcheryCalculations.maxScoreAndArrowsForCustomSession(customRound, maxArrowValue)
                    sessionDetails.maxScore = maxScoreAndArrows.first
                    sessionDetails.maxArrows = maxScoreAndArrows.second
                }


                // Added only after all fields are set, so the duplicate check above never sees a
                // half-built model.
                sessionDetails.userSession = userSession
                sessionsDetails.add(sessionDetails)
            }
        }
        // Now populate the user scores
        for (session in sessionsDetails) {
            session.userScores.clear()
            // Every row of this session becomes a score, including rows for other users.
            // updateScores later counts only the selected archer's.
            val userScores = sessionsDetailsDB.filter { it.userSessionId == session.userSession.id.toInt() }
            for(score in userScores) {
                val userScore = UserScore()
                userScore.id = score.userScoreId.toLong()
                userScore.startTime = score.userScoreStartTime
                userScore.endTime = score.userScoreEndTime
                userScore.userBowTypeId = score.userScoreUserBowTypeId.toLong()
                userScore.userArrowId = score.userScoreUserArrowId.toLong()
                userScore.countryRoundId = score.userScoreCountryRoundId.toLong()
                userScore.distanceId = score.userScoreDistanceId.toLong()
                userScore.distanceValue = score.userScoreDistanceValue.toLong()
                userScore.targetFaceId = score.userScoreTargetFaceId.toLong()
                userScore.userSessionId = score.userSessionId.toLong()
                userScore.userId = score.userScoreUserId.toLong()
                userScore.arrowsPerEnd = score.arrowsPerEnd.toLong()
                userScore.ends = score.ends.toLong()
                session.userScores.add(userScore)
            }
        }
        return sessionsDetails
    }

    /**
     * Totals are reset first, so calling this again on the same model recomputes instead of
     * accumulating. ArcheryCalculations.totalScore returns ((score, arrows used), (golds, X
     * golds)), and each part is summed across the archer's scores.
     */
    fun updateScores(sessionDetailsModel: SessionDetailsModel, userScoreArrows: List<UserScoreArrow>, archer: UserDetail) {

        sessionDetailsModel.totalScore = 0
        sessionDetailsModel.totalArrowsUsed = 0
        sessionDetailsModel.totalGolds = 0
        sessionDetailsModel.totalGoldsX = 0

        // Get the round info
        val roundType = sessionDetailsModel.roundType
        // bowTypeId comes from the session row, not from the individual UserScore entries.
        val bowTypeId = sessionDetailsModel.bowTypeId

        // Get the scoring scheme
        val maxArrowValue = ArcheryCalculations.maxArrowValue(roundType)

        // Store the arrows for this session
        sessionDetailsModel.userScoreArrows = userScoreArrows

        // Calculate user scores
        val userSessionScores = sessionDetailsModel.userScores.filter { it.userId == archer.id }
        // Only scores with userId equal to the archer's id contribute. A session whose scores all
        // belong to other users ends with zero totals.
        for (score in userSessionScores) {
            // Get the arrows for this score
            val arrows: List<UserScoreArrow> = userScoreArrows.filter { it.userScoreId == score.id }
            // Calculate Totals
            val scoreAndArrowsUsed = ArcheryCalculations.totalScore(
                arrows,
                maxArrowValue,
                roundType,
                sessionDetailsModel.bowTypeId,
                sessionDetailsModel.userSession.countryId.toInt(),
                sessionDetailsModel.userSession.roundId.toInt())

            // add update totals to session
            sessionDetailsModel.totalScore += scoreAndArrowsUsed.first.first
            // Summing arrows across scores lets completeness be judged for multi-distance rounds.
            sessionDetailsModel.totalArrowsUsed += scoreAndArrowsUsed.first.second
            sessionDetailsModel.totalGolds += scoreAndArrowsUsed.second.first
            sessionDetailsModel.totalGoldsX += scoreAndArrowsUsed.second.second
        }

        // Example: a round with maxArrows 72 where 70 arrows are recorded is not complete. That
        // blocks personal bests and affects classification and handicap.
        sessionDetailsModel.isCompleteSession = sessionDetailsModel.totalArrowsUsed == sessionDetailsModel.maxArrows

        // Average
        sessionDetailsModel.average = ArcheryCalculations.average(sessionDetailsModel.totalScore, sessionDetailsModel.totalArrowsUsed, maxArrowValue)

        // Classification
        sessionDetailsModel.classification = ArcheryCalculations.classification(sessionDetailsModel.userSession.countryId.toInt(), sessionDetailsModel.userSession.roundId.toInt(), sessionDetailsModel.isCompleteSession, archer.genderId.toInt(), archer.ageGroupId.toInt(), bowTypeId, sessionDetailsModel.totalScore, sessionDetailsModel.activityTypeName, sessionDetailsModel.date)
        // Classification and handicap both receive isCompleteSession, so they must be computed
        // after it is set.
        sessionDetailsModel.handicap = ArcheryCalculations.handicap(sessionDetailsModel.userSession.countryId.toInt(), sessionDetailsModel.userSession.roundId.toInt(), sessionDetailsModel.isCompleteSession, bowTypeId, sessionDetailsModel.totalScore, sessionDetailsModel.date)

    }

    /**
     * Sessions are grouped by country, round, activity type and bow type, and one best is marked
     * per group among complete sessions only. Incomplete sessions are never marked.
     */
    fun updatePersonalBest(sessionDetails: List<SessionDetailsModel>) {
        // Clear existing personal bests
        for (session in sessionDetails) {
            // Every flag is cleared first, so an earlier best that has been beaten or filtered out
            // loses its mark.
            session.isPersonalBest = false
        }

        // Get the complete sessions
        val completeSessions = sessionDetails.filter { it.isCompleteSession }

        // Get the country and round ids for the complete round types and bow types
        val roundTypes = completeSessions.distinctBy { listOf(it.userSession.countryId, it.userSession.roundId, it.userSession.activityTypeId, it.bowTypeId) }

        for (roundType in roundTypes) {
            // Get the sessions for this round type with matching country id, round id, activity type id and bow type id
            val roundTypeSessions = completeSessions.filter { it.userSession.countryId == roundType.userSession.countryId &&
                                                                it.userSession.roundId == roundType.userSession.roundId &&
                                                                it.userSession.activityTypeId == roundType.userSession.activityTypeId &&
                                                                it.bowTypeId == roundType.bowTypeId }
            // Find the highest total score, if these are the same then use the total X golds to break the deadlock, if these are the same then use the total golds
            val ordered = roundTypeSessions.sortedWith(compareBy({ it.totalScore }, { it.totalGoldsX }, { it.totalGolds}))
            // The list is sorted ascending, so last() is the highest. For example, 600/12/18 beats
            // 600/10/20 on X golds. A full tie goes to the session later in the input order
            // because the sort is stable. The list is never empty, since the group's own
            // representative is in it.
            val personalBestSession = ordered.last()
            personalBestSession.isPersonalBest = true
        }
    }

    /**
     * Only delegates to the repository. allUserSessionsDetailsDB keeps the deleted session until
     * refreshData runs again.
     */
    fun deleteUserSessionAndArrows(userSessionId: Long) {
        ArcheryRepo.deleteUserSessionAndArrows(userSessionId)
    }
}
