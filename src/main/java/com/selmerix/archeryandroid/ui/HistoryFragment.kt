/*
 * Shows the archery sessions of either the main archer or one additional archer, with a row of
 * filter labels above the list and, for the main archer, swipe-to-delete. Data comes from the
 * activity-scoped FilterViewModel: each emission of allUserCustomRounds calls refreshData(true),
 * and the fragment then observes allUserSessionsDetailsDB, keeps only the additional archer's
 * sessions when forMainArcher is false, and hands the list to HistoryAdapter. A GlobalScope
 * collector on ArcheryRepo.sharedFlowRoundDeleted triggers another refresh after a deletion, and a
 * local broadcast redraws a single row after its details are edited. forMainArcher and
 * additionalArcherId must be set before the view is created, because the button, filter bar and
 * swipe setup read forMainArcher only then.
 */
package com.selmerix.archeryandroid.ui

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selmerix.archeryandroid.CreateRoundActivity
import com.selmerix.archeryandroid.FilterActivity
import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.adapters.HistoryAdapter
import com.selmerix.archeryandroid.databinding.FragmentHistoryBinding
import com.selmerix.archeryandroid.db.ArcheryData
import com.selmerix.archeryandroid.db.ArcheryRepo
import com.selmerix.archeryandroid.models.ArcheryCalculations
import com.selmerix.archeryandroid.models.RateAppViewModel
import com.selmerix.archeryandroid.models.SessionDetailsModel
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.utils.AppPreferences
import com.selmerix.archeryandroid.utils.BowType
import com.selmerix.archeryandroid.utils.Common
import com.selmerix.archeryandroid.utils.FilterByActivityType
import com.selmerix.archeryandroid.utils.FilterByNotes
import com.selmerix.archeryandroid.utils.FilterByPracticeOrCompetition
import com.selmerix.archeryandroid.utils.FilterSession
import com.selmerix.archeryandroid.utils.NotificationName
import com.selmerix.archeryandroid.utils.SortSession
import com.selmerix.archeryandroid.viewmodels.FilterViewModel
import com.google.android.material.color.MaterialColors

import java.util.Date

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Implements the adapter's click callback, so tapping a row opens that session in a details
 * dialog.
 */
class HistoryFragment : Fragment(), HistoryAdapter.SessionClickListener {
    private var _binding: FragmentHistoryBinding? = null

    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!
    /**
     * Obtained from the activity's ViewModelProvider, so the filter state is shared with anything
     * else using the same activity scope.
     */
    internal lateinit var viewModel: FilterViewModel
    private var sessionDetails: List<SessionDetailsModel>? = null
    /**
     * True only when AppPreferences.settingsHistoryCondensed equals 1; it picks the adapter's row
     * style and decides whether a divider is added.
     */
    private var isCondencedBinding: Boolean = false
    var forMainArcher = true
    /**
     * Stays at -1 for the main archer; when forMainArcher is false it selects which sessions are
     * kept, by matching userId in each session's userScores.
     */
    var additionalArcherId: Long = -1
    //SWIPE TO DELETE
    private var swipeDeleteIcon: Drawable? = null
    /**
     * Drawn behind a row while it is swiped; its bounds are recomputed on every frame in
     * onChildDraw.
     */
    private val swipeBackground = ColorDrawable(Color.parseColor("#FF0000"))
    //END SWIPE TO DELETE
    private lateinit var adapter: HistoryAdapter
    /**
     * Held so onDestroyView can cancel the collector; otherwise the GlobalScope job would keep
     * running after the view is gone.
     */
    private var roundDeletedJob: Job? = null

