/*
 * Drives the scoring features end to end under Robolectric. A HistoryActivity from startApp opens
 * CreateRoundActivity through its add button, and the create screen's result goes back to history
 * as an activity result. History then starts SessionActivity, which each test builds by hand from
 * the recorded intent. Helpers find views by walking the hierarchy, click or type into dialog
 * fragments looked up by tag, and call drain after each action so posted work and observers settle
 * before the next assertion. Touch helpers build raw MotionEvents for the target face, and a
 * second set opens TimerActivity and fills its settings dialog.
 */
package com.selmerix.archeryandroid

import android.app.AlertDialog
import android.content.DialogInterface.BUTTON_NEUTRAL
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.selmerix.archeryandroid.adapters.HistoryAdapter
import com.selmerix.archeryandroid.db.ArcheryRepo
import com.selmerix.archeryandroid.db.UserArrow
import com.selmerix.archeryandroid.db.UserBowType
import com.selmerix.archeryandroid.db.UserCustomRound
import com.selmerix.archeryandroid.db.UserDetail
import com.selmerix.archeryandroid.db.UserDistanceHitPoint
import com.selmerix.archeryandroid.db.UserLocation
import com.selmerix.archeryandroid.ui.views.CustomDistanceView
import com.selmerix.archeryandroid.ui.views.keyboard.KeyboardKey
import com.selmerix.archeryandroid.ui.views.keyboard.TargetKeyboardContainerView
import com.selmerix.archeryandroid.utils.AppPreferences
import com.selmerix.archeryandroid.utils.SessionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Create a round from the History tab's add button, score it, and the shooting timer. */
@Config(qualifiers = "w411dp-h891dp")
class ScoringTest : AppTest() {

    /**
     * Each test sets this before openCreate, because openCreate clicks its add button and
     * startSession hands the create screen's result back to it.
     */
    private lateinit var history: HistoryActivity
    /**
     * Holds the intent openCreate captured, which receiveResult needs to match the pending request
     * when startSession returns the result.
     */
    private lateinit var createIntent: Intent

