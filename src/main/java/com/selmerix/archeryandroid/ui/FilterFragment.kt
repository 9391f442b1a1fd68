/*
 * Shows a dialog for editing the filters on a list of sessions: sort order, session kind, bow
 * type, indoor or outdoor, notes, practice or competition, and a country round. onViewCreated
 * reads the current choices from an activity-scoped FilterViewModel and from AppPreferences to
 * pre-check the radio buttons and label the round button. It then calls setupRadioButtonClicks to
 * wire listeners that pass each change to the view model. Session kind and bow type are each split
 * over two radio groups that act as one set. The Apply button saves the choices, notifies
 * FilterListener and dismisses the dialog once custom rounds are observed.
 */
package com.selmerix.archeryandroid.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.db.ArcheryData
import com.selmerix.archeryandroid.db.ArcheryRepo
import com.selmerix.archeryandroid.extensions.setSize
import com.selmerix.archeryandroid.models.ArcheryCalculations
import com.selmerix.archeryandroid.models.CountryRoundSummary
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.utils.AppPreferences
import com.selmerix.archeryandroid.utils.BowType
import com.selmerix.archeryandroid.utils.Constants
import com.selmerix.archeryandroid.utils.FilterByActivityType
import com.selmerix.archeryandroid.utils.FilterByNotes
import com.selmerix.archeryandroid.utils.FilterByPracticeOrCompetition
import com.selmerix.archeryandroid.utils.FilterSession
import com.selmerix.archeryandroid.utils.SortSession
import com.selmerix.archeryandroid.viewmodels.FilterViewModel

/**
 * Implements CountryRoundListener so that the CountryRoundFragment opened from the round button
 * reports its choice back through onCountryRoundSelected.
 */
class FilterFragment : BaseDialogFragment(), CountryRoundFragment.CountryRoundListener {

    /**
     * Fetched from the host activity's ViewModelProvider, so this view model and its filter state
     * are shared with anything else that asks the same activity for FilterViewModel.
     */
    private lateinit var viewModel: FilterViewModel
    /**
     * Assigned only through updateListener. Because it is lateinit, the host must call
     * updateListener before Apply is tapped.
     */
    private lateinit var listener: FilterListener
    /**
     * These four listeners are stored as fields, not passed inline, so that
     * clearListenersForRadioButtons and setListenersForRadioButtons can detach and reattach the
     * same objects around programmatic clearCheck calls.
     */
    private lateinit var sessionFilterListener1: RadioGroup.OnCheckedChangeListener
    private lateinit var sessionFilterListener2: RadioGroup.OnCheckedChangeListener
    private lateinit var sessionBowTypeFilterListener1: RadioGroup.OnCheckedChangeListener
    private lateinit var sessionBowTypeFilterListener2: RadioGroup.OnCheckedChangeListener

