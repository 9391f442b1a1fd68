/*
 * Builds chart data for one session's results: a summary card, a pie chart and a histogram of how
 * many arrows landed on each scoring value, and a line graph of points per end. updateSession must
 * run first, because every builder reads the shared session field. Each chart builder looks up the
 * arrow values for the session's round type and adjusts them for compound bow scoring. It then
 * keeps only the arrows whose score rows belong to the given archer before counting or grouping
 * them.
 */
package com.selmerix.archeryandroid.viewmodels

import androidx.lifecycle.ViewModel

import com.selmerix.archeryandroid.db.ArcheryDataQueries
import com.selmerix.archeryandroid.db.UserDetail
import com.selmerix.archeryandroid.models.ArcheryCalculations
import com.selmerix.archeryandroid.models.ChartObjectModel
import com.selmerix.archeryandroid.models.GraphSummaryModel
import com.selmerix.archeryandroid.models.HistogramModel
import com.selmerix.archeryandroid.models.LineGraphModel
import com.selmerix.archeryandroid.models.PieChartModel
import com.selmerix.archeryandroid.models.SessionDetailsModel
import com.selmerix.archeryandroid.models.SessionSummary

class GraphViewModel : ViewModel() {

    /**
     * Set only by updateSession; because the property is lateinit, calling any builder before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var session: SessionDetailsModel

    /**
     * Round and country ids and the arrow count come from the session, while the total, hits and
     * average come from the passed summary.
     */
    fun graphSummaryModel(sessionSummary: SessionSummary): GraphSummaryModel {
        return GraphSummaryModel(
            countryId = session.userSession.countryId.toInt(),
            roundId = session.userSession.roundId.toInt(),
            roundName = session.roundName,
            total = sessionSummary.totalScore,
            totalArrows = session.maxArrows,
            hits = sessionSummary.hits,
            average = sessionSummary.totalAverage,
            date = session.date
        )
    }

    fun pieChartModel(
        archer: UserDetail,
        sessionSummary: SessionSummary
    ): PieChartModel {
        val totalGoldsText = sessionSummary.totalGolds.toString()
        // Shows hits out of the session's maximum arrows, for example 54/72.
        val summaryDetail = "${sessionSummary.hits}/${session.maxArrows}"

        val chartDataList = mutableListOf<ChartObjectModel>()

        val baseAvailableArrowValues = ArcheryDataQueries.arrowValues(session.roundType)

        // The base values depend only on round type; bow type, country and round can change them
        // for compound scoring, so all counting below uses the adjusted list.
        val availableArrowValues =
            ArcheryCalculations.updatedArrowValuesForCompoundBowScoring(
                session.bowTypeId,
                session.userSession.countryId.toInt(),
                session.userSession.roundId.toInt(),
                baseAvailableArrowValues
            )

        // The highest scoring value, passed to colorForArrow; indexing [0] throws if the adjusted
        // list is empty.
        val maxArrowValue = availableArrowValues.sortedByDescending { arrowValue -> arrowValue.arrowValue }[0].arrowValue

        //region Building data array for chart
        val sessionScores = session.userScores.filter { it.userId == archer.id }
        // Score rows are kept by archer id, and arrows are then matched through their userScoreId,
        // so arrows shot by other archers in the same session are dropped.
        val userScoreIds = sessionScores.map { it.id }.distinct()

        val sessionScoreArrows = session.userScoreArrows.filter {
            userScoreIds.contains(it.userScoreId)
        }

        val usedArrowValues = ArcheryCalculations.arrayOfPossibleArrowValuesInSession(sessionScoreArrows,
            availableArrowValues)

        for (arrowValue in availableArrowValues) {
            val backgroundColor = ArcheryCalculations.colorForArrow(
                arrowValue.arrowDisplayName, maxArrowValue,
                session.roundType
            )

            // Counts how often this value's id appears among the archer's arrows; a value never
            // shot counts zero but still gets a chart entry.
            val arrowValueCount = usedArrowValues.count {
                it == arrowValue.id
            }

            // A zero count keeps yValue "0" but shows an empty label, so empty slices carry no
            // number; three hits give "3" for both.
            val arrowValueString = if (arrowValueCount > 0) "$arrowValueCount" else ""
            val chartDataObj = ChartObjectModel(
                xValue = arrowValue.arrowDisplayName,
                xValueToDisplay = arrowValue.arrowDisplayName,
                yValue = "$arrowValueCount",
                yValueToDisplay = arrowValueString,
                valueColor = backgroundColor
            )

            chartDataList.add(chartDataObj)
        }
        //endregion

        return PieChartModel(totalGoldsText, summaryDetail, chartDataList.toList())
    }

