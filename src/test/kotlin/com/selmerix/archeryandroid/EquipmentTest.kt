/*
 * Drives the equipment tab, the archers screen and the map screen under Robolectric, then checks
 * both what the lists show and what ArcheryRepo or the database holds. PlaceSearchServer replaces
 * Geocoder, so a place search gives one fixed address or none. The helpers reach views as a user
 * would: clickRow and swipeLeft act on list rows, confirm presses the newest alert dialog's
 * positive button, and dialogs and forms are found by fragment tag. frame() lets the main looper
 * run so new rows are laid out before they are read, and drain() follows each action before its
 * effects are checked. Activities started by another screen are built from the intent it recorded,
 * and results go back through receiveResult.
 */
package com.selmerix.archeryandroid

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.selmerix.archeryandroid.db.ArcheryData
import com.selmerix.archeryandroid.db.ArcheryDatabase
import com.selmerix.archeryandroid.db.ArcheryRepo
import com.selmerix.archeryandroid.db.UserDetail
import com.selmerix.archeryandroid.db.UserLocation
import com.selmerix.archeryandroid.db.UserSession
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Locale

/** Stands in for the geocoding server behind Geocoder: a search finds Lord's, or nothing for "nowhere". */
@Implements(Geocoder::class)
class PlaceSearchServer {
    /**
     * Replaces the Geocoder lookup: the text "nowhere" returns an empty list, any other text
     * returns one address, and maxResults is ignored.
     */
    @Implementation
    fun getFromLocationName(locationName: String, maxResults: Int): List<Address> = if (locationName == "nowhere") emptyList() else listOf(Address(Locale.UK).apply {
        // The search list joins feature name and locality, showing "Lord's, London".
        featureName = "Lord's"
        locality = "London"
        // These coordinates become the marker position and the saved latitude and longitude
        // strings.
        latitude = 51.5294
        longitude = -0.1727
    })
}

class EquipmentTest : AppTest() {

    /**
     * Starts the app and switches the bottom navigation to the user details page, which holds the
     * archer details and the equipment tabs.
     */
    private fun equipmentTab(): HistoryActivity {
        val activity = startApp().get()
        activity.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.bottomNavUserDetails
        drain()
        return activity
    }

    /**
     * The caller names the view type at the call site, so find<EditText>(id) returns an EditText
     * without a cast.
     */
    private fun <T : View> View.find(id: Int): T = findViewById(id)

    /** Lets a frame pass, so lists lay out their new rows. */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Holders exist only for rows that have been laid out, so a frame passes first; a row that is
     * not on screen gives null and the !! throws.
     */
    private fun RecyclerView.clickRow(position: Int) {
        frame()
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        drain()
    }

