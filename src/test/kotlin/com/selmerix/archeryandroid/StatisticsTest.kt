/*
 * Drives the Statistics tab of a Robolectric-started app against sessions that the test saves
 * itself. Each test saves sessions through addSession, then selects the Statistics item in the
 * bottom navigation and calls drain() so the screen loads. It then picks a round, a period tab (0
 * day, 1 week, 2 month, 3 year) and previous or next steps from the menu. The checks read the
 * activity title, the visibility of views, the pie chart texts and the labels of the graphs. The
 * graph labels are read through shown, which reaches into each graph view's private model by
 * reflection.
 */
package com.selmerix.archeryandroid

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.selmerix.archeryandroid.db.ArcheryData
import com.selmerix.archeryandroid.db.ArcheryRepo
import com.selmerix.archeryandroid.db.UserScoreArrow
import com.selmerix.archeryandroid.db.UserScoreArrowPoint
import com.selmerix.archeryandroid.models.HistogramModel
import com.selmerix.archeryandroid.models.LineGraphModel
import com.selmerix.archeryandroid.models.SessionModel
import com.selmerix.archeryandroid.models.SessionUserModel
import com.selmerix.archeryandroid.ui.CountryRoundFragment
import com.selmerix.archeryandroid.ui.views.graphs.LineGraphView
import com.selmerix.archeryandroid.utils.ArrowInputType
import com.selmerix.archeryandroid.utils.Common
import com.selmerix.archeryandroid.viewmodels.CountryRoundSelectionViewModel
import com.selmerix.archeryandroid.viewmodels.StatsViewModel
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * The Statistics tab: the round picker, the periods and their steps, the figures of the sessions in a period.
 */
class StatisticsTest : AppTest() {