    /**
     * Uses the same archer filtering and per-value counting as pieChartModel, with one bar per
     * available arrow value, and returns the result with an empty title and subtitle.
     */
    fun histogramModel(
        archer: UserDetail
    ): HistogramModel {
        val chartDataList = mutableListOf<ChartObjectModel>()

        //region Build data for chart

        val baseAvailableArrowValues = ArcheryDataQueries.arrowValues(session.roundType)

        val availableArrowValues =
            ArcheryCalculations.updatedArrowValuesForCompoundBowScoring(
                session.bowTypeId,
                session.userSession.countryId.toInt(),
                session.userSession.roundId.toInt(),
                baseAvailableArrowValues)

        val maxArrowValue = availableArrowValues.sortedByDescending { arrowValue -> arrowValue.arrowValue }[0].arrowValue

        //region Building data array for chart
        val sessionScores = session.userScores.filter { it.userId == archer.id }
        val userScoreIds = sessionScores.map { it.id }.distinct()

        val sessionScoreArrows = session.userScoreArrows.filter {
            userScoreIds.contains(it.userScoreId)
        }

        val usedArrowValues = ArcheryCalculations.arrayOfPossibleArrowValuesInSession(sessionScoreArrows,
            availableArrowValues
        )

        for (arrowValue in availableArrowValues) {
            val backgroundColor = ArcheryCalculations.colorForArrow(
                arrowValue.arrowDisplayName, maxArrowValue,
                session.roundType
            )

            val arrowValueCount = usedArrowValues.count {
                it == arrowValue.id
            }

            val arrowValueString = if (arrowValueCount > 0) "$arrowValueCount" else ""
            val chartDataObj = ChartObjectModel(
                xValue = arrowValue.arrowDisplayName,
                xValueToDisplay = arrowValue.arrowDisplayName,
                yValue = "$arrowValueCount",
                yValueToDisplay = arrowValueString,
                valueColor = backgroundColor
            )

            chartDataList.add(chartDataObj)
        }
        //endregion

        //endregion

        return HistogramModel("", "", chartDataList.toList())
    }

    /**
     * Unlike the other builders it assigns no colours and no counts per value;
     * arrayOfEndsAndPointsPerEndModel groups the archer's arrows and the adjusted arrow values
     * into ends with their points, shown with a line of best fit.
     */
    fun lineGraphModel(
        archer: UserDetail
    ): LineGraphModel {

        val baseAvailableArrowValues = ArcheryDataQueries.arrowValues(session.roundType)

        val availableArrowValues =
            ArcheryCalculations.updatedArrowValuesForCompoundBowScoring(
                session.bowTypeId,
                session.userSession.countryId.toInt(),
                session.userSession.roundId.toInt(),
                baseAvailableArrowValues)

        //region Building data array for chart
        val sessionScores = session.userScores.filter { it.userId == archer.id }
        val userScoreIds = sessionScores.map { it.id }.distinct()

        val sessionScoreArrows = session.userScoreArrows.filter {
            userScoreIds.contains(it.userScoreId)
        }

        val dataset = ArcheryCalculations.arrayOfEndsAndPointsPerEndModel(sessionScoreArrows, availableArrowValues)

        val lineGraphModel = LineGraphModel(
            title =  "Ends vs Points",
            subTitle =  "",
            graphObjects = dataset,
            shouldShowLineOfBestFit = true
        )

        //endregion

        return lineGraphModel
    }

    /**
     * Must be called before any builder; a later call replaces the session that all of them use.
     */
    fun updateSession(session: SessionDetailsModel) {
        this.session = session
    }

}
