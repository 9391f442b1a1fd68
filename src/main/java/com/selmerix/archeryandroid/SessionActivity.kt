/*
 * Runs the screen where arrows are scored for one session. It takes a serialized session model and
 * a bow type id from the intent. It loads that session's stored arrows and arrow points on the io
 * thread and passes the filled model to SessionViewModel. It then builds archer tabs (only for
 * more than one archer), the row list through SessionAdapter and the arrow keyboard on the UI
 * thread. Each keyboard value goes to the view model first, then the list, the average and total
 * display, and the target-face points are refreshed from it. The options menu opens the scoresheet
 * or grouping screens after more repository reads off the UI thread, or shows and hides the
 * keyboard.
 */
package com.selmerix.archeryandroid

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selmerix.archeryandroid.adapters.SessionAdapter
import com.selmerix.archeryandroid.databinding.ActivitySessionBinding
import com.selmerix.archeryandroid.db.ArcheryData
import com.selmerix.archeryandroid.db.ArcheryRepo
import com.selmerix.archeryandroid.db.ArrowValue
import com.selmerix.archeryandroid.db.HitPoint
import com.selmerix.archeryandroid.db.UserDistanceHitPoint
import com.selmerix.archeryandroid.models.ArcheryCalculations
import com.selmerix.archeryandroid.models.SessionModel
import com.selmerix.archeryandroid.models.SessionRowModel
import com.selmerix.archeryandroid.ui.EditSessionDetailsFragment
import com.selmerix.archeryandroid.ui.views.keyboard.KeyboardArrowValuesView
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.utils.AppPreferences
import com.selmerix.archeryandroid.utils.ArrowInputType
import com.selmerix.archeryandroid.utils.Common
import com.selmerix.archeryandroid.utils.SessionType
import com.selmerix.archeryandroid.utils.ioThread
import com.selmerix.archeryandroid.viewmodels.SessionViewModel
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import java.io.Serializable
import java.util.Date

/**
 * Acts as the listener for keyboard input, for saved session-detail edits and for row selection in
 * the adapter, so all three kinds of event come back to this activity.
 */
