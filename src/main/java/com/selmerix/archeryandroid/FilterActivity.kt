/*
 * Shows a filter screen whose controls start from the view model's current sort and filter values
 * and report each change back to it. The round button can open a CountryRoundFragment, and its
 * choice comes back through onCountryRoundSelected. The button's first label is read straight from
 * AppPreferences.filterCountryIdRoundId. Apply saves the chosen filters, waits for
 * allUserCustomRounds to emit, then returns RESULT_OK and closes. The order inside setup matters:
 * radio buttons are checked before any change listener exists, so filling in the screen sends
 * nothing to the view model.
 */
package com.selmerix.archeryandroid

import android.os.Bundle
import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProvider
import com.selmerix.archeryandroid.databinding.ActivityFilterBinding
import com.selmerix.archeryandroid.db.ArcheryData
import com.selmerix.archeryandroid.db.ArcheryRepo
import com.selmerix.archeryandroid.models.ArcheryCalculations
import com.selmerix.archeryandroid.models.CountryRoundSummary
import com.selmerix.archeryandroid.ui.CountryRoundFragment
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.utils.AppPreferences
import com.selmerix.archeryandroid.utils.BowType
import com.selmerix.archeryandroid.utils.FilterByActivityType
import com.selmerix.archeryandroid.utils.FilterByNotes
import com.selmerix.archeryandroid.utils.FilterByPracticeOrCompetition
import com.selmerix.archeryandroid.utils.FilterSession
import com.selmerix.archeryandroid.utils.SortSession
import com.selmerix.archeryandroid.viewmodels.FilterViewModel