    /**
     * Collects v and every descendant that is an instance of cls, depth first with parents before
     * children, so first() on the result gives the earliest match in layout order.
     */
    private fun <T : View> all(v: View, cls: Class<T>): List<T> =
        listOfNotNull(cls.takeIf { it.isInstance(v) }?.cast(v)) +
            if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it), cls) } else listOf()
    /**
     * Reads every TextView under v, which includes Buttons and EditTexts because they extend
     * TextView; empty texts are kept, so callers filter them when they need to.
     */
    private fun texts(v: View) = all(v, TextView::class.java).map { it.text.toString() }
    /**
     * Throws if no fragment has that tag or its dialog has no window, so a dialog that failed to
     * open fails the test at the lookup.
     */
    private fun dialog(a: FragmentActivity, tag: String): View =
        (a.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.window!!.decorView
    /**
     * Only children the RecyclerView has currently laid out are searched, so a row scrolled out of
     * view is not found and first() throws.
     */
    private fun View.row(listId: Int, text: String): View =
        findViewById<RecyclerView>(listId).let { l -> (0 until l.childCount).map { l.getChildAt(it) }.first { texts(it).contains(text) } }
    /**
     * Draining after the click lets the selection reach the owning screen before the caller reads
     * it.
     */
    private fun View.pick(listId: Int, text: String) { row(listId, text).performClick(); drain() }
    private fun View.click(id: Int) { findViewById<View>(id).performClick(); drain() }
    /**
     * Sets the text without clicking or draining; the value is read when a later click submits the
     * form.
     */
    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun FragmentActivity.click(id: Int) = window.decorView.click(id)
    private fun FragmentActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Acts on the most recently shown AlertDialog, so it must be called before any other dialog
     * opens.
     */
    private fun alertButton(which: Int) { (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(which).performClick(); drain() }
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** The tab index reaches the fragment through a flow emitted on a background coroutine: waits until the round buttons or the favourites show. */
    private fun selectTab(create: CreateRoundActivity, index: Int) {
        create.findViewById<TabLayout>(R.id.tabsMain).getTabAt(index)!!.select()
        drain()
        // Only the Favourites tab, index 3, shows favouritesRecyclerView and every other tab hides
        // it, so waiting on that visibility shows the tab change has reached the fragment.
        val shown = if (index == 3) View.VISIBLE else View.GONE
        waitFor { create.findViewById<View>(R.id.favouritesRecyclerView).visibility == shown }
    }

    /** The History tab's add button opens the new-session screen. */
    private fun openCreate(): CreateRoundActivity {
        history.click(R.id.addNewSessionFloatingActionButton)
        // This must be read right after the click, because nextStartedActivityForResult consumes
        // the recorded start.
        createIntent = shadowOf(history).nextStartedActivityForResult.intent
        // setup drives the activity through create, start and resume and makes it visible, so
        // clicks and layout work on it.
        return Robolectric.buildActivity(CreateRoundActivity::class.java, createIntent).setup().get().also { drain() }
    }

    /** Done hands the session back to HistoryActivity (request 1), which starts SessionActivity. */
    private fun startSession(create: CreateRoundActivity): SessionActivity {
        create.click(R.id.createRoundDoneButton)
        // Done finishes the create screen with its result, and history only sees that result when
        // it is delivered on the next line.
        assertTrue(create.isFinishing)
        // Delivers the create screen's result code and data to history as the answer to
        // createIntent; history reacts by starting SessionActivity, whose intent is read next.
        shadowOf(history).receiveResult(createIntent, shadowOf(create).resultCode, shadowOf(create).resultIntent)
        return Robolectric.buildActivity(SessionActivity::class.java, shadowOf(history).nextStartedActivity)
            .setup().get().also { drain() }
    }

    /**
     * Selects the country first and then the round, each through its own dialog, matching rows by
     * their visible text.
     */
    private fun pickRound(create: CreateRoundActivity, country: String, round: String) {
        create.click(R.id.selectCountryButton)
        dialog(create, "countriesFragmentTag").pick(R.id.countriesRecyclerView, country)
        create.click(R.id.selectRoundButton)
        dialog(create, "roundsFragmentTag").pick(R.id.roundsRecyclerView, round)
    }

    /** Done with too few archers chosen opens ArchersActivity to pick the additional ones. */
    private fun pickArchers(create: CreateRoundActivity, vararg names: String) {
        create.click(R.id.createRoundDoneButton)
        val pickIntent = shadowOf(create).nextStartedActivityForResult.intent
        // The count asked for is one below the archer count chosen: three archers ask for two
        // names and two archers ask for one.
        assertEquals(names.size, pickIntent.getIntExtra("numberOfSelectionsRequired", 0))
        val archers = Robolectric.buildActivity(ArchersActivity::class.java, pickIntent).setup().get().also { drain() }
        // Rows are clicked without draining so that each one is selected before Done is pressed.
        names.forEach { archers.window.decorView.row(R.id.archersRecyclerView, it).performClick() }
        shadowOf(archers).clickMenuItem(R.id.topNavArchersDone)
        // Once the names come back, the create screen has enough archers for the next Done to
        // finish it.
        shadowOf(create).receiveResult(pickIntent, shadowOf(archers).resultCode, shadowOf(archers).resultIntent); drain()
    }

    /**
     * Presses keys by their display name in the order given and drains after each one, so the
     * scores update between presses; "<-" and "->" are keys as well.
     */
    private fun SessionActivity.key(vararg names: String) = names.forEach { name ->
        all(window.decorView, KeyboardKey::class.java).first { it.arrowValue.arrowDisplayName == name }.performClick()
        drain()
    }

    /**
     * Returns one row's non-empty texts: the end label, each arrow, then the end total. Row 0 is
     * not an end row in these tests, so ends start at position 1.
     */
    private fun endValues(session: SessionActivity, position: Int) =
        texts(session.findViewById<RecyclerView>(R.id.sessionRecyclerView).getChildAt(position)).filter { it.isNotEmpty() }
    /**
     * Reads the stored arrows of every score in the session's view model, one entry per score id.
     */
    private fun scoreArrows(session: SessionActivity) =
        ArcheryRepo.selectUserScoreArrows(session.viewModel.allUserScores().map { it.id })
    private fun historyRows(a: HistoryActivity) =
        all(a.window.decorView, RecyclerView::class.java).first { it.adapter is HistoryAdapter }

    private fun touch(v: View, action: Int, vararg xy: Float) {
        // xy holds one x,y pair per pointer, so four floats make two pointers with ids 0 and 1.
        val n = xy.size / 2
        val props = Array(n) { MotionEvent.PointerProperties().apply { id = it } }
        val coords = Array(n) { MotionEvent.PointerCoords().apply { x = xy[2 * it]; y = xy[2 * it + 1] } }
        val t = SystemClock.uptimeMillis()
        // Sets downTime and eventTime to the same instant; for a second finger the pointer index
        // is carried inside action.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
    }
    /**
     * Sends a down and then an up at the same point, by default (5, 5), and drains so the arrow
     * entered by the tap shows.
     */
    private fun tap(v: View, x: Float = 5f, y: Float = 5f) { touch(v, ACTION_DOWN, x, y); touch(v, ACTION_UP, x, y); drain() }

    private fun openTimer(): TimerActivity {
        // Gives any media source a 200 ms duration, so Robolectric's MediaPlayer shadow can
        // prepare the timer's sounds.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
        history = startApp().get()
        shadowOf(history).clickMenuItem(R.id.topNavHistoryClock)
        // The clock item starts the timer without a result request, so nextStartedActivity holds
        // its intent.
        return Robolectric.buildActivity(TimerActivity::class.java, shadowOf(history).nextStartedActivity).setup().get()
    }
    /**
     * Packs the state text, the time text and the background colour into one list, so a timer
     * phase is checked in a single assertion.
     */
    private fun TimerActivity.state() = listOf(text(R.id.timerCurrentStateText), text(R.id.timerCurrentTimeText),
        (findViewById<View>(R.id.containerView).background as ColorDrawable).color)
    private fun TimerActivity.tap() = tap(findViewById(R.id.containerView))
    /**
     * Takes the times as strings so that invalid entries can be typed. The vibrate switch is
     * clicked only when asked, which flips whatever value is stored.
     */
    private fun TimerActivity.saveSettings(prepare: String, shooting: String, warning: String, vibrate: Boolean = false) {
        click(R.id.btnTimerSettings)
        val settings = dialog(this, "timerSettingsFragmentTag")
        if (vibrate) settings.click(R.id.timerSettingsVibrateSwitch)
        settings.type(R.id.timerSettingsWalkToLineTime, prepare)
        settings.type(R.id.timerSettingsShootingTime, shooting)
        settings.type(R.id.timerSettingsWarningTime, warning)
        settings.click(R.id.btnTimerSettingsSave)
    }

    @Test
    fun pickActivityCountryRoundDetailsAndFavourite() {
        history = startApp().get()
        val create = openCreate()
        selectTab(create, 1)
        // Tab 1 selects a round without any pick, so its round button already reads WA 18m.
        assertEquals("WA 18m", create.text(R.id.selectRoundButton))
        selectTab(create, 0)

        // Edit shows a switch per country; switching NFAS off hides it from the list.
        create.click(R.id.selectCountryButton)
        var countries = dialog(create, "countriesFragmentTag")
        countries.click(R.id.countriesEditButton)
        // Edit mode gives each row a switch, and the change only applies after
        // countriesDoneButton; the dialog is then closed and reopened to see the filtered list.
        countries.row(R.id.countriesRecyclerView, "NFAS").click(R.id.countrySwitch)
        countries.click(R.id.countriesDoneButton)
        countries.click(R.id.btnCloseCountriesFragment)
        create.click(R.id.selectCountryButton)
        countries = dialog(create, "countriesFragmentTag")
        assertFalse(texts(countries).contains("NFAS"))
        countries.pick(R.id.countriesRecyclerView, "Archery Australia")
        assertEquals("Archery Australia", create.text(R.id.selectCountryButton))

        create.click(R.id.selectRoundButton)
        val rounds = dialog(create, "roundsFragmentTag")
        rounds.row(R.id.roundsRecyclerView, "Short Canberra").click(R.id.favouriteImageButton)
        // Starring one round stores exactly one favourite, whose roundId is checked.
        assertEquals(21L, ArcheryRepo.allUserFavourites.value!!.single().roundId)
        rounds.row(R.id.roundsRecyclerView, "Junior Canberra").click(R.id.infoImageButton)
        // The details panel shows the round name, the distance with its face size, and the maximum
        // score.
        assertTrue(texts(rounds.findViewById(R.id.roundDetailsFrame))
            .containsAll(listOf("Junior Canberra", "Distance: 40 m (Target Size: 122cm)", "900")))
        rounds.click(R.id.selectImageButton)
        assertEquals("Junior Canberra", create.text(R.id.selectRoundButton))

        // The starred round is listed on the Favourites tab; picking it shoots that round.
        selectTab(create, 3)
        assertEquals(View.GONE, create.findViewById<View>(R.id.selectRoundButton).visibility)
        create.window.decorView.pick(R.id.favouritesRecyclerView, "Short Canberra")
        // The session title comes from the favourite picked, not from the Junior Canberra
        // selection on tab 0.
        assertEquals("Short Canberra", startSession(create).title)

        val again = openCreate()
        // The tab used for the last session is remembered, so a new create screen opens on
        // Favourites.
        assertEquals(3, again.findViewById<TabLayout>(R.id.tabsMain).selectedTabPosition)
        again.window.decorView.row(R.id.favouritesRecyclerView, "Short Canberra").click(R.id.roundNameFavouriteItemDeleteButton)
        assertTrue(ArcheryRepo.allUserFavourites.value!!.isEmpty())
    }

    @Test
    fun createCustomRoundThenRenameAndDeleteIt() {
        history = startApp().get()
        val create = openCreate()
        selectTab(create, 2)
        assertEquals("Create new round", create.text(R.id.selectCountryButton))
        create.click(R.id.selectRoundButton)
        val form = dialog(create, "createCustomRoundFragmentTag")
        // A name of only spaces is refused just like an empty one.
        form.type(R.id.customRoundNameTextView, "  ")
        form.click(R.id.doneCustomRoundButton)
        assertEquals("Please enter round name", toast())

        form.type(R.id.customRoundNameTextView, "Club 20s")
        form.click(R.id.fieldRadioButton)
        form.click(R.id.imperialRadioButton)
        form.click(R.id.selectTargetFaceButton)
        dialog(create, "targetFacesFragmentTag").pick(R.id.targetFacesRecyclerView, "Imperial")
        // Each of the three distances gets 6 arrows per end after four presses, 2 ends after one
        // press, and the 80 cm face.
        for (distance in listOf("40", "30", "20")) {
            form.click(R.id.addDistanceFormButton)
            val distanceForm = dialog(create, "distanceFormFragment")
            distanceForm.type(R.id.distanceTextView, distance)
            repeat(4) { distanceForm.click(R.id.arrowsPerEndStepperPlusButton) }
            distanceForm.click(R.id.endsStepperPlusButton)
            distanceForm.click(R.id.cm80RadioButton)
            distanceForm.click(R.id.addDistanceButton)
        }
        // Index 1 is the second distance added, 30, so only 40 and 20 are left.
        all(form, CustomDistanceView::class.java)[1].click(R.id.deleteButton)
        form.click(R.id.doneCustomRoundButton)

        val saved = ArcheryRepo.allUserCustomRounds.value!!
        // The round is stored as one UserCustomRound per distance, each carrying the same name and
        // settings.
        assertEquals(listOf(40L, 20L), saved.map { it.distanceValue })
        saved.forEach {
            assertEquals(listOf("Club 20s", "2", "Imperial", "2"), listOf(it.roundName, it.unitTypeId, it.roundType, it.targetFaceId))
            assertEquals(listOf(2L, 6L, 2L), listOf(it.shootingTypeId, it.arrowsPerEnd, it.ends))
        }
        // After saving, the first button on the custom tab shows the new round's name.
        assertEquals("Club 20s", create.text(R.id.selectCountryButton))

        // On the custom tab the first button lists the custom rounds; info offers rename and delete,
        // in a dialog and as the Edit and Delete buttons.
        fun info(name: String): View {
            create.click(R.id.selectCountryButton)
            dialog(create, "roundsFragmentTag").row(R.id.roundsRecyclerView, name).click(R.id.infoImageButton)
            return dialog(create, "roundsFragmentTag")
        }
        fun rename(to: String) {
            (shadowOf(ShadowAlertDialog.getLatestDialog() as AlertDialog).view as EditText).setText(to)
            alertButton(BUTTON_POSITIVE)
            assertEquals(setOf(to), ArcheryRepo.allUserCustomRounds.value!!.map { it.roundName }.toSet())
        }
        // There are three routes: the Edit/Delete button's neutral choice opens rename, the Edit
        // button opens rename directly, and Delete needs a positive confirm. rename checks that
        // every stored row has the new name.
        info("Club 20s").click(R.id.editDeleteCustomRoundButton)
        alertButton(BUTTON_NEUTRAL)
        rename("Club 20 yards")
        info("Club 20 yards").click(R.id.editCustomRoundButton)
        rename("Club 20y")
        info("Club 20y").click(R.id.deleteCustomRoundButton)
        alertButton(BUTTON_POSITIVE)
        assertTrue(ArcheryRepo.allUserCustomRounds.value!!.isEmpty())
    }

    @Test
    fun chooseEquipmentSessionTypeInputArchersAndStart() {
        // The equipment is inserted before the app starts; the first bow, arrow and location
        // inserted are what the create screen shows by default.
        ArcheryRepo.insertUserBowType(UserBowType(1, "Club recurve"), listOf())
        ArcheryRepo.insertUserBowType(UserBowType(2, "Own compound"), listOf())
        ArcheryRepo.insertUserArrow(UserArrow("Carbon"))
        ArcheryRepo.insertUserLocation(UserLocation("Club field"))
        history = startApp().get()
        ArcheryRepo.insertUserDetail(UserDetail("Ann"))
        ArcheryRepo.insertUserDetail(UserDetail("Bob"))
        drain()
        val create = openCreate()
        val buttons = listOf(R.id.selectBowButton, R.id.selectArrowButton, R.id.selectLocationButton)
        assertEquals(listOf("Club recurve", "Carbon", "Club field"), buttons.map { create.text(it) })
        create.click(R.id.selectBowButton)
        dialog(create, "selectBowFragmentTag").pick(R.id.bowArrowRecyclerView, "Own compound")
        create.click(R.id.selectArrowButton)
        // Choosing None Selected clears the arrow, which is stored as userArrowId 0.
        dialog(create, "selectArrowFragmentTag").pick(R.id.bowArrowRecyclerView, "None Selected")
        assertEquals(listOf("Own compound", "None Selected", "Club field"), buttons.map { create.text(it) })

        create.click(R.id.competitionRadioButton)
        create.click(R.id.targetFaceRadioButton)
        create.click(R.id.numArchers3RadioButton)
        create.click(R.id.threeArrowsPerEndRadioButton)
        // Three archers with only the main one already counted need two more names from
        // ArchersActivity.
        pickArchers(create, "Ann", "Bob")
        val session = startSession(create)

        val archerTabs = session.findViewById<TabLayout>(R.id.tabsArchers)
        assertEquals(listOf("Ann", "Bob"), (1..2).map { archerTabs.getTabAt(it)!!.text.toString() })
        // One target face view is shared by all the archer tabs.
        assertEquals(1, all(session.window.decorView, TargetKeyboardContainerView::class.java).size)
        // WA 1440 (90m): four distances of 6 ends of 6 arrows become 12 ends of 3, plus a header each.
        assertEquals(52, session.findViewById<RecyclerView>(R.id.sessionRecyclerView).adapter!!.itemCount)
        assertEquals(SessionType.COMPETITION, session.viewModel.sessionType())
        val bowId = ArcheryRepo.selectAllUserBowType().single { it.name == "Own compound" }.id
        // Every archer's score row carries the chosen bow id and arrow id 0.
        assertTrue(session.viewModel.allUserScores().all { it.userBowTypeId == bowId && it.userArrowId == 0L })
    }

    @Test
    fun scoreOnKeyboardToRoundFinishedAndHistory() {
        history = startApp().get()
        val create = openCreate()
        // Picking the round sets the archer count back to the one archer the screen shows.
        create.click(R.id.numArchers3RadioButton)
        pickRound(create, "Archery GB (Metric)", "Long Metric (Gents)")
        val session = startSession(create)
        assertEquals("Long Metric (Gents)", session.title)

        // End 1 is X 10 9 M 8 7, which totals 44 with X worth 10 and M worth 0.
        session.key("X", "10", "9", "M", "8", "7")
        // The backspace removes the 5, so end 2 is 10 9 8 7 6 10 = 50 and the running total is 94.
        session.key("10", "9", "8", "7", "5", "<-", "6", "10")
        assertEquals(listOf("2.", "10", "9", "8", "7", "6", "10", "50"), endValues(session, 2))
        // The sixth circle fits in its row, left of the end total.
        val scores = session.findViewById<RecyclerView>(R.id.sessionRecyclerView).getChildAt(2).findViewById<ViewGroup>(R.id.sessionEndScoresLinearLayout)
        assertTrue(scores.getChildAt(5).right <= scores.width)
        assertEquals("Total: 94", session.text(R.id.totalTextView))
        // Golds: 4 counts the X and the three 10s; the 9s are not counted as golds.
        assertTrue(texts(session.window.decorView).contains("Golds: 4"))

        // A finished end is tapped to be re-entered: its last arrow is deleted and shot again.
        session.findViewById<RecyclerView>(R.id.sessionRecyclerView).getChildAt(1).performClick(); drain()
        // Reopening end 1 removes its last arrow, 7, and adds 9: 44 − 7 + 9 = 46, making the total
        // 96.
        session.key("<-", "9")
        assertEquals(listOf("1.", "X", "10", "9", "M", "8", "9", "46"), endValues(session, 1))
        assertEquals("Total: 96", session.text(R.id.totalTextView))
        // "->" moves on from the reopened end before the remaining arrows are keyed.
        session.key("->")
        // Sixty fives add 300 for a total of 396, and 12 + 60 = 72 arrows complete the round, so
        // the finish snackbar appears.
        repeat(60) { session.key("5") }
        assertEquals("Total: 396", session.text(R.id.totalTextView))
        assertTrue(texts(session.window.decorView).contains("Round Finished"))
        // Pressing the snackbar's action sets the rate-app flag.
        session.click(com.google.android.material.R.id.snackbar_action)
        assertTrue(AppPreferences.rateAppOKToShow)

        // Stored arrow value ids: X=1, 10=2, 9=3, M=12, 8=4; -1 pads to eight.
        assertEquals(listOf(1L, 2L, 3L, 12L, 4L, 3L, -1L, -1L), scoreArrows(session)[0].run {
            listOf(arrowValueId1, arrowValueId2, arrowValueId3, arrowValueId4, arrowValueId5, arrowValueId6, arrowValueId7, arrowValueId8) })
        // A fresh history screen lists the finished round together with its score.
        assertTrue(texts(historyRows(startApp().get())).containsAll(listOf("Long Metric (Gents)", "396")))
    }

    @Test
    fun scoreOnTargetFaceWithTwoArchersAndSessionMenu() {
        history = startApp().get()
        ArcheryRepo.insertUserDetail(UserDetail("Ann"))
        drain()
        val create = openCreate()
        create.click(R.id.targetFaceRadioButton)
        create.click(R.id.numArchers2RadioButton)
        pickArchers(create, "Ann")
        val session = startSession(create)

        val target = all(session.window.decorView, TargetKeyboardContainerView::class.java).single()
        // The face's rings are measured when it is drawn, as on the screen.
        session.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
        // The point (c, c) is the face centre and scores X, while 30 px to its right scores 9.
        val c = target.height / 2f
        tap(target, c, c)
        tap(target, c + 30, c)
        // Pinch to zoom in enters no arrow; a tap on the centre still scores X.
        val second = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
        touch(target, ACTION_DOWN, 80f, c)
        touch(target, MotionEvent.ACTION_POINTER_DOWN or second, 80f, c, 230f, c)
        // The fingers spread from 150 to 270 px apart, which zooms the face in.
        touch(target, ACTION_MOVE, 40f, c, 270f, c)
        touch(target, ACTION_MOVE, 20f, c, 290f, c)
        touch(target, MotionEvent.ACTION_POINTER_UP or second, 20f, c, 290f, c)
        // The finger left on the face pans it on from where it is, without a jump.
        touch(target, ACTION_MOVE, 25f, c)
        // After the pinch the remaining finger moves from 20 to 25, so the face pans by 5 and not
        // by the gap from the pinch position.
        assertEquals(5f, target.translationX)
        touch(target, ACTION_UP, 25f, c)
        assertTrue(target.scaleX > 1f)
        tap(target, c, c)
        // The end reads X + 9 + X = 29, which shows the pinch added no arrow.
        assertEquals(listOf("1.", "X", "9", "X", "29"), endValues(session, 1))
        // A drag over the zoomed face, seen from its parent, moves the face with the finger.
        val parent = target.parent as View
        val (x, y) = target.left + c to target.top + c
        touch(parent, ACTION_DOWN, x, y)
        touch(parent, ACTION_MOVE, x + 10, y)
        touch(parent, ACTION_MOVE, x + 20, y)
        touch(parent, MotionEvent.ACTION_CANCEL, x + 20, y)
        // The 5 from before plus the 20 px drag gives 25, and ACTION_CANCEL ends the drag without
        // moving the face back.
        assertEquals(25f, target.translationX)

        val tabs = session.findViewById<TabLayout>(R.id.tabsArchers)
        tabs.getTabAt(1)!!.select(); drain()
        // The second archer's tab starts with an empty end.
        assertEquals(listOf("1."), endValues(session, 1))
        tap(target, c, c + 100)
        // A tap 100 px below the centre scores 4 for this archer, and the end total is also 4.
        assertEquals(listOf("1.", "4", "4"), endValues(session, 1))
        tabs.getTabAt(0)!!.select(); drain()
        // Back on the first archer the total is still 29, so the second archer's arrow was kept
        // separate.
        assertEquals("Total: 29", session.text(R.id.totalTextView))

        val points = ArcheryRepo.selectUserScoreArrowPoints(scoreArrows(session).map { it.id })
        // Points are stored as fractions of the face height: the centre is 0.5, and 30 px to the
        // right adds 30/height to x.
        assertEquals(listOf(0.5, 0.5, 0.5 + 30 / target.height.toDouble(), 0.5),
            points[0].run { listOf(arrowPointX1, arrowPointY1, arrowPointX2, arrowPointY2) })

        shadowOf(session).clickMenuItem(R.id.topNavSessionTarget); drain()
        val grouping = shadowOf(session).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val hits = (grouping.getSerializableExtra("hitPoints") as List<List<UserDistanceHitPoint>>).flatten()
        // Only slots with x above -1 are hits: the first archer's three and the second archer's
        // one, all at 90.
        assertEquals(listOf("90", "90", "90", "90"), hits.filter { it.hitPoint.x > -1 }.map { it.distanceValue })
        Robolectric.buildActivity(GroupingActivity::class.java, grouping).setup()

        shadowOf(session).clickMenuItem(R.id.topNavSessionScoresheet); drain()
        val scoresheet = shadowOf(session).nextStartedActivity
        assertEquals(ScoresheetActivity::class.java.name, scoresheet.component!!.className)
        // The scoresheet opens view-only for the main archer.
        assertEquals(listOf(ArcheryRepo.selectMainArcher().id.toInt(), true), scoresheet.run { listOf(getIntExtra("userId", 0), getBooleanExtra("isViewOnly", false)) })

        // The timer button starts TimerActivity for a result.
        session.click(R.id.btnTimer)
        assertEquals(TimerActivity::class.java.name, shadowOf(session).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun reopenSavedSessionAndHideKeyboard() {
        history = startApp().get()
        val create = openCreate()
        pickRound(create, "Archery GB (Imperial)", "Warwick")
        // Two arrows are saved, so end 1 totals 16 when the session is reopened.
        startSession(create).key("9", "7")

        val main = startApp().get()
        historyRows(main).getChildAt(0).performClick(); drain()
        dialog(main, "sessionDetailsFragmentTag").click(R.id.editSessionButton)
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // Runs the popup's edit-scores item directly through its listener.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.action_edit_session_scores)); drain()
        val edit = Robolectric.buildActivity(SessionActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        drain()
        assertEquals(listOf("1.", "9", "7", "16"), endValues(edit, 1))
        val keyboard = edit.findViewById<View>(R.id.keyboardArrowValuesView)
        // The keyboard menu item toggles the keyboard between gone and visible.
        shadowOf(edit).clickMenuItem(R.id.topNavSessionKeyboard)
        assertEquals(View.GONE, keyboard.visibility)
        shadowOf(edit).clickMenuItem(R.id.topNavSessionKeyboard)
        assertEquals(View.VISIBLE, keyboard.visibility)
    }

    @Test
    fun timerStepsPausesResetsSavesSettingsAndConfirmsBack() {
        val timer = openTimer()
        val looper = shadowOf(Looper.getMainLooper())
        val (red, green, orange) = listOf(android.R.color.holo_red_dark, android.R.color.holo_green_dark,
            android.R.color.holo_orange_dark).map { timer.getColor(it) }
        assertEquals(listOf("Tap to start", "", red), timer.state())

        val vibrate = AppPreferences.timerVibrate
        timer.saveSettings("3", "6", "2", vibrate = true)
        // Clicking the vibrate switch flips the stored value, so it is compared with the value
        // before the click.
        assertEquals(listOf(3, 6, 2, !vibrate), AppPreferences.run { listOf(timerPrepareTime, timerShootingTime, timerWarningTime, timerVibrate) })

        timer.tap()
        assertEquals("Get ready", timer.state()[0])
        // The 3 s walk-up passes on the main looper clock, and shooting then shows its full 6 in
        // green.
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals(listOf("Shooting", "6", green), timer.state())
        timer.click(R.id.btnPauseResume)
        // While paused, 3 s pass but 6 remains shown, and the button reads Resume.
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals(listOf("Paused", "6", "Resume"), timer.state().take(2) + timer.text(R.id.btnPauseResume))
        timer.click(R.id.btnPauseResume)
        // Four of the 6 s pass, leaving 2, which matches the warning time and turns the background
        // orange.
        looper.idleFor(Duration.ofSeconds(4))
        assertEquals(listOf("Shooting", "2", orange), timer.state())
        looper.idleFor(Duration.ofSeconds(2))
        // At zero the time text reads STOP in red and the state text is empty.
        assertEquals(listOf("", "STOP", red), timer.state())
        timer.tap()
        assertEquals("Tap to start", timer.state()[0])
        // From Tap to start, two taps reach Shooting at once, so a tap during Get ready moves
        // straight on to shooting.
        timer.tap(); timer.tap()
        assertEquals("Shooting", timer.state()[0])
        timer.click(R.id.btnReset)
        assertEquals("Tap to start", timer.state()[0])

        timer.tap()
        // Back while the timer runs asks for confirmation, and only the positive button finishes
        // the activity.
        timer.onBackPressed()
        assertFalse(timer.isFinishing)
        alertButton(BUTTON_POSITIVE)
        assertTrue(timer.isFinishing)
    }

    @Test
    fun customRoundFormRules() {
        history = startApp().get()
        val create = openCreate()
        selectTab(create, 2)
        create.click(R.id.selectRoundButton)
        val form = dialog(create, "createCustomRoundFragmentTag")
        form.type(R.id.customRoundNameTextView, "Practice")
        form.click(R.id.doneCustomRoundButton)
        assertEquals("Please select target face", toast())

        // Each face lists its own scoring values.
        form.click(R.id.selectTargetFaceButton)
        val faces = dialog(create, "targetFacesFragmentTag")
        assertTrue(texts(faces.row(R.id.targetFacesRecyclerView, "Vegas")).contains("X, 10, 9, 8, 7, 6"))
        faces.pick(R.id.targetFacesRecyclerView, "Vegas")
        form.click(R.id.doneCustomRoundButton)
        assertEquals("Please enter distance", toast())

        // Arrows per end run 1 to 6 and ends 1 to 50; an empty distance is refused.
        form.click(R.id.addDistanceFormButton)
        val distanceForm = dialog(create, "distanceFormFragment")
        // Clears the toast so the check below cannot pass on the identical earlier message.
        ShadowToast.reset()
        distanceForm.click(R.id.addDistanceButton)
        assertEquals("Please enter distance", toast())
        // The steppers clamp: 8 presses stop at 6 arrows and 55 presses stop at 50 ends.
        repeat(8) { distanceForm.click(R.id.arrowsPerEndStepperPlusButton) }
        repeat(55) { distanceForm.click(R.id.endsStepperPlusButton) }
        val shown = listOf(R.id.selectedArrowsPerEndTextView, R.id.selectedNumberOfEndsTextView)
        assertEquals(listOf("6", "50"), shown.map { distanceForm.findViewById<TextView>(it).text.toString() })
        // Eight presses down clamp the arrows at 1.
        repeat(8) { distanceForm.click(R.id.arrowsPerEndStepperMinusButton) }
        distanceForm.type(R.id.distanceTextView, "18")
        distanceForm.click(R.id.addDistanceButton)
        form.click(R.id.doneCustomRoundButton)
        val saved = ArcheryRepo.allUserCustomRounds.value!!.single()
        // maxScore is 1 arrow × 50 ends × 10 = 500, with 10 the highest value listed for Vegas.
        assertEquals(listOf(1L, 50L, 18L, 500L), saved.run { listOf(arrowsPerEnd, ends, distanceValue, maxScore) })
        assertEquals(listOf("Vegas", "1", "5"), saved.run { listOf(roundType, unitTypeId, targetFaceId) })
    }

    @Test
    fun timerSettingsRules() {
        val timer = openTimer()
        // The -5 and the empty box are refused, so the stored times stay at 20, 120 and 30.
        timer.saveSettings("10", "-5", "")
        assertEquals("Please enter valid numbers in each box", toast())
        assertEquals(listOf(20, 120, 30), AppPreferences.run { listOf(timerPrepareTime, timerShootingTime, timerWarningTime) })
        dialog(timer, "timerSettingsFragmentTag").click(R.id.btnCloseTimerSettingsFragment)

        // No shooting time: taps are refused. No walk-up and no warning: a tap goes straight to
        // shooting and the next straight to stop.
        timer.saveSettings("0", "0", "0")
        timer.tap()
        assertTrue(toast().startsWith("Invalid Shooting Time"))
        assertEquals("Tap to start", timer.state()[0])
        timer.saveSettings("0", "30", "0")
        timer.tap()
        assertEquals("Shooting", timer.state()[0])
        timer.tap()
        assertEquals("STOP", timer.state()[1])
    }

    @Test
    fun customRoundChoiceIsRememberedOnFavouritesAndCustomTabs() {
        history = startApp().get()
        // Builds one row per distance, all sharing the same name.
        fun custom(name: String, vararg distances: Long) = distances.map {
            UserCustomRound(roundName = name, activityTypeId = "3", distanceValue = it, roundType = "Metric", arrowsPerEnd = 3, targetFaceId = "4")
        }
        ArcheryRepo.insertUserCustomRound(custom("Two distances", 30, 20))
        ArcheryRepo.insertUserCustomRound(custom("One distance", 18))
        ArcheryRepo.insertUserFavourite(-1, 1, 3)
        ArcheryRepo.insertUserFavourite(-1, 2, 3)
        drain()
        val create = openCreate()
        selectTab(create, 3)
        create.window.decorView.pick(R.id.favouritesRecyclerView, "One distance")
        assertEquals("One distance", startSession(create).title)
        // The next new session starts on the Favourites tab with the same round.
        assertEquals("One distance", startSession(openCreate()).title)

        val custom = openCreate()
        selectTab(custom, 2)
        custom.click(R.id.selectCountryButton)
        dialog(custom, "roundsFragmentTag").pick(R.id.roundsRecyclerView, "One distance")
        assertEquals("One distance", startSession(custom).title)
        val next = openCreate()
        // The custom tab is remembered too, and its first button shows the last custom round.
        assertEquals("One distance", next.text(R.id.selectCountryButton))
        next.click(R.id.selectCountryButton)
        val list = dialog(next, "roundsFragmentTag")
        // Only the row of the round last shot is marked selected.
        assertEquals(listOf(true, false), listOf("One distance", "Two distances").map { list.row(R.id.roundsRecyclerView, it).isSelected })
    }
}
