/*
 * Shows one saved archery session in a dialog: a summary panel, one panel per distance score, a
 * notes and equipment panel, and a scoresheet view that can be exported as a PDF. The caller must
 * set the session through updateSessionDetails before the view is created, because onCreateView
 * reads it straight away. onCreateView loads the session into the activity-scoped
 * CreateRoundViewModel and wires the action buttons. When there is more than one archer it also
 * adds one tab per archer, and selecting a tab reloads that archer's arrows through updateContent.
 * Repository reads run inside ioThread and view changes are posted back with runOnUiThread.
 * Scoresheet export renders the scoresheet layout to a PDF, then either emails it or copies it to
 * a user-chosen document through request code 190 and onActivityResult.
 */
package com.selmerix.archeryandroid.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.ContentResolver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.PopupMenu
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import com.selmerix.archeryandroid.EditSessionDetailsActivity
import com.selmerix.archeryandroid.GraphActivity
import com.selmerix.archeryandroid.NotesActivity
import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.ScoresheetActivity
import com.selmerix.archeryandroid.SessionActivity
import com.selmerix.archeryandroid.databinding.FragmentSessionDetailsBinding
import com.selmerix.archeryandroid.db.ArcheryData
import com.selmerix.archeryandroid.db.ArcheryDataQueries
import com.selmerix.archeryandroid.db.ArcheryRepo
import com.selmerix.archeryandroid.db.HitPoint
import com.selmerix.archeryandroid.db.UserCustomRound
import com.selmerix.archeryandroid.db.UserDetail
import com.selmerix.archeryandroid.db.UserDistanceHitPoint
import com.selmerix.archeryandroid.extensions.setSize
import com.selmerix.archeryandroid.extensions.windowSize
import com.selmerix.archeryandroid.models.ArcheryCalculations
import com.selmerix.archeryandroid.models.SessionDetailsModel
import com.selmerix.archeryandroid.models.SessionDetailsPanelModel
import com.selmerix.archeryandroid.models.SessionSummary
import com.selmerix.archeryandroid.ui.views.CustomImageButtonView
import com.selmerix.archeryandroid.ui.views.ScoresheetContainerView
import com.selmerix.archeryandroid.ui.views.SessionDetailsPanelNoteView
import com.selmerix.archeryandroid.ui.views.SessionDetailsPanelView
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.utils.AppPreferences
import com.selmerix.archeryandroid.utils.Common
import com.selmerix.archeryandroid.utils.Constants
import com.selmerix.archeryandroid.utils.SessionType
import com.selmerix.archeryandroid.utils.ioThread
import com.selmerix.archeryandroid.viewmodels.CreateRoundViewModel
import com.selmerix.archeryandroid.viewmodels.GraphViewModel
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.io.FileNotFoundException
import java.io.OutputStream
import java.io.Serializable
import java.util.Date

/**
 * Dialog fragment whose state lives in three places: session, set by updateSessionDetails; the
 * model inside the activity-scoped view model; and the archer currently shown.
 */
class SessionDetailsFragment : BaseDialogFragment() {

    /**
     * Must be assigned through updateSessionDetails before onCreateView runs, or the lateinit read
     * throws. onStart and onActivityResult later change its note, date, session type and location
     * in place.
     */
    lateinit var session: SessionDetailsModel
    /**
     * Comes from the host activity's provider, so it is shared with anything else in that activity
     * that asks for CreateRoundViewModel. The code reads model.value with !! throughout, relying
     * on prepareForEditing having filled it.
     */
    lateinit var viewModel: CreateRoundViewModel
    /**
     * Starts as the session's own archer and is replaced when another archer tab is selected. The
     * graph and scoresheet buttons and the onStart reload use whichever archer is current.
     */
    lateinit var currentArcher: UserDetail

    /**
     * When false, onCreateView hides the edit and delete controls, so it has to be set before the
     * view is created.
     */
    var forMainArcher: Boolean = true

    /**
     * Built in onCreateView and added to the print frame. updateContent, refreshUIAfterEditing and
     * the signature observers fill it.
     */
    private lateinit var scoresheetContainerView: ScoresheetContainerView
    /**
     * The layout that is rendered to PDF. emailOrDownloadScoresheet looks it up again from the
     * live view just before exporting.
     */
    private var scoresheetViewToPrint: View? = null

    private var _binding: FragmentSessionDetailsBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    /**
     * Keeps the email button listener from being attached more than once, since the signature
     * observer in refreshArcherSignatures can emit many times.
     */
    private var emailSessionDetailsButtonSeuptCompleted = false

    /**
     * Holds the generated PDF's uri between downloadScoresheet and the result for request code
     * 190. onActivityResult reads it back, so it must be assigned before the picker opens.
     */
    private lateinit var fileUri: Uri

    /**
     * Must be non-null for custom rounds, because updateUI dereferences it with !! for every score
     * to count that round's expected arrows.
     */
    private var customRounds: List<UserCustomRound>? = null