    /** A finger drags the row across to the left, as the user swipes it away. */
    private fun RecyclerView.swipeLeft(position: Int) {
        val row = findViewHolderForAdapterPosition(position)!!.itemView
        // The finger moves along the row's vertical middle.
        val y = row.top + row.height / 2f
        val start = SystemClock.uptimeMillis()
        // The finger goes down 5 pixels inside the right edge, then ten moves 20 ms apart shift it
        // a tenth of the list width further left each time. With a width of 1000 the moves reach
        // 895, 795 and so on down to -5.
        dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, width - 5f, y, 0))
        for (i in 1..10) {
            dispatchTouchEvent(MotionEvent.obtain(start, start + i * 20, MotionEvent.ACTION_MOVE, width - 5f - i * width / 10f, y, 0))
        }
        // Lifted at x 0, 220 ms after the press, just after the last move.
        dispatchTouchEvent(MotionEvent.obtain(start, start + 220, MotionEvent.ACTION_UP, 0f, y, 0))
        // Two seconds of main looper time let the swipe animation finish and the screen react, for
        // example by showing its confirmation dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    private fun confirm() {
        // Only the newest alert dialog is pressed, so the dialog to confirm must be the last one
        // shown.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        drain()
    }

    /**
     * Reads the title of every adapter position after one frame; every row must fit on screen,
     * since a row that is not laid out makes the lookup null.
     */
    private fun rowTitles(list: RecyclerView, titleId: Int) = frame().let {
        (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView.find<TextView>(titleId).text.toString() }
    }

    @Test
    fun editAndSaveMainArcher() {
        val activity = equipmentTab()
        val root = activity.window.decorView
        // The first press opens the archer fields for editing; the press after the age group
        // choice saves them.
        root.find<View>(R.id.saveMainArcherButton).performClick()
        root.find<EditText>(R.id.archerNameTextView).setText("Robin")
        root.find<EditText>(R.id.clubNameTextView).setText("Sherwood")
        root.find<View>(R.id.femaleRadioButton).performClick()
        root.find<View>(R.id.ageGroupButton).performClick()
        drain()
        val dialog = activity.supportFragmentManager.findFragmentByTag("userDetailsAgeGroupFragmentTag") as DialogFragment
        // Row 2 of the age group list, checked later as ageGroups[2].
        dialog.requireView().find<RecyclerView>(R.id.ageGroupRecyclerView).clickRow(2)
        root.find<View>(R.id.saveMainArcherButton).performClick()
        drain()
        assertEquals("Details Saved", ShadowToast.getTextOfLatestToast())
        // A fresh start of the app shows the saved details in the form's read-only views.
        val again = equipmentTab().window.decorView
        // The female button is stored as the gender whose id is 2.
        assertEquals(listOf("Robin", "Sherwood", ArcheryData.genders.first { it.id == 2 }.name, ArcheryData.ageGroups[2].name),
            listOf(R.id.userDetailsFormViewArcherName, R.id.userDetailsFormViewClubName, R.id.userDetailsFormViewGender,
                R.id.userDetailsFormViewAgeGroup).map { again.find<TextView>(it).text.toString() })
    }

    /**
     * Fills the open archer form and saves it; when ageGroupRow is given, the age group dialog is
     * opened and that row is picked first.
     */
    private fun saveArcherForm(activity: ArchersActivity, name: String, ageGroupRow: Int? = null) {
        val form = activity.supportFragmentManager.findFragmentByTag("userDetailsFormFragmentTag") as DialogFragment
        form.requireView().find<EditText>(R.id.archerNameTextView).setText(name)
        ageGroupRow?.let {
            form.requireView().find<View>(R.id.ageGroupButton).performClick()
            drain()
            (activity.supportFragmentManager.findFragmentByTag("userDetailsAgeGroupFragmentTag") as DialogFragment)
                .requireView().find<RecyclerView>(R.id.ageGroupRecyclerView).clickRow(it)
        }
        form.requireView().find<View>(R.id.saveArcherDialogButton).performClick()
        drain()
    }

    @Test
    fun addEditDeleteAndOpenAdditionalArchers() {
        val home = equipmentTab()
        home.window.decorView.find<View>(R.id.userDetailsAdditionalArchersButton).performClick()
        // Robolectric records the started activity without running it, so ArchersActivity is built
        // from the recorded intent.
        val activity = Robolectric.buildActivity(ArchersActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        for (name in listOf("Ann", "Bob")) {
            shadowOf(activity).clickMenuItem(R.id.topNavArchersAdd)
            drain()
            saveArcherForm(activity, name, ageGroupRow = 3)
        }
        val list = activity.findViewById<RecyclerView>(R.id.archersRecyclerView)
        assertEquals(listOf("Ann", "Bob"), rowTitles(list, R.id.nameTextView))
        // Both archers took age group row 3; the second row is checked.
        assertEquals(ArcheryData.ageGroups[3].name, rowTitles(list, R.id.ageGroupTextView)[1])

        list.clickRow(1)
        val form = activity.supportFragmentManager.findFragmentByTag("userDetailsFormFragmentTag") as DialogFragment
        assertEquals("Bob", form.requireView().find<EditText>(R.id.archerNameTextView).text.toString())
        // The rounds button starts the multi-archer history for the archer being edited, passing
        // that archer as the serializable "userDetail" extra.
        form.requireView().find<View>(R.id.archerRoundsButton).performClick()
        val rounds = shadowOf(activity).nextStartedActivity
        assertEquals(HistoryMultiArcherActivity::class.java.name, rounds.component!!.className)
        assertEquals("Bob", (rounds.getSerializableExtra("userDetail") as UserDetail).name)
        // Saving the still-open form renames Bob instead of adding an archer, so the list keeps
        // two rows.
        saveArcherForm(activity, "Bert")
        assertEquals(listOf("Ann", "Bert"), rowTitles(list, R.id.nameTextView))

        // Swiping the first row asks for confirmation, and confirming removes Ann from both the
        // list and the repo.
        list.swipeLeft(0)
        confirm()
        assertEquals(listOf("Bert"), rowTitles(list, R.id.nameTextView))
        // Only archers with isMain 0 are compared, which leaves out the main archer.
        assertEquals(listOf("Bert"), ArcheryRepo.allUserDetails.value!!.filter { it.isMain == 0L }.map { it.name })
    }

    @Test
    fun selectArchersForSession() {
        startApp()
        // Three extra archers, so the screen has more rows than the two selections it allows.
        listOf("Ann", "Bob", "Cat").forEach { ArcheryRepo.insertUserDetail(UserDetail(it, "", 1, 1, 0, 0)) }
        drain()
        // forSelection turns the list into a picker, and numberOfSelectionsRequired caps it at 2.
        val intent = Intent(app, ArchersActivity::class.java).putExtra("forSelection", true).putExtra("numberOfSelectionsRequired", 2)
        val controller = Robolectric.buildActivity(ArchersActivity::class.java, intent).setup()
        drain()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.archersRecyclerView)
        val label = activity.findViewById<TextView>(R.id.selectedArchersTextView)
        (0..2).forEach { list.clickRow(it) }
        assertEquals("2 of 2 additional archers selected", label.text.toString())
        activity.findViewById<View>(R.id.additionalArchersDeselectAllButton).performClick()
        assertEquals("0 of 2 additional archers selected", label.text.toString())
        // Cat (row 2) is picked before Ann (row 0).
        list.clickRow(2)
        list.clickRow(0)
        shadowOf(activity).clickMenuItem(R.id.topNavArchersDone)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Sorting by name descending puts Cat before Ann, the order they were clicked, which is
        // the order the returned array holds.
        val ids = ArcheryRepo.allUserDetails.value!!.filter { it.name == "Cat" || it.name == "Ann" }.sortedByDescending { it.name }.map { it.id.toInt() }
        assertArrayEquals(ids.toTypedArray(), shadowOf(activity).resultIntent.getSerializableExtra("selectedArchers") as Array<*>)
    }

    /**
     * Opens the equipment page and selects a tab. The tests use 1 for bows, 2 for arrows and 3 for
     * locations, all shown in the same list view.
     */
    private fun equipmentList(tab: Int): Pair<HistoryActivity, RecyclerView> {
        val activity = equipmentTab()
        activity.findViewById<TabLayout>(R.id.tabsMain).getTabAt(tab)!!.select()
        drain()
        return activity to activity.findViewById(R.id.bowArrowRecyclerView)
    }

    private fun dialog(activity: HistoryActivity, tag: String) =
        (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()

    /**
     * The bow form is the single child fragment of the add-bow dialog, present once a bow type has
     * been picked.
     */
    private fun bowForm(activity: HistoryActivity) =
        (activity.supportFragmentManager.findFragmentByTag("addBowFragmentTag") as DialogFragment).childFragmentManager.fragments.single().requireView()

    /**
     * Adds a sight row. The distance dialog tags each choice with the distance id, and the new row
     * is taken to be the last child of the sight rows, where the mark is typed.
     */
    private fun addSight(activity: HistoryActivity, form: View, metres: Int, mark: String) {
        form.find<View>(R.id.addSightSettingButton).performClick()
        frame()
        // first() throws NoSuchElementException when no distance of unit type 1 has that value.
        val distance = ArcheryData.distances.first { it.unitTypeId == 1 && it.distance == metres }
        dialog(activity, "distanceSelectionFragmentTag").findViewWithTag<View>(distance.id).performClick()
        drain()
        val rows = form.find<LinearLayout>(R.id.selectedSightsLinearLayout)
        rows.getChildAt(rows.childCount - 1).find<EditText>(R.id.sightDescriptionTextView).setText(mark)
    }

    /**
     * Reads the bow's stored sight settings straight from the DAO and maps each one to its
     * distance value and mark, in stored order.
     */
    private fun sights(bowId: Long) = ArcheryRepo.archeryDao!!.selectUserBowTypeSightSettingsRaw(bowId)!!
        .map { s -> ArcheryData.distances.first { it.id.toLong() == s.distanceId }.distance to s.value }

    @Test
    fun addEditDeleteBow() {
        val (activity, list) = equipmentList(1)
        activity.findViewById<View>(R.id.addBowArrowFloatingActionButton).performClick()
        drain()
        // Row 0 of the bow types is Recurve, as the form title confirms.
        dialog(activity, "addBowFragmentTag").find<RecyclerView>(R.id.bowsRecyclerView).clickRow(0)
        var form = bowForm(activity)
        assertEquals("Recurve", form.find<TextView>(R.id.selectedBowTitleTextView).text.toString())
        form.find<EditText>(R.id.bowNameTextView).setText("Hoyt")
        // This field holds the bow's description, which the list shows under the bow type.
        form.find<EditText>(R.id.sightDescriptionTextView).setText("Club bow")
        addSight(activity, form, 70, "3.5")
        addSight(activity, form, 50, "5.1")
        addSight(activity, form, 30, "7.0")
        val rows = form.find<LinearLayout>(R.id.selectedSightsLinearLayout)
        // With sights 70, 50 and 30 added, the second-to-last row is the 50 one, so only 70 and 30
        // are saved.
        rows.getChildAt(rows.childCount - 2).find<View>(R.id.deleteButton).performClick()
        form.find<View>(R.id.saveButton).performClick()
        drain()
        assertEquals(listOf("Hoyt"), rowTitles(list, R.id.titleTextView))
        assertEquals(listOf("Recurve\nClub bow"), rowTitles(list, R.id.sightDescriptionTextView))
        val bowId = ArcheryRepo.selectAllUserBowType().single().id
        assertEquals(listOf(70 to "3.5", 30 to "7.0"), sights(bowId))

        list.clickRow(0)
        form = bowForm(activity)
        assertEquals("Hoyt", form.find<EditText>(R.id.bowNameTextView).text.toString())
        form.find<EditText>(R.id.bowNameTextView).setText("Hoyt Formula")
        val editRows = form.find<LinearLayout>(R.id.selectedSightsLinearLayout)
        // Deleting the last row, 30, leaves 70 as the last row, which then gets the new mark 3.6.
        editRows.getChildAt(editRows.childCount - 1).find<View>(R.id.deleteButton).performClick()
        editRows.getChildAt(editRows.childCount - 1).find<EditText>(R.id.sightDescriptionTextView).setText("3.6")
        addSight(activity, form, 18, "9.9")
        form.find<View>(R.id.saveButton).performClick()
        drain()
        assertEquals(listOf("Hoyt Formula"), rowTitles(list, R.id.titleTextView))
        // The edit keeps the same bow id and replaces its sights with 70 and 18.
        assertEquals(listOf(70 to "3.6", 18 to "9.9"), sights(bowId))

        list.swipeLeft(0)
        confirm()
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(0, ArcheryRepo.selectAllUserBowType().size)
    }

    /**
     * The arrow form's fields, in the same order as the values typed in and read back.
     */
    private val arrowFields = listOf(R.id.arrowNameTextView, R.id.arrowLengthTextView, R.id.arrowSpineTextView, R.id.arrowWeightTextView,
        R.id.arrowMaterialTextView, R.id.arrowNockTextView, R.id.arrowDiameterTextView, R.id.arrowDescriptionEditTextView)

    @Test
    fun addEditDeleteArrow() {
        val (activity, list) = equipmentList(2)
        activity.findViewById<View>(R.id.addBowArrowFloatingActionButton).performClick()
        drain()
        var form = dialog(activity, "addArrowFragmentTag")
        val values = listOf("X10", "29", "500", "18", "carbon", "pin", "5.5", "outdoor")
        // Each value is typed with a space on both sides; the form and the stored arrow both show
        // it trimmed.
        arrowFields.zip(values).forEach { (id, value) -> form.find<EditText>(id).setText(" $value ") }
        form.find<View>(R.id.arrowSaveButton).performClick()
        drain()
        assertEquals(listOf("X10"), rowTitles(list, R.id.titleTextView))
        // A row's second text shows length and weight, then the description on a new line.
        assertEquals(listOf("Length: 29 Weight: 18\noutdoor"), rowTitles(list, R.id.sightDescriptionTextView))

        list.clickRow(0)
        form = dialog(activity, "addArrowFragmentTag")
        assertEquals(values, arrowFields.map { form.find<EditText>(it).text.toString() })
        form.find<EditText>(R.id.arrowSpineTextView).setText("600")
        form.find<View>(R.id.arrowSaveButton).performClick()
        drain()
        // The edit updates the one arrow instead of adding a second, and only the spine changed.
        val arrow = ArcheryRepo.allUserArrows.value!!.single()
        assertEquals(listOf("X10", "29", "600", "18", "carbon", "pin", "5.5", "outdoor"),
            listOf(arrow.name, arrow.length, arrow.spine, arrow.weight, arrow.material, arrow.nock, arrow.diameter, arrow.description))

        list.swipeLeft(0)
        confirm()
        assertEquals(0, list.adapter!!.itemCount)
    }

    /**
     * The map of the map fragment, whose markers and my-location state the tests check.
     */
    private fun mapOf(maps: MapsActivity) = (maps.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).map

    @Test
    @Config(shadows = [PlaceSearchServer::class])
    fun addLocationFromMap() {
        val (home, list) = equipmentList(3)
        home.findViewById<View>(R.id.addBowArrowFloatingActionButton).performClick()
        // The add button starts the map screen for a result; the same request is used later to
        // hand the result back.
        val request = shadowOf(home).nextStartedActivityForResult.intent
        val maps = Robolectric.buildActivity(MapsActivity::class.java, request).setup().get()
        drain()
        // Submitting the query runs the search through PlaceSearchServer.
        maps.findViewById<SearchView>(R.id.searchMap).setQuery("lords", true)
        val results = maps.findViewById<RecyclerView>(R.id.searchMapRecyclerView)
        assertEquals(listOf("Lord's, London"), rowTitles(results, R.id.searchMapTextView))
        // Picking the result places one marker at its coordinates.
        results.clickRow(0)
        assertEquals(LatLng(51.5294, -0.1727), mapOf(maps).markers.single().position)
        // Saving asks for a name in an alert dialog whose view is an EditText.
        shadowOf(maps).clickMenuItem(R.id.saveMapsButton)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(dialog).view as EditText).setText("Lord's Cricket Ground")
        confirm()
        assertEquals(Activity.RESULT_OK, shadowOf(maps).resultCode)
        // The map screen's result is delivered to the equipment page, which stores the location.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, shadowOf(maps).resultIntent)
        drain()
        assertEquals(listOf("Lord's Cricket Ground"), rowTitles(list, R.id.titleTextView))
        val saved = ArcheryRepo.allUserLocations.value!!.single()
        // The coordinates are stored as strings holding the decimal numbers from the search.
        assertEquals(listOf("51.5294", "-0.1727"), listOf(saved.latitude, saved.longitude))
    }

    /**
     * Queries the Room database directly and returns the first row's columns as strings, or an
     * empty list when no row matches.
     */
    private fun row(sql: String) = ArcheryDatabase.getInstance(app).query(sql, null).use { c ->
        if (c.moveToFirst()) (0 until c.columnCount).map { c.getString(it) } else emptyList()
    }

    /**
     * Clicking a location row opens a popup menu; the chosen item is passed to its listener, as a
     * tap on that item would be.
     */
    private fun locationMenu(list: RecyclerView, itemId: Int) {
        list.clickRow(0)
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(itemId))
        drain()
    }

    @Test
    fun viewEditAndDeleteLocation() {
        val (home, list) = equipmentList(3)
        ArcheryRepo.insertUserLocation(UserLocation("Club field", "52.2", "0.12", "Cambridge"))
        drain()
        val locationId = ArcheryRepo.allUserLocations.value!!.single().id
        // A session refers to the location, so the delete below can show that the reference is
        // reset.
        ArcheryRepo.archeryDao!!.insertUserSession(UserSession(roundId = 1, countryId = 1, locationId = locationId))

        locationMenu(list, R.id.action_view)
        // Fine location is granted before the map screen is built, which is what lets it turn on
        // the my-location layer.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val maps = Robolectric.buildActivity(MapsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        drain()
        // Viewing shows the saved location: its name as title, one marker, no search field and no
        // save item.
        assertEquals("Club field", maps.title)
        assertEquals(LatLng(52.2, 0.12), mapOf(maps).markers.single().position)
        assertEquals(true, mapOf(maps).isMyLocationEnabled)
        assertEquals(View.GONE, maps.findViewById<View>(R.id.searchMap).visibility)
        // The options menu is built into a fresh MenuBuilder so the save item's visibility can be
        // read.
        val menu = MenuBuilder(maps).also { maps.onCreateOptionsMenu(it) }
        assertEquals(false, menu.findItem(R.id.saveMapsButton).isVisible)

        locationMenu(list, R.id.action_edit)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The trailing space is trimmed before the name is stored.
        dialog.findViewById<EditText>(R.id.locationNameTextView).setText("Home field ")
        dialog.findViewById<EditText>(R.id.locationAddressTextView).setText("Grantchester")
        confirm()
        assertEquals(listOf("Home field", "Grantchester"), row("SELECT Name, Address FROM UserLocation"))
        assertEquals(listOf("Home field"), rowTitles(list, R.id.titleTextView))

        list.swipeLeft(0)
        confirm()
        assertEquals(0, list.adapter!!.itemCount)
        // Deleting the location leaves the session with location id 0.
        assertEquals(listOf("0"), row("SELECT LocationId FROM UserSession"))
    }

    @Test
    fun blankNamesAreRefusedBackAndCancelKeepTheUserThere() {
        val (home, _) = equipmentList(2)
        home.findViewById<View>(R.id.addBowArrowFloatingActionButton).performClick()
        drain()
        // An arrow form with an empty name is not saved and shows a toast.
        dialog(home, "addArrowFragmentTag").find<View>(R.id.arrowSaveButton).performClick()
        assertEquals("Arrow name cannot be empty", ShadowToast.getTextOfLatestToast())
        home.findViewById<TabLayout>(R.id.tabsMain).getTabAt(1)!!.select()
        drain()
        home.findViewById<View>(R.id.addBowArrowFloatingActionButton).performClick()
        drain()
        // Going back from the form of bow row 1 returns to the bow type list, where row 2 opens
        // the Longbow form.
        dialog(home, "addBowFragmentTag").find<RecyclerView>(R.id.bowsRecyclerView).clickRow(1)
        bowForm(home).find<View>(R.id.bowFormBackButton).performClick()
        drain()
        dialog(home, "addBowFragmentTag").find<RecyclerView>(R.id.bowsRecyclerView).clickRow(2)
        assertEquals("Longbow", bowForm(home).find<TextView>(R.id.selectedBowTitleTextView).text.toString())
        // A name of only spaces counts as empty.
        bowForm(home).find<EditText>(R.id.bowNameTextView).setText("  ")
        bowForm(home).find<View>(R.id.saveButton).performClick()
        assertEquals("Bow name cannot be empty", ShadowToast.getTextOfLatestToast())

        val archers = Robolectric.buildActivity(ArchersActivity::class.java, Intent(app, ArchersActivity::class.java).putExtra("forSelection", false)).setup().get()
        shadowOf(archers).clickMenuItem(R.id.topNavArchersAdd)
        drain()
        // A single space is refused as an archer name.
        saveArcherForm(archers, " ")
        assertEquals("Archer's name cannot be empty", ShadowToast.getTextOfLatestToast())
        saveArcherForm(archers, "Ann")
        val archerList = archers.findViewById<RecyclerView>(R.id.archersRecyclerView)
        archerList.swipeLeft(0)
        // The neutral button cancels the delete the swipe asked for, so Ann stays.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        drain()
        assertEquals(listOf("Ann"), rowTitles(archerList, R.id.nameTextView))
        // The refused forms saved nothing: there are no arrows, no bows, and two archers, Ann and
        // the one already there.
        assertEquals(listOf("0", "0", "2"), row("SELECT (SELECT COUNT(*) FROM UserArrow), (SELECT COUNT(*) FROM UserBowType), (SELECT COUNT(*) FROM UserDetail)"))
    }

    @Test
    @Config(shadows = [PlaceSearchServer::class])
    fun mapAndLocationEditRefuseWhatCannotBeSaved() {
        // Built with a plain intent, the map screen opens for searching with no place chosen.
        val maps = Robolectric.buildActivity(MapsActivity::class.java, Intent(app, MapsActivity::class.java)).setup().get()
        drain()
        // Saving before any place is chosen shows a snackbar instead of the name dialog.
        shadowOf(maps).clickMenuItem(R.id.saveMapsButton)
        frame()
        assertEquals("Please search/select location to save", maps.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        // An empty search result shows a toast.
        maps.findViewById<SearchView>(R.id.searchMap).setQuery("nowhere", true)
        assertEquals("No location found", ShadowToast.getTextOfLatestToast())
        maps.findViewById<SearchView>(R.id.searchMap).setQuery("lords", true)
        maps.findViewById<RecyclerView>(R.id.searchMapRecyclerView).clickRow(0)
        shadowOf(maps).clickMenuItem(R.id.saveMapsButton)
        (shadowOf(ShadowAlertDialog.getLatestAlertDialog()).view as EditText).setText(" ")
        confirm()
        assertEquals("Please enter valid address name", ShadowToast.getTextOfLatestToast())
        assertEquals(false, maps.isFinishing)

        val (_, list) = equipmentList(3)
        ArcheryRepo.insertUserLocation(UserLocation("Club field", "52.2", "0.12", "Cambridge"))
        drain()
        locationMenu(list, R.id.action_edit)
        // An empty name in the location edit dialog is refused as well, so the stored name and
        // address stay unchanged.
        ShadowAlertDialog.getLatestAlertDialog().findViewById<EditText>(R.id.locationNameTextView).setText("")
        confirm()
        assertEquals("Please enter valid address name", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Club field", "Cambridge"), row("SELECT Name, Address FROM UserLocation"))
    }
}
