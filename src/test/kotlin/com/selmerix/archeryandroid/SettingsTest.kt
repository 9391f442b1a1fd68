/*
 * Tests the Settings and About tabs of HistoryActivity. Each settings control is clicked, then
 * checked in AppPreferences and again on an activity from a fresh startApp. Backup writes the
 * database to a chosen file, and restore reads a file back and starts the app again. About buttons
 * are checked through the intents they start. Work finished off the main thread is awaited by
 * shows, which idles the main looper and polls the screen texts, and a SecurityManager is
 * installed before and removed after every test.
 */
package com.selmerix.archeryandroid

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.selmerix.archeryandroid.db.ArcheryRepo
import com.selmerix.archeryandroid.db.UserBowType
import com.selmerix.archeryandroid.utils.AppPreferences
import com.selmerix.archeryandroid.utils.Common
import com.selmerix.archeryandroid.utils.FilterByActivityType
import com.selmerix.archeryandroid.utils.FilterByNotes
import com.selmerix.archeryandroid.utils.FilterByPracticeOrCompetition
import com.selmerix.archeryandroid.utils.FilterSession
import com.selmerix.archeryandroid.utils.SortSession
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.security.Permission

/**
 * The Settings and About tabs. The restart after a restore ends the process with Runtime.exit(0); here a
 * security manager turns that exit into an ExitTrapped exception, so the code runs as written.
 */
class SettingsTest : AppTest() {

    /**
     * Thrown from checkExit so that exit surfaces as an exception assertThrows can catch.
     */
    class ExitTrapped : SecurityException()

    @Before
    fun trapExit() {
        System.setSecurityManager(object : SecurityManager() {
            // Every other permission check passes, so only exits are affected.
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw ExitTrapped()
        })
    }

    @After
    fun releaseExit() = System.setSecurityManager(null)

