/*
 * Shows a dialog listing country and round summaries from an activity-scoped
 * CountryRoundSelectionViewModel. onCreateView picks the entry to mark as current and launches a
 * coroutine that collects the view model's summary flow and pushes each list to the adapter on the
 * UI thread. Only after launching it does it ask the view model to set up the summaries. The
 * coroutine runs in GlobalScope, so onDestroyView cancels it. A selected summary goes to the
 * listener from setCountryRoundListener, which must be set before any selection, and then the
 * dialog closes.
 */
package com.selmerix.archeryandroid.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.adapters.CountryRoundAdapter
import com.selmerix.archeryandroid.databinding.FragmentCountryRoundBinding
import com.selmerix.archeryandroid.extensions.setSize
import com.selmerix.archeryandroid.models.CountryRoundSummary
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.utils.AppPreferences
import com.selmerix.archeryandroid.utils.Constants
import com.selmerix.archeryandroid.viewmodels.CountryRoundSelectionViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CountryRoundFragment : BaseDialogFragment(), CountryRoundAdapter.CountryRoundListener {

    interface CountryRoundListener {
        fun onCountryRoundSelected(countryRoundSummary: Any)
    }

    private var _binding: FragmentCountryRoundBinding? = null
    private val binding get() = _binding!!

    private lateinit var countryRoundListener: CountryRoundListener
    private lateinit var viewModel: CountryRoundSelectionViewModel
    private var summaryJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Analytics.logCrashMessage("CountryRoundFragment: onCreateView: start")
        _binding = FragmentCountryRoundBinding.inflate(inflater, container, false)
        val view = binding.root
        // These defaults apply when there are no arguments; a present bundle lacking a key gives
        // false or 0 from getBoolean and getInt instead.
        var displayAll = false
        var countryId = -1
        var roundId = -1

        arguments?.let {
            displayAll = it.getBoolean("hasAllOption")
            countryId = it.getInt("selectedCountryId")
            roundId = it.getInt("selectedRoundId")
        }

        val recyclerView = view.findViewById<RecyclerView>(R.id.countryRoundRecyclerView)
        val layoutmanager = LinearLayoutManager(view.context)
        layoutmanager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutmanager
        var currentSummary = CountryRoundSummary(-1, -1, "", "")
        // Example: selectedRoundId 7 with selectedCountryId 3 gives summary (3, 7). A round id of
        // 0 or -1 falls through to the saved filter pair, and if that pair's second value is -1
        // the summary stays (-1, -1).
        if (roundId > 0) {
            currentSummary = CountryRoundSummary(countryId, roundId, "", "")
        } else {
            // Fall back to the saved filter selection when no round was passed in
            val filterCountryRound = AppPreferences.filterCountryIdRoundId
            if (filterCountryRound.second != -1) {
                currentSummary = CountryRoundSummary(
                    filterCountryRound.first,
                    filterCountryRound.second, "", ""
                )
            }
        }

        val adapter = CountryRoundAdapter(requireContext(), this, currentSummary)
        recyclerView.adapter = adapter

        // Scoped to the activity, so the same instance is returned to anything else that asks from
        // that activity.
        viewModel = ViewModelProviders.of(requireActivity())
            .get(CountryRoundSelectionViewModel::class.java)
        summaryJob = GlobalScope.launch {
            viewModel.sharedFlowSummaryObserver.collect { listSummaries ->
                activity?.runOnUiThread {
                    adapter.update(listSummaries, displayAll)
                }
            }
        }
        viewModel.setupCountryRoundSummary()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logCrashMessage("CountryRoundFragment: onViewCreated: end")
    }

    override fun onResume() {
        super.onResume()
        setSize(this, Constants.MAX_WIDTH_FACTOR, Constants.MAX_HEIGHT_FACTOR)
    }

    override fun countryRoundSelected(countryRoundSummary: Any) {
        countryRoundListener.onCountryRoundSelected(countryRoundSummary)
        dialog?.dismiss()
    }

    fun setCountryRoundListener(listener: CountryRoundListener) {
        countryRoundListener = listener
    }

    /**
     * Cancels the collector before the view goes away, since GlobalScope would otherwise keep it
     * running and updating the old adapter.
     */
    override fun onDestroyView() {
        summaryJob?.cancel()
        summaryJob = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
