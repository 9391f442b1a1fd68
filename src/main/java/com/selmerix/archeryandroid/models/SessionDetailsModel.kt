/*
 * Bundles one session's loaded rows (session, scores, arrows, arrow points, archer) with display
 * values such as totals, round name and classification, and is Serializable so the whole bundle
 * can be passed along at once. sessionSummaryForHistoryScreen reads userSession, userScores,
 * userScoreArrows, roundType, bowTypeId, isCompleteSession, activityTypeName and date, so these
 * must be filled before it is called. It sums one archer's scores, then derives the average,
 * classification and handicap from that sum.
 */
package com.selmerix.archeryandroid.models

import com.selmerix.archeryandroid.db.UserDetail
import com.selmerix.archeryandroid.db.UserScore
import com.selmerix.archeryandroid.db.UserScoreArrow
import com.selmerix.archeryandroid.db.UserScoreArrowPoint
import com.selmerix.archeryandroid.db.UserSession
import java.io.Serializable

class SessionDetailsModel : Serializable {
    var userSession = UserSession()
    var userScores: MutableList<UserScore> = ArrayList()
    var userScoreArrows = listOf<UserScoreArrow>()
    var userScoreArrowsPoints: List<UserScoreArrowPoint> = ArrayList()
    var userDetail = UserDetail()
    var arrowInputType: Long = 0
    var date: Long = 0
    var maxArrows = 0
    var locationId = 0
    var bowTypeId = 0
    var ends = 0
    var arrowsPerEnd = 0
    var totalGolds = 0
    var totalGoldsX = 0
    var totalScore = 0
    var average = 0.0
    var roundName = ""
    var dateString = ""
    var classification = ""
    var handicap = ""
    var totalArrowsUsed = 0
    var maxScore = 0
    var roundType = ""
    var activityTypeName = ""
    var note = ""
    var isPersonalBest = false
    var isCompleteSession = false
    var awardsScheme252BadgeColor = android.R.color.transparent //default to transparent

    fun sessionSummaryForHistoryScreen(
        archer: UserDetail,
        maxArrowValue: Int
    ): SessionSummaryForHistoryScreen {
        // The summary starts from a zero total, so an archer with no matching scores reaches
        // average with 0 points and 0 arrows.
        val sessionSummary = SessionSummaryForHistoryScreen(0, 0.0, "", "")
        var numberOfArrows = 0

        // Scores are picked by archer id; distinct() drops entries equal under UserScore's equals,
        // so a repeated score is not added twice.
        val scoresCurrentArcher = userScores.filter { it.userId == archer.id }.distinct()
        for (score in scoresCurrentArcher) {
            //The arrows for the currently iterating score of the current archer
            val arrowsCurrentScore = userScoreArrows.filter { it.userScoreId == score.id }

            //Total score and number of arrows for these arrows
            val totalArrowScores = ArcheryCalculations.totalScore(
                arrowsCurrentScore,
                maxArrowValue,
                roundType,
                bowTypeId,
                userSession.countryId.toInt(),
                userSession.roundId.toInt()
            )

            // totalScore returns a nested pair whose first pair holds points then arrow count; for
            // example, scores of 250 over 36 arrows and 230 over 36 give 480 points over 72
            // arrows.
            sessionSummary.totalScore = sessionSummary.totalScore + totalArrowScores.first.first
            numberOfArrows += totalArrowScores.first.second
        }

        // The average is taken once from the summed points and arrows, not by averaging each
        // score's own average.
        sessionSummary.totalAverage =
            ArcheryCalculations.average(sessionSummary.totalScore, numberOfArrows, maxArrowValue)
        // Classification and handicap both use the combined total of this archer's scores in the
        // session; only classification also depends on gender, age group and activity type.
        sessionSummary.classification = ArcheryCalculations.classification(
            userSession.countryId.toInt(),
            userSession.roundId.toInt(),
            isCompleteSession,
            archer.genderId.toInt(),
            archer.ageGroupId.toInt(),
            bowTypeId,
            sessionSummary.totalScore,
            activityTypeName,
            date
        )
        sessionSummary.handicap = ArcheryCalculations.handicap(
            userSession.countryId.toInt(),
            userSession.roundId.toInt(),
            isCompleteSession,
            bowTypeId,
            sessionSummary.totalScore,
            date
        )

        return sessionSummary
    }
}