    /**
     * Collects the text of every TextView and subclass depth first; other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }

    /**
     * Polls up to 100 times, about 5 s with the 50 ms sleeps, idling the main looper on each pass
     * so results posted from background work reach the views.
     */
    private fun shows(activity: Activity, text: String): Boolean {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (texts(activity.window.decorView).contains(text)) return true
            Thread.sleep(50)
        }
        return false
    }

    private fun tab(activity: HistoryActivity, itemId: Int) {
        // Setting selectedItemId switches the tab just as tapping the item would.
        activity.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = itemId
        drain()
    }

    /**
     * Does not drain, so callers drain or poll themselves.
     */
    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    private fun results(activity: Activity) = activity.findViewById<TextView>(R.id.sessionsResultsCount).text.toString()

    /**
     * Confirms the restore dialog, checks that an open-document request was started, and answers
     * it with the file's Uri; the restore itself runs on later drains.
     */
    private fun restoreFrom(activity: HistoryActivity, file: File) {
        click(activity, R.id.settingsRestoreDataButton)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Restore data from file", shadowOf(dialog).title)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        drain()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    @Test
    fun everySettingIsSavedAndReadBackAfterTheRestart() {
        val activity = startApp().get()
        // The theme id is read through ReflectionHelpers by calling getThemeResId on the activity.
        assertEquals(R.style.Theme_App_Orange, ReflectionHelpers.callInstanceMethod<Int>(activity, "getThemeResId"))
        ArcheryRepo.insertUserBowType(UserBowType(bowTypeId = 1, name = "Club bow"), listOf())
        drain()
        StatisticsTest.addSession(82, 1, 2, 3, 4, userBowTypeId = 1)
        tab(activity, R.id.bottomNavSettings)
        val controls = listOf(R.id.settingsAppColorSwitch, R.id.settingsBowTypeSwitch, R.id.settingsAveragesAndTotalsSwitch,
            R.id.oneListRadioButton, R.id.scoresheetThemeWhiteRadioButton, R.id.highlightYellowRadioButton,
            R.id.scoresheetDescendingOrder, R.id.settingsArcherNameSwitch, R.id.settingsClubNameSwitch,
            R.id.settingsAgeGroupSwitch, R.id.settingsTotalScoreForDistanceSwitch, R.id.settingsBarebowClassificationsSwitch)
        // Each control is clicked once, which toggles the switches and picks the radio buttons
        // listed.
        controls.forEach { click(activity, it) }
        // The theme switch shows a notice that a restart is needed.
        assertTrue(shows(activity, "Requires application restart"))
        with(AppPreferences) {
            assertEquals(listOf(1, 1, 1, 1, 2), listOf(settingsAppTheme, settingsSessionsScreenList, settingsScoresheetTheme,
                settingsScoresheetHighlight, settingsScoresheetSortScoreOrder))
            assertEquals(listOf(true, false, false, false, false, false, true), listOf(settingsBowTypeToShow,
                settingsAveragesAndTotalsToShow, settingsArcherNameIsOn, settingsClubNameIsOn, settingsAgeGroupNameIsOn,
                settingsTotalScoreForDistanceIsOn, settingsBarebowClassificationsIsOn))
        }

        // A new activity from startApp reads the stored preferences, so its theme is now dark.
        val restarted = startApp().get()
        assertEquals(R.style.Theme_App_Dark, ReflectionHelpers.callInstanceMethod<Int>(restarted, "getThemeResId"))
        val bowType = restarted.findViewById<TextView>(R.id.bowTypeTextView)
        assertEquals(View.VISIBLE to "Recurve", bowType.visibility to bowType.text.toString())
        tab(restarted, R.id.bottomNavSettings)
        assertEquals(listOf(true, true, false, true, true, true, true, false, false, false, false, true),
            controls.map { restarted.findViewById<CompoundButton>(it).isChecked })

        click(restarted, R.id.settingsHistoryCondensedSwitch)
        assertEquals(1, AppPreferences.settingsHistoryCondensed)
        val condensed = startApp().get()
        // The old instance keeps its full rows, and only the newly started one uses the condensed
        // layout.
        assertTrue(restarted.findViewById<View>(R.id.historyItemPanel) != null)
        assertNull(condensed.findViewById<View>(R.id.historyItemPanel))
        assertEquals("1 Result", results(condensed))
    }

    @Test
    fun backupThenRestoreBringsBackADeletedSession() {
        val activity = startApp().get()
        StatisticsTest.addSession(82, 1, 2, 3, 4)
        tab(activity, R.id.bottomNavSettings)
        click(activity, R.id.settingsBackupDataButton)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
        assertEquals("archery.archeryscoresheets", request.intent.getStringExtra(Intent.EXTRA_TITLE))
        val backup = File(app.cacheDir, "backup.archeryscoresheets")
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(backup)))
        // If polling gives up, the latest toast text becomes the failure message.
        assertTrue(ShadowToast.getTextOfLatestToast(), shows(activity, "Data backup successful"))
        // Waits up to about 5 s while archeryDao is null, so the database file is read only once
        // the repository holds a DAO again.
        repeat(100) { if (ArcheryRepo.archeryDao == null) Thread.sleep(50) }
        // The backup file is a byte-for-byte copy of the database file.
        assertArrayEquals(app.getDatabasePath("ArcheryDatabase.db").readBytes(), backup.readBytes())

        val session = ArcheryRepo.selectAllUserSessions(FilterSession.ALL, SortSession.DATE, null, FilterByActivityType.ALL,
            FilterByNotes.ALL, FilterByPracticeOrCompetition.ALL, null)[0]
        ArcheryRepo.deleteUserSessionAndArrows(session.userSessionId.toLong())
        drain()
        assertEquals("0 Results", results(startApp().get()))

        restoreFrom(activity, backup)
        // The restart reaches exit during drain, where the security manager turns it into
        // ExitTrapped.
        assertThrows(ExitTrapped::class.java) { drain() }
        // Before exiting, the restore starts HistoryActivity in a new task and finishes the
        // current activity.
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(HistoryActivity::class.java.name, restart.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, restart.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
        assertTrue(activity.isFinishing)
        val restarted = Robolectric.buildActivity(HistoryActivity::class.java, restart).setup().get()
        drain()
        // The restarted app lists the deleted session again.
        assertEquals("1 Result", results(restarted))
    }

    @Test
    fun restoreRefusesATextFileAndCancelTouchesNothing() {
        val activity = startApp().get()
        StatisticsTest.addSession(82, 1, 2, 3, 4)
        tab(activity, R.id.bottomNavSettings)
        click(activity, R.id.settingsRestoreDataButton)
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        drain()
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        click(activity, R.id.settingsRestoreDataButton)
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        drain()
        // A cancelled picker restores nothing and shows no toast.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        drain()
        assertNull(ShadowToast.getTextOfLatestToast())

        // A plain text file of 100 repeated lines is not a valid backup.
        val text = File(app.cacheDir, "notes.txt").apply { writeText("Not a backup.\n".repeat(100)) }
        restoreFrom(activity, text)
        drain()
        assertEquals("Error restoring data. Invalid backup file", ShadowToast.getTextOfLatestToast())
        // Reads out every recorded start, and none names a component, so no restart was launched.
        assertTrue(generateSequence { shadowOf(activity).nextStartedActivity }.none { it.component != null })
        assertFalse(activity.isFinishing)
        // The session count is unchanged after the refused restore.
        assertEquals("1 Result", results(startApp().get()))
    }

    @Test
    fun aboutLinksOpenTheirIntents() {
        val activity = startApp().get()
        tab(activity, R.id.bottomNavAbout)
        fun open(id: Int): Intent {
            click(activity, id)
            return shadowOf(activity).nextStartedActivity
        }
        fun mail(intent: Intent) = listOf(intent.action, intent.dataString, intent.getStringArrayExtra(Intent.EXTRA_EMAIL)?.toList(),
            intent.getStringExtra(Intent.EXTRA_SUBJECT), intent.getStringExtra(Intent.EXTRA_TEXT))
        val appTitle = "Archery Scoresheets - 1.0"
        val info = listOf("info@archery-studio.example")
        val webStore = "https://play.google.com/store/apps/details?id=com.selmerix.archeryandroid"

        // The website button and the logo open the same page.
        for (id in listOf(R.id.websiteButton, R.id.logoButton))
            assertEquals(Intent.ACTION_VIEW to "https://www.archery-studio.example", open(id).let { it.action to it.dataString })
        assertEquals("market://details?id=com.selmerix.archeryandroid", open(R.id.rateUsButton).dataString)
        assertEquals(listOf(Intent.ACTION_SENDTO, "mailto:", info, appTitle, "Info for $appTitle"), mail(open(R.id.infoEmailButton)))
        val friend = mail(open(R.id.tellAFriendButton))
        assertEquals(listOf(Intent.ACTION_SENDTO, "mailto:", null, "Must try app - Archery Scoresheets"), friend.take(4))
        // The tell-a-friend body ends with the web store link.
        assertTrue(friend[4].toString().endsWith("Get it from Play Store:\n$webStore"))
        assertEquals(listOf(Intent.ACTION_SENDTO, info, appTitle), mail(open(R.id.requestNewFeatureButton)).let { listOf(it[0], it[2], it[3]) })
        shadowOf(activity).clickMenuItem(R.id.topNavAboutFeedback)
        assertEquals("Feedback for $appTitle", shadowOf(activity).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT))
        shadowOf(activity).clickMenuItem(R.id.topNavAboutHelp)
        assertEquals(Common.helpUrl(), shadowOf(activity).nextStartedActivity.dataString)

        open(R.id.privacyButton).let { assertEquals("https://www.archery-studio.example/site/privacy?app=true", it.getStringExtra("urlStr")) }
        val terms = open(R.id.termsButton)
        val page = Robolectric.buildActivity(GenericWebViewActivity::class.java, terms).setup().get()
        assertEquals("Terms and Conditions", page.title)
        assertEquals("https://www.archery-studio.example/site/terms?app=true", shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl)

        // Nine taps on the logo do not show the version, but the tenth tap does.
        repeat(9) { click(activity, R.id.appLogoImageView) }
        drain()
        assertFalse(texts(activity.window.decorView).contains("App Version: 1.0, Code: 1"))
        click(activity, R.id.appLogoImageView)
        assertTrue(shows(activity, "App Version: 1.0, Code: 1"))
    }

    @Test
    fun withoutStoreOrMailAppRateUsOpensTheWebStoreAndMailDoesNotCrash() {
        val activity = startApp().get()
        tab(activity, R.id.bottomNavAbout)
        val webStore = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.selmerix.archeryandroid"))
        shadowOf(app.packageManager).addResolveInfoForIntent(webStore,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        // checkActivities(true) makes a start fail when no activity resolves its intent, so only
        // the registered browser intent can start.
        shadowOf(app).checkActivities(true)
        click(activity, R.id.rateUsButton)
        // With no store app installed, Rate us falls back to the web store page.
        assertEquals(webStore.dataString, shadowOf(activity).nextStartedActivity.dataString)
        click(activity, R.id.infoEmailButton)
        shadowOf(activity).clickMenuItem(R.id.topNavAboutFeedback)
        // The mail intents resolve to nothing and start nothing, and no exception escapes.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