class FilterActivity : BaseActivity(), CountryRoundFragment.CountryRoundListener {
    private lateinit var binding: ActivityFilterBinding
    private lateinit var viewModel: FilterViewModel
    private var sessionFilterListener1: RadioGroup.OnCheckedChangeListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Analytics.logCrashMessage("FilterActivity: onCreate: start")
        title = getString(R.string.filter_screen_title)
        // ViewModelProvider(this) scopes FilterViewModel to this activity, so selections made so
        // far survive a configuration change such as rotation.
        viewModel = ViewModelProvider(this)[FilterViewModel::class.java]
        setup()
    }

    private fun setup() {
        // select round button
        binding.selectRoundButton.setOnClickListener {
            // The fragment calls back into this activity through CountryRoundListener, which ends
            // in onCountryRoundSelected below.
            val fragment = CountryRoundFragment()
            fragment.setCountryRoundListener(this)
            val args = Bundle()
            // hasAllOption is passed as true so the picker can offer an "All" choice. That choice
            // comes back as a non-CountryRoundSummary value and is stored as (-1, -1).
            args.putBoolean("hasAllOption", true)
            fragment.arguments = args
            val transaction = supportFragmentManager.beginTransaction()
            // The fragment is added by tag only, with no container view id. Adding it to the back
            // stack lets Back remove it without leaving this screen.
            transaction.add(fragment, "countryRoundFragmentTag")
            transaction.addToBackStack(null)
            transaction.commit()
        }

        // apply filters button
        binding.applyFiltersButton.setOnClickListener {
            // Saving runs before the observer is attached, so the emission that triggers finish
            // follows a save already started.
            viewModel.saveSelectedFilterSession()
            // Result and finish wait for the first emission of allUserCustomRounds after the
            // filters are saved. The launching intent is returned unchanged as result data.
            viewModel.allUserCustomRounds.observe(this) {
                // Set result as OK
                setResult(RESULT_OK, intent)
                // Finish only once a result is set, so the caller sees RESULT_OK when it handles
                // the returned result.
                finish()
            }
        }

        // display selected round in button
        if (AppPreferences.filterCountryIdRoundId.first == -1 && AppPreferences.filterCountryIdRoundId.second == -1) {
            binding.selectRoundButton.text = "All"
        } else if (AppPreferences.filterCountryIdRoundId.first > 0 && AppPreferences.filterCountryIdRoundId.second > 0) {
            // A built-in round, e.g. (2, 14), is named by looking up id 14 in ArcheryData.rounds.
            // Indexing with [0] expects that round to exist there.
            binding.selectRoundButton.text = ArcheryCalculations.roundDisplayName(
                AppPreferences.filterCountryIdRoundId.first,
                AppPreferences.filterCountryIdRoundId.second,
                ArcheryData.rounds.filter { it.id == AppPreferences.filterCountryIdRoundId.second }[0].name)
        } else if (AppPreferences.filterCountryIdRoundId.first == -1 && AppPreferences.filterCountryIdRoundId.second > 0) {
            // Country -1 with a positive round id marks a user custom round. The !! requires
            // allUserCustomRounds to already hold a value when this screen opens.
            val matchingRounds = ArcheryRepo.allUserCustomRounds.value!!
                .filter { it.customRoundId.toInt() == AppPreferences.filterCountryIdRoundId.second }
            // If the stored custom round id no longer matches any custom round, the label falls
            // back to "All". The stored preference itself is not cleared.
            binding.selectRoundButton.text = if (matchingRounds.isNotEmpty()) matchingRounds[0].roundName else "All"
        }

        // Sort section
        binding.sortByDateRadioButton.isChecked = viewModel.sort() == SortSession.DATE
        binding.sortByPointsRadioButton.isChecked = viewModel.sort() == SortSession.POINTS
        binding.sortByAZRadioButton.isChecked = viewModel.sort() == SortSession.AZ
        binding.sortByZARadioButton.isChecked = viewModel.sort() == SortSession.ZA

        // Select section radio buttons
        binding.allFilterSessionsRadioButton.isChecked = (viewModel.filterSession() == FilterSession.ALL)
        binding.standardFilterSessionsRadioButton.isChecked = (viewModel.filterSession() == FilterSession.STANDARD)
        binding.customFilterSessionsRadioButton.isChecked = (viewModel.filterSession() == FilterSession.CUSTOM)
        binding.pbFilterSessionsRadioButton.isChecked = (viewModel.filterSession() == FilterSession.PERSONALBEST)
        binding.favouritesFilterSessionsRadioButton.isChecked = (viewModel.filterSession() == FilterSession.FAVOURITES)

        // Select bow type radio buttons
        binding.allBowTypeRadioButton.isChecked = viewModel.bowType() == null
        binding.recurveBowTypeRadioButton.isChecked = viewModel.bowType() == BowType.RECURVE
        binding.compoundBowTypeRadioButton.isChecked = viewModel.bowType() == BowType.COMPOUND
        binding.barebowBowTypeRadioButton.isChecked = viewModel.bowType() == BowType.BAREBOW
        binding.longbowBowTypeRadioButton.isChecked = viewModel.bowType() == BowType.LONGBOW
        binding.instinctiveBowTypeRadioButton.isChecked = viewModel.bowType() == BowType.INSTINCTIVE

        // Select activity type radio buttons
        binding.filterSessionsActivityTypeAllRadioButton.isChecked = (viewModel.filterSessionByActivityType() == FilterByActivityType.ALL)
        binding.filterSessionsActivityTypeOutdoorRadioButton.isChecked = (viewModel.filterSessionByActivityType() == FilterByActivityType.OUTDOOR)
        binding.filterSessionsActivityTypeIndoorRadioButton.isChecked = (viewModel.filterSessionByActivityType() == FilterByActivityType.INDOOR)

        // Select notes radio buttons
        binding.filterSessionsNotesAllRadioButton.isChecked = (viewModel.filterSessionByNotes() == FilterByNotes.ALL)
        binding.filterSessionsWithNotesRadioButton.isChecked = (viewModel.filterSessionByNotes() == FilterByNotes.WITH_NOTES)
        binding.filterSessionsWithoutNotesRadioButton.isChecked = (viewModel.filterSessionByNotes() == FilterByNotes.WITHOUT_NOTES)

        // Select practice or competition radio buttons
        binding.filterSessionsPracticeOrCompetitionAllRadioButton.isChecked = (viewModel.filterSessionByPracticeOrCompetition() == FilterByPracticeOrCompetition.ALL)
        binding.filterSessionsPracticeRadioButton.isChecked = (viewModel.filterSessionByPracticeOrCompetition() == FilterByPracticeOrCompetition.PRACTICE)
        binding.filterSessionsCompetitionRadioButton.isChecked = (viewModel.filterSessionByPracticeOrCompetition() == FilterByPracticeOrCompetition.COMPETITION)

        // save sort/filter click
        setupRadioButtonClicks()
    }

    /**
     * Each group maps the checked button id to an enum and hands it to the matching view model
     * setter. The final else in each chain covers the "all" or default button, plus any other id,
     * including -1 if the group is cleared.
     */
    private fun setupRadioButtonClicks() {
        // Any id other than points, A–Z or Z–A, including the date button, selects DATE sorting.
        binding.sortSessionRadioGroup.setOnCheckedChangeListener { group, checkedID ->
            if (checkedID == R.id.sortByPointsRadioButton) {
                viewModel.sortFilterSelected(SortSession.POINTS)
            } else if (checkedID == R.id.sortByAZRadioButton) {
                viewModel.sortFilterSelected(SortSession.AZ)
            } else if (checkedID == R.id.sortByZARadioButton) {
                viewModel.sortFilterSelected(SortSession.ZA)
            } else {
                viewModel.sortFilterSelected(SortSession.DATE)
            }
        }
        binding.filterSessionsRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.standardFilterSessionsRadioButton) {
                viewModel.filterSelected(FilterSession.STANDARD)
            } else if (checkedId == R.id.customFilterSessionsRadioButton) {
                viewModel.filterSelected(FilterSession.CUSTOM)
            } else if (checkedId == R.id.pbFilterSessionsRadioButton) {
                viewModel.filterSelected(FilterSession.PERSONALBEST)
            } else if (checkedId == R.id.favouritesFilterSessionsRadioButton) {
                viewModel.filterSelected(FilterSession.FAVOURITES)
            } else {
                viewModel.filterSelected(FilterSession.ALL)
            }
        }
        // An unmatched id yields null, which clears the bow filter to match the "all" button
        // seeded in setup.
        binding.filterSessionsBowTypeRadioGroup.setOnCheckedChangeListener { group, checkedID ->
            viewModel.filterByBowSelected(if (checkedID == R.id.recurveBowTypeRadioButton) {
                BowType.RECURVE
            } else if (checkedID == R.id.compoundBowTypeRadioButton) {
                BowType.COMPOUND
            } else if (checkedID == R.id.barebowBowTypeRadioButton) {
                BowType.BAREBOW
            } else if (checkedID == R.id.longbowBowTypeRadioButton) {
                BowType.LONGBOW
            } else if (checkedID == R.id.instinctiveBowTypeRadioButton) {
                BowType.INSTINCTIVE
            } else null)
        }
        binding.filterSessionsActivityTypeRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.filterSessionsActivityTypeOutdoorRadioButton) {
                viewModel.filterActivityTypeSelected(FilterByActivityType.OUTDOOR)
            } else if (checkedId == R.id.filterSessionsActivityTypeIndoorRadioButton) {
                viewModel.filterActivityTypeSelected(FilterByActivityType.INDOOR)
            } else {
                viewModel.filterActivityTypeSelected(FilterByActivityType.ALL)
            }
        }
        binding.filterSessionsNotesRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.filterSessionsWithNotesRadioButton) {
                viewModel.filterNotesSelected(FilterByNotes.WITH_NOTES)
            } else if (checkedId == R.id.filterSessionsWithoutNotesRadioButton) {
                viewModel.filterNotesSelected(FilterByNotes.WITHOUT_NOTES)
            } else {
                viewModel.filterNotesSelected(FilterByNotes.ALL)
            }
        }
        binding.filterSessionsPracticeOrCompetitionRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.filterSessionsPracticeRadioButton) {
                viewModel.filterPracticeOrCompetitionSelected(FilterByPracticeOrCompetition.PRACTICE)
            } else if (checkedId == R.id.filterSessionsCompetitionRadioButton) {
                viewModel.filterPracticeOrCompetitionSelected(FilterByPracticeOrCompetition.COMPETITION)
            } else {
                viewModel.filterPracticeOrCompetitionSelected(FilterByPracticeOrCompetition.ALL)
            }
        }
    }

    /**
     * The argument is Any so the picker can return either a real round or its "All" option. Only a
     * CountryRoundSummary sets a round filter.
     */
    override fun onCountryRoundSelected(countryRoundSummary: Any) {
        // A summary such as countryId 2, roundId 14 is shown through roundDisplayName. Any other
        // value is shown by its toString text.
        binding.selectRoundButton.text = if (countryRoundSummary is CountryRoundSummary) ArcheryCalculations.roundDisplayName(countryRoundSummary.countryId, countryRoundSummary.roundId, countryRoundSummary.roundName) else countryRoundSummary.toString()
        if (countryRoundSummary is CountryRoundSummary) {
            viewModel.filterCountryIdRoundIdSelected(Pair(countryRoundSummary.countryId, countryRoundSummary.roundId))
        } else {
            // (-1, -1) is the same "no round" pair that setup reads back as "All" when the screen
            // is opened again.
            viewModel.filterCountryIdRoundIdSelected(Pair(-1, -1))
        }
    }
}