    /**
     * Called from the Apply button after saveSelectedFilterSession has run, and before the data
     * refresh and the dismissal.
     */
    interface FilterListener {
        fun onFilterSaved()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        Analytics.logCrashMessage("FilterFragment: onCreateView: start")
        return inflater.inflate(R.layout.fragment_filter, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logCrashMessage("FilterFragment: onViewCreated: start")
        // Scoped to the activity rather than the fragment, so the selections survive this dialog
        // being dismissed and can be read by whoever applies the filter.
        viewModel = ViewModelProviders
            .of(this.activity!!)
            .get(FilterViewModel::class.java)

        //country round filter
        val sessionFilterCountryRoundButton = this.requireView().findViewById<Button>(R.id.selectRoundButton)
        // Opens the round picker as a nested dialog. The "hasAllOption" argument is set to true,
        // so that picker is told to offer an option for all rounds.
        sessionFilterCountryRoundButton.setOnClickListener {
            val fragment = CountryRoundFragment()
            val fragmentManager = this.activity!!.supportFragmentManager
            // The listener is registered before show so that the picked round is routed to
            // onCountryRoundSelected on this instance.
            fragment.setCountryRoundListener(this)

            val bundle = Bundle()
            bundle.putBoolean("hasAllOption", true)

            fragment.arguments = bundle
            fragment.show(fragmentManager, "countryRoundFragmentTag")
        }

        // The stored pair is read in three ways. (-1, -1) shows "All". A positive country and
        // round id looks up a standard round. Country -1 with a positive round id looks up a user
        // custom round. Any other combination leaves the button with its layout text.
        val selectedCountryId = AppPreferences.filterCountryIdRoundId.first
        val selectedRoundId = AppPreferences.filterCountryIdRoundId.second
        if (selectedCountryId == -1 && selectedRoundId == -1) {
            sessionFilterCountryRoundButton.text = "All"
        } else if (AppPreferences.filterCountryIdRoundId.first > 0 && AppPreferences.filterCountryIdRoundId.second > 0) {
            // Takes the first entry in ArcheryData.rounds whose id equals the stored round id.
            // That name is combined with both ids by roundDisplayName to form the label.
            val roundName = ArcheryData.rounds.filter { it.id == AppPreferences.filterCountryIdRoundId.second }[0].name
            sessionFilterCountryRoundButton.text =
                ArcheryCalculations.roundDisplayName(selectedCountryId, selectedRoundId, roundName)
        } else if (AppPreferences.filterCountryIdRoundId.first == -1 && AppPreferences.filterCountryIdRoundId.second > 0) {
            // Reads the repository's current custom round list from its LiveData value and
            // compares each customRoundId, converted to Int, against the stored round id. If no
            // custom round matches, the label falls back to "All".
            val customRounds = ArcheryRepo.allUserCustomRounds.value!!.filter { it.customRoundId.toInt() == AppPreferences.filterCountryIdRoundId.second }
            sessionFilterCountryRoundButton.text = if (customRounds.isEmpty()) "All" else customRounds[0].roundName
        }

        //sort filter
        val sessionSortByDateRadioButton = view.findViewById<RadioButton>(R.id.sortByDateRadioButton)
        // Each radio button is checked only when its value equals the view model's current sort.
        // The same pattern restores every group below. These assignments run before any listener
        // is attached, so they do not send updates back to the view model.
        sessionSortByDateRadioButton.isChecked = this.viewModel.sort() == SortSession.DATE

        val sessionSortByPointsRadioButton = view.findViewById<RadioButton>(R.id.sortByPointsRadioButton)
        sessionSortByPointsRadioButton.isChecked = this.viewModel.sort() == SortSession.POINTS

        val sessionSortByAZRadioButton = view.findViewById<RadioButton>(R.id.sortByAZRadioButton)
        sessionSortByAZRadioButton.isChecked = this.viewModel.sort() == SortSession.AZ

        val sessionSortByZARadioButton = view.findViewById<RadioButton>(R.id.sortByZARadioButton)
        sessionSortByZARadioButton.isChecked = this.viewModel.sort() == SortSession.ZA

        //sessions filter
        val sessionFilterAllRadioButton = view.findViewById<RadioButton>(R.id.allFilterSessionsRadioButton)
        // The five session-kind buttons sit in two radio groups. The first three are matched
        // against group1's listener and the last two against group2's, so exactly one of the five
        // is checked here for any single FilterSession value.
        sessionFilterAllRadioButton.isChecked = this.viewModel.filterSession() == FilterSession.ALL

        val sessionFilterStandardRadioButton = view.findViewById<RadioButton>(R.id.standardFilterSessionsRadioButton)
        sessionFilterStandardRadioButton.isChecked = this.viewModel.filterSession() == FilterSession.STANDARD

        val sessionFilterCustomRadioButton = view.findViewById<RadioButton>(R.id.customFilterSessionsRadioButton)
        sessionFilterCustomRadioButton.isChecked = this.viewModel.filterSession() == FilterSession.CUSTOM

        val sessionFilterPBRadioButton = view.findViewById<RadioButton>(R.id.pbFilterSessionsRadioButton)
        sessionFilterPBRadioButton.isChecked = this.viewModel.filterSession() == FilterSession.PERSONALBEST

        val sessionFilterFavouritesRadioButton = view.findViewById<RadioButton>(R.id.favouritesFilterSessionsRadioButton)
        sessionFilterFavouritesRadioButton.isChecked = this.viewModel.filterSession() == FilterSession.FAVOURITES

        //sessions filter ends

        //filter by bow type
        val allBowTypeSessionFilterRadioButton = view.findViewById<RadioButton>(R.id.allBowTypeRadioButton)
        // A null bow type means no bow filter, so the All button is checked only in that case.
        allBowTypeSessionFilterRadioButton.isChecked = this.viewModel.bowType() == null

        val recurveBowTypeFilterRadioButton = view.findViewById<RadioButton>(R.id.recurveBowTypeRadioButton)
        recurveBowTypeFilterRadioButton.isChecked = this.viewModel.bowType() == BowType.RECURVE

        val compoundBowTypeFilterRadioButton = view.findViewById<RadioButton>(R.id.compoundBowTypeRadioButton)
        compoundBowTypeFilterRadioButton.isChecked = this.viewModel.bowType() == BowType.COMPOUND

        val barebowBowTypeFilterRadioButton = view.findViewById<RadioButton>(R.id.barebowBowTypeRadioButton)
        barebowBowTypeFilterRadioButton.isChecked = this.viewModel.bowType() == BowType.BAREBOW

        val longbowBowTypeFilterRadioButton = view.findViewById<RadioButton>(R.id.longbowBowTypeRadioButton)
        longbowBowTypeFilterRadioButton.isChecked = this.viewModel.bowType() == BowType.LONGBOW

        val instinctiveBowTypeFilterRadioButton = view.findViewById<RadioButton>(R.id.instinctiveBowTypeRadioButton)
        instinctiveBowTypeFilterRadioButton.isChecked = this.viewModel.bowType() == BowType.INSTINCTIVE
        //end of filter by bow type

        //activity type - indoor/outdoor/all filter
        val activityTypeAllRadioButton = view.findViewById<RadioButton>(R.id.filterSessionsActivityTypeAllRadioButton)
        activityTypeAllRadioButton.isChecked = this.viewModel.filterSessionByActivityType() == FilterByActivityType.ALL

        val activityTypeOutdoorRadioButton = view.findViewById<RadioButton>(R.id.filterSessionsActivityTypeOutdoorRadioButton)
        activityTypeOutdoorRadioButton.isChecked = this.viewModel.filterSessionByActivityType() == FilterByActivityType.OUTDOOR

        val activityTypeIndoorRadioButton = view.findViewById<RadioButton>(R.id.filterSessionsActivityTypeIndoorRadioButton)
        activityTypeIndoorRadioButton.isChecked = this.viewModel.filterSessionByActivityType() == FilterByActivityType.INDOOR
        //end of activity type filter

        //notes - all/withNotes/withoutNotes filter
        val notesAllRadioButton = view.findViewById<RadioButton>(R.id.filterSessionsNotesAllRadioButton)
        notesAllRadioButton.isChecked = this.viewModel.filterSessionByNotes() == FilterByNotes.ALL

        val notesWithRadioButton = view.findViewById<RadioButton>(R.id.filterSessionsWithNotesRadioButton)
        notesWithRadioButton.isChecked = this.viewModel.filterSessionByNotes() == FilterByNotes.WITH_NOTES

        val notesWithoutRadioButton = view.findViewById<RadioButton>(R.id.filterSessionsWithoutNotesRadioButton)
        notesWithoutRadioButton.isChecked = this.viewModel.filterSessionByNotes() == FilterByNotes.WITHOUT_NOTES
        //end of notes filter

        //practice or competition - all/practice/competition filter
        val practiceOrCompetitionAllRadioButton = view.findViewById<RadioButton>(R.id.filterSessionsPracticeOrCompetitionAllRadioButton)
        practiceOrCompetitionAllRadioButton.isChecked = this.viewModel.filterSessionByPracticeOrCompetition() == FilterByPracticeOrCompetition.ALL

        val practiceRadioButton = view.findViewById<RadioButton>(R.id.filterSessionsPracticeRadioButton)
        practiceRadioButton.isChecked = this.viewModel.filterSessionByPracticeOrCompetition() == FilterByPracticeOrCompetition.PRACTICE

        val competitionRadioButton = view.findViewById<RadioButton>(R.id.filterSessionsCompetitionRadioButton)
        competitionRadioButton.isChecked = this.viewModel.filterSessionByPracticeOrCompetition() == FilterByPracticeOrCompetition.COMPETITION
        //end of practice or competition filter


        val applyFiltersButton = this.requireView().findViewById<Button>(R.id.applyFiltersButton)
        // Apply stores the pending selections and notifies the host. It then observes the custom
        // rounds LiveData with this fragment as owner. Each emission refreshes the data with true
        // and dismisses the dialog, so dismissal waits until that LiveData delivers a value.
        applyFiltersButton.setOnClickListener {
            viewModel.saveSelectedFilterSession()
            listener.onFilterSaved()
            viewModel.allUserCustomRounds.observe(this@FilterFragment, Observer {
                viewModel.refreshData(true)
                this@FilterFragment.dialog!!.dismiss()
            })
        }

        // Listeners are attached only after every button has been pre-checked above, so restoring
        // the saved state does not fire them.
        setupRadioButtonClicks(view)
        Analytics.logCrashMessage("FilterFragment: onViewCreated: end")
    }

