/*
 * Shows a dialog listing countries from CountriesViewModel, where tapping one reports it to a
 * CountryListener and closes the dialog. The edit and done buttons toggle an edit mode that
 * reloads the list and lets per-country switches change the view model. Any switch change is
 * remembered and reported when the close button is used. setCountryListenerAndActivityType must
 * run before the view is created, since onViewCreated reads activityType and selectedId.
 */
package com.selmerix.archeryandroid.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.selmerix.archeryandroid.adapters.CountriesAdapter
import com.selmerix.archeryandroid.databinding.FragmentCountriesBinding
import com.selmerix.archeryandroid.db.DBCountry
import com.selmerix.archeryandroid.extensions.setSize
import com.selmerix.archeryandroid.utils.ActivityType
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.utils.Constants
import com.selmerix.archeryandroid.viewmodels.CountriesViewModel

class CountriesFragment : BaseDialogFragment(),
    CountriesAdapter.CountryClickListener {

    interface CountryListener {
        fun onCountrySelected(country: DBCountry)
        fun onCountriesFragmentClose(requireRefresh: Boolean)
    }

    private var _binding: FragmentCountriesBinding? = null
    private val binding get() = _binding!!

    private lateinit var countryListener: CountryListener
    /**
     * Built directly with each fragment instance rather than obtained from a ViewModelProvider.
     */
    private val viewModel = CountriesViewModel()
    private var isRoundEditMode = false
    private lateinit var activityType: ActivityType
    private var selectedId: Int = 0
    /**
     * Set to true by any switch change and never cleared, then passed to onCountriesFragmentClose
     * as requireRefresh.
     */
    private var countriesEdited = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Analytics.logCrashMessage("CountriesFragment: onCreateView: start")
        _binding = FragmentCountriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val layoutmanager = LinearLayoutManager(view.context)
        layoutmanager.orientation = LinearLayoutManager.VERTICAL
        binding.countriesRecyclerView.layoutManager = layoutmanager

        // The first list is fetched with isRoundEditMode still false, and selectedId is handed to
        // the adapter.
        val adapter = CountriesAdapter(
            requireContext(), this,
            viewModel.getCountries(isRoundEditMode, activityType), selectedId
        )
        binding.countriesRecyclerView.adapter = adapter

        // Both buttons run the same toggle, and editTapped swaps which of them is shown.
        binding.countriesEditButton.setOnClickListener {
            editTapped(adapter)
        }
        binding.countriesDoneButton.setOnClickListener {
            editTapped(adapter)
        }
        binding.btnCloseCountriesFragment.setOnClickListener {
            countryListener.onCountriesFragmentClose(countriesEdited)
            dismiss()
        }
        Analytics.logCrashMessage("CountriesFragment: onViewCreated: end")
    }

    override fun onResume() {
        super.onResume()
        setSize(this, Constants.MAX_WIDTH_FACTOR, Constants.MAX_HEIGHT_FACTOR)
    }

    override fun onCountryItemClick(country: DBCountry) {
        countryListener.onCountrySelected(country)
        dialog?.dismiss()
    }

    override fun onCountrySwitchClick(switchState: Boolean, country: DBCountry) {
        viewModel.countrySwitchChanged(switchState, country)
        countriesEdited = true
    }

    fun setCountryListenerAndActivityType(
        listener: CountryListener,
        activityType: ActivityType,
        selectedId: Int
    ) {
        countryListener = listener
        this.activityType = activityType
        this.selectedId = selectedId
    }

    /**
     * Flips the mode and reloads the list for it. Example: going from false to true makes the edit
     * button INVISIBLE, keeping its space, and done VISIBLE; toggling back shows edit again and
     * makes done GONE, freeing its space.
     */
    private fun editTapped(adapter: CountriesAdapter) {
        isRoundEditMode = !isRoundEditMode
        adapter.updateData(viewModel.getCountries(isRoundEditMode, activityType), isRoundEditMode)
        if (isRoundEditMode) {
            binding.countriesEditButton.visibility = View.INVISIBLE
            binding.countriesDoneButton.visibility = View.VISIBLE
        } else {
            binding.countriesEditButton.visibility = View.VISIBLE
            binding.countriesDoneButton.visibility = View.GONE
        }
    }
}