class SessionActivity : BaseActivity(), KeyboardArrowValuesView.KeyboardListener,
    EditSessionDetailsFragment.EditSessionDetailsListener, SessionAdapter.SessionAdapterListener {
    private lateinit var binding: ActivitySessionBinding
    /**
     * Kept as a field so that onKeyboardValueSelected can find row views and scroll through the
     * same manager the RecyclerView is given in onCreate.
     */
    private val layoutManager = LinearLayoutManager(this)
    /**
     * Stays -1 until onCreate reads it from the intent; it is only passed on to the scoresheet
     * screen.
     */
    private var bowTypeId: Int = -1
    /**
     * Assigned in onCreate before anything else reads it, so onCreateOptionsMenu and the menu
     * handlers depend on onCreate having run.
     */
    private lateinit var roundModel: SessionModel
    lateinit var viewModel: SessionViewModel
    /**
     * Assigned only inside the UI-thread block queued from onCreate's io thread, so tab and
     * keyboard callbacks that call adapter.refresh() need that block to have run.
     */
    lateinit var adapter: SessionAdapter
    /**
     * Makes sure the "Round Finished" snackbar appears at most once for each instance of this
     * activity; a recreated activity starts again at false.
     */
    private var isSessionFinishedDialogShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySessionBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // The rate prompt stays off while a session is open and is switched back on only when the
        // finished-round snackbar's OK is tapped.
        AppPreferences.rateAppOKToShow = false

        Analytics.logCrashMessage("SessionActivity: onCreate: start")

        // Both extras are required: the !! throws if the intent has no extras, and the casts throw
        // if the values are missing or of another type.
        roundModel = intent.extras!!.getSerializable("sessionModel") as SessionModel
        bowTypeId = intent.extras!!.getSerializable("bowTypeId") as Int

        viewModel = ViewModelProviders.of(this)[SessionViewModel::class.java]

        // The session date is stored in seconds and multiplied by 1000 because Date takes
        // milliseconds.
        title = ArcheryCalculations.roundDisplayName(
            roundModel.country().id,
            roundModel.round().id,
            roundModel.roundName(),
            Common.dateString(Date(roundModel.userSession().date * 1000))
        )

        ioThread {
            Analytics.logCrashMessage("SessionActivity: onCreate: ioThread: start")

            val scoreIds = roundModel.userScores().map { it.id }

            // Order matters here: arrows are fetched by score id first, because the point query
            // below is keyed by the ids of those arrows.
            val scoreArrows = ArcheryRepo.selectUserScoreArrows(scoreIds)
            roundModel.updateUserScoreArrows(scoreArrows)

            val arrowIds = roundModel.userScoreArrows().map { it.id }
            val arrowPoints = ArcheryRepo.selectUserScoreArrowPoints(arrowIds)
            roundModel.updateUserScoreArrowPoints(arrowPoints)

            // The view model gets the model only after both loads, so the names, keyboard values
            // and totals read from it are based on complete data.
            viewModel.updateSessionModel(roundModel)
            val names = viewModel.archersNames()
            // With one archer no tabs are built and the tab bar is hidden.
            if (names.size > 1) {
                runOnUiThread {
                    names.forEach {
                        binding.tabsArchers.addTab(binding.tabsArchers.newTab().setText(it))
                    }
                    val firstTab = binding.tabsArchers.getTabAt(0)
                    // The listener is attached after this select, so this select never reaches
                    // onTabSelected, which needs the adapter assigned in the next queued block.
                    firstTab!!.select()

                    binding.tabsArchers.addOnTabSelectedListener(object :
                        TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab?) {
                            // A tab's position matches the archer's index in names, because tabs
                            // were added in that order.
                            viewModel.updateCurrentArcherIndex(tab!!.position)
                            updateKeyboardValues()
                            adapter.refresh()
                            updateExistingArrowPointsForCurrentEnd(viewModel.currentEnd())
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab?) {}
                        override fun onTabReselected(tab: TabLayout.Tab?) {}

                    })
                }
            } else runOnUiThread { binding.tabsArchers.visibility = View.GONE }

            // Posted after the tab block from the same thread, so it runs after the tabs exist.
            runOnUiThread {
                Analytics.logCrashMessage("SessionActivity: onCreate: ioThread: runOnUiThread: start")

                layoutManager.orientation = LinearLayoutManager.VERTICAL

                val recyclerView = findViewById<RecyclerView>(R.id.sessionRecyclerView)
                recyclerView.layoutManager = layoutManager

                val screenWidth = Common.getScreenWidth(this)
                adapter = SessionAdapter(this, viewModel, screenWidth, this)
                recyclerView.adapter = adapter

                val dividerItemDecoration = DividerItemDecoration(
                    recyclerView.context,
                    layoutManager.orientation
                )
                dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.separator))
                recyclerView.addItemDecoration(dividerItemDecoration)

                val keyboard = findViewById<KeyboardArrowValuesView>(R.id.keyboardArrowValuesView)
                // From here on this activity receives keyboard events, and adapter is already set
                // when they arrive.
                keyboard.updateListenerAndLayout(
                    this,
                    viewModel.keyboardValues(),
                    viewModel.roundType(),
                    viewModel.maxArrowValue(),
                    screenWidth,
                    viewModel.arrowInputType()
                )

                // Fills in the initial average and total and, for target-face input, the points of
                // the current end.
                updateKeyboardValues()

                updateExistingArrowPointsForCurrentEnd(viewModel.currentEnd())

                Analytics.logCrashMessage("SessionActivity: onCreate: ioThread: runOnUiThread: end")
            }

            Analytics.logCrashMessage("SessionActivity: onCreate: ioThread: end")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_top_session, menu)
        // menu is nullable, so every lookup uses a safe call and a null menu leaves all items
        // untouched.
        val groupingItem = menu?.findItem(R.id.topNavSessionTarget)
        val scoresheetItem = menu?.findItem(R.id.topNavSessionScoresheet)
        val keyboardItem = menu?.findItem(R.id.topNavSessionKeyboard)

        val scoresheetIcon = scoresheetItem?.icon
        if (scoresheetIcon != null) {
            DrawableCompat.setTint(
                scoresheetIcon,
                ContextCompat.getColor(this, R.color.onPrimary)
            )
        }

        // The grouping screen is offered only when arrows are entered on the target face.
        if (roundModel.arrowInputType() == ArrowInputType.TARGETFACE) {
            groupingItem?.isVisible = true
        } else {
            groupingItem?.isVisible = false
        }

        // The keyboard toggle is hidden when the session is not open for editing.
        if (!roundModel.forEditing()) {
            keyboardItem?.isVisible = false
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.topNavSessionScoresheet -> {
                // The arrows keyed on this screen are only in the database, so they are read into
                // the model on the io thread, as onCreate loads them, before the scoresheet starts.
                ioThread {
                    roundModel.updateUserScoreArrows(ArcheryRepo.selectUserScoreArrows(roundModel.userScores().map { it.id }))
                    roundModel.updateUserScoreArrowPoints(ArcheryRepo.selectUserScoreArrowPoints(roundModel.userScoreArrows().map { it.id }))
                    val intent = Intent(this, ScoresheetActivity::class.java)
                    intent.putExtra("sessionModel", roundModel)
                    // The archers list is indexed by the view model's current archer number, so
                    // the scoresheet opens for the archer whose tab is selected.
                    intent.putExtra("userId", roundModel.archers[viewModel.currentArcherNumber])
                    intent.putExtra("bowTypeId", bowTypeId)
                    intent.putExtra("isViewOnly", true)
                    startActivity(intent)
                }
                true
            }
            R.id.topNavSessionTarget -> {
                // Runs on the io thread because hitPointsForSession queries the repository once
                // for each score.
                ioThread {
                    val intent = Intent(this, GroupingActivity::class.java)
                    intent.putExtra("roundType", roundModel.roundType())
                    // The lists are cast to Serializable to pick the matching putExtra overload;
                    // the cast throws if a runtime list does not implement it.
                    intent.putExtra("possibleArrowValues", roundModel.possibleArrowValues as Serializable)
                    intent.putExtra("hitPoints", hitPointsForSession() as Serializable)
                    intent.putExtra("archersIds", roundModel.archers as Serializable)
                    intent.putExtra("unitTypeId", viewModel.unitTypeId())
                    intent.putExtra(
                        "roundName", ArcheryCalculations.roundDisplayName(
                            roundModel.userSession().countryId.toInt(),
                            roundModel.userSession().roundId.toInt(),
                            roundModel.roundName(),
                            Common.dateString(Date(roundModel.userSession().date * 1000))
                        )
                    )
                    startActivity(intent)
                }
                true
            }
            R.id.topNavSessionKeyboard -> {
                val keyboard = findViewById<KeyboardArrowValuesView>(R.id.keyboardArrowValuesView)

                // Any state other than VISIBLE, INVISIBLE included, counts as hidden and is
                // switched to VISIBLE.
                if (keyboard.visibility == View.VISIBLE) {
                    keyboard.visibility = View.GONE
                } else {
                    keyboard.visibility = View.VISIBLE
                }

                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Builds one list for each stored arrow-point row, holding that row's eight hit points tagged
     * with the archer id and the distance as text. The outer order is archers in archersIds order,
     * then that archer's scores, then the point rows of each score. It queries the repository for
     * every score, so it has to be called off the UI thread.
     */
    private fun hitPointsForSession(): List<List<UserDistanceHitPoint>> {
        viewModel.totalEnds()

        val hitPoints = mutableListOf<List<UserDistanceHitPoint>>()

        val allUserScores = viewModel.allUserScores()
        viewModel.archersIds().forEach { archerId ->
            val userScoresForArcher = allUserScores.filter { it.userId.toInt() == archerId }
            val scoreIds = userScoresForArcher.map { it.id }

            //TODO: is all of this fetching necessary?
            scoreIds.forEach { id ->
                val archerScoreArrows =
                    ArcheryRepo.selectUserScoreArrows(listOf(id))
                val archerScoreArrowIds = archerScoreArrows.map { it.id }

                val arrowPoints =
                    ArcheryRepo.selectUserScoreArrowPoints(archerScoreArrowIds)

                // Custom rounds use the distance stored on the score. Other rounds look up the
                // score's distanceId in ArcheryData.distances, and first throws if no entry
                // matches.
                val distanceValue = if (viewModel.isCustom()) {
                    userScoresForArcher.first { it.id == id }.distanceValue.toString()
                } else {
                    val userDistanceId = userScoresForArcher.first { it.id == id }.distanceId
                    ArcheryData.distances.first { it.id == userDistanceId.toInt() }.distance.toString()
                }

                arrowPoints.forEach { arrowPoint ->
                    val arrowsForEnd = mutableListOf<UserDistanceHitPoint>()
                    arrowsForEnd.add(
                        UserDistanceHitPoint(
                            archerId.toLong(),
                            distanceValue,
                            HitPoint(arrowPoint.arrowPointX1, arrowPoint.arrowPointY1)
                        )
                    )
                    arrowsForEnd.add(
                        UserDistanceHitPoint(
                            archerId.toLong(),
                            distanceValue,
                            HitPoint(arrowPoint.arrowPointX2, arrowPoint.arrowPointY2)
                        )
                    )
                    arrowsForEnd.add(
                        UserDistanceHitPoint(
                            archerId.toLong(),
                            distanceValue,
                            HitPoint(arrowPoint.arrowPointX3, arrowPoint.arrowPointY3)
                        )
                    )
                    arrowsForEnd.add(
                        UserDistanceHitPoint(
                            archerId.toLong(),
                            distanceValue,
                            HitPoint(arrowPoint.arrowPointX4, arrowPoint.arrowPointY4)
                        )
                    )
                    arrowsForEnd.add(
                        UserDistanceHitPoint(
                            archerId.toLong(),
                            distanceValue,
                            HitPoint(arrowPoint.arrowPointX5, arrowPoint.arrowPointY5)
                        )
                    )
                    arrowsForEnd.add(
                        UserDistanceHitPoint(
                            archerId.toLong(),
                            distanceValue,
                            HitPoint(arrowPoint.arrowPointX6, arrowPoint.arrowPointY6)
                        )
                    )
                    arrowsForEnd.add(
                        UserDistanceHitPoint(
                            archerId.toLong(),
                            distanceValue,
                            HitPoint(arrowPoint.arrowPointX7, arrowPoint.arrowPointY7)
                        )
                    )
                    arrowsForEnd.add(
                        UserDistanceHitPoint(
                            archerId.toLong(),
                            distanceValue,
                            HitPoint(arrowPoint.arrowPointX8, arrowPoint.arrowPointY8)
                        )
                    )

                    if (arrowsForEnd.isNotEmpty()) {
                        hitPoints.add(arrowsForEnd)
                    }
                }
            }
        }
        return hitPoints
    }

    override fun onKeyboardValueSelected(arrowValue: ArrowValue) {
        // The view model records the value before the list and the totals are redrawn, so both
        // show the new arrow.
        viewModel.keyboardValueSelected(arrowValue)
        adapter.refresh()
        updateKeyboardValues()
        // The adapter's current position is read after refresh, so it reflects the row the view
        // model moved to.
        val scrollPos = adapter.getCurrentPosition()
        // Scrolls the current row to the top when its view is not fully visible, or when there
        // is no view laid out for that position.
        if (layoutManager.findViewByPosition(scrollPos) != null) {
            if (!layoutManager.isViewPartiallyVisible(
                    layoutManager.findViewByPosition(
                        scrollPos
                    )!!, true, false
                )
            ) {
                layoutManager.scrollToPositionWithOffset(scrollPos, 0)
            }
        } else layoutManager.scrollToPositionWithOffset(scrollPos, 0)

        if (!isSessionFinishedDialogShown) {
            // The snackbar is LENGTH_INDEFINITE, so it stays on screen until OK is tapped.
            if (viewModel.sessionFinished()) {
                val snackbar = Snackbar.make(
                    findViewById<ConstraintLayout>(R.id.sessionActivityRootConstraintLayout),
                    "Round Finished",
                    Snackbar.LENGTH_INDEFINITE
                )
                snackbar.setAction("OK") {
                    AppPreferences.rateAppOKToShow = true
                    snackbar.dismiss()
                }
                snackbar.show()
                isSessionFinishedDialogShown = true
            }
        }
        // Run last so the target-face points match whichever end is current after this value.
        updateExistingArrowPointsForCurrentEnd(viewModel.currentEnd())
    }

    override fun onKeyboardTimerSelected() {
        val intent = Intent(this, TimerActivity::class.java)
        // Starts the timer screen with request code 1.
        startActivityForResult(intent, 1)
    }

    fun updateKeyboardValues() {
        // first is the average and second is the total; the colour is chosen from the average
        // together with the round's maximum arrow value and round type.
        val pair = viewModel.currentAverageAndTotal()
        binding.keyboardArrowValuesView.updateAverageAndTotal(
            pair.first,
            pair.second,
            viewModel.averageColor(pair.first, viewModel.maxArrowValue(), viewModel.roundType())
        )
    }

    /**
     * Does nothing unless input is on the target face; the keyboard view then draws the given
     * end's stored points.
     */
    fun updateExistingArrowPointsForCurrentEnd(currentEnd: SessionRowModel) {
        if (roundModel.arrowInputType() == ArrowInputType.TARGETFACE) {
            findViewById<KeyboardArrowValuesView>(R.id.keyboardArrowValuesView).updateArrowPoints(
                currentEnd
            )
        }
    }

    override fun onRowSelected(item: SessionRowModel) {
        // The passed row is ignored and the view model's current end is used instead.
        updateExistingArrowPointsForCurrentEnd(viewModel.currentEnd())
    }

    /**
     * Applies the edited type, date and location to the in-memory round model only; nothing here
     * writes them to the database or updates the title.
     */
    override fun onSaveEditSessionDetails(
        sessionType: SessionType,
        date: Long,
        userLocationId: Long
    ) {
        roundModel.updateSessionType(sessionType)
        roundModel.updateDate(date)
        // The Long location id is narrowed with toInt(), so a value outside the Int range wraps
        // around.
        roundModel.updateUserLocationId((userLocationId).toInt())
    }
}