    /**
     * Mutable totals that updateUI overwrites on each call. The graph button passes this same
     * object to the chart models, so the charts reflect the archer whose panels were drawn last.
     */
    private var sessionSummary = SessionSummary(0, 0, 0, 0, 0, 0.0)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Analytics.logCrashMessage("SessionDetailsFragment: onCreateView: start")
        _binding =
            FragmentSessionDetailsBinding.inflate(inflater, container, false)
        val root = binding.root
        viewModel = ViewModelProviders.of(requireActivity()).get(CreateRoundViewModel::class.java)
        scoresheetContainerView = ScoresheetContainerView(requireActivity())
        // Captured now, but emailOrDownloadScoresheet looks the layout up again before printing.
        scoresheetViewToPrint = root.findViewById(R.id.scoresheetContainerConstraintLayout)
        val tintColorOnPrimary = resources.getColor(R.color.onPrimary)
        // Archers other than the main one may only view the session, so editing and deleting are
        // hidden for them.
        if (!forMainArcher) {
            binding.editSessionButton.visibility = View.GONE
            binding.deleteSessionDetailsButtonContainer.visibility = View.GONE
        }
        // Loads the session into the view model so every later model.value!! read has data.
        // updateContent and onStart repeat this call before reloading arrows.
        viewModel.prepareForEditing(session)
        currentArcher = session.userDetail
        // The outer block runs on a background thread. The first runOnUiThread posts all the
        // button wiring, while the archer lookups further down keep running on the background
        // thread.
        ioThread {
            requireActivity().runOnUiThread {
                val rootLayout =
                    root.findViewById<ConstraintLayout>(R.id.sessionDetailsRootConstraintLayout)
                rootLayout.findViewById<FrameLayout>(R.id.scoresheetPrintFrame)
                    .addView(scoresheetContainerView)
                // The scoresheet is as wide as the window and 1.42 times as tall. For example, a
                // width of 1080 px gives 1080 * 1.42 = 1533.6, which truncates to 1533 px.
                val windowSize = windowSize()
                scoresheetContainerView.layoutParams =
                    FrameLayout.LayoutParams(
                        windowSize.x,
                        (windowSize.x * 1.42).toInt()
                    )
                val graphButton = root.findViewById<ImageButton>(R.id.graphSessionDetailsButton)
                graphButton.setColorFilter(
                    tintColorOnPrimary,
                    PorterDuff.Mode.SRC_ATOP
                )
                // Uses a GraphViewModel from the same activity provider; the local name shadows
                // the fragment's viewModel field. It hands over the session, then packs four chart
                // models as Serializable extras. The summary and pie models are built from
                // sessionSummary as last filled by updateUI.
                graphButton.setOnClickListener {
                    val viewModel =
                        ViewModelProviders.of(requireActivity()).get(GraphViewModel::class.java)
                    viewModel.updateSession(session)
                    val intent = Intent(requireActivity(), GraphActivity::class.java)
                    intent.putExtra(
                        "graphSummaryModel",
                        viewModel.graphSummaryModel(sessionSummary) as Serializable
                    )
                    intent.putExtra(
                        "pieChartModel",
                        viewModel.pieChartModel(currentArcher, sessionSummary) as Serializable
                    )
                    intent.putExtra(
                        "histogramModel",
                        viewModel.histogramModel(currentArcher) as Serializable
                    )
                    intent.putExtra(
                        "lineGraphModel",
                        viewModel.lineGraphModel(currentArcher) as Serializable
                    )
                    startActivity(intent)
                }
                binding.editSessionButton.setOnClickListener {
                    val anchor = binding.editSessionButton
                    // Anchors a popup menu to the edit button. Each item starts a different
                    // screen, and any other item id is consumed without action.
                    val popup = PopupMenu(context, anchor, Gravity.RIGHT)
                    val inflater: MenuInflater = popup.menuInflater
                    inflater.inflate(R.menu.menu_popup_edit_session, popup.menu)
                    popup.setOnMenuItemClickListener { item: MenuItem ->
                        when (item.itemId) {
                            R.id.action_edit_session_details -> {
                                val intent = Intent(
                                    requireActivity(),
                                    EditSessionDetailsActivity::class.java
                                )
                                // Passes the session's id, type, date and location. Request code
                                // 191 lets onActivityResult copy the edited values back into the
                                // model and the session.
                                intent.putExtra("userSessionId", viewModel.model.value!!.userSession().id)
                                intent.putExtra("sessionType", viewModel.model.value!!.sessionType() as Serializable)
                                intent.putExtra("date", viewModel.model.value!!.userSession().date)
                                intent.putExtra("locationId", viewModel.model.value!!.userSession().locationId)
                                startActivityForResult(intent, 191)
                                return@setOnMenuItemClickListener true
                            }
                            R.id.action_edit_session_scores -> {
                                // Sends the whole model serialized. No result is awaited; onStart
                                // reloads the data afterwards whenever
                                // AppPreferences.refreshSessionDetails is set.
                                val intent =
                                    Intent(requireActivity(), SessionActivity::class.java)
                                intent.putExtra("sessionModel", viewModel.model.value!! as Serializable)
                                intent.putExtra("bowTypeId", session.bowTypeId)
                                startActivity(intent)
                                return@setOnMenuItemClickListener true
                            }
                            else -> return@setOnMenuItemClickListener true
                        }
                    }
                    popup.show()
                }
                binding.scoresheetSessionDetailsButton.setOnClickListener {
                    // Opens the scoresheet for the archer currently selected, passing that
                    // archer's id as Int together with the full session model and the details
                    // model.
                    val intent = Intent(requireActivity(), ScoresheetActivity::class.java)
                    intent.putExtra("sessionModel", viewModel.model.value!! as Serializable)
                    intent.putExtra("userId", currentArcher.id.toInt())
                    intent.putExtra("bowTypeId", session.bowTypeId)
                    intent.putExtra("isViewOnly", false)
                    intent.putExtra("sessionDetailsModel", session as Serializable)
                    startActivity(intent)
                }
                // The grouping button is shown only when arrowInputType equals 1. In every other
                // case its container is hidden and no listener is attached.
                if (session.arrowInputType.toInt() == 1) {
                    binding.groupingSessionDetailsButtonContainer.visibility = View.VISIBLE
                    binding.groupingSessionDetailsButton.setOnClickListener {
                        // Grouping opens GroupingActivity; its hit points are read on the io
                        // thread.
                        ioThread {
                            groupingClicked()
                        }
                    }
                } else {
                    binding.groupingSessionDetailsButtonContainer.visibility = View.GONE
                }
                binding.notesSessionDetailsButton.setOnClickListener {
                    // The notes screen gets the session id as Int and the current note text.
                    // onStart later reads the note back through the repository.
                    val intent = Intent(requireActivity(), NotesActivity::class.java)
                    intent.putExtra("userSessionId", session.userSession.id.toInt())
                    intent.putExtra("sessionNote", session.note)
                    startActivity(intent)
                }
                binding.deleteSessionDetailsButton.setOnClickListener {
                    val builder = AlertDialog.Builder(activity)
                    builder.setTitle("Are you sure?")
                    // The confirmation names the round and its date. The stored date is in seconds
                    // and is multiplied by 1000 for Date, so 1600000000 becomes 1600000000000 ms.
                    builder.setMessage("This will delete session: ${
                        ArcheryCalculations.roundDisplayName(session.userSession.countryId.toInt(),
                            session.userSession.roundId.toInt(),
                            session.roundName,
                            Common.dateString(
                                Date(session.userSession.date * 1000)
                            )
                        )
                    }")
                    builder.setPositiveButton("Yes") { _, _ ->
                        ArcheryRepo.deleteUserSessionAndArrows(session.userSession.id)
                        // Closes the session details dialog itself, not only the confirmation
                        this@SessionDetailsFragment.dialog!!.dismiss()
                    }
                    // Does nothing on its own; the alert dialog closes itself when a button is
                    // pressed.
                    builder.setNeutralButton("Cancel") { dialog, which ->
                    }

                    val dialog = builder.create()
                    dialog.show()
                }
                // First fill uses the session's own archer. The tab listener below calls
                // updateContent again for other archers.
                updateContent(session.userDetail)
            }

            // Archer ids come from the view model. Each name is read on this background thread and
            // one tab is posted per archer in list order, so tab position i always maps to
            // archers[i] in the listener.
            val archers = viewModel.archers()
            if (archers.size > 1) {

                for (id in archers) {
                    val user = ArcheryRepo.selectArcher(id)
                    val name = user.name
                    requireActivity().runOnUiThread {
                        binding.tabsArchersSessionDetails.addTab(
                            binding.tabsArchersSessionDetails.newTab().setText(name)
                        )
                    }
                }

                // These posts run after all the addTab posts because the UI thread handles them in
                // order. Tab 0 is selected before the listener is attached, so this first
                // selection does not call onTabSelected.
                requireActivity().runOnUiThread {
                    val initialTab = binding.tabsArchersSessionDetails.getTabAt(0)
                    initialTab!!.select()

                    binding.tabsArchersSessionDetails.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab) {
                            // Maps the tab position back to an archer id, reloads that archer's
                            // record and redraws the scoresheet and panels for them.
                            val archerSelected = archers[tab.position]
                            currentArcher = ArcheryRepo.selectArcher(archerSelected)
                            updateContent(currentArcher)
                        }
                        override fun onTabUnselected(tab: TabLayout.Tab) {
                        }
                        override fun onTabReselected(tab: TabLayout.Tab) {
                        }
                    })
                }
            } else {
                // With one archer or none there is nothing to switch between, so the tab strip is
                // hidden.
                requireActivity().runOnUiThread {
                    binding.tabsArchersSessionDetails.visibility = View.GONE
                }
            }
        }

        return root
    }

    private fun groupingClicked() {
        // Runs inside the ioThread block set up by the grouping button. It builds a
        // SessionDetailsGroupingLauncher for this fragment and invokes it.
        SessionDetailsGroupingLauncher(this)()
    }

    /**
     * Resets the model from session, then on a background thread loads the arrows for this
     * archer's scores only, followed by the point rows for those arrows, and stores both in the
     * model. Back on the UI thread it redraws the scoresheet, signatures and panels.
     * refreshUIAfterEditing draws the scoresheet again with archer, so that later call decides
     * what the scoresheet shows.
     */
    internal fun updateContent(archer: UserDetail) {
        viewModel.prepareForEditing(session)
        ioThread {
            // userId and archer.id are compared directly, so only this archer's scores, and
            // therefore only their arrows, are loaded.
            val scores = viewModel.model.value!!.userScores().filter {
                it.userId == archer.id
            }

            val scoreIds = scores.map { it.id }

            val arrows = ArcheryRepo.selectUserScoreArrows(scoreIds)

            viewModel.model.value!!.updateUserScoreArrows(arrows)

            val arrowIds = arrows.map { it.id }
            viewModel.model.value!!.updateUserScoreArrowPoints(
                ArcheryRepo.selectUserScoreArrowPoints(
                    arrowIds
                )
            )

            // All view work is posted to the UI thread after the model holds the freshly loaded
            // arrows and points.
            requireActivity().runOnUiThread {
                scoresheetContainerView.updateContent(viewModel.model.value!!,
                    session.userDetail,
                    session.bowTypeId,
                    session.userSession.countryId.toInt(),
                    session.userSession.roundId.toInt()
                )
                refreshArcherSignatures(archer)
                refreshUIAfterEditing(archer)
                updateUI(archer)
            }
        }
    }

    /**
     * Gathers hit points for every archer, not only the one shown. For each archer id and each of
     * that archer's scores it runs two repository queries, one for arrows and one for point rows.
     * Each point row becomes one list of eight hit points tagged with the archer id and a distance
     * label. The queries run on the calling thread; the grouping button calls this path inside
     * ioThread.
     */
    internal fun hitPointsForSession(): List<List<UserDistanceHitPoint>> {
        val completeList = mutableListOf<List<UserDistanceHitPoint>>()
        val scores = viewModel.model.value!!.userScores()
        for (id in viewModel.archers()) {
            val finalId = id
            // The ids from archers() are Int, so userId is narrowed with toInt before comparing.
            val archerScores = scores.filter { it.userId.toInt() == finalId }
            val scoreIds = archerScores.map { it.id }
            for (scoreId in scoreIds) {
                val ids = listOf(scoreId)
                val arrows = ArcheryRepo.selectUserScoreArrows(ids)
                val arrowIds = arrows.map { it.id }
                val points = ArcheryRepo.selectUserScoreArrowPoints(arrowIds)

                val distance: String
                // Custom rounds store the distance on the score itself. Other rounds look up
                // distanceId in ArcheryData.distances, and first() throws NoSuchElementException
                // if no entry matches.
                if (viewModel.model.value!!.isCustom()) {
                    val distanceModel = archerScores.filter { it.id == scoreId }.first()
                    distance = distanceModel.distanceValue.toString()
                } else {
                    val distanceId = archerScores.filter { it.id == scoreId }.first().distanceId
                    val distanceModel = ArcheryData.distances.filter { it.id == distanceId.toInt() }.first()
                    distance = distanceModel.distance.toString()
                }

                // Each point row holds eight coordinate pairs, X1,Y1 through X8,Y8. For example, a
                // score with two point rows adds two lists of eight entries to the result.
                for (point in points) {
                    val hitPoints = mutableListOf<UserDistanceHitPoint>()
                    hitPoints.add(UserDistanceHitPoint(finalId.toLong(), distance, HitPoint(point.arrowPointX1, point.arrowPointY1)))
                    hitPoints.add(UserDistanceHitPoint(finalId.toLong(), distance,HitPoint(point.arrowPointX2, point.arrowPointY2)))
                    hitPoints.add(UserDistanceHitPoint(finalId.toLong(), distance,HitPoint(point.arrowPointX3, point.arrowPointY3)))
                    hitPoints.add(UserDistanceHitPoint(finalId.toLong(), distance,HitPoint(point.arrowPointX4, point.arrowPointY4)))
                    hitPoints.add(UserDistanceHitPoint(finalId.toLong(), distance,HitPoint(point.arrowPointX5, point.arrowPointY5)))
                    hitPoints.add(UserDistanceHitPoint(finalId.toLong(), distance,HitPoint(point.arrowPointX6, point.arrowPointY6)))
                    hitPoints.add(UserDistanceHitPoint(finalId.toLong(), distance,HitPoint(point.arrowPointX7, point.arrowPointY7)))
                    hitPoints.add(UserDistanceHitPoint(finalId.toLong(), distance,HitPoint(point.arrowPointX8, point.arrowPointY8)))
                    if (hitPoints.isNotEmpty()) {
                        completeList.add(hitPoints)
                    }
                }
            }
        }

        return completeList
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Draws the panels at once for the session's own archer. updateContent redraws them once
        // the arrows have loaded.
        updateUI(session.userDetail)
        Analytics.logCrashMessage("SessionDetailsFragment: onViewCreated: end")
    }

    override fun onStart() {
        super.onStart()
        // Reloads only when AppPreferences.refreshSessionDetails is set, and the flag is cleared
        // at the end so later starts skip the reload. If the fragment is detached by then,
        // activity is null, the UI block is skipped and the flag stays set.
        if (AppPreferences.refreshSessionDetails) {
            viewModel.prepareForEditing(session)
            refreshArcherSignatures(session.userDetail)
            ioThread {
                // Arrows are reloaded for currentArcher, which may be an archer selected through
                // the tabs rather than the session's owner.
                val scores = viewModel.model.value!!.userScores().filter { it.userId == currentArcher.id }
                val scoreIds = scores.map { it.id }
                val arrows = ArcheryRepo.selectUserScoreArrows(scoreIds)

                viewModel.model.value!!.updateUserScoreArrows(arrows)
                val arrowIds = arrows.map { it.id }
                viewModel.model.value!!.updateUserScoreArrowPoints(
                    ArcheryRepo.selectUserScoreArrowPoints(arrowIds)
                )
                // Note, date and formatted date string are read back from the repository, since an
                // edit screen may have changed them.
                session.note = ArcheryRepo.selectNoteForSession(session.userSession.id)
                session.date = ArcheryRepo.selectDateForSession(session.userSession.id)
                session.dateString = Common.getDateTime(session.date)
                viewModel.model.value!!.updateDate(session.date)
                val sessionTypeId = ArcheryRepo.selectSessionTypeForSession(session.userSession.id)
                // A stored session type of 0 maps to PRACTICE and any other value to COMPETITION;
                // for example, 2 gives COMPETITION.
                viewModel.updateSessionType(
                    if (sessionTypeId.toInt() == 0) {
                        SessionType.PRACTICE
                    } else {
                        SessionType.COMPETITION
                    }
                )
                session.userSession.sessionType = sessionTypeId
                // Takes the location from session, which onActivityResult updates after the
                // edit-details screen returns.
                viewModel.updateSessionLocationId(session.locationId)
                this.activity?.runOnUiThread {
                    refreshUIAfterEditing(session.userDetail)
                    updateUI(session.userDetail)
                    AppPreferences.refreshSessionDetails = false
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the dialog size factors from Constants on every resume.
        setSize(Constants.MAX_WIDTH_FACTOR, Constants.MAX_HEIGHT_FACTOR)
    }

    /**
     * Must be called before the fragment's view is created. The session object is changed in place
     * later by onStart and onActivityResult.
     */
    fun updateSessionDetails(session: SessionDetailsModel, customRounds: List<UserCustomRound>?) {
        this.session = session
        this.customRounds = customRounds
    }

    /**
     * Button handlers for the export choice. Email and Download both go through
     * emailOrDownloadScoresheet and differ only in its flag.
     */
    val emailButtonClick = { dialog: DialogInterface, _: Int ->
        emailOrDownloadScoresheet(true)
    }

    val downloadButtonClick = { dialog: DialogInterface, _: Int ->
        emailOrDownloadScoresheet(false)
    }
    val cancelButtonClick = { _: DialogInterface, _: Int ->

    }

    /**
     * Offers three choices: Email sends the PDF, Download starts the save flow, and Cancel closes
     * the dialog.
     */
    private fun alertEmailOrDownloadScoresheet() {
        val builder = AlertDialog.Builder(activity)
        builder.setMessage("Email or Download scoresheet")

        builder.setPositiveButton("Email", emailButtonClick)
        builder.setNegativeButton("Download", downloadButtonClick)
        builder.setNeutralButton("Cancel", cancelButtonClick)
        builder.show()
    }

    private fun downloadScoresheet(fileName: String) {
        // Asks the system picker to create a new PDF document with the suggested file name. The
        // chosen location comes back under request code 190.
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            // Filter to only show results that can be "opened", such as
            // a file (as opposed to a list of contacts or timezones)
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "application/pdf"
            putExtra(Intent.EXTRA_TITLE, fileName)
        }

        startActivityForResult(intent, 190)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Two request codes are handled: 190 saves the PDF to the picked document, and 191 applies
        // the results of the edit-details screen.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 190) {
            // Stays null unless the result carries a uri and the fragment still has a context.
            // Every later call on os uses ?. so a null stream skips the write.
            var os : OutputStream? = null
            data?.also { intent ->
                intent.data?.also { uri ->
                    val contentResolver: ContentResolver? = context?.contentResolver
                    if (contentResolver != null) {
                        os = contentResolver.openOutputStream(uri)
                    }
                }
            }

            // Copies the PDF that was generated earlier at fileUri into the document the user
            // picked, reading the whole file into memory first.
            val bytes = this.readBytes(requireContext(), fileUri)
            os?.write(bytes)
            os?.flush()
            os?.close()

            Toast.makeText(requireContext(), "File saved", Toast.LENGTH_LONG).show();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 191) {
            // The edit screen must return sessionType, date and locationId as extras, with date
            // and locationId as Long, or these casts throw. session keeps the location too, as
            // onStart reloads the location from it.
            val sessionType = data!!.extras?.getSerializable("sessionType") as SessionType
            val date = data.extras?.getSerializable("date") as Long
            val locationId = data.extras?.getSerializable("locationId") as Long
            viewModel.model.value!!.updateSessionType(sessionType)
            viewModel.model.value!!.updateDate(date)
            viewModel.model.value!!.updateUserLocationId(locationId.toInt())
            session.locationId = locationId.toInt()
        }
    }

    @Throws(FileNotFoundException::class)
    private fun readBytes(context: Context, uri: Uri): ByteArray? =
        context.contentResolver.openInputStream(uri)?.buffered()?.use { it.readBytes() }

    /**
     * Builds the round label, then an email subject made of the label plus the date and a body of
     * the label plus two newlines. The file name comes from country, round and activity type. The
     * PDF is rendered from the scoresheet layout; with a uri it is either emailed or handed to the
     * save picker, and without one a toast shows the error message.
     */
    private fun emailOrDownloadScoresheet(isEmail: Boolean) {
        val roundLabel = ArcheryCalculations.roundDisplayName(viewModel.model.value!!.country().id,
            viewModel.model.value!!.round().id,
            viewModel.model.value!!.roundName(),
            Common.dateString(Date(viewModel.model.value!!.userSession().date * 1000)))
        val emailSubject = roundLabel +
                " " + Common.dateString(
            Date(
                viewModel.model.value!!.userSession().date * 1000
            )
        )

        var emailBody = roundLabel + "\n\n"
        /*
        Print scoresheet to PDF
         */
        val fileName = ArcheryCalculations.scoreSheetFileName(
            viewModel.model.value!!.userSession().countryId,
            viewModel.model.value!!.userSession().roundId,
            viewModel.model.value!!.userSession().activityTypeId)

        val file: File = ArcheryCalculations.filePathWithName(requireActivity(), fileName)

        // requireView throws if the fragment has no view, so export only works while the dialog is
        // showing.
        scoresheetViewToPrint = requireView().findViewById(R.id.scoresheetContainerConstraintLayout)

        val emailPDFResult = ArcheryCalculations.createPdf(scoresheetViewToPrint!!,
            fileName,
            requireContext().contentResolver,
            file
        )

        if (emailPDFResult.uri != null) {
            if (isEmail) {
                ArcheryCalculations.emailFile(requireActivity(),
                    emailPDFResult.uri!!,
                    emailSubject,
                    emailBody
                )
            } else {
                // Must be stored before downloadScoresheet, because onActivityResult reads fileUri
                // when the save result arrives.
                fileUri = emailPDFResult.uri!!
                downloadScoresheet(fileName)
            }
        } else {
            Toast.makeText(
                requireContext(), "Unable to create pdf\n\n" +
                        emailPDFResult.errorMessage, Toast.LENGTH_SHORT
            ).show()
        }
    }
    /*
    Update UI logic
     */

    private fun refreshUIAfterEditing(archer: UserDetail) {
        // Redraws the scoresheet for archer and observes that archer's signature with the fragment
        // as lifecycle owner. Each emission pushes the same signature into the archer holder and
        // the target captain holder, and switches both to print mode.
        val sessionModel = viewModel.model.value!!
        scoresheetContainerView.updateContent(sessionModel,
            archer,
            session.bowTypeId,
            session.userSession.countryId.toInt(),
            session.userSession.roundId.toInt()
        )
        ArcheryRepo.selectUserArcherSignature(
            archer.id,
            viewModel.model.value!!.userSession().id
        ).observe(this, { signature ->
            requireActivity().runOnUiThread {
                val archerSignatureHolder =
                    scoresheetContainerView.findViewById<CustomImageButtonView>(R.id.archerTapToSignButton)
                archerSignatureHolder.updateListener(null, true, signature)
                archerSignatureHolder.updateButtonsForPrint(true)
                val targetCaptainSignatureHolder =
                    scoresheetContainerView.findViewById<CustomImageButtonView>(R.id.targetCaptainTapToSignButton)
                targetCaptainSignatureHolder.updateListener(null, false, signature)
                targetCaptainSignatureHolder.updateButtonsForPrint(true)
            }
        })
    }

    /**
     * Rebuilds the whole panel list for one archer: the summary panel, one panel per score, then
     * the notes and equipment panel.
     */
    private fun updateUI(archer: UserDetail) {

        val defaultImage = R.drawable.separator_settings_white
        val tintColorDefault = resources.getColor(R.color.barTintColorOrange)
        val panelView = SessionDetailsPanelView(requireActivity())

        val archerRoundLabel = ArcheryCalculations.roundDisplayName(session.userSession.countryId.toInt(),
            session.userSession.roundId.toInt(),
            session.roundName,
            Common.dateString(Date(session.userSession.date * 1000)))
        // Appends the optional parts only when they are non-empty. For example, classification "B"
        // and handicap "45" turn the label into label + " - B (45)".
        var roundLabel = archerRoundLabel + if (session.classification.isNotEmpty()) " - ${session.classification}" else ""
        roundLabel += if (session.handicap.isNotEmpty()) " (${session.handicap})" else ""
        // Clears the earlier panels so that repeated calls replace the list instead of stacking
        // new panels under the old ones.
        binding.sessionDetailsContainerLinearLayout.removeAllViewsInLayout()
        val maxValue = ArcheryCalculations.maxArrowValue(session.roundType)

        // These totals are correct only for the session's own archer; the branch below replaces
        // them for anyone else.
        sessionSummary.totalScore = session.totalScore
        sessionSummary.totalGolds = session.totalGolds
        sessionSummary.totalGoldsX = session.totalGoldsX
        sessionSummary.totalAverage = session.average
        sessionSummary.hits =
            ArcheryCalculations.totalHits(session, archer.id)

        // Summary totals of another archer are recalculated from their own scores
        if (archer.id != session.userDetail.id) {
            sessionSummary.totalScore = 0
            sessionSummary.totalGolds = 0
            sessionSummary.totalGoldsX = 0
            sessionSummary.totalAverage = 0.toDouble()
            sessionSummary.totalArrowsUsed = 0
            for(score in session.userScores.filter { it.userId == archer.id }) {
                val roundScores =
                    session.userScoreArrows.filter { it.userScoreId == score.id }
                // totalScore returns nested pairs: first.first is the score, first.second the
                // arrows used, second.first the golds and second.second the X golds. For example,
                // scores of 300 over 36 arrows and 280 over 36 add up to 580 over 72.
                val pairScore = ArcheryCalculations.totalScore(
                    roundScores,
                    maxValue,
                    session.roundType,
                    session.bowTypeId,
                    session.userSession.countryId.toInt(),
                    session.userSession.roundId.toInt())
                sessionSummary.totalScore += pairScore.first.first
                sessionSummary.totalGolds += pairScore.second.first
                sessionSummary.totalGoldsX += pairScore.second.second
                sessionSummary.totalArrowsUsed += pairScore.first.second
            }
            sessionSummary.totalAverage = ArcheryCalculations.average(
                sessionSummary.totalScore,
                sessionSummary.totalArrowsUsed,
                maxValue
            )

            // Classification and handicap are recomputed from this archer's total, with
            // classification also using their gender and age group, and both are rebuilt into the
            // label the same way as above.
            val updatedClassification = ArcheryCalculations.classification(
                session.userSession.countryId.toInt(),
                session.userSession.roundId.toInt(),
                session.isCompleteSession,
                archer.genderId.toInt(),
                archer.ageGroupId.toInt(),
                session.bowTypeId,
                sessionSummary.totalScore,
                session.activityTypeName,
                session.date)

            val updatedHandicap = ArcheryCalculations.handicap(
                session.userSession.countryId.toInt(),
                session.userSession.roundId.toInt(),
                session.isCompleteSession,
                session.bowTypeId,
                sessionSummary.totalScore,
                session.date)

            val archerRoundLabel = ArcheryCalculations.roundDisplayName(session.userSession.countryId.toInt(),
                session.userSession.roundId.toInt(),
                session.roundName,
                Common.dateString(Date(session.userSession.date * 1000)))
            val updatedRoundLabel = archerRoundLabel + if (updatedClassification.isNotEmpty()) " - ${updatedClassification}" else ""
            roundLabel = updatedRoundLabel + if (updatedHandicap.isNotEmpty()) " (${updatedHandicap})" else ""
        }

        // The hits cell shows hits out of the session's maximum arrows, for example "68/72".
        panelView.updatePanel(
            SessionDetailsPanelModel(
                roundLabel,
                sessionSummary.totalScore.toString(),
                "${sessionSummary.hits}/${session.maxArrows}",
                sessionSummary.totalAverage.toString(),
                sessionSummary.totalGoldsX.toString(),
                sessionSummary.totalGolds.toString(),
                tintColorDefault,
                defaultImage
            ),
        true)

        binding.sessionDetailsContainerLinearLayout.addView(panelView)

        // A country id of -1 marks a custom round. Its distance is taken from the score and its
        // arrow count from customRounds.
        val isCustomRound = session.userSession.countryId.toInt() == -1

        val arrowValues = ArcheryDataQueries.arrowValues(session.roundType)
        val updatedArrowValues =
            ArcheryCalculations.updatedArrowValuesForCompoundBowScoring(
                session.bowTypeId,
                session.userSession.countryId.toInt(),
                session.userSession.roundId.toInt(),
                arrowValues
            )
        // The id of the arrow value worth 0, after the compound-bow adjustment, is what
        // totalHitsForRound treats as a miss. Indexing with [0] throws if no such value exists.
        val nonHitArrowValue =
            updatedArrowValues.filter { it.arrowValue == 0 }[0].id.toLong()
        val separatorSettings = R.drawable.separator_settings
        val scores = session.userScores.filter { it.userId == archer.id }
        var panelNoteViewEquipmentAndLocationPanelRemovable = true
        // Builds one panel per score of this archer, showing the distance and target label, score,
        // hits out of expected arrows, average, X golds and golds.
        for (score in scores) {
            val roundScores =
                session.userScoreArrows.filter { it.userScoreId == score.id }
            val pairScore = ArcheryCalculations.totalScore(roundScores,
                maxValue,
                session.roundType,
                session.bowTypeId,
                session.userSession.countryId.toInt(),
                session.userSession.roundId.toInt())

            var distance = ""
            if (isCustomRound) {
                distance = score.distanceValue.toString()
            } else {
                distance =
                    ArcheryData.distances.filter { it.id == score.distanceId.toInt() }[0].distance.toString()
            }
            // The [0] lookups here and below throw IndexOutOfBoundsException when no entry matches
            // the score's id.
            var targetFace = "Target Size: ${ArcheryData.targetFaces.filter { it.id == score.targetFaceId.toInt() }[0].name}"
            // Turns a distance of 70 into "Distance: 70 " followed by the unit name, then wraps
            // the target label as "Distance: 70 <unit> (Target Size: name)".
            if (distance.isNotEmpty()) {
                distance = "Distance: $distance ${ArcheryCalculations.displayUnitName(session.userSession.unitTypeId.toInt())}"
            }
            if (distance.isNotEmpty()) {
                targetFace = "$distance (${targetFace})"
            }
            // Expected arrows are ends times arrowsPerEnd; for example, 6 ends of 6 arrows gives
            // 36. Custom rounds are matched by the score's countryRoundId in customRounds.
            var endArrowTotal = 0;
            if (isCustomRound) {
                val customRound = customRounds!!.filter { it.id == score.countryRoundId }[0]
                endArrowTotal = (customRound.ends * customRound.arrowsPerEnd).toInt()
            } else {
                val countryRound =
                    ArcheryData.countryRounds.filter { it.id == score.countryRoundId.toInt() }[0]
                endArrowTotal = countryRound.arrowsPerEnd * countryRound.ends
            }

            val targetFacePanelModel = SessionDetailsPanelModel(
                targetFace,
                pairScore.first.first.toString(),
                "${ArcheryCalculations.totalHitsForRound(
                    session.userScoreArrows.filter { it.userScoreId == score.id },
                    nonHitArrowValue)}/${endArrowTotal}",
                ArcheryCalculations.average(pairScore.first.first, pairScore.first.second, maxValue).toString(),
                pairScore.second.second.toString(),
                pairScore.second.first.toString(),
                tintColorDefault,
                separatorSettings)

            val targetFaceView = SessionDetailsPanelView(requireContext())
            targetFaceView.updatePanel(targetFacePanelModel, false)
            binding.sessionDetailsContainerLinearLayout.addView(targetFaceView)
        }

        val panelNoteView = SessionDetailsPanelNoteView(requireContext())
        binding.sessionDetailsContainerLinearLayout.addView(panelNoteView)
        panelNoteView.updateNotes(if (session.note.isNotEmpty()) session.note else "")
        // The bow is read only from the first score and only when bowTypeId is above 0. The name
        // arrives asynchronously through the observer, and null clears it.
        if (session.bowTypeId > 0) {
            ArcheryRepo.selectUserBowType(scores.first().userBowTypeId)?.observe(this, {
                if (it != null) {
                    panelNoteView.updateBowName(it.name)
                } else {
                    panelNoteView.updateBowName(null)
                }
            })
            panelNoteViewEquipmentAndLocationPanelRemovable = false
        } else {
            panelNoteView.updateBowName(null)
        }

        // The arrow name is observed only when the archer has at least one score and that first
        // score has a positive arrow id.
        if (scores.size > 0 && scores.first().userArrowId > 0) {
            ArcheryRepo.selectUserArrow(scores.first().userArrowId)?.observe(this, {
                if (it != null) {
                    panelNoteView.updateArrowName(it.name)
                } else {
                    panelNoteView.updateArrowName(null)
                }
            })
            panelNoteViewEquipmentAndLocationPanelRemovable = false
        } else {
            panelNoteView.updateArrowName(null)
        }

        // The location name is observed only when the session has a positive location id.
        if (session.userSession.locationId > 0) {
            ArcheryRepo.selectUserLocation(session.userSession.locationId)?.observe(this, {
                if (it != null) {
                    panelNoteView.updateLocation(it.name.toString())
                } else {
                    panelNoteView.updateLocation(null)
                }
            })
            panelNoteViewEquipmentAndLocationPanelRemovable = false
        } else {
            panelNoteView.updateLocation(null)
        }

        // Stays true only when none of the three lookups was started, based on the ids alone and
        // not on what the observers return. In that case the equipment and location section is
        // removed.
        if (panelNoteViewEquipmentAndLocationPanelRemovable) {
            panelNoteView.removeEquipmentAndLocationPanel()
        }
    }


    /**
     * Observes the same signature data as refreshUIAfterEditing and fills both signature holders.
     * On the first emission while the fragment has a view, it also attaches the email button
     * listener, so that button does nothing until a signature emission has arrived.
     */
    private fun refreshArcherSignatures(archer: UserDetail) {

        ArcheryRepo.selectUserArcherSignature(
            archer.id,
            viewModel.model.value!!.userSession().id

        ).observe(this, { signature ->
            requireActivity().runOnUiThread {
                val archerSignatureHolder =
                    scoresheetContainerView.findViewById<CustomImageButtonView>(R.id.archerTapToSignButton)
                archerSignatureHolder.updateListener(null, true, signature)
                archerSignatureHolder.updateButtonsForPrint(true)
                val targetCaptainSignatureHolder =
                    scoresheetContainerView.findViewById<CustomImageButtonView>(R.id.targetCaptainTapToSignButton)
                targetCaptainSignatureHolder.updateListener(null, false, signature)
                targetCaptainSignatureHolder.updateButtonsForPrint(true)
                // The view check keeps binding from being read when the fragment has no view, and
                // the flag stops the listener from being attached again on later emissions.
                if (!emailSessionDetailsButtonSeuptCompleted && this@SessionDetailsFragment.view != null) {
                    emailSessionDetailsButtonSeuptCompleted = true
                    requireActivity().runOnUiThread {
                        binding.emailSessionDetailsButton.setOnClickListener {
                            // With storage permission the export choice is shown. Without it, the
                            // app asks for permissions and shows no dialog on this press.
                            if (Common.hasStoragePermissions(requireActivity())) {
                                alertEmailOrDownloadScoresheet()
                            } else {
                                Common.setupPermissions(requireActivity())
                            }
                        }
                    }
                }
            }
        })

    }

    private fun refreshSessionDetails() {}
}
