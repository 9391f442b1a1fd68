/*
 * Drives the archery app under Robolectric from the History screen into the scoresheet, signing,
 * grouping, notes and session-editing screens, and checks what each one shows or saves. Most tests
 * first call saveWarwick, which creates a round and keys 48 arrows, then open the saved session's
 * details and the screen under test. TextCanvas records text and fill colours while a
 * ScoresheetView is drawn, so tests can check the sheet's cells in drawing order.
 * ShadowPdfDocument writes those recorded texts as the PDF body, and ShadowPrintManager keeps the
 * last print request in a shared companion field that print tests read back.
 */
package com.selmerix.archeryandroid

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintJob
import android.print.PrintManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CalendarView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.selmerix.archeryandroid.adapters.CustomPrintAdapter
import com.selmerix.archeryandroid.db.ArcheryDataQueries
import com.selmerix.archeryandroid.db.ArcheryRepo
import com.selmerix.archeryandroid.db.HitPoint
import com.selmerix.archeryandroid.db.UserDetail
import com.selmerix.archeryandroid.db.UserDistanceHitPoint
import com.selmerix.archeryandroid.db.UserLocation
import com.selmerix.archeryandroid.extensions.copy
import com.selmerix.archeryandroid.models.ArcheryCalculations
import com.selmerix.archeryandroid.ui.SessionDetailsFragment
import com.selmerix.archeryandroid.ui.SignFragment
import com.selmerix.archeryandroid.ui.views.ClusterView
import com.selmerix.archeryandroid.ui.views.ScoresheetView
import com.selmerix.archeryandroid.ui.views.SignDrawView
import com.selmerix.archeryandroid.ui.views.keyboard.KeyboardArrowValuesView
import com.selmerix.archeryandroid.utils.AppPreferences
import com.selmerix.archeryandroid.utils.Common
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.OutputStream
import java.io.RandomAccessFile
import java.util.Calendar
import java.util.Date

/** A canvas that keeps the text drawn on it, its colour, and the colour of each filled rectangle. */
class TextCanvas(bitmap: Bitmap) : Canvas(bitmap) {
    /**
     * Every string drawn, in drawing order; tests find a header such as "RT" or "Grand total" and
     * read the cells that follow it.
     */
    val texts = mutableListOf<String>()
    /**
     * Paint colour for each entry in texts, at the same index, so a cell's text colour can be
     * matched to its value.
     */
    val textColors = mutableListOf<Int>()
    /**
     * Colours of filled rectangles only, used to check that cell highlights and theme colours were
     * painted.
     */
    val fills = mutableListOf<Int>()
    override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
        texts += text
        textColors += paint.color
        super.drawText(text, x, y, paint)
    }
    override fun drawRect(r: Rect, paint: Paint) {
        // Only Paint.Style.FILL is recorded; STROKE and FILL_AND_STROKE rectangles leave fills
        // unchanged, so grid lines never count as highlights.
        if (paint.style == Paint.Style.FILL) fills += paint.color
        super.drawRect(r, paint)
    }
}

/** Stands in for the native PDF writer Robolectric lacks: each page is a TextCanvas, written as its text after a PDF header. */
@Implements(PdfDocument::class)
class ShadowPdfDocument {
    /**
     * The PdfDocument this shadow stands for, needed to store the page it opens.
     */
    @RealObject private lateinit var real: PdfDocument
    /**
     * One TextCanvas per started page, in order; nativeWriteTo turns them into the document body.
     */
    private val pages = mutableListOf<TextCanvas>()

    /**
     * A non-zero handle, passed back to the other native calls, which ignore it.
     */
    @Implementation protected fun nativeCreateDocument() = 1L
    @Implementation protected fun nativeFinishPage(document: Long) {}
    @Implementation protected fun nativeClose(document: Long) {}
    /**
     * Each page draws onto its own bitmap-backed TextCanvas, sized from the page info.
     */
    @Implementation protected fun startPage(info: PdfDocument.PageInfo): PdfDocument.Page {
        pages += TextCanvas(Bitmap.createBitmap(info.pageWidth, info.pageHeight, Bitmap.Config.ARGB_8888))
        val page = ReflectionHelpers.callConstructor(PdfDocument.Page::class.java,
            from(Canvas::class.java, pages.last()), from(PdfDocument.PageInfo::class.java, info))
        // Stored in the real object's field so later calls on the PdfDocument find the page that
        // is open.
        ReflectionHelpers.setField(real, "mCurrentPage", page)
        return page
    }
    /**
     * The output is a header, then one line per page made of that page's texts joined by spaces,
     * then an end marker, so consecutive cells such as "Grand total 36 12 252 252" can be found as
     * plain text.
     */
    @Implementation protected fun nativeWriteTo(document: Long, out: OutputStream, chunk: ByteArray) =
        out.write(("%PDF-1.4\n" + pages.joinToString("\n") { it.texts.joinToString(" ") } + "\n%%EOF\n").toByteArray())
}

