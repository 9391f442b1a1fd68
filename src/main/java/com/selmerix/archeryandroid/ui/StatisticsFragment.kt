/*
 * Shows statistics for the user's sessions of one country round, over a day, week, month or year
 * window. When the custom-round list emits, the fragment re-subscribes to the session-details
 * LiveData and hands the sessions to the shared StatsViewModel. It then takes the first session's
 * country and round as the current selection. Tab changes, the previous/next menu items and a pick
 * from the CountryRoundFragment dialog all lead to updateResults. That method has the view model
 * prepare data, then either fills the five charts or shows the no-sessions message.
 */
package com.selmerix.archeryandroid.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.databinding.FragmentStatisticsBinding
import com.selmerix.archeryandroid.db.ArcheryData
import com.selmerix.archeryandroid.models.ArcheryCalculations
import com.selmerix.archeryandroid.models.CountryRoundSummary
import com.selmerix.archeryandroid.models.SessionDetailsModel
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.viewmodels.FilterViewModel
import com.selmerix.archeryandroid.viewmodels.StatsViewModel
import com.selmerix.archeryandroid.viewmodels.StatsViewModel.TimeRange
import com.google.android.material.tabs.TabLayout

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class StatisticsFragment : Fragment(), CountryRoundFragment.CountryRoundListener {

    /**
     * Stays DAY until onTabSelected maps a tab position to a range.
     */
    private var timeRange: TimeRange = TimeRange.DAY
    private var sessionDetails: List<SessionDetailsModel>? = null
    /**
     * Current selection. While it is null, updateResults never calls the view model and only shows
     * the no-sessions message.
     */
    private var countryRoundSummary: CountryRoundSummary? = null

    private lateinit var statsViewModel: StatsViewModel
    private lateinit var filterViewModel: FilterViewModel

    private var _binding: FragmentStatisticsBinding? = null

    // Only valid after onCreateView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Analytics.logCrashMessage("StatisticsFragment: onCreateView: start")
        _binding = FragmentStatisticsBinding.inflate(inflater, container, false)
        val root: View = binding.root
        setHasOptionsMenu(true)

        // Both view models are scoped to the activity, so their state survives this view being
        // destroyed and is shared with other fragments of the same activity.
        filterViewModel = ViewModelProviders.of(requireActivity()).get(FilterViewModel::class.java)
        statsViewModel = ViewModelProviders.of(requireActivity()).get(StatsViewModel::class.java)

        filterViewModel.allUserCustomRounds.observe(viewLifecycleOwner, Observer {
            // Observers added on an earlier emission are dropped before refreshData. Without this,
            // each new custom-rounds emission would stack another session observer on the same
            // lifecycle.
            filterViewModel.allUserSessionsDetailsDB?.removeObservers(viewLifecycleOwner)
            filterViewModel.refreshData(
                shouldApplyFilter = false
            )
            filterViewModel.allUserSessionsDetailsDB?.observe(viewLifecycleOwner, Observer
            { sessionDetails ->
                sessionDetails?.let {
                    // The view model gets the list even when it is empty, before the selection is
                    // worked out.
                    statsViewModel.updateSessions(sessionDetails)
                    if (sessionDetails.isNotEmpty()) {
                        // A country id of -1 marks a custom round
                        val roundDisplayName = if (sessionDetails[0].userSession.countryId.toInt() == -1)
                            sessionDetails[0].roundName
                        else
                            ArcheryData.rounds.filter { item ->
                                item.id == sessionDetails[0].userSession.roundId.toInt()
                            }[0].name
                        // The selection always comes from the first session, so a fresh session
                        // list replaces any round the user picked earlier.
                        countryRoundSummary = CountryRoundSummary(
                            sessionDetails[0].userSession.countryId.toInt(),
                            sessionDetails[0].userSession.roundId.toInt(),
                            "",
                            roundDisplayName
                        )
                        binding.roundStatsButton.text =
                                firstItemRoundDisplayName(sessionDetails = sessionDetails)
                    } else
                        binding.roundStatsButton.text = "No sessions"
                    // Called with the flag left false, so the view model does not treat this as a
                    // new round or range.
                    updateResults()
                }
            })
        })

        //-------------------------- TAB SELECTED -----------------------

        val tabLayout = root.findViewById<TabLayout>(R.id.tabsStats)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Positions 0, 1 and 2 map to DAY, WEEK and MONTH. Any other position, such as 3, maps
            // to YEAR.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Handle tab select
                timeRange = when (tab!!.position) {
                    0 -> TimeRange.DAY
                    1 -> TimeRange.WEEK
                    2 -> TimeRange.MONTH
                    else -> TimeRange.YEAR
                }
                // The true flag tells prepareData that the range changed, not just the step
                // through dates.
                updateResults(newCountryRoundOrTimeRange = true)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })
        //-------------------------- FILTER -----------------------

        val roundStatsButton = root.findViewById<Button>(R.id.roundStatsButton)
        // Adds the picker without a container view under a tag, on the activity's fragment
        // manager. The back-stack entry lets Back remove it.
        roundStatsButton.setOnClickListener {
            val countryRoundFrag = CountryRoundFragment()
            val fragmentManager = requireActivity().supportFragmentManager
            countryRoundFrag.setCountryRoundListener(this)
            // The current ids are passed as arguments only when a selection exists. Otherwise the
            // picker gets no arguments.
            countryRoundSummary?.let {
                val bundle = Bundle()
                bundle.putInt("selectedCountryId", it.countryId)
                bundle.putInt("selectedRoundId", it.roundId)
                countryRoundFrag.arguments = bundle
            }
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.add(countryRoundFrag, "countryRoundFragmentTag")
            fragmentTransaction.addToBackStack(null)
            fragmentTransaction.commit()
        }
        return root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.previousStatsButton -> {
                // Steps the view model's date window backwards, then redraws with the flag false.
                statsViewModel.previousTapped()
                updateResults()
                true
            }
            R.id.nextStatsButton -> {
                statsViewModel.nextTapped()
                updateResults()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logCrashMessage("StatisticsFragment: onViewCreated: end")
    }

    /**
     * After this, reading binding throws until the next onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first removes items already in the menu, so only the statistics menu is shown.
        menu.clear()
        inflater.inflate(R.menu.menu_top_statistics, menu)
    }

    /**
     * Returns null for a null or empty list. Otherwise it returns the display name of the first
     * session's round.
     */
    private fun firstItemRoundDisplayName(
        sessionDetails: List<SessionDetailsModel>? = null
    ): String? {
        if (sessionDetails != null && sessionDetails.isNotEmpty()) {
            val firstSessionDetails = sessionDetails.first()
            return ArcheryCalculations.roundDisplayName(
                firstSessionDetails.userSession.countryId.toInt(),
                firstSessionDetails.userSession.roundId.toInt(),
                firstSessionDetails.roundName
            )
        }
        return null
    }

    /**
     * Example: with no selection, the message is shown at once. With a selection but no graph
     * data, prepareData still runs and the title updates before the message is shown.
     */
    private fun updateResults(newCountryRoundOrTimeRange: Boolean = false) {
        if (countryRoundSummary != null) {
            statsViewModel.prepareData(
                timeRange,
                countryRoundSummary!!,
                newCountryRoundOrTimeRange
            )
            // The title is written only while the fragment is visible, so a hidden fragment leaves
            // the activity title alone.
            if (isVisible)
                requireActivity().title = statsViewModel.selectedDate()
            if (statsViewModel.hasGraphData()) {
                hideNoSessionsMessage()
                updateStats()
            } else
                showNoSessionsMessage()
        } else
            showNoSessionsMessage()
    }

    private fun hideNoSessionsMessage() {
        // INVISIBLE rather than GONE keeps the message's layout space.
        binding.noSessionsStatsTextView.visibility = View.INVISIBLE
        binding.statsScrollView.visibility = View.VISIBLE
    }

    private fun showNoSessionsMessage() {
        binding.noSessionsStatsTextView.visibility = View.VISIBLE
        // bringToFront raises the message's drawing order among its siblings.
        binding.noSessionsStatsTextView.bringToFront()
        binding.statsScrollView.visibility = View.INVISIBLE
    }

    /**
     * Relies on prepareData having run for the current range and selection. Each chart is rebuilt
     * from its own model.
     */
    private fun updateStats() {
        //-------------------------- ARROWS GRAPH -----------------------
        val pieChartModel = statsViewModel.pieChartModel(true)
        binding.pieChartViewStats.updatePieChart(pieChartModel)
        binding.goldsPiChartValueGraphTextView.text = pieChartModel.title
        binding.hitsPiChartValueGraphTextView.text = pieChartModel.subTitle

        //-------------------------- SCORE GRAPH ------------------------
        val histogramModel = statsViewModel.histogramPercentageModel(true)
        binding.histogramPercentageViewStats.updateHistogram(histogramModel)

        //-------------------------- TOTAL SCORE GRAPH ------------------
        val totalShootsGraphModel = statsViewModel.lineGraphTotalShootsModel(true)
        binding.lineGraphTotalShootsViewStats.updateLineGraph(totalShootsGraphModel)

        //-------------------------- AVERAGE SCORE GRAPH ----------------
        val oneShootAvgModel = statsViewModel.lineGraphOneShootAvgModel(true)
        binding.lineGraphOneShootAvgViewStats.updateLineGraph(oneShootAvgModel)

        //-------------------------- SCORE DISTRIBUTION GRAPH -----------
        val scoreDistributionModel = statsViewModel.histogramScoreDistributionModel(true)
        binding.histogramScoreDistributionViewStats.updateHistogram(scoreDistributionModel)
    }

    /**
     * Any argument that is not a CountryRoundSummary shows its toString on the button and clears
     * the selection. updateResults then shows the no-sessions message.
     */
    override fun onCountryRoundSelected(countryRoundSummary: Any) {
        val countryRoundText = binding.roundStatsButton
        countryRoundText.text = if (countryRoundSummary is CountryRoundSummary)
            ArcheryCalculations.roundDisplayName(
                countryRoundSummary.countryId,
                countryRoundSummary.roundId,
                countryRoundSummary.roundName
            )
        else
            countryRoundSummary.toString()
        this.countryRoundSummary =
            if (countryRoundSummary is CountryRoundSummary) countryRoundSummary else null
        updateResults(newCountryRoundOrTimeRange = true)
    }
}