    companion object {
        /**
         * Attaches an empty bundle, so a fragment built here keeps the default forMainArcher of
         * true.
         */
        fun newInstance(): HistoryFragment {
            val fragment = HistoryFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Analytics.logCrashMessage("HistoryFragment: onCreateView: start")
        _binding = FragmentHistoryBinding.inflate(inflater, container, false)

        val root: View = binding.root
        isCondencedBinding = AppPreferences.settingsHistoryCondensed == 1
        // Clears the flag that lets the sessions observer show the rate-app dialog; the
        // new-session button and row taps clear it too.
        AppPreferences.rateAppOKToShow = false
        viewModel = ViewModelProvider(requireActivity()).get(FilterViewModel::class.java)
        // runBlocking only waits for launch to return, not for the collection. The collector runs
        // in GlobalScope and is cancelled in onDestroyView.
        runBlocking {
            roundDeletedJob = GlobalScope.launch {
                ArcheryRepo.sharedFlowRoundDeleted.collect {
                    // Only a true emission triggers a refresh; false values are ignored.
                    if (it) {
                        viewModel.refreshData(true)
                    }
                }
            }
        }

        // The additional archer's view gets no add button and no filter bar, so only the main
        // archer can create sessions or change filters here.
        if (forMainArcher) {
            binding.addNewSessionFloatingActionButton.setOnClickListener {
                AppPreferences.rateAppOKToShow = false
                //go to new createRound activity
                activity?.let {
                    val intent = Intent(it, CreateRoundActivity::class.java)
                    // Request code 1 is started on the activity, so its result is delivered to the
                    // activity rather than to this fragment.
                    it.startActivityForResult(intent, 1)
                }
            }
        } else {
            binding.addNewSessionFloatingActionButton.visibility = View.GONE
            //don't allow the filter settings to be changed for the additional archer's rounds list
            binding.filterItemsScrollView.visibility = View.GONE
        }

        return root
    }

    /**
     * Redraws one row when a session's details change. It needs a long "userSessionId" extra and a
     * refreshType of "sessionType"; a missing id falls back to -1, and the broadcast is then
     * ignored.
     */
    private val refreshDataMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                val userSessionId = intent.getLongExtra("userSessionId", -1)
                val refreshType = intent.getStringExtra("refreshType")

                if (userSessionId.toInt() != -1 && refreshType == "sessionType") {
                    adapter.refreshRow(userSessionId)
                }
            }
        }
    }

    /**
     * Order matters: addFilterItems calls requireView, so it can only run once the view exists,
     * and the adapter must be assigned before initialiseAllRounds, whose observer writes to it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //REFRESH A ROW WHEN ITS SESSION DETAILS ARE EDITED
        LocalBroadcastManager.getInstance(view.context).registerReceiver(
            refreshDataMessageReceiver,
            IntentFilter(NotificationName.SESSION_DETAILS_EDITED.value)
        )

        addFilterItems()
        val layoutManager = LinearLayoutManager(view.context)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.sessionsRecyclerView.layoutManager = layoutManager
        adapter = HistoryAdapter(this, isCondencedBinding)
        binding.sessionsRecyclerView.adapter = adapter

        // Divider lines between rows appear only in condensed mode.
        if (isCondencedBinding) {
            val dividerItemDecoration = DividerItemDecoration(
                binding.sessionsRecyclerView.context,
                layoutManager.orientation
            )
            //to set divider line
            dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.separator))

            //LINE SEPARATOR BETWEEN ENDS/SESSIONS
            binding.sessionsRecyclerView.addItemDecoration(
                dividerItemDecoration
            )
        }

        initialiseAllRounds()

        //should we enable swipe to delete?
        if (forMainArcher)
            // Swipe-to-delete is attached only for the main archer; the additional archer's list
            // is read-only.
            setupSwipeToDelete()
        Analytics.logCrashMessage("HistoryFragment: onViewCreated: end")
    }

    override fun onDestroyView() {
        // Mirrors onCreateView and onViewCreated: the deletion collector is stopped and the
        // receiver registered there is unregistered.
        roundDeletedJob?.cancel()
        roundDeletedJob = null
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(refreshDataMessageReceiver)
        super.onDestroyView()
    }

    /**
     * Registers the observer only while refreshAllUserData is set, and uses the fragment itself as
     * lifecycle owner; once the first emission clears the flag, later onStart calls add no further
     * observer.
     */
    override fun onStart() {
        super.onStart()

        //if we should refresh data...
        if (AppPreferences.refreshAllUserData) {
            //after the data is returned and the observer observes it, it will launch refreshData...
            viewModel.allUserCustomRounds.observe(this) { _ ->
                viewModel.refreshData(true)
                //so this observer won't keep running...
                AppPreferences.refreshAllUserData = false
            }
        }
    }

    /**
     * Requires allUserCustomRounds to already hold a value; rows only reach the list after that
     * LiveData has emitted in initialiseAllRounds, so a tap normally finds it set.
     */
    override fun onSessionSelected(session: SessionDetailsModel) {
        AppPreferences.rateAppOKToShow = false
        val fragmentManager =
            requireActivity().supportFragmentManager
        val sessionDetailsFragment = SessionDetailsFragment()
        sessionDetailsFragment.forMainArcher = forMainArcher
        sessionDetailsFragment.updateSessionDetails(
            session, viewModel.allUserCustomRounds.value!!
        )
        sessionDetailsFragment.show(fragmentManager, "sessionDetailsFragmentTag")
    }

    /**
     * Results for request codes 1 and 2 go to the activity, because both are started from the
     * activity rather than from the fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Allows only left swipes and no dragging; a swipe asks for confirmation before the session is
     * deleted.
     */
    private fun setupSwipeToDelete() {
        // Throws if the delete drawable cannot be loaded.
        swipeDeleteIcon = ResourcesCompat.getDrawable(resources, R.drawable.delete, null)!!


        val itemTouchHelperCallback = object : ItemTouchHelper.SimpleCallback(
            0, ItemTouchHelper.LEFT
        ) {
            // Dragging is disabled by the zero drag flags, so a move is never accepted.
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ) = false


            // dX is negative during a left swipe, so the red area runs from right + dX to the
            // right edge. Example: a row 100 px high with a 48 px icon gives iconMargin 26, which
            // centres the icon vertically 26 px from the right edge; at dX -30 the clip is 30 px
            // wide, so only the first 4 px of the icon show.
            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {

                val itemView = viewHolder.itemView
                val itemHeight = itemView.height
                val iconMargin = (itemHeight - swipeDeleteIcon!!.intrinsicHeight) / 2

                swipeBackground.setBounds(
                    itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom
                )
                swipeDeleteIcon!!.setBounds(
                    itemView.right - iconMargin - swipeDeleteIcon!!.intrinsicWidth, itemView.top
                            + iconMargin, itemView.right - iconMargin, itemView.bottom - iconMargin
                )

                //to keep the red square filled from the right end to whatever the next position is
                swipeBackground.draw(c)

                // Save and restore keep the clip to this icon, so super.onChildDraw can draw the
                // row without it.
                c.save()
                c.clipRect(
                    itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom
                )

                //draw delete icon
                swipeDeleteIcon!!.draw(c)

                c.restore()
                // The superclass then draws the row shifted by dX over the background just
                // painted.
                super.onChildDraw(
                    c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive
                )
            }

            // Builds the confirmation from the adapter's item for this row. Its date is in seconds
            // and is multiplied by 1000 because Date takes milliseconds.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

                val standardItem =
                    adapter.selectedItemToDelete(viewHolder)

                val dlgAlert = AlertDialog.Builder(activity)
                val sessionTextToDelete = ArcheryCalculations.roundDisplayName(
                    standardItem.userSession.countryId.toInt(),
                    standardItem.userSession.roundId.toInt(),
                    standardItem.roundName,
                    Common.dateString(Date(standardItem.date * 1000))
                )

                dlgAlert.setTitle("Are you sure?")
                dlgAlert.setMessage("This will delete session: $sessionTextToDelete")
                dlgAlert.setPositiveButton("Yes") { _, _ ->
                    viewModel.deleteUserSessionAndArrows(standardItem.userSession.id)
                }
                // Cancel calls adapter.refresh so the row that was swiped away is drawn back in
                // place.
                dlgAlert.setNeutralButton("Cancel") { _, _ ->
                    adapter.refresh()
                }

                val dialog = dlgAlert.create()
                // Not cancelable, so back or an outside tap cannot close the dialog and leave the
                // row swiped off; the user must choose Yes or Cancel.
                dialog.setCancelable(false)
                dialog.show()
            }
        }

        // Attach ItemTouchHelper with swipe callback to the RecyclerView
        ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(binding.sessionsRecyclerView)
    }

    /**
     * Chains two observers on viewLifecycleOwner: each allUserCustomRounds emission calls
     * refreshData(true) and then observes allUserSessionsDetailsDB, which is skipped when that
     * LiveData is null.
     */
    private fun initialiseAllRounds() {
        //ALL SESSION FOR USER IN DATABASE
        viewModel.allUserCustomRounds.observe(viewLifecycleOwner) { _ ->
            viewModel.refreshData(true)
            viewModel.allUserSessionsDetailsDB?.observe(viewLifecycleOwner) { it ->
                if (it != null) {
                    // Example: with additionalArcherId 7, a session whose userScores hold ids 1
                    // and 7 is kept, and one holding 1 and 3 is dropped.
                    val filteredSess: MutableList<SessionDetailsModel> = if (!forMainArcher) {
                        val filtered: MutableList<SessionDetailsModel> = mutableListOf()
                        it.forEach { sessDet ->
                            //does the additional user appear on the current session?
                            if (sessDet.userScores.map { user ->
                                    user.userId
                                }.contains(additionalArcherId)) {
                                filtered.add(sessDet)
                            }
                        }

                        filtered
                    } else {
                        it.toMutableList()
                    }

                    // The adapter gets a read-only copy along with the archer mode and id, so it
                    // can render scores for the right archer.
                    adapter.updateList(filteredSess.toList(), forMainArcher, additionalArcherId)
                    binding.sessionsResultsCount.text =
                        viewModel.filterResults(filteredSess.size)
                    // The stored count feeds the rate-app logic before the dialog is considered
                    // below.
                    AppPreferences.rateAppDialogSessionsCount = filteredSess.size
                    if (AppPreferences.rateAppOKToShow) {
                        RateAppViewModel.showRateAppDialog(requireActivity())
                    }
                }
            }
        }
    }

    /**
     * Builds a one-string summary by picking a template with __Name__ placeholders and replacing
     * them. Example: Standard, Recurve, Indoor, no notes filter, sort by Points gives "Filter:
     * Standard Rounds, Bow Type: Recurve\nIndoor (Sort By: Points)".
     */
    private fun filterViewText(): String {
        val bow = when (viewModel.bowType()) {
            BowType.RECURVE -> "Recurve"
            BowType.COMPOUND -> "Compound"
            BowType.BAREBOW -> "Barebow"
            BowType.LONGBOW -> "Longbow"
            BowType.INSTINCTIVE -> "Instinctive"
            else -> "All Bows"
        }
        // Any FilterSession value not listed here reads as "All".
        val standardPersonalBest: String =
            if (viewModel.filterSession() == FilterSession.STANDARD) {
                "Standard"
            } else if (viewModel.filterSession() == FilterSession.CUSTOM) {
                "Custom"
            } else if (viewModel.filterSession() == FilterSession.PERSONALBEST) {
                "Personal Best"
            } else if (viewModel.filterSession() == FilterSession.FAVOURITES) {
                "Favourite"
            } else {
                "All"
            }

        // An empty string marks "no activity-type filter"; the template choice below tests for it.
        val activityTypeFilter = if (viewModel.filterSessionByActivityType() == FilterByActivityType.OUTDOOR) {
            "Outdoor"
        } else if (viewModel.filterSessionByActivityType() == FilterByActivityType.INDOOR) {
            "Indoor"
        } else {
            ""
        }

        val notesFilter = if (viewModel.filterSessionByNotes() == FilterByNotes.WITH_NOTES) {
            "With Notes"
        } else if (viewModel.filterSessionByNotes() == FilterByNotes.WITHOUT_NOTES) {
            "Without Notes"
        } else {
            ""
        }

        val pracCompetitionFilter = if (viewModel.filterSessionByPracticeOrCompetition() == FilterByPracticeOrCompetition.PRACTICE) {
            "Practice Sessions"
        } else if (viewModel.filterSessionByPracticeOrCompetition() == FilterByPracticeOrCompetition.COMPETITION) {
            "Competition Sessions"
        } else {
            ""
        }

        // The four templates cover each combination of activity-type and notes filters, so no
        // stray comma or empty placeholder is left.
        var filterText = if (activityTypeFilter != "") {
            if (notesFilter != "") {
                "Filter: __Session__ Rounds, Bow Type: __BowType__\n__ActivityTypeFilter__, __NotesFilter__"
            } else {
                "Filter: __Session__ Rounds, Bow Type: __BowType__\n__ActivityTypeFilter__"
            }
        } else {
            if (notesFilter != "") {
                "Filter: __Session__ Rounds, Bow Type: __BowType__\n__NotesFilter__"
            } else {
                "Filter: __Session__ Rounds, Bow Type: __BowType__\n"
            }
        }

        filterText += " (Sort By: __SortBy__)"

        filterText = filterText.replace("__Session__", standardPersonalBest)
                .replace("__BowType__", bow)
                .replace("__SortBy__", sortText(viewModel.sort()))
                .replace("__ActivityTypeFilter__", activityTypeFilter)
                .replace("__NotesFilter__", notesFilter)

        // A pair with -1 in either part means no round is selected. Otherwise first() throws if
        // ArcheryData.countryRounds has no matching country and round.
        val countryRoundPair = viewModel.filterCountryIdRoundId()
        if (countryRoundPair.first != -1 && countryRoundPair.second != -1) {
            val countryRoundDef= ArcheryData.countryRounds.filter { it.countryId == countryRoundPair.first && it.roundId == countryRoundPair.second }
            filterText += "\n" + ArcheryCalculations.roundDisplayName(countryRoundPair.first, countryRoundPair.second, countryRoundDef.first().roundName)
            if (pracCompetitionFilter != "") {
                filterText += " (%s)"
                    .format(pracCompetitionFilter)
            }
        } else {
            if (pracCompetitionFilter != "") {
                // With no round line, the practice or competition label starts its own line.
                filterText += "\n(%s)"
                    .format(pracCompetitionFilter)
            }
        }

        return filterText
    }

    /**
     * Returns the separate labels shown in the filter bar. Example: all sessions, all bows, no
     * other filters and date sorting give "All Rounds", "All Bows", "Sort by: Date".
     */
    private fun filterViewItems(): ArrayList<String> {
        val bow = when (viewModel.bowType()) {
            BowType.RECURVE -> "Recurve"
            BowType.COMPOUND -> "Compound"
            BowType.BAREBOW -> "Barebow"
            BowType.LONGBOW -> "Longbow"
            BowType.INSTINCTIVE -> "Instinctive"
            else -> "All Bows"
        }
        val standardPersonalBest: String =
            if (viewModel.filterSession() == FilterSession.STANDARD) {
                "Standard"
            } else if (viewModel.filterSession() == FilterSession.CUSTOM) {
                "Custom"
            } else if (viewModel.filterSession() == FilterSession.PERSONALBEST) {
                "Personal Best"
            } else if (viewModel.filterSession() == FilterSession.FAVOURITES) {
                "Favourite"
            } else {
                "All"
            }

        val activityTypeFilter = if (viewModel.filterSessionByActivityType() == FilterByActivityType.OUTDOOR) {
            "Outdoor"
        } else if (viewModel.filterSessionByActivityType() == FilterByActivityType.INDOOR) {
            "Indoor"
        } else {
            ""
        }

        val notesFilter = if (viewModel.filterSessionByNotes() == FilterByNotes.WITH_NOTES) {
            "With Notes"
        } else if (viewModel.filterSessionByNotes() == FilterByNotes.WITHOUT_NOTES) {
            "Without Notes"
        } else {
            ""
        }

        val pracCompetitionFilter = if (viewModel.filterSessionByPracticeOrCompetition() == FilterByPracticeOrCompetition.PRACTICE) {
            "Practice Sessions"
        } else if (viewModel.filterSessionByPracticeOrCompetition() == FilterByPracticeOrCompetition.COMPETITION) {
            "Competition Sessions"
        } else {
            ""
        }

        var filterText = if (activityTypeFilter != "") {
            if (notesFilter != "") {
                "Filter: __Session__ Rounds, Bow Type: __BowType__\n__ActivityTypeFilter__, __NotesFilter__"
            } else {
                "Filter: __Session__ Rounds, Bow Type: __BowType__\n__ActivityTypeFilter__"
            }
        } else {
            if (notesFilter != "") {
                "Filter: __Session__ Rounds, Bow Type: __BowType__\n__NotesFilter__"
            } else {
                "Filter: __Session__ Rounds, Bow Type: __BowType__\n"
            }
        }

        val countryRoundPair = viewModel.filterCountryIdRoundId()
        if (countryRoundPair.first != -1 && countryRoundPair.second != -1) {
            val countryRoundDef= ArcheryData.countryRounds.filter { it.countryId == countryRoundPair.first && it.roundId == countryRoundPair.second }
            filterText += "\n" + ArcheryCalculations.roundDisplayName(countryRoundPair.first, countryRoundPair.second, countryRoundDef.first().roundName)
            if (pracCompetitionFilter != "") {
                filterText += " (%s)"
                    .format(pracCompetitionFilter)
            }
        } else {
            if (pracCompetitionFilter != "") {
                filterText += "\n(%s)"
                    .format(pracCompetitionFilter)
            }
        }

        // Session kind and bow always come first and the sort label is always present; the
        // optional filters are added only when set.
        val filterList = arrayListOf<String>()
        filterList.add("$standardPersonalBest Rounds")
        filterList.add(bow)
        if (activityTypeFilter.isNotEmpty()) {
            filterList.add(activityTypeFilter)
        }
        if (notesFilter.isNotEmpty()) {
            filterList.add(notesFilter)
        }
        filterList.add("Sort by: ${sortText(viewModel.sort())}")
        if (pracCompetitionFilter.isNotEmpty()) {
            filterList.add(pracCompetitionFilter)
        }

        return filterList
    }

    /**
     * Rebuilds the filter bar; removeAllViews first, so repeated calls do not stack duplicate
     * buttons and labels.
     */
    fun addFilterItems() {

        val items = filterViewItems()
        val lin = binding.filterItems
        lin.removeAllViews()

        // add a button for filter settings
        val btn = Button(requireContext())
        // Sizes here, like the padding and margins below, are raw pixels and do not scale with
        // screen density.
        val params = RelativeLayout.LayoutParams(128, 128)
        btn.layoutParams = params
        val imageIcon =
            requireContext().resources.getDrawable(R.drawable.filter2)
        imageIcon.setBounds(0, 0, 0, 0)
        btn.setCompoundDrawablesRelativeWithIntrinsicBounds(imageIcon, null, null, null)
        btn.setBackgroundColor(requireContext().resources.getColor(R.color.clear))

        // SRC_IN keeps the icon's shape and paints it in primaryLight.
        imageIcon.setColorFilter(
            requireContext().resources.getColor(R.color.primaryLight),
            PorterDuff.Mode.SRC_IN
        )
        btn.setOnClickListener {
            activity?.let {
                val intent = Intent(it, FilterActivity::class.java)
                // Request code 2 opens the filter screen from the activity.
                it.startActivityForResult(intent, 2)
            }
        }
        lin.addView(btn)

        items.forEach { item ->
            val txt = TextView(requireContext())
            txt.text = item
            //manual for now ... get from xml
            val margin = 24

            txt.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            txt.setPadding(32, 24, 32, 24)
            (txt.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, margin, 0)
            // getDimension already returns pixels, so the PX unit stops the size from being scaled
            // a second time.
            txt.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                requireContext().resources.getDimension(R.dimen.sessionFilterItem)
            )
            // Resolves the theme attribute through the fragment's view, so this throws if called
            // before the view exists.
            txt.setTextColor(
                MaterialColors.getColor(
                    requireView(),
                    R.attr.onSurfaceDark
                )
            )
            txt.gravity = Gravity.CENTER_VERTICAL
            txt.setBackgroundResource(R.drawable.filter_background)

            lin.addView(txt)
        }

    }


    /**
     * Any SortSession value other than POINTS, AZ and ZA reads as "Date".
     */
    private fun sortText(sortSession: SortSession): String {

        return if (sortSession == SortSession.POINTS) {
            "Points"
        } else if (sortSession == SortSession.AZ) {
            "A..Z"
        } else if (sortSession == SortSession.ZA) {
            "Z..A"
        } else {
            "Date"
        }
    }

    /**
     * Forces the view model to reload, and the observers in initialiseAllRounds then refresh the
     * list.
     */
    fun refreshData() {
        viewModel.refreshData(true)
    }
}
