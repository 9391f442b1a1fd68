/*
 * Turns a user's stored archery sessions into chart data for one country and round, over a day,
 * week, month or year window that can be stepped back into the past. The caller passes the full
 * session list to updateSessions and then calls prepareData. prepareData filters sessions by
 * country, round and window into userSessionsToShow and loads the scoring arrow values for that
 * round. Every chart builder and hasGraphData then read that shared state. previousTapped and
 * nextTapped only move the window offset, so prepareData must run again before the charts change.
 * The pie and histogram builders count arrows per possible arrow value, while the line graph
 * builders split the window into hourly, daily or monthly buckets and total the arrows or average
 * the score in each.
 */
package com.selmerix.archeryandroid.viewmodels

import androidx.lifecycle.ViewModel
import com.selmerix.archeryandroid.db.ArcheryDataQueries
import com.selmerix.archeryandroid.db.ArrowValue
import com.selmerix.archeryandroid.models.ArcheryCalculations
import com.selmerix.archeryandroid.models.ChartObjectModel
import com.selmerix.archeryandroid.models.CountryRoundSummary
import com.selmerix.archeryandroid.models.HistogramModel
import com.selmerix.archeryandroid.models.LineGraphModel
import com.selmerix.archeryandroid.models.PieChartModel
import com.selmerix.archeryandroid.models.SessionDetailsModel
import com.selmerix.archeryandroid.utils.Common
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class StatsViewModel : ViewModel() {

    /**
     * Sets both the window length prepareData filters by and the bucket size of the line graphs:
     * hours for DAY, days for WEEK and MONTH, and months for YEAR.
     */
    enum class TimeRange {
        DAY,
        WEEK,
        MONTH,
        YEAR
    }

    /**
     * Offset of the shown window in units of the chosen time range: 0 is the window ending now and
     * -1 the one before it. nextTapped clamps it at 0, so it never becomes positive.
     */
    private var stepsFromCurrentDate: Int = 0
    /**
     * Must be set through updateSessions before prepareData runs, or reading this lateinit
     * property throws.
     */
    private lateinit var userSessions: List<SessionDetailsModel>
    /**
     * Sessions that passed prepareData's country, round and window filters. It is cleared at the
     * start of each prepareData call and read by every chart builder.
     */
    private val userSessionsToShow: MutableList<SessionDetailsModel> = mutableListOf()
    /**
     * Assigned only when prepareData keeps at least one session. After an empty result it keeps
     * the values from an earlier call, or stays uninitialised if there was none.
     */
    private lateinit var possibleArrowValues: List<ArrowValue>
    /**
     * Highest arrowValue among possibleArrowValues, passed to the colour and average calculations;
     * it is reset to 0 on every prepareData call.
     */
    private var maxArrowValue: Int = 0

    /**
     * Set by prepareData; selectedDate and both line graph models read it, so they need a prior
     * prepareData call.
     */
    private lateinit var timeRange: TimeRange
    private var countryRoundSummary: CountryRoundSummary? = null

    /**
     * Moves the window one step back, with no lower bound; prepareData must run again to refilter.
     */
    fun previousTapped() {
        stepsFromCurrentDate = stepsFromCurrentDate - 1
    }

    /**
     * Moves one step forward but clamps at 0, so the window cannot pass the one ending now.
     * Example: at offset 0 a tap yields 1, which is reset to 0.
     */
    fun nextTapped() {
        stepsFromCurrentDate = stepsFromCurrentDate + 1
        if (stepsFromCurrentDate > 0) {
            stepsFromCurrentDate = 0
        }
    }

    /**
     * Replaces the full list only; nothing is refiltered until prepareData runs.
     */
    fun updateSessions(sessions: List<SessionDetailsModel>) {
        this.userSessions = sessions
    }

    /**
     * Clears the previous filter result before refiltering. The offset is kept unless the country,
     * round or time range changed, so a refresh after stepping back stays on the same window.
     */
    private fun resetAll(isNewCountryRoundOrTimeRange: Boolean) {
        userSessionsToShow.clear()
        maxArrowValue = 0
        if (isNewCountryRoundOrTimeRange) {
            stepsFromCurrentDate = 0
        }
    }

    /**
     * Rebuilds userSessionsToShow for the given range and country/round at the current offset,
     * then loads the arrow values from the first kept session. updateSessions must have been
     * called first. The default false for the last parameter keeps the current offset.
     */
    fun prepareData(
        timeRange: TimeRange,
        countryRoundSummary: CountryRoundSummary,
        isNewCountryRoundOrTimeRange: Boolean = false
    ) {
        resetAll(isNewCountryRoundOrTimeRange)

        // Stored so that selectedDate and the line graph builders later use the same range.
        this.timeRange = timeRange
        this.countryRoundSummary = countryRoundSummary

        // The session ids are converted with toInt to compare with the summary's ids; a session
        // must match both country and round.
        val sessionsList = userSessions.filter {
            it.userSession.countryId.toInt() == countryRoundSummary.countryId &&
                    it.userSession.roundId.toInt() == countryRoundSummary.roundId
        }

        for (session in sessionsList) {

            if (timeRange == TimeRange.DAY) {

                // Shifted day: offset -2 is two days before today. Matching compares formatted
                // date strings, so the time of day is ignored.
                val currentDate = Calendar.getInstance().apply {
                    add(Calendar.DAY_OF_YEAR, stepsFromCurrentDate)
                }.time

                // The stored date is multiplied by 1000 because Date takes milliseconds, so the
                // field holds seconds since the epoch.
                if (Common.dateString(currentDate) == Common.dateString(
                        Date(
                            (session.userSession.date * 1000)
                        )
                    )
                ) {
                    userSessionsToShow.add(session)
                }

            } else if (timeRange == TimeRange.WEEK) {
                val sessionDate = Date((session.userSession.date * 1000))
                val windowStart = Calendar.getInstance().apply {
                    // This is a rolling window, not a calendar week. It runs from one week before
                    // the shifted now up to the shifted now, both ends inclusive. Example: offset
                    // 0 at 10 Mar 15:00 covers 3 Mar 15:00 to 10 Mar 15:00; offset -1 covers
                    // 24 Feb 15:00 to 3 Mar 15:00.
                    add(Calendar.WEEK_OF_YEAR, stepsFromCurrentDate - 1)
                }
                val windowEnd = Calendar.getInstance().apply {
                    add(Calendar.WEEK_OF_YEAR, stepsFromCurrentDate)
                }
                // Both ends are inclusive, the same test as sessionInBetweenDates.
                val sessionInBetweenDates = !sessionDate.before(windowStart.time) && !sessionDate.after(windowEnd.time)
                if (sessionInBetweenDates) {
                    userSessionsToShow.add(session)
                }
            } else if (timeRange == TimeRange.MONTH) {
                val sessionDate = Date((session.userSession.date * 1000))
                val windowStart = Calendar.getInstance().apply {
                    // Same rolling window as the week case, one month long.
                    add(Calendar.MONTH, stepsFromCurrentDate - 1)
                }
                val windowEnd = Calendar.getInstance().apply {
                    add(Calendar.MONTH, stepsFromCurrentDate)
                }
                val sessionInBetweenDates = !sessionDate.before(windowStart.time) && !sessionDate.after(windowEnd.time)
                if (sessionInBetweenDates) {
                    userSessionsToShow.add(session)
                }
            } else {
                val sessionDate = Date((session.userSession.date * 1000))
                // Same rolling window, one year long: offset 0 on 10 Mar covers 10 Mar of last
                // year up to now.
                val windowStart = Calendar.getInstance().apply {
                    add(Calendar.YEAR, stepsFromCurrentDate - 1)
                }
                val windowEnd = Calendar.getInstance().apply {
                    add(Calendar.YEAR, stepsFromCurrentDate)
                }
                val sessionInBetweenDates = !sessionDate.before(windowStart.time) && !sessionDate.after(windowEnd.time)
                if (sessionInBetweenDates) {
                    userSessionsToShow.add(session)
                }
            }
        }

        // set up
        if (userSessionsToShow.isNotEmpty()) {
            // Arrow values and their compound adjustment come from the first kept session only;
            // every kept session has the same country and round ids.
            possibleArrowValues = ArcheryDataQueries.arrowValues(userSessionsToShow[0].roundType)
            possibleArrowValues = ArcheryCalculations.updatedArrowValuesForCompoundBowScoring(
                userSessionsToShow[0].bowTypeId,
                userSessionsToShow[0].userSession.countryId.toInt(),
                userSessionsToShow[0].userSession.roundId.toInt(),
                possibleArrowValues
            )
            // Picks the largest arrowValue: values 10, 9, …, 1, 0 give 10. At least one arrow
            // value is needed, or indexing [0] throws.
            maxArrowValue =
                possibleArrowValues.sortedByDescending { it.arrowValue }[0].arrowValue
        }
    }

    /**
     * True once prepareData has kept a session. The chart builders index userSessionsToShow[0] and
     * read possibleArrowValues, so callers should check this first.
     */
    fun hasGraphData(): Boolean {
        return userSessionsToShow.size > 0
    }

    /**
     * Builds the label for the current window with the same Calendar offsets as prepareData, so it
     * matches the filtered sessions. DAY gives a single date; week, month and year give two dates
     * joined by " - ".
     */
    fun selectedDate(): String {
        if (timeRange == TimeRange.DAY) {
            val currentDate = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_YEAR, stepsFromCurrentDate)
            }
            return Common.dateString(currentDate.time)
        } else if (timeRange == TimeRange.WEEK) {
            val windowStart = Calendar.getInstance().apply {
                add(Calendar.WEEK_OF_YEAR, stepsFromCurrentDate - 1)
            }
            val windowEnd = Calendar.getInstance().apply {
                add(Calendar.WEEK_OF_YEAR, stepsFromCurrentDate)
            }
            return Common.dateString(windowStart.time) + " - " + Common.dateString(windowEnd.time)
        } else if (timeRange == TimeRange.MONTH) {
            val windowStart = Calendar.getInstance().apply {
                add(Calendar.MONTH, stepsFromCurrentDate - 1)
            }
            val windowEnd = Calendar.getInstance().apply {
                add(Calendar.MONTH, stepsFromCurrentDate)
            }
            return Common.dateString(windowStart.time) + " - " + Common.dateString(windowEnd.time)
        } else if (timeRange == TimeRange.YEAR) {
            val windowStart = Calendar.getInstance().apply {
                add(Calendar.YEAR, stepsFromCurrentDate - 1)
            }
            val windowEnd = Calendar.getInstance().apply {
                add(Calendar.YEAR, stepsFromCurrentDate)
            }
            return Common.dateString(windowStart.time) + " - " + Common.dateString(windowEnd.time)
        } else {
            return ""
        }
    }

    /**
     * Sums golds, hits and maximum arrows across the shown sessions for the titles: 54 hits of 72
     * arrows give the centre title "54/72" and the footer shows total golds. It then adds one
     * slice per possible arrow value, in possibleArrowValues order, sized by how often that value
     * occurs.
     */
    fun pieChartModel(animated: Boolean): PieChartModel {
        var totalGolds = 0
        var totalHits = 0
        var maxArrows = 0
        userSessionsToShow.forEach {
            totalGolds += it.totalGolds
            totalHits += ArcheryCalculations.totalHits(it, it.userDetail.id)
            maxArrows += it.maxArrows
        }

        val footerTitle = "$totalGolds"
        val centerTitle = "$totalHits/$maxArrows"


        val chartItemsResult: MutableList<ChartObjectModel> = mutableListOf()

        // Its elements are compared with arrow value ids, so each possible value's count is the
        // number of equal elements.
        val bestArrowValues = ArcheryCalculations.arrayOfPossibleArrowValuesInSessions(userSessionsToShow, possibleArrowValues)

        val roundType = userSessionsToShow[0].roundType

        for (arrowValue in possibleArrowValues) {
            val chartColor = ArcheryCalculations.colorForArrow(arrowValue.arrowDisplayName, maxArrowValue, roundType)
            val filteredValue = bestArrowValues.filter { it == arrowValue.id }

            // Slices with a zero count keep the value "0" but get an empty label.
            val filterIn = if (filteredValue.isNotEmpty()) {filteredValue.size.toString()} else {""}

           chartItemsResult.add(
                ChartObjectModel(
                    arrowValue.arrowDisplayName,
                    arrowValue.arrowDisplayName,
                    filteredValue.size.toString(),
                    filterIn,
                    chartColor
                )
            )
        }

        return PieChartModel(
            footerTitle,
            centerTitle,
            chartItemsResult.toList()
        )

    }

    /**
     * Adds one bar per possible arrow value. Each bar is ArcheryCalculations.average of that
     * value's count, the total arrows used and maxArrowValue, multiplied by 100. The label has one
     * decimal and a percent sign, so 12.5 gives "12.5%". It stays empty for values that never
     * occur, while the unrounded number still goes in the value field.
     */
    fun histogramPercentageModel(animated: Boolean): HistogramModel {
        var totalGolds = 0
        var totalArrowsUsed = 0
        var maxArrows = 0
        userSessionsToShow.forEach {
            totalGolds += it.totalGolds
            totalArrowsUsed += it.totalArrowsUsed
            maxArrows += it.maxArrows
        }

        val chartItemsResult: MutableList<ChartObjectModel> = mutableListOf()

        val bestArrowValues = ArcheryCalculations.arrayOfPossibleArrowValuesInSessions(userSessionsToShow, possibleArrowValues)

        for (arrowValue in possibleArrowValues) {

            var filterIn = ""

            val chartColor = ArcheryCalculations.colorForArrow(arrowValue.arrowDisplayName, maxArrowValue, userSessionsToShow[0].roundType)
            val filteredValue = bestArrowValues.filter { it == arrowValue.id }
            val percentageValueFormatted = ArcheryCalculations.average(filteredValue.size, totalArrowsUsed, maxArrowValue) * 100

            if (filteredValue.isNotEmpty()) {filterIn = String.format("%.1f", percentageValueFormatted) + "%"}

            chartItemsResult.add(
                ChartObjectModel(
                    arrowValue.arrowDisplayName,
                    arrowValue.arrowDisplayName,
                    percentageValueFormatted.toString(),
                    filterIn,
                    chartColor
                )
            )
        }

        return HistogramModel(
            "Percentage Breakdown",
            "",
            chartItemsResult.toList()
        )
    }


    /**
     * Dispatches on timeRange to a bucket builder with forAverage false, so each point is the
     * number of arrows used. DAY is handled by the final else branch.
     */
    fun lineGraphTotalShootsModel(animated: Boolean): LineGraphModel {

        return if (timeRange == TimeRange.WEEK) {
            LineGraphModel("Total Shoots", "", lineGraphItemsForWeek(false), false)
        } else if (timeRange == TimeRange.MONTH) {
            LineGraphModel("Total Shoots", "", lineGraphItemsForMonth(false), false)
        } else if (timeRange == TimeRange.YEAR) {
            LineGraphModel("Total Shoots", "", lineGraphItemsForYear(false), false)
        } else {
            LineGraphModel("Total Shoots", "", lineGraphItemsForDay(false), false)
        }
    }

    /**
     * Same dispatch with forAverage true, so each point is the total score divided by the arrows
     * used in that bucket.
     */
    fun lineGraphOneShootAvgModel(animated: Boolean): LineGraphModel {
        return if (timeRange == TimeRange.WEEK) {
            LineGraphModel("1 Shoot Average", "", lineGraphItemsForWeek(true), false)
        } else if (timeRange == TimeRange.MONTH) {
            LineGraphModel("1 Shoot Average", "", lineGraphItemsForMonth(true), false)
        } else if (timeRange == TimeRange.YEAR) {
            LineGraphModel("1 Shoot Average", "", lineGraphItemsForYear(true), false)
        } else {
            LineGraphModel("1 Shoot Average", "", lineGraphItemsForDay(true), false)
        }
    }

    /**
     * Makes 24 hourly buckets for the shifted day, starting at its beginning. dateToShow is the
     * lower bound and maxDate the upper bound, and each moves one hour per pass.
     */
    private fun lineGraphItemsForDay(forAverage: Boolean): List<ChartObjectModel> {

        val dateToShow = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, stepsFromCurrentDate)
        }

        var hourDate = dateToShow.getTime()
        val hourDateString = Common.dateStringHour(hourDate)
        // Rewinds by the hour number from Common.dateStringHour, which must parse as an Int or
        // toInt throws. Minutes, seconds and milliseconds are cleared, so buckets start on the
        // hour. Example: at 14:37 with hour string "14" the buckets run 00:00–01:00,
        // 01:00–02:00, and so on.
        dateToShow.add(Calendar.HOUR, -hourDateString.toInt())
        dateToShow.set(Calendar.MINUTE, 0)
        dateToShow.set(Calendar.SECOND, 0)
        dateToShow.set(Calendar.MILLISECOND, 0)

        val result: MutableList<ChartObjectModel> = mutableListOf()
        // maxDate starts at the same start-of-day instant as dateToShow. It is advanced before the
        // first filter, so bucket 0 covers 00:00 to 01:00 and maxDate stays one hour ahead.
        val maxDate = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, stepsFromCurrentDate)
            add(Calendar.HOUR, -hourDateString.toInt())
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        for (index in 0 until 24) {

            maxDate.add(Calendar.HOUR, 1)
            val sessionsInHourRange = userSessionsToShow.filter {
                sessionInBetweenDates(
                    Date((it.userSession.date * 1000)),
                    dateToShow.time, maxDate.time
                )
            }

            val labelHour = Common.dateStringHour(dateToShow.time)
            // Only every third bucket gets an axis label: indexes 0, 3, 6 up to 21, which is eight
            // of the 24.
            val labelDay = if (index % 3 == 0) Common.dateStringHour(dateToShow.time) else ""

            if (sessionsInHourRange.isNotEmpty()) {

                var totalArrowsUsed = 0
                sessionsInHourRange.forEach {
                    totalArrowsUsed += it.totalArrowsUsed
                }

                var scoreTotal = 0
                sessionsInHourRange.forEach {
                    scoreTotal += it.totalScore
                }

                if (forAverage) {
                    // Example: sessions scoring 45 and 36 with 10 and 8 arrows give 81/18 = 4.5,
                    // shown as "4.5". If the sessions used no arrows and scored zero, the float
                    // division gives NaN, which fails the > 0 test and leaves the label empty.
                    val oneShootAverage = scoreTotal.toFloat() / totalArrowsUsed.toFloat()

                    result.add(
                        ChartObjectModel(
                            labelHour,
                            labelDay,
                            oneShootAverage.toString(),
                            if (oneShootAverage > 0) {
                                String.format("%.1f", oneShootAverage)
                            } else {
                                ""
                            },
                            null
                        )
                    )

                } else {

                    result.add(
                        ChartObjectModel(
                            labelHour,
                            labelDay,
                            totalArrowsUsed.toString(),
                            if (totalArrowsUsed > 0) {
                                totalArrowsUsed.toString()
                            } else {
                                ""
                            }, null
                        )
                    )
                }
            } else {
                // Empty buckets still add a point with value "0", so the axis always has 24
                // entries.
                result.add(ChartObjectModel(labelHour, labelDay, "0", "", null))
            }

            dateToShow.add(Calendar.HOUR, 1)
        }

        return result
    }


    /**
     * Builds eight daily points, starting at the shifted now and stepping back one day per pass,
     * then reverses them so the oldest day comes first. Eight days spans both inclusive ends of
     * prepareData's one-week window, such as 3 Mar through 10 Mar.
     */
    private fun lineGraphItemsForWeek(forAverage: Boolean): List<ChartObjectModel> {
        val dateToShow = Calendar.getInstance().apply {
            add(Calendar.WEEK_OF_YEAR, stepsFromCurrentDate)
        }

        val result: MutableList<ChartObjectModel> = mutableListOf()

        for (index in 0 until 8) {
            // Days are matched by formatted date string, so the session's hour does not matter.
            val sessionsInDay =
                userSessionsToShow.filter { Common.dateString(Date((it.userSession.date * 1000))) == Common.dateString(dateToShow.time) }

            val labelDay = Common.dateStringDay(dateToShow.time)
            // Every other day gets a date label, at indexes 0, 2, 4 and 6, counted from the newest
            // day before the reversal.
            val labelDate = if (index % 2 == 0) Common.dateStringDayMonth(dateToShow.time) else ""

            if (sessionsInDay.isNotEmpty()) {

                var totalArrowsUsed = 0
                sessionsInDay.forEach {
                    totalArrowsUsed += it.totalArrowsUsed
                }

                var scoreTotal = 0
                sessionsInDay.forEach {
                    scoreTotal += it.totalScore
                }

                if (forAverage) {
                    val oneShootAverage = scoreTotal.toFloat() / totalArrowsUsed.toFloat()

                    result.add(
                        ChartObjectModel(
                            labelDay,
                            labelDate,
                            oneShootAverage.toString(),
                            if (oneShootAverage > 0) {
                                String.format("%.1f", oneShootAverage)
                            } else {
                                ""
                            },
                            null
                        )
                    )

                } else {
                    result.add(
                        ChartObjectModel(
                            labelDay,
                            labelDate,
                            totalArrowsUsed.toString(),
                            if (totalArrowsUsed > 0) {
                                totalArrowsUsed.toString()
                            } else {
                                ""
                            }, null
                        )
                    )
                }
            } else {
                result.add(ChartObjectModel(labelDay, labelDate, "0", "", null))
            }

            // Calendar.add on DAY_OF_WEEK moves the date back one whole day and rolls over into
            // earlier weeks and months.
            dateToShow.add(Calendar.DAY_OF_WEEK, -1)
        }

        return result.reversed()
    }

    /**
     * Adds one daily point per day, from the shifted now back to the start of prepareData's month
     * window, with the count taken from daysInMonth. The list is then reversed so the oldest day
     * comes first.
     */
    private fun lineGraphItemsForMonth(forAverage: Boolean): List<ChartObjectModel> {

        val dateToShow = Calendar.getInstance().apply {
            add(Calendar.MONTH, stepsFromCurrentDate)
        }

        val result: MutableList<ChartObjectModel> = mutableListOf()

        for (index in 0 until daysInMonth(dateToShow)) {

            val sessionsInDay =
                userSessionsToShow.filter { Common.dateString(Date((it.userSession.date * 1000))) == Common.dateString(dateToShow.time) }

            val labelDay = Common.dateStringDay(dateToShow.time)

            // Date labels go on every fifth day, at indexes 0, 5, 10 and so on, counted from the
            // newest day.
            val labelDate = if (index % 5 == 0) Common.dateStringDayMonth(dateToShow.time) else ""

            if (sessionsInDay.isNotEmpty()) {

                var totalArrowsUsed = 0
                sessionsInDay.forEach {
                    totalArrowsUsed += it.totalArrowsUsed
                }

                var scoreTotal = 0
                sessionsInDay.forEach {
                    scoreTotal += it.totalScore
                }

                if (forAverage) {
                    val oneShootAverage = scoreTotal.toFloat() / totalArrowsUsed.toFloat()

                    result.add(
                        ChartObjectModel(
                            labelDay,
                            labelDate,
                            oneShootAverage.toString(),
                            if (oneShootAverage > 0) {
                                String.format("%.1f", oneShootAverage)
                            } else {
                                ""
                            },
                            null
                        )
                    )

                } else {
                    result.add(
                        ChartObjectModel(
                            labelDay,
                            labelDate,
                            totalArrowsUsed.toString(),
                            if (totalArrowsUsed > 0) {
                                totalArrowsUsed.toString()
                            } else {
                                ""
                            },
                            null
                        )
                    )
                }
            } else {
                result.add(ChartObjectModel(labelDay, labelDate, "0", "", null))
            }

            dateToShow.add(Calendar.DAY_OF_MONTH, -1)
        }

        return result.reversed()
    }

    /**
     * Builds twelve monthly points going back from the month of the shifted now. Sessions are
     * matched by formatted month and year, and the list is reversed so the oldest month comes
     * first.
     */
    private fun lineGraphItemsForYear(forAverage: Boolean): List<ChartObjectModel> {

        val dateToShow = Calendar.getInstance().apply {
            add(Calendar.YEAR, stepsFromCurrentDate)
        }

        val result: MutableList<ChartObjectModel> = mutableListOf()

        for (index in 0 until 12) {

            val sessionsInMonth =
                userSessionsToShow.filter {
                    Common.dateStringMonthYear(Date((it.userSession.date * 1000))) == Common.dateStringMonthYear(
                        dateToShow.time
                    )
                }

            // Both labels come from dateToShow, which keeps its day of month while the month steps
            // back. From 31 Mar, one step back gives 28 or 29 Feb, and later months keep that
            // clamped day.
            val labelDay = Common.dateStringDay(dateToShow.time)
            val labelDate = if (index % 2 == 0) Common.dateStringDayMonth(dateToShow.time) else ""

            if (sessionsInMonth.isNotEmpty()) {

                var totalArrowsUsed = 0
                sessionsInMonth.forEach {
                    totalArrowsUsed += it.totalArrowsUsed
                }

                var scoreTotal = 0
                sessionsInMonth.forEach {
                    scoreTotal += it.totalScore
                }

                if (forAverage) {
                    val oneShootAverage = scoreTotal.toFloat() / totalArrowsUsed.toFloat()

                    result.add(
                        ChartObjectModel(
                            labelDay,
                            labelDate,
                            oneShootAverage.toString(),
                            if (oneShootAverage > 0) {
                                String.format("%.1f", oneShootAverage)
                            } else {
                                ""
                            },
                            null
                        )
                    )

                } else {
                    result.add(
                        ChartObjectModel(
                            labelDay,
                            labelDate,
                            totalArrowsUsed.toString(),
                            if (totalArrowsUsed > 0) {
                                totalArrowsUsed.toString()
                            } else {
                                ""
                            }, null
                        )
                    )
                }
            } else {
                result.add(ChartObjectModel(labelDay, labelDate, "0", "", null))
            }

            // Calendar.add on MONTH rolls into the previous year as needed, so January steps back
            // to December.
            dateToShow.add(Calendar.MONTH, -1)
        }

        return result.reversed()
    }


    /**
     * Each bar is a value's count multiplied by its score, so 7 arrows worth 9 give 63. The label
     * is empty when the value never occurs.
     */
    fun histogramScoreDistributionModel(animated: Boolean): HistogramModel {
        var totalGolds = 0
        var totalArrowsUsed = 0
        var maxArrows = 0
        userSessionsToShow.forEach {

            totalGolds += it.totalGolds
            totalArrowsUsed += it.totalArrowsUsed
            maxArrows += it.maxArrows
        }

        val chartItemsResult: MutableList<ChartObjectModel> = mutableListOf()

        val bestArrowValues = ArcheryCalculations.arrayOfPossibleArrowValuesInSessions(userSessionsToShow, possibleArrowValues)

        for (arrowValue in possibleArrowValues) {

            var filterIn = ""
            val chartColor = ArcheryCalculations.colorForArrow(arrowValue.arrowDisplayName, maxArrowValue, userSessionsToShow[0].roundType)
            val filteredValue = bestArrowValues.filter { it == arrowValue.id }
            val scoreTotal = filteredValue.size * arrowValue.arrowValue

            if (filteredValue.isNotEmpty()) {filterIn = scoreTotal.toString()}

            chartItemsResult.add(
                ChartObjectModel(
                    arrowValue.arrowDisplayName,
                    arrowValue.arrowDisplayName,
                    scoreTotal.toString(),
                    filterIn,
                    chartColor
                )
            )
        }

        return HistogramModel(
            "Score Distribution",
            "",
            chartItemsResult.toList()
        )
    }


    /**
     * Inclusive range test: a date equal to either bound counts as inside.
     */
    private fun sessionInBetweenDates(dateSession: Date, minDate: Date, maxDate: Date): Boolean {
        val after = !dateSession.before(minDate)
        val before = !dateSession.after(maxDate)
        return after && before
    }

    /**
     * Returns how many daily points the month graph draws, from the start of prepareData's rolling
     * month window up to date, with both end days counted.
     */
    private fun daysInMonth(date: Calendar): Int {
        val minDate = Calendar.getInstance().apply {
            add(Calendar.MONTH, stepsFromCurrentDate - 1)
        }
        val diff: Long = date.timeInMillis - minDate.timeInMillis
        // dateToShow is created a moment before minDate, and a daylight saving shift between them
        // makes diff an hour short or long, so it is rounded to whole days. The +1 counts both end
        // days. Example: on 10 Mar with offset 0 and a 28-day February, minDate is 10 Feb, diff
        // rounds to 28 days and the result is 29, the days 10 Feb through 10 Mar.
        return Math.round(diff.toDouble() / TimeUnit.DAYS.toMillis(1)).toInt() + 1
    }

}