    companion object {
        /** Saves a session of round [roundId] (World Archery) of the main archer, [daysAgo] days before now, with one end of arrow value ids and the archer's bow [userBowTypeId]. */
        fun addSession(roundId: Int, daysAgo: Int, vararg arrowValueIds: Long, userBowTypeId: Int = -1) {
            val model = SessionModel()
            model.update(ArcheryData.rounds.first { it.id == roundId }, ArcheryData.countries.first { it.id == 1 })
            val archer = ArcheryRepo.selectMainArcher()
            model.updateDefaultArcher(archer)
            model.updateArrowsPerEnd(3)
            model.updateUserBowTypeId(userBowTypeId)
            model.finaliseSession()
            // The date is stored in whole seconds: the calendar's milliseconds for "now minus
            // daysAgo days" are divided by 1000.
            model.updateDate(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -daysAgo) }.timeInMillis / 1000)
            // The user gets one empty row list; the arrows are saved afterwards as a separate row.
            val user = SessionUserModel(archer.id.toInt(), archerName = archer.name).apply { allSessionRowModelValues.add(listOf()) }
            ArcheryRepo.insertUserSession(listOf(user), model.userSession(), model.userScores())
            // Pads the ids to exactly eight with -1, so three values 2, 2, 3 become 2, 2, 3, -1,
            // -1, -1, -1, -1. More than eight values give List a negative size, which throws
            // IllegalArgumentException.
            val ids = arrowValueIds.toList() + List(8 - arrowValueIds.size) { -1L }
            // The arrow row is tied to the id of the first score that model.userScores() returns.
            ArcheryRepo.insertUserScoreArrow(
                UserScoreArrow(model.userScores()[0].id, ids[0], ids[1], ids[2], ids[3], ids[4], ids[5], ids[6], ids[7]),
                UserScoreArrowPoint(), ArrowInputType.ARROWVALUES)
        }
    }

    /**
     * Any view that is not a LineGraphView is read as a histogram. Empty labels are dropped, so
     * only the points that show a value are compared.
     */
    private fun shown(activity: HistoryActivity, id: Int): List<String> {
        val view = activity.findViewById<View>(id)
        val model = if (view is LineGraphView) ReflectionHelpers.getField<LineGraphModel>(view, "lineGraphModel").graphObjects
            else ReflectionHelpers.getField<HistogramModel>(view, "histogramModel").graphObjects
        return model.map { it.yValueToDisplay }.filter { it.isNotEmpty() }
    }

    private fun text(activity: HistoryActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Builds a title such as period(MONTH, -2, -1): the date two months back, " - ", then the date
     * one month back, both shifted from the current time.
     */
    private fun period(field: Int, from: Int, to: Int) =
        Common.dateString(Calendar.getInstance().apply { add(field, from) }.time) + " - " +
            Common.dateString(Calendar.getInstance().apply { add(field, to) }.time)

    @Test
    fun monthAndDayViewsOfThreeSessionsOfTheChosenRound() {
        val activity = startApp().get()
        // Three WA 18m sessions fall 35 to 45 days back, and one session of the other round falls
        // yesterday. The button starts on WA 25m, the round of that latest session.
        addSession(82, 35, 2, 2, 3)
        addSession(82, 40, 3, 3, 4)
        addSession(82, 45, 4, 4, 4)
        addSession(84, 1, 5, 5, 5)
        activity.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.bottomNavStatistics
        drain()
        val button = activity.findViewById<Button>(R.id.roundStatsButton)
        val noSessions = activity.findViewById<TextView>(R.id.noSessionsStatsTextView)
        assertEquals("WA 25m", button.text)

        button.performClick()
        drain()
        val picker = activity.supportFragmentManager.findFragmentByTag("countryRoundFragmentTag") as CountryRoundFragment
        val list = picker.dialog!!.findViewById<RecyclerView>(R.id.countryRoundRecyclerView)
        // Waits up to 50 × 100 ms for the picker list to lay out its two rows.
        repeat(50) { if (list.childCount < 2) { Thread.sleep(100); drain() } }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("WA 18m", "WA 25m"), rows.map { it.findViewById<TextView>(R.id.roundNameTextView).text })
        rows[0].performClick()
        drain()
        assertEquals("WA 18m", button.text)
        assertFalse(picker.dialog?.isShowing ?: false)

        val tabs = activity.findViewById<TabLayout>(R.id.tabsStats)
        tabs.getTabAt(2)!!.select()
        shadowOf(activity).clickMenuItem(R.id.previousStatsButton)
        // One step back on the month tab covers two months ago to one month ago, which holds all
        // three sessions of the chosen round.
        assertEquals(period(Calendar.MONTH, -2, -1), activity.title)
        assertEquals(View.INVISIBLE, noSessions.visibility)
        assertEquals(listOf("3", "3", "3"), shown(activity, R.id.lineGraphTotalShootsViewStats))
        // Points run oldest first: the 45-day session gives 8.0 and the 35-day one gives 9.7, as
        // the day view below confirms.
        assertEquals(listOf("8.0", "8.7", "9.7"), shown(activity, R.id.lineGraphOneShootAvgViewStats))
        assertEquals(listOf("20", "27", "32"), shown(activity, R.id.histogramScoreDistributionViewStats))
        assertEquals(listOf("22.0%", "33.0%", "44.0%"), shown(activity, R.id.histogramPercentageViewStats))
        assertEquals("2", text(activity, R.id.goldsPiChartValueGraphTextView))
        // The denominator grows by 60 per session: 3/60 for one session and 9/180 for three.
        assertEquals("9/180", text(activity, R.id.hitsPiChartValueGraphTextView))

        shadowOf(activity).clickMenuItem(R.id.nextStatsButton)
        assertEquals(period(Calendar.MONTH, -1, 0), activity.title)
        // The latest month holds only the yesterday session, which is of the other round, so the
        // empty message shows.
        assertEquals(View.VISIBLE, noSessions.visibility)

        tabs.getTabAt(0)!!.select()
        // After the tab switch the day view starts from today, so 35 steps land on the day of the
        // 35-days-ago session.
        repeat(35) { shadowOf(activity).clickMenuItem(R.id.previousStatsButton) }
        assertEquals(Common.dateString(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -35) }.time), activity.title)
        assertEquals(listOf("9.7"), shown(activity, R.id.lineGraphOneShootAvgViewStats))
        assertEquals("3/60", text(activity, R.id.hitsPiChartValueGraphTextView))

        // A month shows each of its days once, also across a daylight saving shift.
        val zone = TimeZone.getDefault()
        // London shifts its clocks twice a year, so twelve monthly steps cross at least one
        // change.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"))
        try {
            tabs.getTabAt(2)!!.select()
            val stats = ViewModelProvider(activity)[StatsViewModel::class.java]
            for (step in 0L downTo -11L) {
                // A month period counts both end days: 10 March to 10 April is 31 days apart, so
                // 32 points.
                val days = ChronoUnit.DAYS.between(LocalDate.now().plusMonths(step - 1), LocalDate.now().plusMonths(step)) + 1
                assertEquals(days.toInt(), stats.lineGraphTotalShootsModel(false).graphObjects.size)
                shadowOf(activity).clickMenuItem(R.id.previousStatsButton)
            }
            assertEquals(31, Common.daysInMonth(Calendar.getInstance().apply { set(2026, Calendar.APRIL, 10, 12, 0) }.time))
        } finally {
            // Restoring in finally keeps the London zone from leaking into later tests even when
            // an assert fails.
            TimeZone.setDefault(zone)
        }
    }

    /** The picker's collector may start after the load has emitted the round list; the list still reaches it. */
    @Test
    fun roundListReachesAPickerThatSubscribesAfterTheLoad() {
        startApp()
        addSession(84, 1, 5, 5, 5)
        // The view model is built directly, without the picker dialog, so the test controls when
        // collection starts.
        val model = CountryRoundSelectionViewModel(app)
        model.setupCountryRoundSummary()
        drain()
        // Lets the load emit before anyone collects, so a subscriber that only sees new emissions
        // would get nothing.
        Thread.sleep(500)
        // A timeout gives null, and the assert below then fails instead of hanging.
        val rounds = runBlocking { withTimeoutOrNull(2000) { model.sharedFlowSummaryObserver.first() } }
        assertEquals(listOf("WA 25m"), rounds?.map { it.roundName })
    }

    @Test
    fun newUserSeesNoSessions() {
        val activity = startApp().get()
        activity.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.bottomNavStatistics
        drain()
        // Stepping back and switching to the year tab still leave the empty state in place.
        shadowOf(activity).clickMenuItem(R.id.previousStatsButton)
        activity.findViewById<TabLayout>(R.id.tabsStats).getTabAt(3)!!.select()
        assertEquals("No sessions", activity.findViewById<Button>(R.id.roundStatsButton).text)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.noSessionsStatsTextView).visibility)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.statsScrollView).visibility)
    }

    @Test
    fun weekStepsStopAtThePresentAndANewPeriodStartsThere() {
        val activity = startApp().get()
        addSession(82, 6, 2, 2, 2)
        addSession(82, 8, 4, 4, 4)
        activity.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.bottomNavStatistics
        drain()
        val tabs = activity.findViewById<TabLayout>(R.id.tabsStats)
        tabs.getTabAt(1)!!.select()
        // The week tab opens on the week ending today, which holds the 6-day session.
        assertEquals(period(Calendar.WEEK_OF_YEAR, -1, 0), activity.title)
        assertEquals(listOf("10.0"), shown(activity, R.id.lineGraphOneShootAvgViewStats))
        shadowOf(activity).clickMenuItem(R.id.previousStatsButton)
        assertEquals(listOf("8.0"), shown(activity, R.id.lineGraphOneShootAvgViewStats))
        // Only the first of the two steps moves forward; the second is refused at the present
        // week, so the title is again the current week.
        repeat(2) { shadowOf(activity).clickMenuItem(R.id.nextStatsButton) }
        assertEquals(period(Calendar.WEEK_OF_YEAR, -1, 0), activity.title)

        shadowOf(activity).clickMenuItem(R.id.previousStatsButton)
        // Switching to the year tab starts again from the present, not from the week stepped back
        // to, and the year holds both sessions (6/120).
        tabs.getTabAt(3)!!.select()
        assertEquals(period(Calendar.YEAR, -1, 0), activity.title)
        assertEquals("6/120", text(activity, R.id.hitsPiChartValueGraphTextView))
    }
}