    override fun onResume() {
        super.onResume()
        // Resizes the dialog by the constant width and height factors on every resume, not just on
        // the first show.
        setSize(Constants.MAX_WIDTH_FACTOR, Constants.MAX_HEIGHT_FACTOR)
    }

    /**
     * Replaces the callback fired by the Apply button. It must be called at least once before
     * Apply is used.
     */
    fun updateListener(listener: FilterListener) {
        this.listener = listener
    }

    //radio buttons
    private fun setupRadioButtonClicks(view: View) {
        // The sort group is a single group, so it needs no detach and reattach. Any unmatched id,
        // including -1 when the group is cleared, maps to DATE.
        view.findViewById<RadioGroup>(R.id.sortSessionRadioGroup)
            .setOnCheckedChangeListener { _, checkedId ->
                val selectedSort = when (checkedId) {
                    R.id.sortByPointsRadioButton -> SortSession.POINTS
                    R.id.sortByAZRadioButton -> SortSession.AZ
                    R.id.sortByZARadioButton -> SortSession.ZA
                    else -> SortSession.DATE
                }
                viewModel.sortFilterSelected(selectedSort)
            }

        // The first session-kind group. It detaches all four paired listeners before clearing
        // group2, because clearCheck fires group2's listener with an unmatched id that maps to
        // FAVOURITES. Example: tapping Standard detaches the listeners, clears Personal best in
        // group2 silently, stores STANDARD and then reattaches. Without the detach, FAVOURITES
        // would be stored and group1 would be cleared.
        sessionFilterListener1 = RadioGroup.OnCheckedChangeListener { _, checkedId ->
            clearListenersForRadioButtons()
            this.requireView().findViewById<RadioGroup>(R.id.filterSessionsRadioGroup2).clearCheck()

            val selectedFilterSession = when (checkedId) {
                R.id.allFilterSessionsRadioButton -> FilterSession.ALL
                R.id.standardFilterSessionsRadioButton -> FilterSession.STANDARD
                R.id.customFilterSessionsRadioButton -> FilterSession.CUSTOM
                else -> FilterSession.ALL
            }

            viewModel.filterSelected(selectedFilterSession)
            setListenersForRadioButtons()
        }


        // The second session-kind group holds Personal best and Favourites. Every id except the
        // Personal best button maps to FAVOURITES. The same detach, clear and reattach order as
        // group1 keeps the two groups mutually exclusive.
        sessionFilterListener2 = RadioGroup.OnCheckedChangeListener { _, checkedId ->
            clearListenersForRadioButtons()
            this.requireView().findViewById<RadioGroup>(R.id.filterSessionsRadioGroup1).clearCheck()

            val selectedFilterSession = when (checkedId) {
                R.id.pbFilterSessionsRadioButton -> FilterSession.PERSONALBEST
                else -> FilterSession.FAVOURITES
            }

            viewModel.filterSelected(selectedFilterSession)
            setListenersForRadioButtons()
        }


        // The first bow-type group. Recurve and Compound map to their types, and every other id,
        // including the All button, maps to null, which means no bow filter. It clears group2
        // while the listeners are detached so that the sibling's null does not overwrite this
        // choice.
        sessionBowTypeFilterListener1 = RadioGroup.OnCheckedChangeListener { _, checkedId ->
            clearListenersForRadioButtons()
            this.requireView().findViewById<RadioGroup>(R.id.filterByBowRadioGroup2).clearCheck()

            val bowType = when (checkedId) {
                R.id.recurveBowTypeRadioButton -> BowType.RECURVE
                R.id.compoundBowTypeRadioButton -> BowType.COMPOUND
                else -> null
            }

            viewModel.filterByBowSelected(bowType)
            setListenersForRadioButtons()
        }


        // The second bow-type group holds Barebow, Longbow and Instinctive. An unmatched id maps
        // to null, the same value the All button in group1 stores.
        sessionBowTypeFilterListener2 = RadioGroup.OnCheckedChangeListener { _, checkedId ->
            clearListenersForRadioButtons()
            this.requireView().findViewById<RadioGroup>(R.id.filterByBowRadioGroup1).clearCheck()

            val bowType = when (checkedId) {
                R.id.barebowBowTypeRadioButton -> BowType.BAREBOW
                R.id.longbowBowTypeRadioButton -> BowType.LONGBOW
                R.id.instinctiveBowTypeRadioButton -> BowType.INSTINCTIVE
                else -> null
            }

            viewModel.filterByBowSelected(bowType)
            setListenersForRadioButtons()
        }


        // Activity type is one group, and any id other than Outdoor or Indoor, including a cleared
        // group, maps to ALL. The setListenersForRadioButtons call afterwards reassigns the four
        // paired listeners.
        view.findViewById<RadioGroup>(R.id.filterSessionsActivityTypeRadioGroup)
            .setOnCheckedChangeListener { _, checkedId ->
                val selectedFilterByActivityType = when (checkedId) {
                    R.id.filterSessionsActivityTypeOutdoorRadioButton -> FilterByActivityType.OUTDOOR
                    R.id.filterSessionsActivityTypeIndoorRadioButton -> FilterByActivityType.INDOOR
                    else -> FilterByActivityType.ALL
                }
                viewModel.filterActivityTypeSelected(selectedFilterByActivityType)
                setListenersForRadioButtons()
            }


        // Notes filter. With notes and Without notes map to their values, and any other id maps to
        // ALL.
        view.findViewById<RadioGroup>(R.id.filterSessionsNotesRadioGroup)
            .setOnCheckedChangeListener { _, checkedId ->
                val selectedFilterByNotes = when (checkedId) {
                    R.id.filterSessionsWithNotesRadioButton -> FilterByNotes.WITH_NOTES
                    R.id.filterSessionsWithoutNotesRadioButton -> FilterByNotes.WITHOUT_NOTES
                    else -> FilterByNotes.ALL
                }
                viewModel.filterNotesSelected(selectedFilterByNotes)
                setListenersForRadioButtons()
            }


        // Practice or competition filter. Practice and Competition map to their values, and any
        // other id maps to ALL.
        view.findViewById<RadioGroup>(R.id.filterSessionsPracticeOrCompetitionRadioGroup)
            .setOnCheckedChangeListener { _, checkedId ->
                val selectedFilterByPracticeOrCompetition = when (checkedId) {
                    R.id.filterSessionsPracticeRadioButton -> FilterByPracticeOrCompetition.PRACTICE
                    R.id.filterSessionsCompetitionRadioButton -> FilterByPracticeOrCompetition.COMPETITION
                    else -> FilterByPracticeOrCompetition.ALL
                }
                viewModel.filterPracticeOrCompetitionSelected(selectedFilterByPracticeOrCompetition)
                setListenersForRadioButtons()
            }

        // First attachment of the four paired listeners. It must come after the four lateinit
        // fields are assigned above, or reading them would throw.
        setListenersForRadioButtons()
    }

