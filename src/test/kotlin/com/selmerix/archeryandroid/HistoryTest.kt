/*
 * Robolectric tests for the History list, its filters and swipe delete, the session details dialog
 * and the graph, scoresheet, notes and grouping screens it opens, one archer's read-only history
 * and the rate-app prompt. shoot saves a session the same way the app does: it builds a
 * SessionModel as Create does and scores it through SessionViewModel's keyboard path.
 * threeSessions adds a fixed set of three sessions with one bow and one note. rows, chips, panels
 * and notePanel lay out views and collect their texts, so tests compare whole lists of strings;
 * filter and openDetails replay the taps that lead to each screen. Tests call drain() between
 * steps and waitFor where a change arrives later.
 */
package com.selmerix.archeryandroid

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.selmerix.archeryandroid.db.ArcheryData
import com.selmerix.archeryandroid.db.ArcheryRepo
import com.selmerix.archeryandroid.db.ArrowValue
import com.selmerix.archeryandroid.db.HitPoint
import com.selmerix.archeryandroid.db.UserBowType
import com.selmerix.archeryandroid.db.UserDetail
import com.selmerix.archeryandroid.db.UserDistanceHitPoint
import com.selmerix.archeryandroid.models.HistogramModel
import com.selmerix.archeryandroid.models.LineGraphModel
import com.selmerix.archeryandroid.models.PieChartModel
import com.selmerix.archeryandroid.models.SessionModel
import com.selmerix.archeryandroid.ui.SessionDetailsFragment
import com.selmerix.archeryandroid.ui.views.SessionDetailsPanelNoteView
import com.selmerix.archeryandroid.ui.views.SessionDetailsPanelView
import com.selmerix.archeryandroid.utils.AppPreferences
import com.selmerix.archeryandroid.utils.Common
import com.selmerix.archeryandroid.utils.ArrowInputType
import com.selmerix.archeryandroid.utils.SessionType
import com.selmerix.archeryandroid.viewmodels.SessionViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowPopupMenu
import java.time.Duration

/**
 * The History tab, its filters, a session's details and graphs, and one archer's history.
 */
class HistoryTest : AppTest() {

    /**
     * Seconds, not milliseconds, because session dates are set as now minus whole days of 86400
     * seconds, and the edit-details test compares against the same value.
     */
    private val now = System.currentTimeMillis() / 1000

    /**
     * Saves a round as the score screen does: the model Create builds, then keyboard taps through
     * SessionViewModel, [scores] giving each archer's value and arrow count (main archer first,
     * then [others]). Returns the new session's id.
     */
    private fun shoot(countryId: Int, roundId: Int, daysAgo: Int, vararg scores: Pair<String, Int>, type: SessionType = SessionType.PRACTICE,
                      bow: UserBowType? = null, others: List<Int> = listOf(), input: ArrowInputType = ArrowInputType.ARROWVALUES): Long {
        val model = SessionModel()
        // Round and country are looked up by id; `first` throws if either id is absent from
        // ArcheryData.
        model.update(ArcheryData.rounds.first { it.id == roundId }, ArcheryData.countries.first { it.id == countryId })
        model.updateDefaultArcher(ArcheryRepo.selectMainArcher())
        model.updateAdditionalArchers(others)
        model.update(input)
        model.update(type)
        // A bow sets both the user bow id and its bow type id; a session shot without one keeps
        // the model's default, which the edit-scores test expects to be -1.
        bow?.let { model.updateUserBowTypeId(it.id.toInt()); model.bowTypeId = it.bowTypeId.toInt() }
        model.finaliseSession()
        // For example, daysAgo 3 gives now - 259200, so a larger daysAgo makes an older session.
        model.updateDate(now - daysAgo * 86400L)
        val session = SessionViewModel()
        session.updateSessionModel(model)
        // A key shown as "->" is passed to move on when the current end is complete.
        val next = ArrowValue().also { it.arrowDisplayName = "->" }
        // The pair index is the archer index, so the first pair scores for the main archer and the
        // rest follow [others] in order.
        scores.forEachIndexed { archer, (value, arrows) ->
            session.updateCurrentArcherIndex(archer)
            // The key is found by its display name and given a fixed hit point, so every arrow it
            // scores records HitPoint(0.1, -0.2), which the grouping test counts.
            val key = session.keyboardValues().first { it.arrowDisplayName == value }.also { it.hitPoint = HitPoint(0.1, -0.2) }
            repeat(arrows) {
                session.keyboardValueSelected(key)
                // After each arrow a full end is closed, so 48 nines fill eight ends of six and
                // total 48 × 9 = 432.
                if (session.currentEnd().isCompletedEnd()) session.keyboardValueSelected(next)
            }
        }
        drain()
        // The id is read after drain(), once the save has gone through.
        return model.userSession().id
    }