/** Keeps what is handed to the print service, which Robolectric does not have. */
@Implements(PrintManager::class)
class ShadowPrintManager {
    /**
     * Returns no PrintJob; the caller gets null, and the name, adapter and attributes are kept for
     * the test.
     */
    @Implementation protected fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes): PrintJob? {
        printed = Triple(name, adapter, attributes)
        return null
    }
    /**
     * Shared by every test; it is only overwritten, never cleared, so a test reads it right after
     * its own print call.
     */
    companion object { var printed: Triple<String, PrintDocumentAdapter, PrintAttributes>? = null }
}

/** A Warwick (4 ends of 6 arrows at 60 and at 50 yards) saved and opened from History. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowPdfDocument::class, ShadowPrintManager::class])
class ScoresheetTest : AppTest() {
    /**
     * Set by saveWarwick; tests that do not call it, other than the one that starts the app
     * itself, leave it uninitialised.
     */
    private lateinit var historyController: ActivityController<HistoryActivity>
    private val history get() = historyController.get()

    /** Each end shot as 9 7 5 M 9 7 / 5 M 9 7 5 M...: 37 and 26, so 126 a distance and 252 in all. */
    private val pattern = listOf("9", "7", "5", "M")

    /** Scores a Warwick from the app's start through CreateRound and the session screen, then back to History. */
    private fun saveWarwick(targetFace: Boolean = false, arrows: Int = 48): SessionActivity {
        AppPreferences.createSessionTabIndex = 0
        AppPreferences.createSessionSelectedCountryId = 5
        AppPreferences.createSessionSelectedRoundId = 58
        val controller = startApp()
        historyController = controller
        // The main archer's name and club are set here, which the scoresheet labels later show as
        // "Robin" and "Sherwood".
        ArcheryRepo.updateUserDetail(ArcheryRepo.selectMainArcher().apply { name = "Robin"; clubName = "Sherwood" })
        drain()
        history.findViewById<FloatingActionButton>(R.id.addNewSessionFloatingActionButton).performClick()
        val createRequest = shadowOf(history).nextStartedActivityForResult
        val create = Robolectric.buildActivity(CreateRoundActivity::class.java, createRequest.intent).setup().get()
        drain()
        if (targetFace) create.findViewById<View>(R.id.targetFaceRadioButton).performClick()
        create.findViewById<Button>(R.id.createRoundDoneButton).performClick()
        drain()
        // History receives the create screen's result as if returning from it, and then starts
        // SessionActivity, taken as the next started activity.
        shadowOf(history).receiveResult(createRequest.intent, Activity.RESULT_OK, shadowOf(create).resultIntent)
        val session = Robolectric.buildActivity(SessionActivity::class.java, shadowOf(history).nextStartedActivity).setup().get()
        drain()
        // Keyboard values keyed by display name, so pattern entries such as "M" pick the matching
        // value.
        val values = session.viewModel.keyboardValues().associateBy { it.arrowDisplayName }
        val keyboard = session.findViewById<KeyboardArrowValuesView>(R.id.keyboardArrowValuesView)
        for (i in 0 until arrows) {
            // Arrow i takes pattern[i % 4]: arrows 0 to 5 are 9 7 5 M 9 7 and arrows 6 to 11 are 5
            // M 9 7 5 M; every 12 arrows the cycle restarts.
            val value = values.getValue(pattern[i % 4]).copy()
            if (targetFace) {
                // Each distance is shot at its own spot: 60 yards on the left half, 50 yards on the right.
                keyboard.onTargetButtonValueSelected(value, (if (i < 24) 20f else 200f) + i, 100f, 1f)
                // At i = 5, 11, 17 and so on, the sixth arrow of an end has been placed.
                if (i % 6 == 5) withText(keyboard, "Next End").performClick()
            } else {
                session.onKeyboardValueSelected(value)
            }
            drain()
        }
        comeBackToHistory()
        return session
    }

    /**
     * Collects the views under root whose text matches; single() throws unless exactly one
     * matches.
     */
    private fun withText(root: View, text: String) = ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single()

    private fun comeBackToHistory() {
        // Runs History through pause, stop, restart, start and resume, as when another screen
        // closes over it, so whatever it refreshes in those callbacks runs before the next check.
        historyController.pause().stop().restart().start().resume()
        drain()
    }

    /** Taps the first History row and returns the details dialog. */
    private fun openDetails(): SessionDetailsFragment {
        history.findViewById<RecyclerView>(R.id.sessionsRecyclerView).getChildAt(0).performClick()
        drain()
        // The details dialog is found by its fragment tag after the row click.
        return history.supportFragmentManager.findFragmentByTag("sessionDetailsFragmentTag") as SessionDetailsFragment
    }

    private fun openScoresheet(): ScoresheetActivity {
        openDetails().requireView().findViewById<View>(R.id.scoresheetSessionDetailsButton).performClick()
        // The scoresheet is built from the intent that History started, with the dialog's button
        // acting on History.
        val sheet = Robolectric.buildActivity(ScoresheetActivity::class.java, shadowOf(history).nextStartedActivity).setup().get()
        drain()
        return sheet
    }

    private fun drawnSheet(sheet: Activity): TextCanvas {
        val view = sheet.findViewById<ScoresheetView>(R.id.scoresheetView)
        // Draws the laid-out view into a fresh bitmap of its own size; the view must already have
        // a non-zero width and height for createBitmap to succeed.
        return TextCanvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)).also { view.draw(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.text(id: Int) = window.decorView.text(id)
    /**
     * Each scoresheet label holds its value in an inner valueScorsheetTextView, read here as a
     * string.
     */
    private fun label(sheet: Activity, id: Int) = sheet.findViewById<View>(id).text(R.id.valueScorsheetTextView)

    @Test
    fun scoresheetShowsEveryEndAndTheTotalsOfEachDistance() {
        saveWarwick()
        val sheet = openScoresheet()
        assertEquals("Robin", label(sheet, R.id.nameScoresheetLabel))
        assertEquals("Sherwood", label(sheet, R.id.clubNameScoresheetLabel))
        assertEquals("Senior", label(sheet, R.id.ageGroupScoresheetLabel))
        assertEquals("Warwick", label(sheet, R.id.roundNameScoresheetLabel))

        val texts = drawnSheet(sheet).texts
        // A row of two ends: the arrows, each end total, hits, golds, the dozen and the running total.
        val row = listOf("9", "7", "5", "M", "9", "7", "37", "5", "M", "9", "7", "5", "M", "26", "9", "3", "63")
        // The 18 texts after "RT" form the first row: for example 9+7+5+0+9+7 = 37 and 5+0+9+7+5+0
        // = 26, which give a dozen of 63. That dozen has 9 hits, since three arrows are M, and 3
        // golds from the three 9s.
        assertEquals(row + "63", texts.subList(texts.indexOf("RT") + 1, texts.indexOf("RT") + 19))
        val totals = texts.filter { it.startsWith("Distance total") || it == "Grand total" }
        assertEquals(listOf("Distance total for 60", "Distance total for 50", "Grand total"), totals)
        // Hits, golds, dozens and the score so far after the first distance, then the whole round.
        val afterFirst = texts.indexOf("Distance total for 60") + 1
        // Each distance has two dozens of 63, so 126, with 2 × 9 = 18 hits and 2 × 3 = 6 golds.
        // The running total after the first distance is also 126.
        assertEquals(listOf("18", "6", "126", "126"), texts.subList(afterFirst, afterFirst + 4))
        val afterGrand = texts.indexOf("Grand total") + 1
        // Both distances give 36 hits, 12 golds and 126 + 126 = 252.
        assertEquals(listOf("36", "12", "252", "252"), texts.subList(afterGrand, afterGrand + 4))
    }

    @Test
    fun scoresheetFollowsTheSettings() {
        saveWarwick()
        // These preferences are changed after the session is saved and before the sheet opens, so
        // the sheet reads them when it is built.
        AppPreferences.settingsArcherNameIsOn = false
        AppPreferences.settingsClubNameIsOn = false
        AppPreferences.settingsAgeGroupNameIsOn = false
        AppPreferences.settingsScoresheetSortScoreOrder = 2
        AppPreferences.settingsScoresheetHighlight = 1
        AppPreferences.settingsScoresheetTheme = 1
        val sheet = openScoresheet()
        for (id in listOf(R.id.nameScoresheetLabel, R.id.clubNameScoresheetLabel, R.id.ageGroupScoresheetLabel)) {
            // With the name, club and age-group settings off, each label's value is empty.
            assertEquals("", label(sheet, id))
        }
        val canvas = drawnSheet(sheet)
        // Each end high to low; the totals stay as they were.
        val row = listOf("9", "9", "7", "7", "5", "M", "37", "9", "7", "5", "5", "M", "M", "26", "9", "3", "63", "63")
        assertEquals(row, canvas.texts.subList(canvas.texts.indexOf("RT") + 1, canvas.texts.indexOf("RT") + 19))
        // Under these settings the sheet paints a yellow fill and the theme's orange colour, and
        // never the primaryLight colour.
        assertTrue(Color.YELLOW in canvas.fills)
        assertTrue(sheet.getColor(R.color.scoresheetThemeBlackAndWhiteOrange) in canvas.fills)
        assertTrue(sheet.getColor(R.color.primaryLight) !in canvas.fills)
    }

    @Test
    fun highlightAllColoursEachArrowWithReadableText() {
        saveWarwick()
        AppPreferences.settingsScoresheetHighlight = 2
        val sheet = openScoresheet()
        val canvas = drawnSheet(sheet)
        val first = canvas.texts.indexOf("RT") + 1
        // 9 7 5 M: yellow, red, blue, green cells, as the score screen colours them; only yellow is light.
        val colours = listOf(R.color.archeryYellow, R.color.archeryRed, R.color.archeryBlue, R.color.archeryGreen).map { sheet.getColor(it) }
        assertTrue(canvas.fills.containsAll(colours))
        // The first four cells are 9, 7, 5 and M. Black text sits on the yellow cell, and white
        // text on the red, blue and green cells.
        assertEquals(listOf(Color.BLACK, Color.WHITE, Color.WHITE, Color.WHITE), canvas.textColors.subList(first, first + 4))
    }

    /** Opens the sign dialog from a sign button; draws a stroke unless [draw] is false, types [name] and saves. */
    private fun sign(sheet: ScoresheetActivity, buttonId: Int, name: String, draw: Boolean = true) {
        // Each sign area holds a customButton that opens the sign dialog.
        sheet.findViewById<View>(buttonId).findViewById<Button>(R.id.customButton).performClick()
        drain()
        val fragment = sheet.supportFragmentManager.findFragmentByTag("signFragmentTag") as SignFragment
        val view = fragment.requireView()
        val pad = view.findViewById<SignDrawView>(R.id.signDrawView)
        val time = SystemClock.uptimeMillis()
        // A stroke from (10, 10) through eight moves, each 12 right and 5 down, to (106, 50),
        // ended by ACTION_UP at that point.
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        for (i in 1..8) pad.dispatchTouchEvent(MotionEvent.obtain(time, time + i, MotionEvent.ACTION_MOVE, 10f + 12 * i, 10f + 5 * i, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time + 9, MotionEvent.ACTION_UP, 106f, 50f, 0))
        // Clearing after the stroke leaves the pad empty while the typed name is still saved.
        if (!draw) view.findViewById<Button>(R.id.signClearButton).performClick()
        view.findViewById<EditText>(R.id.signatureName).setText(name)
        view.findViewById<Button>(R.id.signSaveButton).performClick()
        drain()
    }

    /**
     * The ImageButton inside a sign area that shows a saved signature.
     */
    private fun signatureImage(sheet: Activity, buttonId: Int) =
        sheet.findViewById<View>(buttonId).findViewById<ImageButton>(R.id.customImageButton)

    @Test
    fun archerAndTargetCaptainSignAndTheSignaturesAreKept() {
        saveWarwick()
        val sheet = openScoresheet()
        sign(sheet, R.id.archerTapToSignButton, "Robin")
        sign(sheet, R.id.targetCaptainTapToSignButton, "Marian")
        assertEquals(View.VISIBLE, signatureImage(sheet, R.id.archerTapToSignButton).visibility)

        // A new scoresheet built from the same intent shows the saved names and images, so both
        // signatures were stored rather than only drawn.
        val again = Robolectric.buildActivity(ScoresheetActivity::class.java, sheet.intent).setup().get()
        drain()
        assertEquals("Robin", again.text(R.id.scoresheetArcherNameForSignature))
        assertEquals("Marian", again.text(R.id.scoresheetTargetCaptainNameForSignature))
        for (id in listOf(R.id.archerTapToSignButton, R.id.targetCaptainTapToSignButton)) {
            assertEquals(View.VISIBLE, signatureImage(again, id).visibility)
            assertNotNull(signatureImage(again, id).drawable)
        }
        // Back in the details, their scoresheet shows the signature; a tap on it does nothing.
        comeBackToHistory()
        val details = history.supportFragmentManager.findFragmentByTag("sessionDetailsFragmentTag") as SessionDetailsFragment
        val inDetails = details.requireView().findViewById<View>(R.id.archerTapToSignButton).findViewById<ImageButton>(R.id.customImageButton)
        assertEquals(View.VISIBLE, inDetails.visibility)
        // Nothing is asserted after the tap; the test passes as long as the click does not throw.
        inDetails.performClick()
    }

    @Test
    fun clearedPadSavesNoDrawing() {
        saveWarwick()
        val sheet = openScoresheet()
        sign(sheet, R.id.archerTapToSignButton, "Robin", draw = false)
        assertEquals("Robin", sheet.text(R.id.scoresheetArcherNameForSignature))
        // With no drawing saved, the image stays invisible and the tap-to-sign button stays
        // visible, though the name was kept.
        assertEquals(View.INVISIBLE, signatureImage(sheet, R.id.archerTapToSignButton).visibility)
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.archerTapToSignButton).findViewById<View>(R.id.customButton).visibility)
    }

    @Test
    fun scoreScreenSheetShowsTheArrowsJustKeyedAndCannotBeSigned() {
        val session = saveWarwick()
        shadowOf(session).clickMenuItem(R.id.topNavSessionScoresheet)
        drain()
        // Opened from the score screen's menu rather than from History's details.
        val viewOnly = Robolectric.buildActivity(ScoresheetActivity::class.java, shadowOf(session).nextStartedActivity).setup().get()
        drain()
        val texts = drawnSheet(viewOnly).texts
        // Here the grand total row starts with 36 hits, 12 golds and 252.
        assertEquals(listOf("36", "12", "252"), texts.subList(texts.indexOf("Grand total") + 1, texts.indexOf("Grand total") + 4))
        // It is view only: tapping to sign opens nothing.
        viewOnly.findViewById<View>(R.id.archerTapToSignButton).findViewById<Button>(R.id.customButton).performClick()
        drain()
        // No SignFragment was added, so the tap opened no dialog.
        assertNull(viewOnly.supportFragmentManager.findFragmentByTag("signFragmentTag"))
    }

    @Test
    fun scoresheetIsEmailedDownloadedAndPrintedAsPdf() {
        saveWarwick()
        val sheet = openScoresheet()
        // Grants the app's required permissions before any file is written.
        shadowOf(app).grantPermissions(Common.permissions())
        // No MediaStore here: the PDF it would keep is held in memory.
        val stored = ByteArrayOutputStream()
        val resolver = shadowOf(sheet.contentResolver)
        for (n in 1..3) {
            val uri = Uri.parse("content://media/external_primary/file/$n")
            // Each of content ids 1 to 3 shares one buffer: opening an output stream empties it
            // first, so the last PDF written replaces the one before, and reading returns what is
            // held now.
            resolver.registerOutputStreamSupplier(uri) { stored.apply { reset() } }
            resolver.registerInputStreamSupplier(uri) { ByteArrayInputStream(stored.toByteArray()) }
        }
        // The words ShadowPdfDocument writes for the grand total row, joined by spaces.
        val pdfText = "Grand total 36 12 252 252"

        // Email: a chooser for ACTION_SEND with the PDF attached.
        shadowOf(sheet).clickMenuItem(R.id.topNavScoresheetEmailButton)
        // The email dialog's positive button sends by email; its negative button, used next,
        // downloads.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        drain()
        // The chooser carries the ACTION_SEND intent in EXTRA_INTENT, and its EXTRA_STREAM URI is
        // read back through the stubbed resolver.
        val send = shadowOf(sheet).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val attached = sheet.contentResolver.openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM)!!)!!.readBytes().decodeToString()
        assertTrue(attached.startsWith("%PDF"))
        assertTrue(attached, attached.contains(pdfText))

        // Download: the create-document picker, then the PDF written to the chosen file.
        shadowOf(sheet).clickMenuItem(R.id.topNavScoresheetEmailButton)
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick()
        drain()
        val pick = shadowOf(sheet).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick.intent.action)
        // The suggested file name the picker receives.
        assertEquals("scoreSheet_5_58_1.pdf", pick.intent.getStringExtra(Intent.EXTRA_TITLE))
        val chosen = Uri.parse("content://documents/chosen.pdf")
        val saved = ByteArrayOutputStream()
        resolver.registerOutputStream(chosen, saved)
        // Returning the chosen URI makes the sheet write the PDF there; the bytes must equal the
        // emailed attachment.
        shadowOf(sheet).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(chosen))
        assertEquals(attached, saved.toByteArray().decodeToString())

        // Print: A4 through CustomPrintAdapter, which writes the PDF for one page.
        shadowOf(sheet).clickMenuItem(R.id.topNavScoresheetPrintButton)
        // The print call was stored by ShadowPrintManager and is destructured into job name,
        // adapter and attributes.
        val (jobName, adapter, attributes) = ShadowPrintManager.printed!!
        assertEquals("${sheet.getString(R.string.app_name)} Document", jobName)
        assertEquals(PrintAttributes.MediaSize.ISO_A4, attributes.mediaSize)
        assertTrue(adapter is CustomPrintAdapter)
        var pages = 0
        // onLayout reports the page count through the callback; the write callback given below has
        // no overrides.
        adapter.onLayout(attributes, attributes, CancellationSignal(), object : PrintDocumentAdapter.LayoutResultCallback() {
            override fun onLayoutFinished(info: PrintDocumentInfo, changed: Boolean) { pages = info.pageCount }
        }, null)
        assertEquals(1, pages)
        val out = File(app.cacheDir, "print.pdf")
        RandomAccessFile(out, "rw").use {
            // The adapter writes all pages through a descriptor for a file in the cache directory,
            // which is then read back as text.
            adapter.onWrite(arrayOf(PageRange.ALL_PAGES), ParcelFileDescriptor(it.fd), CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {})
        }
        assertTrue(out.readText().startsWith("%PDF"))
    }

    private fun clusters(grouping: Activity) = clusters(grouping.window.decorView)
    /**
     * Walks the view tree depth first. Only views that are not ViewGroups are checked for
     * ClusterView, so the result lists every leaf cluster in child order.
     */
    private fun clusters(view: View): List<ClusterView> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { clusters(view.getChildAt(it)) } else listOfNotNull(view as? ClusterView)

    /**
     * Each tab's label as a string, in tab order.
     */
    private fun tabTexts(tabs: TabLayout) = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }

    @Test
    fun groupingShowsTheHitsOfEachDistance() {
        saveWarwick(targetFace = true)
        val details = openDetails()
        // The scoresheet's ends carry each arrow's stored hit point.
        val model = details.viewModel.model.value!!
        // Rebuilds the sheet's ends from the stored session, so the first arrows' hit points can
        // be checked against the stored arrow points.
        val ends = ArcheryCalculations.filledArrowValues(ArcheryRepo.selectMainArcher(), false, model.roundType(), model, model.maxArrowValue())
        // The first stored row's X1 and Y1 match the first arrow's hit point, and its X2 matches
        // the second arrow's x.
        assertEquals(model.userScoreArrowPoints()[0].run { listOf(arrowPointX1, arrowPointY1, arrowPointX2) },
            ends[0][0].allValues().run { listOf(get(0).hitPoint!!.x, get(0).hitPoint!!.y, get(1).hitPoint!!.x) })
        details.requireView().findViewById<View>(R.id.groupingSessionDetailsButton).performClick()
        drain()
        val grouping = Robolectric.buildActivity(GroupingActivity::class.java, shadowOf(history).nextStartedActivity).setup().get()
        drain()
        val distances = grouping.findViewById<TabLayout>(R.id.tabsDistancesGrouping)
        assertEquals(listOf("All", "60yd", "50yd"), tabTexts(distances))
        // With the All tab chosen, one cluster holds every one of the 48 arrows.
        assertEquals(48, clusters(grouping).single().coordinates.size)

        distances.getTabAt(2)!!.select()
        drain()
        // Only the 50 yard hits, all shot on the right of the face.
        val fifty = clusters(grouping).single().coordinates
        assertEquals(24, fifty.size)
        distances.getTabAt(1)!!.select()
        drain()
        val sixty = clusters(grouping).single().coordinates
        assertEquals(24, sixty.size)
        // The 60 yard arrows were placed at x 20 to 43 and the 50 yard arrows at x 224 to 247, so
        // the tab filter keeps them apart.
        assertTrue(sixty.maxOf { it.x } < fifty.minOf { it.x })
    }

    @Test
    fun groupingFiltersByArcherAndDistanceTogether() {
        startApp()
        ArcheryRepo.insertUserDetail(UserDetail(name = "Marian"))
        drain()
        // The main archer comes first and the archer just inserted second; their ids are passed to
        // the screen in that order.
        val ids = listOf(ArcheryRepo.selectMainArcher().id.toInt(), ArcheryRepo.archeryDao!!.selectAllUserDetailsRaw().last().id.toInt())
        // Each end holds six points at the given x, with y at 0.0, 0.1 up to 0.5, then two points
        // at (-1, -1).
        fun end(archer: Int, distance: String, x: Double) = List(6) { UserDistanceHitPoint(archer.toLong(), distance, HitPoint(x, 0.1 * it)) } +
            List(2) { UserDistanceHitPoint(archer.toLong(), distance, HitPoint(-1.0, -1.0)) }
        // As SessionActivity hands them on: one list of eight points per end, unused slots at -1.
        val hitPoints = listOf(end(ids[0], "60", 0.1), end(ids[0], "50", 0.2), end(ids[1], "60", 0.3), end(ids[1], "50", 0.4))
        val intent = Intent(app, GroupingActivity::class.java)
            .putExtra("roundType", "Imperial")
            .putExtra("possibleArrowValues", ArrayList(ArcheryDataQueries.arrowValues("Imperial")))
            .putExtra("hitPoints", ArrayList(hitPoints))
            .putExtra("archersIds", ArrayList(ids))
            .putExtra("unitTypeId", 2L)
            .putExtra("roundName", "Warwick")
        val grouping = Robolectric.buildActivity(GroupingActivity::class.java, intent).setup().get()
        drain()
        assertEquals("Marian", grouping.text(R.id.groupingArcher2Name))
        val archers = grouping.findViewById<TabLayout>(R.id.tabsArchersGrouping)
        assertEquals(listOf("All", "1", "2"), tabTexts(archers))
        // On the All tabs each archer's cluster has 12 points, from two ends of six real points
        // each, so the (-1, -1) slots are left out.
        assertEquals(listOf(12, 12), clusters(grouping).map { it.coordinates.size })

        archers.getTabAt(2)!!.select()
        grouping.findViewById<TabLayout>(R.id.tabsDistancesGrouping).getTabAt(2)!!.select()
        drain()
        // Marian's 50 yard end only: her cluster holds it, Robin's is empty.
        assertEquals(listOf(0, 6), clusters(grouping).map { it.coordinates.size })
        // All six points show the end's x of 0.4 multiplied by the display width in pixels, so
        // stored x values are scaled by the screen width.
        assertEquals(setOf(0.4f * grouping.resources.displayMetrics.widthPixels), clusters(grouping)[1].coordinates.map { it.x }.toSet())
    }

    @Test
    fun noteIsSavedUpToItsLimitAndShownInTheDetails() {
        saveWarwick()
        val details = openDetails()
        details.requireView().findViewById<View>(R.id.notesSessionDetailsButton).performClick()
        val notes = Robolectric.buildActivity(NotesActivity::class.java, shadowOf(history).nextStartedActivity).setup().get()
        val text = notes.findViewById<EditText>(R.id.notesTextView)
        text.setText("Windy at 60")
        shadowOf(notes).clickMenuItem(R.id.saveNotesButton)
        drain()
        // Saving the note finishes NotesActivity; the same screen's text field is used again
        // below.
        assertTrue(notes.isFinishing)
        comeBackToHistory()
        assertEquals("Windy at 60", details.requireView().text(R.id.notesSessionDetailsTextView))

        // The note keeps at most 1024 characters.
        text.setText("x".repeat(1100))
        shadowOf(notes).clickMenuItem(R.id.saveNotesButton)
        drain()
        // Of the 1100 characters typed, 1024 are stored for the session.
        assertEquals(1024, ArcheryRepo.selectNoteForSession(details.session.userSession.id).length)
    }

    @Test
    fun editedTypeDateAndLocationReachTheDetailsAndHistory() {
        saveWarwick()
        // A second, one-end session gives History two rows, whose score texts are read before and
        // after the edit.
        saveWarwick(arrows = 6)
        val scores = { (0..1).map { history.findViewById<RecyclerView>(R.id.sessionsRecyclerView).getChildAt(it).text(R.id.scoreTextView) } }
        val before = scores()
        ArcheryRepo.insertUserLocation(UserLocation(name = "Nottingham"))
        drain()
        val details = openDetails()
        details.requireView().findViewById<View>(R.id.editSessionButton).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.action_edit_session_details))
        val request = shadowOf(history).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(EditSessionDetailsActivity::class.java, request.intent).setup().get()
        drain()

        edit.findViewById<View>(R.id.editSessionTypeCompetitionRadioButton).performClick()
        // A day picked on the calendar: 15 June 2020.
        val calendar = edit.findViewById<CalendarView>(R.id.editSessionCalendarView)
        // The date listener is reached through the calendar's delegate and called directly, as if
        // 15 June were tapped.
        val delegate = ReflectionHelpers.getField<Any>(calendar, "mDelegate")
        ReflectionHelpers.getField<CalendarView.OnDateChangeListener>(delegate, "mOnDateChangeListener")
            .onSelectedDayChange(calendar, 2020, Calendar.JUNE, 15)
        edit.findViewById<View>(R.id.editSessionDetailsLocationButton).performClick()
        drain()
        val locations = edit.supportFragmentManager.findFragmentByTag("selectLocationFragmentTag")!!.requireView()
            .findViewById<RecyclerView>(R.id.bowArrowRecyclerView)
        // The row holding "Nottingham" is found in the location list and tapped.
        locations.findContainingItemView(withText(locations, "Nottingham"))!!.performClick()
        drain()
        edit.findViewById<View>(R.id.saveEditSessionDetailsButton).performClick()
        drain()
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        // History gets the edit screen's result back as the launched-for-result activity.
        shadowOf(history).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(edit).resultIntent)
        comeBackToHistory()

        val id = details.session.userSession.id
        // The competition radio button stores session type 1.
        assertEquals(1L, ArcheryRepo.selectSessionTypeForSession(id))
        // The session now dated 2020 moves below the other one.
        assertEquals(before.reversed(), scores())
        // The stored date is in seconds and is multiplied by 1000 to build a Date.
        assertEquals("15 Jun 2020", Common.dateString(Date(ArcheryRepo.selectDateForSession(id) * 1000)))
        details.requireView().findViewById<View>(R.id.scoresheetSessionDetailsButton).performClick()
        val sheet = Robolectric.buildActivity(ScoresheetActivity::class.java, shadowOf(history).nextStartedActivity).setup().get()
        drain()
        assertEquals("15 Jun 2020", label(sheet, R.id.dateScoresheetLabel))
        // Opened again from History, the details show the new location.
        details.dismiss()
        drain()
        // The edited session now sits in the second row, which is tapped to open its details
        // again.
        history.findViewById<RecyclerView>(R.id.sessionsRecyclerView).getChildAt(1).performClick()
        drain()
        val reopened = history.supportFragmentManager.findFragmentByTag("sessionDetailsFragmentTag") as SessionDetailsFragment
        assertEquals("Nottingham", reopened.requireView().text(R.id.locationSessionDetailsTextView))
    }
}