    /**
     * Looks up each group through requireView on every call, so it is only valid while the
     * fragment has a view.
     */
    private fun setListenersForRadioButtons() {

        val radioGroup1 = this.requireView().findViewById<RadioGroup>(R.id.filterSessionsRadioGroup1)
        updateListenerOnRadioGroup(radioGroup1, sessionFilterListener1)
        val radioGroup2 = this.requireView().findViewById<RadioGroup>(R.id.filterSessionsRadioGroup2)
        updateListenerOnRadioGroup(radioGroup2, sessionFilterListener2)
        val radioGroupBowType1 = this.requireView().findViewById<RadioGroup>(R.id.filterByBowRadioGroup1)
        updateListenerOnRadioGroup(radioGroupBowType1, sessionBowTypeFilterListener1)
        val radioGroupBowType2 = this.requireView().findViewById<RadioGroup>(R.id.filterByBowRadioGroup2)
        updateListenerOnRadioGroup(radioGroupBowType2, sessionBowTypeFilterListener2)
    }

    /**
     * Passing null removes the group's listener, so clearCheck calls that follow change the
     * selection without triggering any callback.
     */
    private fun clearListenersForRadioButtons() {
        val radioGroup1 = this.requireView().findViewById<RadioGroup>(R.id.filterSessionsRadioGroup1)
        updateListenerOnRadioGroup(radioGroup1, null)
        val radioGroup2 = this.requireView().findViewById<RadioGroup>(R.id.filterSessionsRadioGroup2)
        updateListenerOnRadioGroup(radioGroup2, null)
        val radioGroupBowType1 = this.requireView().findViewById<RadioGroup>(R.id.filterByBowRadioGroup1)
        updateListenerOnRadioGroup(radioGroupBowType1, null)
        val radioGroupBowType2 = this.requireView().findViewById<RadioGroup>(R.id.filterByBowRadioGroup2)
        updateListenerOnRadioGroup(radioGroupBowType2, null)
    }

    private fun updateListenerOnRadioGroup(radioGroup: RadioGroup, listener: RadioGroup.OnCheckedChangeListener?) {
        radioGroup.setOnCheckedChangeListener(listener)
    }

    //country round filter
    override fun onCountryRoundSelected(countryRoundSummary: Any) {
        this.requireView().findViewById<Button>(R.id.selectRoundButton).text =
            when (countryRoundSummary) {
                is CountryRoundSummary -> ArcheryCalculations.roundDisplayName(
                    countryRoundSummary.countryId,
                    countryRoundSummary.roundId,
                    countryRoundSummary.roundName
                )
                else -> countryRoundSummary.toString()
            }

        // A summary stores its own ids, for example countryId 2 and roundId 5 become Pair(2, 5).
        // Anything else stores (-1, -1), the pair that onViewCreated labels "All" the next time
        // the dialog opens.
        if (countryRoundSummary is CountryRoundSummary) {
            viewModel.filterCountryIdRoundIdSelected(Pair(countryRoundSummary.countryId, countryRoundSummary.roundId))
        } else {
            viewModel.filterCountryIdRoundIdSelected(Pair(-1, -1))
        }
    }
    //end of country round filter
}