    /** Warwick (outdoor, 2 distances, all 9s), 252 at 20 yards (outdoor, all 9s), half a Bray I (indoor, 10s, a note). */
    private fun threeSessions(): List<Long> {
        // The bow is saved with an empty second list, then read back to get its generated id.
        ArcheryRepo.insertUserBowType(UserBowType(bowTypeId = 1, name = "Club recurve"), listOf())
        drain()
        val bow = ArcheryRepo.selectAllUserBowType().first()
        // Oldest first: Warwick 3 days ago (48 × 9 = 432), the 252 round 2 days ago (36 × 9 =
        // 324), Bray 1 day ago (15 × 10 = 150), so newest-first order is Bray, 252, Warwick.
        val warwick = shoot(5, 58, 3, "9" to 48, bow = bow)
        val award = shoot(15, 60, 2, "9" to 36, bow = bow)
        val bray = shoot(5, 37, 1, "10" to 15, type = SessionType.COMPETITION)
        // Only Bray gets a note, which the with-notes filter and the details note panel rely on.
        ArcheryRepo.updateUserSessionNote(bray, "windy")
        drain()
        return listOf(warwick, award, bray)
    }

    private fun rows(activity: Activity): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.sessionsRecyclerView)
        // Measuring and laying out at 1080×5000 makes the RecyclerView create and bind its rows;
        // without layout, childCount would not include them.
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun chips(activity: HistoryActivity): List<String> {
        val strip = activity.findViewById<ViewGroup>(R.id.filterItems)
        // Every child is read as a TextView; the first one, the filter button, gives an empty
        // string.
        return (0 until strip.childCount).map { (strip.getChildAt(it) as TextView).text.toString() }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun browseShowsSessionsNewestFirstWithTotalsBadgesAndChips() {
        threeSessions()
        val activity = startApp().get()
        val rows = rows(activity)
        assertEquals(listOf("Bray I", "252 (20 yards)", "Warwick"), rows.map { it.text(R.id.roundNameTextView) })
        assertEquals(listOf("150", "324", "432"), rows.map { it.text(R.id.scoreTextView) })
        assertEquals("3 Results", activity.findViewById<TextView>(R.id.sessionsResultsCount).text.toString())
        // The half-shot Bray is no personal best; it is the competition and shows its note.
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE, View.VISIBLE), rows.map { it.findViewById<View>(R.id.personalBestTextView).visibility })
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE, View.INVISIBLE), rows.map { it.findViewById<View>(R.id.competitionImageView).visibility })
        assertEquals("windy", rows[0].text(R.id.noteTextView))
        // 324 from 20 yards with a recurve earns the white 252 badge.
        val badge = ImageViewCompat.getImageTintList(rows[1].findViewById(R.id.awards252ImageView))!!.defaultColor
        assertEquals(activity.getColor(R.color.whiteBadgeColor), badge)
        // The empty first entry is the filter button, before the round, bow and sort chips.
        assertEquals(listOf("", "All Rounds", "All Bows", "Sort by: Date"), chips(activity))

        // With the condensed setting, a fresh start shows rows that have no note view but the same
        // totals.
        AppPreferences.settingsHistoryCondensed = 1
        val condensed = rows(startApp().get())
        assertEquals(null, condensed[0].findViewById<View>(R.id.noteTextView))
        assertEquals(listOf("150", "324", "432"), condensed.map { it.text(R.id.scoreTextView) })
    }

    /** Taps the filter chip, lets [choose] pick in FilterActivity, taps Apply and hands the result back. */
    private fun filter(history: HistoryActivity, choose: (FilterActivity) -> Unit) {
        (history.findViewById<ViewGroup>(R.id.filterItems).getChildAt(0)).performClick()
        // The filter screen must be started for a result with request code 2.
        val started = shadowOf(history).nextStartedActivityForResult
        assertEquals(2, started.requestCode)
        val screen = Robolectric.buildActivity(FilterActivity::class.java, started.intent).setup().get()
        choose(screen)
        screen.findViewById<View>(R.id.applyFiltersButton).performClick()
        drain()
        // Apply must finish the filter screen before its result is taken and handed back.
        assertEquals(true, screen.isFinishing)
        shadowOf(history).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        drain()
    }

    private fun View.click(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun filtersChangeTheListAndChips() {
        threeSessions()
        val history = startApp().get()
        // Views are clicked through the decor view, since the filter screen's layout is reached
        // from its window.
        filter(history) { it.window.decorView.click(R.id.filterSessionsActivityTypeIndoorRadioButton) }
        assertEquals(listOf("Bray I"), rows(history).map { it.text(R.id.roundNameTextView) })
        assertEquals("1 Result", history.findViewById<TextView>(R.id.sessionsResultsCount).text.toString())
        // A type filter adds its own chip, "Indoor", before the sort chip.
        assertEquals(listOf("", "All Rounds", "All Bows", "Indoor", "Sort by: Date"), chips(history))

        // Type is set back to All here, because the points order below needs all three sessions.
        filter(history) {
            it.window.decorView.click(R.id.filterSessionsActivityTypeAllRadioButton)
            it.window.decorView.click(R.id.sortByPointsRadioButton)
        }
        // Points order is highest first: 432, 324, 150.
        assertEquals(listOf("432", "324", "150"), rows(history).map { it.text(R.id.scoreTextView) })

        // One round, picked in the round list (row 0 is "All").
        filter(history) { screen ->
            screen.window.decorView.click(R.id.selectRoundButton)
            drain()
            // The round list is a dialog fragment found by tag; its adapter fills later, so the
            // test waits for four items before laying it out.
            val rounds = (screen.supportFragmentManager.findFragmentByTag("countryRoundFragmentTag") as DialogFragment)
                .requireView().findViewById<RecyclerView>(R.id.countryRoundRecyclerView)
            waitFor { rounds.adapter!!.itemCount == 4 }
            rounds.measure(0, 0); rounds.layout(0, 0, 1080, 3000)
            // The first laid-out row whose name contains "Warwick" is tapped.
            val warwick = (0 until rounds.childCount).map { rounds.getChildAt(it) }.first { it.text(R.id.roundNameTextView).contains("Warwick") }
            warwick.performClick()
            // Picking a round writes its name on the round button of the filter screen.
            assertEquals(true, screen.findViewById<TextView>(R.id.selectRoundButton).text.contains("Warwick"))
        }
        assertEquals(listOf("Warwick"), rows(history).map { it.text(R.id.roundNameTextView) })

        // Warwick has no notes: nothing matches.
        filter(history) { it.window.decorView.click(R.id.filterSessionsWithNotesRadioButton) }
        // An empty result leaves no rows and a plural "0 Results" count.
        assertEquals(0, rows(history).size)
        assertEquals("0 Results", history.findViewById<TextView>(R.id.sessionsResultsCount).text.toString())
    }

    @Test
    fun filterRulesForPersonalBestsFavouritesBowsAndNames() {
        threeSessions()
        // A fourth session: Warwick today with the same bow, 48 × 7 = 336, newer but lower than
        // 432.
        shoot(5, 58, 0, "7" to 48, bow = ArcheryRepo.selectAllUserBowType().first())
        // The 252 round (country 15, round 60) is made a favourite, which the favourites filter
        // matches.
        ArcheryRepo.insertUserFavourite(15, 60, 1)
        val history = startApp().get()
        fun shown() = rows(history).map { it.text(R.id.roundNameTextView) + " " + it.text(R.id.scoreTextView) }
        // Only the best complete session of each round and bow is a personal best.
        filter(history) { it.window.decorView.click(R.id.pbFilterSessionsRadioButton) }
        // Bray is half-shot, so it is not a personal best, and Warwick 336 loses to 432; the rest
        // stay in date order.
        assertEquals(listOf("252 (20 yards) 324", "Warwick 432"), shown())
        assertEquals("Personal Best Rounds", chips(history)[1])
        filter(history) { it.window.decorView.click(R.id.favouritesFilterSessionsRadioButton) }
        assertEquals(listOf("252 (20 yards) 324"), shown())
        filter(history) {
            it.window.decorView.click(R.id.allFilterSessionsRadioButton)
            it.window.decorView.click(R.id.recurveBowTypeRadioButton)
        }
        // Recurve drops Bray, which has no bow; the three with the saved bow stay newest first:
        // 336 today, 324, then 432.
        assertEquals(listOf("Warwick 336", "252 (20 yards) 324", "Warwick 432"), shown())
        assertEquals("Recurve", chips(history)[2])
        filter(history) {
            it.window.decorView.click(R.id.allBowTypeRadioButton)
            it.window.decorView.click(R.id.sortByAZRadioButton)
        }
        // A–Z puts the name starting with a digit first; the score is cut off after the last
        // space.
        assertEquals(listOf("252 (20 yards)", "Bray I", "Warwick", "Warwick"), shown().map { it.substringBeforeLast(" ") })
    }

    @Test
    fun swipeAndConfirmDeletesASession() {
        threeSessions()
        val history = startApp().get()
        val list = history.findViewById<RecyclerView>(R.id.sessionsRecyclerView)
        // Cancel keeps the session.
        swipeLeft(list, rows(history)[1])
        // The neutral button cancels, and all three rows stay.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        drain()
        assertEquals(3, rows(history).size)
        swipeLeft(list, rows(history)[1])
        val confirm = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(true, shadowOf(confirm).message.contains("252 (20 yards)"))
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        drain()
        // The delete lands after the dialog closes, so the test waits for the list to shrink.
        waitFor { rows(history).size == 2 }
        assertEquals(listOf("Bray I", "Warwick"), rows(history).map { it.text(R.id.roundNameTextView) })
        assertEquals("2 Results", history.findViewById<TextView>(R.id.sessionsResultsCount).text.toString())
        // Its score (id 3) lost its 6 ends of arrows; Warwick's two scores and Bray's keep theirs.
        assertEquals(listOf(8, 0, 5), listOf(listOf(1L, 2L), listOf(3L), listOf(4L)).map { ArcheryRepo.selectUserScoreArrows(it).size })
    }

    private fun swipeLeft(list: RecyclerView, row: View) {
        // The drag runs along the row's vertical centre, so the touch falls on that row.
        val y = row.top + row.height / 2f
        var t = SystemClock.uptimeMillis()
        // Down at x=1000, then 19 moves in 50-pixel steps 10 ms apart down to x=50, then up: a
        // 950-pixel leftward drag over about 200 ms.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1000f, y, 0))
        for (x in 950 downTo 50 step 50) {
            t += 10
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x.toFloat(), y, 0))
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 50f, y, 0))
        // Two seconds of main-looper time let the swipe finish and its confirm dialog appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /** Taps row [index] and returns the session details dialog it opens. */
    private fun openDetails(history: HistoryActivity, index: Int): SessionDetailsFragment {
        rows(history)[index].performClick()
        drain()
        // The cast throws if the tap did not show the details dialog under this tag.
        return history.supportFragmentManager.findFragmentByTag("sessionDetailsFragmentTag") as SessionDetailsFragment
    }

    private fun panels(details: SessionDetailsFragment): List<List<String>> {
        val box = details.requireView().findViewById<ViewGroup>(R.id.sessionDetailsContainerLinearLayout)
        // Only panel views count; each gives its title, total, hits and golds texts in that order.
        return (0 until box.childCount).map { box.getChildAt(it) }.filterIsInstance<SessionDetailsPanelView>().map { p ->
            listOf(R.id.titleSessionDetailsPanelTextView, R.id.totalSessionDetailsPanelTextView, R.id.hitsSessionDetailsPanelTextView,
                R.id.goldsSessionDetailsPanelTextView).map { p.text(it) }
        }
    }

    /** The texts of the last panel: notes and equipment. */
    private fun notePanel(details: SessionDetailsFragment): List<String> {
        // Collects the text of every TextView under v, depth first, in child order.
        fun texts(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> listOf()
        }
        val box = details.requireView().findViewById<ViewGroup>(R.id.sessionDetailsContainerLinearLayout)
        // The last child must be the note panel, or the cast throws.
        return texts(box.getChildAt(box.childCount - 1) as SessionDetailsPanelNoteView)
    }

    @Test
    fun sessionDetailsShowTotalsPerDistanceAndOpenGraphs() {
        threeSessions()
        val history = startApp().get()
        // Index 2 is the oldest row, Warwick.
        val details = openDetails(history, 2)
        // A summary panel, then one panel per distance: 60 yards first, then 50.
        val (summary, far, near) = panels(details)
        // 48 nines give total 432, hits 48/48 and golds 48.
        assertEquals(listOf("432", "48/48", "48"), summary.drop(1))
        // The title adds the classification, if any, and the handicap: a perfect score gives 0.
        assertEquals(true, summary[0].startsWith("Warwick") && summary[0].endsWith(" (0)"))
        // Each distance holds 24 arrows: 24 × 9 = 216.
        assertEquals(listOf(listOf("Distance: 60 yd (Target Size: 122cm)", "216", "24/24", "24"),
            listOf("Distance: 50 yd (Target Size: 122cm)", "216", "24/24", "24")), listOf(far, near))
        assertEquals(true, notePanel(details).contains("Club recurve"))

        details.requireView().click(R.id.graphSessionDetailsButton)
        val started = shadowOf(history).nextStartedActivity
        // The graph screen is built from the intent the button started, so it reads the same
        // extras; the average is 432 / 48 = 9.00.
        val graphs = Robolectric.buildActivity(GraphActivity::class.java, started).setup().get()
        assertEquals(listOf("Warwick", "432", "48", "9.00", "48", "48/48"), listOf(R.id.titleGraphTextView, R.id.totalValueGraphTextView,
            R.id.hitsValueGraphTextView, R.id.averageValueGraphTextView, R.id.goldsPiChartValueGraphTextView, R.id.hitsPiChartValueGraphTextView)
            .map { graphs.window.decorView.text(it) })
        val histogram = started.getSerializableExtra("histogramModel") as HistogramModel
        // All 48 arrows fall in the "9" bar of the histogram.
        assertEquals("48", histogram.graphObjects.first { it.xValue == "9" }.yValue)
        // Eight line-graph points, one for each of Warwick's eight ends.
        assertEquals(8, (started.getSerializableExtra("lineGraphModel") as LineGraphModel).graphObjects.size)
    }

    @Test
    fun sessionDetailsButtonsOpenTheirScreens() {
        val bray = threeSessions()[2]
        val controller = startApp()
        val history = controller.get()
        val details = openDetails(history, 0)
        val view = details.requireView()
        assertEquals(true, notePanel(details).contains("windy"))

        // Opens the edit popup and calls its click listener directly with the chosen item, then
        // returns the intent that was started.
        fun edit(item: Int): Intent {
            view.click(R.id.editSessionButton)
            val popup = ShadowPopupMenu.getLatestPopupMenu()
            shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
            return shadowOf(history).nextStartedActivity
        }
        val editDetails = edit(R.id.action_edit_session_details)
        assertEquals(EditSessionDetailsActivity::class.java.name, editDetails.component!!.className)
        // Bray was shot 1 day ago, so its date is now - 86400; it has no location, so locationId
        // is 0.
        assertEquals(listOf(bray, SessionType.COMPETITION, now - 86400L, 0L),
            listOf("userSessionId", "sessionType", "date", "locationId").map { editDetails.getSerializableExtra(it) })
        val editScores = edit(R.id.action_edit_session_scores)
        assertEquals(SessionActivity::class.java.name, editScores.component!!.className)
        assertEquals(bray, (editScores.getSerializableExtra("sessionModel") as SessionModel).userSession().id)
        // Bray was shot without a bow, so its bowTypeId is -1.
        assertEquals(-1, editScores.getSerializableExtra("bowTypeId"))

        view.click(R.id.scoresheetSessionDetailsButton)
        val sheet = shadowOf(history).nextStartedActivity
        assertEquals(ScoresheetActivity::class.java.name, sheet.component!!.className)
        // From History, the scoresheet opens for the main archer and is not view-only.
        assertEquals(listOf(ArcheryRepo.selectMainArcher().id.toInt(), -1, false), listOf("userId", "bowTypeId", "isViewOnly").map { sheet.extras!!.get(it) })

        view.click(R.id.notesSessionDetailsButton)
        val notes = shadowOf(history).nextStartedActivity
        assertEquals(NotesActivity::class.java.name, notes.component!!.className)
        assertEquals(bray.toInt(), notes.getIntExtra("userSessionId", 0))
        assertEquals("windy", notes.getStringExtra("sessionNote"))
        // The notes screen saves and asks for a refresh; back here the dialog shows the new note.
        ArcheryRepo.updateUserSessionNote(bray, "gusty")
        // The refresh flag is set as the notes screen sets it; the lifecycle round trip below
        // brings the dialog up to date.
        AppPreferences.refreshSessionDetails = true
        controller.pause().stop().restart().resume()
        drain()
        assertEquals(true, notePanel(details).contains("gusty"))

        // Email or download: the PDF itself needs the native PdfDocument, which Robolectric lacks.
        shadowOf(app).grantPermissions(Common.permissions())
        view.click(R.id.emailSessionDetailsButton)
        val choice = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Email or Download scoresheet", shadowOf(choice).message)
        assertEquals(listOf("Email", "Download"), listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE).map { choice.getButton(it).text })
        choice.dismiss()

        // Delete, after the confirm, closes the dialog and the row goes.
        view.click(R.id.deleteSessionDetailsButton)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        drain()
        // Confirming the delete removes the details dialog from the fragment manager.
        assertEquals(null, history.supportFragmentManager.findFragmentByTag("sessionDetailsFragmentTag"))
        waitFor { rows(history).size == 2 }
    }

    /** Adds the archer Robin, who shoots half a Bray I (target face) with the main archer; the main archer also shoots a Warwick end. */
    private fun robinShootsWithMain(): Pair<UserDetail, UserDetail> {
        // The app is started before the main archer is read from the repo.
        startApp()
        val main = ArcheryRepo.selectMainArcher()
        ArcheryRepo.insertUserDetail(UserDetail(name = "Robin"))
        drain()
        // Robin is read back as archer 2.
        val robin = ArcheryRepo.selectArcher(2)
        // The main archer's Warwick: 6 nines, one end.
        shoot(5, 58, 2, "9" to 6)
        shoot(5, 37, 1, "10" to 3, "8" to 6, others = listOf(robin.id.toInt()), input = ArrowInputType.TARGETFACE)
        return main to robin
    }

    @Test
    fun severalArchersGetTabsAndTargetHitsOpenGrouping() {
        val (main, robin) = robinShootsWithMain()
        val history = startApp().get()
        // A session with two archers shows "x2" on its row.
        assertEquals("x2", rows(history)[0].text(R.id.multiArcherTextView))
        val details = openDetails(history, 0)
        val tabs = details.requireView().findViewById<TabLayout>(R.id.tabsArchersSessionDetails)
        assertEquals(listOf(main.name, "Robin"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        // The main archer's tab shows 3 tens: 30 points, 3 hits, 3 golds.
        assertEquals(listOf("30", "3/30", "3"), panels(details)[0].drop(1))
        tabs.getTabAt(1)!!.select()
        drain()
        // After switching to Robin's tab: 6 eights give 48 points, 6 hits and no golds.
        assertEquals(listOf("48", "6/30", "0"), panels(details)[0].drop(1))
        // The graphs and the scoresheet follow the archer shown.
        details.requireView().click(R.id.graphSessionDetailsButton)
        val pie = shadowOf(history).nextStartedActivity.getSerializableExtra("pieChartModel") as PieChartModel
        // Only non-zero slices are kept; Robin's pie has one slice, 6 arrows of 8.
        assertEquals(listOf("8" to "6"), pie.arrowValues.filter { it.yValue != "0" }.map { it.xValue to it.yValue })
        details.requireView().click(R.id.scoresheetSessionDetailsButton)
        // The scoresheet opens for Robin, the archer on the selected tab.
        assertEquals(robin.id.toInt(), shadowOf(history).nextStartedActivity.getIntExtra("userId", 0))

        details.requireView().click(R.id.groupingSessionDetailsButton)
        drain()
        val grouping = shadowOf(history).nextStartedActivity
        assertEquals(GroupingActivity::class.java.name, grouping.component!!.className)
        assertEquals(listOf(main.id.toInt(), robin.id.toInt()), grouping.getSerializableExtra("archersIds"))
        // One list of eight points per end: the main archer's one end and Robin's two.
        val hits = (grouping.getSerializableExtra("hitPoints") as List<List<UserDistanceHitPoint>>).flatten()
        // Eight points per end: the main archer's one end gives 8, Robin's two ends give 16.
        assertEquals(listOf(8, 16), listOf(main.id, robin.id).map { id -> hits.count { it.archerId == id } })
        // Only the 3 + 6 arrows scored through shoot carry the fixed hit point, so 9 match.
        assertEquals(9, hits.count { it.hitPoint == HitPoint(0.1, -0.2) })
        assertEquals("Bray I", grouping.getStringExtra("roundName"))
    }

    @Test
    fun archersRoundsListsOnlyThatArchersSessionsReadOnly() {
        val robin = robinShootsWithMain().second
        val home = startApp().get()
        home.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.bottomNavUserDetails
        drain()
        home.window.decorView.click(R.id.userDetailsAdditionalArchersButton)
        val archers = Robolectric.buildActivity(ArchersActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        drain()
        val list = archers.findViewById<RecyclerView>(R.id.archersRecyclerView)
        list.measure(0, 0); list.layout(0, 0, 1080, 3000)
        // The first row of the archers list opens the form for Robin, as the check on userDetail
        // below confirms.
        list.getChildAt(0).performClick()
        drain()
        val form = archers.supportFragmentManager.findFragmentByTag("userDetailsFormFragmentTag") as DialogFragment
        form.requireView().click(R.id.archerRoundsButton)
        val started = shadowOf(archers).nextStartedActivity
        // The rounds button passes the archer's UserDetail itself.
        assertEquals(robin, started.getSerializableExtra("userDetail"))

        val rounds = Robolectric.buildActivity(HistoryMultiArcherActivity::class.java, started).setup().get()
        drain()
        assertEquals("Robin", rounds.title)
        val rows = rows(rounds)
        // Only Robin's Bray is listed, with his own total of 48.
        assertEquals(listOf("Bray I" to "48"), rows.map { it.text(R.id.roundNameTextView) to it.text(R.id.scoreTextView) })
        assertEquals("1 Result", rounds.findViewById<TextView>(R.id.sessionsResultsCount).text.toString())
        // This archer's view hides the add button and the filter strip.
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.addNewSessionFloatingActionButton, R.id.filterItemsScrollView).map { rounds.findViewById<View>(it).visibility })
        rows[0].performClick()
        drain()
        val details = rounds.supportFragmentManager.findFragmentByTag("sessionDetailsFragmentTag") as SessionDetailsFragment
        // The details dialog is read-only here: the edit and delete controls are hidden.
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.editSessionButton, R.id.deleteSessionDetailsButtonContainer).map { details.requireView().findViewById<View>(it).visibility })
    }

    @Test
    fun rateAppPromptAsksPlayOnlyFromFiveRoundsAndEndsQuietlyWithoutIt() {
        val controller = startApp()
        // Reads the messages logged under the prompt's log tag.
        fun review() = ShadowLog.getLogsForTag("JORDAN:").map { it.msg }
        // The score screen's "round finished" OK allows the prompt; it is asked when History shows again.
        for (rounds in listOf(4, 1)) {
            // `it` is used as daysAgo, so each pass shoots its rounds 0, 1, … days ago.
            repeat(rounds) { shoot(15, 60, it, "9" to 36) }
            AppPreferences.rateAppOKToShow = true
            controller.pause().stop().restart().resume()
            drain()
            if (rounds == 4) assertEquals(listOf<String>(), review())
        }
        // Five sessions have been counted toward the prompt.
        assertEquals(5, AppPreferences.rateAppDialogSessionsCount)
        // Play Store is not installed under Robolectric, so the prompt ends by logging that
        // message.
        waitFor { review().any { it.contains("Play Store app is either not installed") } }
        // After that failure, the already-shown preference is expected to stay empty.
        assertEquals("", AppPreferences.rateAppDialogAlreadyShownForVersion)
    }
}
