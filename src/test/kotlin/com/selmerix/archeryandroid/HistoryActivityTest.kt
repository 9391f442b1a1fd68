/*
 * Robolectric tests that drive the main History screen. Each test starts the app through startApp,
 * then acts on views, the bottom navigation or the options menu. It checks the visible fragments
 * or reads the next started intent from the activity's shadow. The Create and Filter results are
 * made by building those activities from the exact intent History sent, then passing their result
 * back with receiveResult, so the request code (1 for create, 2 for filter) must match what the
 * screen expects. drain() runs between steps before any state is read.
 */
package com.selmerix.archeryandroid

import android.app.Activity
import android.widget.Button
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.selmerix.archeryandroid.models.SessionModel
import com.selmerix.archeryandroid.ui.AboutFragment
import com.selmerix.archeryandroid.ui.HistoryFragment
import com.selmerix.archeryandroid.ui.SettingsFragment
import com.selmerix.archeryandroid.ui.StatisticsFragment
import com.selmerix.archeryandroid.ui.UserDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/**
 * The main screen: its five tabs, the timer in its menu and the two results it takes from History.
 */
class HistoryActivityTest : AppTest() {

    @Test
    fun tabsShowTheirFragmentsAndTitles() {
        val activity = startApp().get()
        val nav = activity.findViewById<BottomNavigationView>(R.id.navigationView)
        val tabs = listOf(
            R.id.bottomNavStatistics to StatisticsFragment::class.java,
            R.id.bottomNavUserDetails to UserDetailsFragment::class.java,
            R.id.bottomNavSettings to SettingsFragment::class.java,
            R.id.bottomNavAbout to AboutFragment::class.java,
            R.id.bottomNavHistory to HistoryFragment::class.java
        )
        // Each tab is selected in turn, with History last, so the title check after the loop sees
        // the History title.
        for ((itemId, fragmentClass) in tabs) {
            nav.selectedItemId = itemId
            drain()
            // Only visible fragments are compared, so each tab must leave exactly one fragment
            // shown, whatever hidden ones the manager still holds.
            val visible = activity.supportFragmentManager.fragments.filter { it.isVisible }
            assertEquals(listOf(fragmentClass), visible.map { it.javaClass })
        }
        assertEquals(activity.getString(R.string.screen_title_history), activity.title)
    }

    @Test
    fun recreatedScreenStartsAgainOnHistoryAlone() {
        val controller = startApp()
        controller.get().findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.bottomNavSettings
        drain()
        // Recreation runs the full destroy and create cycle; the chosen Settings tab is expected
        // to be dropped, not restored.
        controller.recreate()
        drain()
        val activity = controller.get()
        assertEquals(listOf(HistoryFragment::class.java), activity.supportFragmentManager.fragments.map { it.javaClass })
        assertEquals(R.id.bottomNavHistory, activity.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId)
    }

    @Test
    fun clockInMenuOpensTimer() {
        val activity = startApp().get()
        shadowOf(activity).clickMenuItem(R.id.topNavHistoryClock)
        // The `!!` makes the test throw if the started intent has no explicit component.
        assertEquals(TimerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun newSessionFromCreateRoundStartsScoring() {
        val activity = startApp().get()
        activity.findViewById<FloatingActionButton>(R.id.addNewSessionFloatingActionButton).performClick()
        // The floating button must start Create for a result with request code 1, which
        // receiveResult later reuses.
        val createRequest = shadowOf(activity).nextStartedActivityForResult
        assertEquals(1, createRequest.requestCode)

        val create = Robolectric.buildActivity(CreateRoundActivity::class.java, createRequest.intent).setup().get()
        drain()
        create.findViewById<Button>(R.id.createRoundDoneButton).performClick()
        drain()
        assertEquals(Activity.RESULT_OK, shadowOf(create).resultCode)

        // Feeding Create's OK result back should make History start SessionActivity at once,
        // carrying a SessionModel and the same bowTypeId as the model.
        shadowOf(activity).receiveResult(createRequest.intent, Activity.RESULT_OK, shadowOf(create).resultIntent)
        val session = shadowOf(activity).nextStartedActivity
        assertEquals(SessionActivity::class.java.name, session.component!!.className)
        val model = session.getSerializableExtra("sessionModel") as SessionModel
        assertEquals(model.bowTypeId, session.getSerializableExtra("bowTypeId"))
        assertFalse(model.userScores().isEmpty())
    }

    @Test
    fun filterResultRefreshesHistoryChips() {
        val activity = startApp().get()
        val filterItems = activity.findViewById<android.widget.LinearLayout>(R.id.filterItems)
        // Child 0 of the strip is the button that opens the filter; the text chips follow it, so
        // the check below starts at index 1.
        filterItems.getChildAt(0).performClick()
        val filterRequest = shadowOf(activity).nextStartedActivityForResult
        assertEquals(2, filterRequest.requestCode)

        val filter = Robolectric.buildActivity(FilterActivity::class.java, filterRequest.intent).setup().get()
        filter.findViewById<android.widget.RadioButton>(R.id.sortByPointsRadioButton).performClick()
        filter.findViewById<Button>(R.id.applyFiltersButton).performClick()
        // The result code and intent are copied from the filter screen's shadow, so History
        // receives whatever Apply set.
        shadowOf(activity).receiveResult(filterRequest.intent, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
        drain()
        val chips = (1 until filterItems.childCount).map { (filterItems.getChildAt(it) as android.widget.TextView).text.toString() }
        // The chip list is the failure message, so a miss shows what was actually shown.
        assertTrue(chips.toString(), chips.any { it.contains("Points") })
    }
}
