/*
 * Builds the setup screen where a user picks how a new archery round is set up: country and round,
 * or a custom round, or a saved favourite, plus bow, arrow, location, session type, input method,
 * archer count and arrows per end. onCreateView wires the views and starts observing the view
 * model's LiveData lists, while picker dialogs report choices back through the listener methods
 * this class implements. Each choice goes into CreateRoundViewModel, and updateUI then redraws
 * button texts and radio states from it. A coroutine collecting the tab index flow switches
 * between the favourites list and the country and round buttons, and the Done button hands control
 * to CreateRoundListener.
 */
package com.selmerix.archeryandroid.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.adapters.FavouritesAdapter
import com.selmerix.archeryandroid.databinding.FragmentCreateRoundBinding
import com.selmerix.archeryandroid.db.ArcheryData
import com.selmerix.archeryandroid.db.ArcheryRepo
import com.selmerix.archeryandroid.db.DBCountry
import com.selmerix.archeryandroid.db.DBRound
import com.selmerix.archeryandroid.db.UserArrow
import com.selmerix.archeryandroid.db.UserBowType
import com.selmerix.archeryandroid.db.UserCustomRound
import com.selmerix.archeryandroid.db.UserLocation
import com.selmerix.archeryandroid.models.FavouriteModel
import com.selmerix.archeryandroid.models.SessionModel
import com.selmerix.archeryandroid.utils.ActivityType
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.utils.ArrowInputType
import com.selmerix.archeryandroid.utils.BowArrowListType
import com.selmerix.archeryandroid.utils.SessionType
import com.selmerix.archeryandroid.utils.ioThread
import com.selmerix.archeryandroid.viewmodels.CreateRoundViewModel
import com.selmerix.archeryandroid.viewmodels.FavouritesViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreateRoundFragment: Fragment(),
                            CountriesFragment.CountryListener,
                            RoundsFragment.RoundListener,
                            ContainerDialogFragment.BowArrowChosenListener,
                            CreateCustomRoundFragment.CustomRoundCreatedListener,
                            FavouritesAdapter.FavouritesListener {
    //view binding
    private var _binding: FragmentCreateRoundBinding?= null
    /**
     * Reads _binding, so it may only be used after onCreateView has assigned it.
     */
    private val binding get() = _binding!!
    /**
     * Set from outside through updateListener; it is lateinit, so updateListener must run before
     * the Done button is tapped.
     */
    private lateinit var listener: CreateRoundListener
    interface CreateRoundListener{
        fun onDoneTapped()
    }

    //view models
    private lateinit var viewModel: CreateRoundViewModel
    /**
     * Shared with FavouritesAdapter, which reads the same instance, so setupData calls here change
     * what the adapter shows.
     */
    private lateinit var viewModelFavourites: FavouritesViewModel

    //views
    private lateinit var countryButton: Button
    private lateinit var roundButton: Button
    /**
     * The radio group listeners are kept in fields so updateUI can detach them while it sets
     * checks from code and attach them again afterwards.
     */
    private lateinit var sessionTypeListener: RadioGroup.OnCheckedChangeListener
    private lateinit var arrowInputTypeListener: RadioGroup.OnCheckedChangeListener
    private lateinit var numArchersListener: RadioGroup.OnCheckedChangeListener
    private lateinit var arrowsPerEndListener: RadioGroup.OnCheckedChangeListener
    private lateinit var subRoundLabelTextView: TextView

    //favourites
    private lateinit var favouritesRV: RecyclerView
    private lateinit var favouritesAdapter: FavouritesAdapter
    /**
     * Guards the one-time creation of the favourites layout manager and adapter inside the
     * favourites observer.
     */
    private var isInitialised = false
    /**
     * Holds the tab index collector so onDestroyView can cancel it.
     */
    private var tabIndexJob: Job? = null

    /**
     * Sets up the view models, observers, click handlers and radio listeners, then starts the tab
     * index collector. Both view models are scoped to the activity, so their state outlives this
     * fragment's view.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        Analytics.logCrashMessage("CreateRoundFragment: onCreateView: start")
        _binding = FragmentCreateRoundBinding.inflate(inflater, container, false)
        val root = binding.root

        //view models
        viewModel = ViewModelProviders.of(requireActivity()).get(CreateRoundViewModel::class.java)
        viewModelFavourites = ViewModelProviders.of(requireActivity()).get(FavouritesViewModel::class.java)
        viewModel.allUserDetails.observe(this, { allUserDetails ->
                if(allUserDetails.count() > 0){
                    // The first detail whose isMain is 1 becomes the default archer; at least one
                    // such entry must then exist, because indexing the filtered list at 0 needs
                    // one.
                    viewModel.updateDefaultArcher(allUserDetails.filter {it.isMain.toInt() == 1}[0])
                }
            }
        )

        subRoundLabelTextView = root.findViewById(R.id.subRoundLabel)
        favouritesRV = root.findViewById(R.id.favouritesRecyclerView)
        // Favourites are observed inside the custom rounds observer, so setupData always gets the
        // latest custom rounds paired with the latest favourites.
        viewModel.allUserCustomRounds.observe(this, { allUserCustomRounds ->
                viewModel.allUserFavourites.removeObservers(this)
                viewModel.allUserFavourites.observe(this, { allUserFavourites ->
                        viewModelFavourites.setupData(allUserFavourites, allUserCustomRounds)
                        // Only the first favourites emission builds the adapter; later emissions
                        // only refresh viewModelFavourites, which that adapter already holds.
                        if(!isInitialised){
                            isInitialised = true
                            val linearLayoutManager= LinearLayoutManager(context)
                            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                            favouritesRV.layoutManager = linearLayoutManager
                            // The preselected favourite is read only at that first setup.
                            val selectedFavouriteItem = viewModelFavourites.selectedFavouriteItem()
                            favouritesAdapter = FavouritesAdapter(requireContext(), this, viewModelFavourites, selectedFavouriteItem)
                            favouritesRV.adapter = favouritesAdapter
                        }
                        // In CUSTOM mode every emission picks a custom round again, from the
                        // default or the user's earlier choice.
                        if (viewModel.activityType() == ActivityType.CUSTOM){
                            //this is if activity type is custom
                            //selecting default custom round. either default or previously user selected
                            viewModel.updateCustomRoundWithDefaultValue()
                        }
                        updateUI()
                    }
                )
            }
        )

        // Completion is handed to the listener; this fragment does not read back the chosen values
        // itself.
        binding.createRoundDoneButton.setOnClickListener {
            listener.onDoneTapped()
        }

        countryButton = root.findViewById(R.id.selectCountryButton)
        countryButton.setOnClickListener{
            // In CUSTOM mode the country button opens the rounds list with country id -1; that
            // same value marks custom rounds in onFavouritesRoundSelected.
            if (viewModel.activityType() == ActivityType.CUSTOM) {
                if(::viewModelFavourites.isInitialized) {
                    val roundsFragment: RoundsFragment = RoundsFragment()
                    val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
                    roundsFragment.setRoundListener(this)
                    roundsFragment.setSelectedCountryActivityType(-1, viewModel.activityType())
                    roundsFragment.setFavourites(viewModelFavourites.favouriteItems())
                    roundsFragment.show(fragmentManager, "roundsFragmentTag")
                }
            }
            else {
                val countriesFragment: CountriesFragment = CountriesFragment()
                val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
                // The countries dialog cannot be dismissed by tapping outside, so it closes
                // through its own controls and reports back through onCountriesFragmentClose.
                countriesFragment.isCancelable = false
                val activityType = viewModel.activityType()
                countriesFragment.setCountryListenerAndActivityType(this, activityType, viewModel.selectedCountryId())
                countriesFragment.show(fragmentManager, "countriesFragmentTag")
            }
        }

        roundButton = root.findViewById(R.id.selectRoundButton)
        // In CUSTOM mode the round button opens the custom round editor, whose result arrives in
        // onCustomRoundCreated.
        roundButton.setOnClickListener{
            if (viewModel.activityType() == ActivityType.CUSTOM) {
                val createCustomRoundFragment: CreateCustomRoundFragment = CreateCustomRoundFragment()
                val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
                createCustomRoundFragment.setRoundListener(this)
                createCustomRoundFragment.show(fragmentManager, "createCustomRoundFragmentTag")
            }
            else{
                // In FAVOURITES mode a tap does nothing; updateButtonsAndFavouritesList also hides
                // this button then.
                if(viewModel.activityType() != ActivityType.FAVOURITES){
                    if(::viewModelFavourites.isInitialized) {
                        val roundsFragment: RoundsFragment = RoundsFragment()
                        val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
                        roundsFragment.setRoundListener(this)
                        // Non-custom round lists are limited to the selected country's id.
                        val countryId = viewModel.country().id
                        roundsFragment.setSelectedCountryActivityType(countryId, viewModel.activityType())
                        roundsFragment.setFavourites(viewModelFavourites.favouriteItems())
                        roundsFragment.show(fragmentManager, "roundsFragmentTag")
                    }
                }
            }
        }

        val bowButton = root.findViewById<Button>(R.id.selectBowButton)
        // Unlike the other lists, bows are observed with viewLifecycleOwner, so this observer
        // stops when the view is destroyed.
        viewModel.allUserBowTypes.observe(viewLifecycleOwner, { allBows ->
            bowButton.text = viewModel.bowButtonDefaultText(allBows)
            val defaultBowType = viewModel.defaultBow(allBows)
            viewModel.bowSelected(defaultBowType)
            // When a default bow exists, its id is also written into the session model as an Int;
            // this needs model.value to hold a SessionModel.
            defaultBowType?.let{
                (viewModel.model.value as SessionModel).bowTypeId = defaultBowType.bowTypeId.toInt()
            }
        })

        bowButton.setOnClickListener{
            val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
            val fragment = ContainerDialogFragment()
            val args = Bundle()
            // The list type argument tells ContainerDialogFragment which list to show; the pick
            // comes back through bowChosen, arrowChosen or locationChosen.
            args.putString("bowArrowListType", BowArrowListType.BOW.value)
            fragment.arguments = args
            fragment.updateListener(this)
            fragment.show(fragmentManager, "selectBowFragmentTag")
        }

        val arrowButton = root.findViewById<Button>(R.id.selectArrowButton)
        viewModel.allUserArrows.observe(this, { allArrows ->
                arrowButton.text = viewModel.arrowButtonDefaultText(allArrows)
                // Every arrows emission resets the selection to the view model's default arrow,
                // replacing any earlier pick.
                viewModel.arrowSelected(viewModel.defaultArrow(allArrows))
            }
        )

        arrowButton.setOnClickListener{
            val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
            val fragment = ContainerDialogFragment()
            val args = Bundle()
            args.putString("bowArrowListType", BowArrowListType.ARROW.value)
            fragment.arguments = args
            fragment.updateListener(this)
            fragment.show(fragmentManager, "selectArrowFragmentTag")
        }

        val locationButton = root.findViewById<Button>(R.id.selectLocationButton)
        viewModel.allUserLocations.observe(this, { allLocations ->
                locationButton.text = viewModel.locationButtonDefaultText(allLocations)
                // Likewise, each locations emission resets the selection to the default location.
                viewModel.locationSelected(viewModel.defaultLocation(allLocations))
            }
        )

        locationButton.setOnClickListener{
            val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
            val fragment = ContainerDialogFragment()
            val args = Bundle()
            args.putString("bowArrowListType", BowArrowListType.LOCATION.value)
            fragment.arguments = args
            fragment.updateListener(this)
            fragment.show(fragmentManager, "selectLocationFragmentTag")
        }

        //Session Type
        val sessionTypeRadioGroup = root.findViewById<RadioGroup>(R.id.sessionTypeRadioGroup)
        // Any checked id other than the competition button, including -1 when the group is
        // cleared, maps to PRACTICE.
        sessionTypeListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
            val selectedType = if(checkedId == R.id.competitionRadioButton) {
                SessionType.COMPETITION
            } else {
                SessionType.PRACTICE
            }
            viewModel.sessionTypeSelected(selectedType)
        }
        updateListenerOnRadioGroup(sessionTypeRadioGroup, sessionTypeListener)


        //Input method type
        val inputMethodRadioGroup = root.findViewById<RadioGroup>(R.id.inputMethodRadioGroup)
        arrowInputTypeListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
            val selectedType = if(checkedId == R.id.targetFaceRadioButton) {
                ArrowInputType.TARGETFACE
            } else {
                ArrowInputType.ARROWVALUES
            }
            viewModel.arrowInputTypeSelected(selectedType)
        }
        updateListenerOnRadioGroup(inputMethodRadioGroup, arrowInputTypeListener)

        //Number of additional archers type
        val numArchersRadioGroup = root.findViewById<RadioGroup>(R.id.numArchersRadioGroup)
        // Ids outside the four archer buttons leave the archer count unchanged.
        numArchersListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
            if(checkedId == R.id.numArchers1RadioButton) {
                viewModel.additionalArchersSelected(1)
            } else if (checkedId == R.id.numArchers2RadioButton){
                viewModel.additionalArchersSelected(2)
            } else if (checkedId == R.id.numArchers3RadioButton){
                viewModel.additionalArchersSelected(3)
            } else if (checkedId == R.id.numArchers4RadioButton){
                viewModel.additionalArchersSelected(4)
            }
        }
        updateListenerOnRadioGroup(numArchersRadioGroup, numArchersListener)

        //Number of arrows in end
        val arrowsPerEndRadioGroup = root.findViewById<RadioGroup>(R.id.arrowsPerEndRadioGroup)
        // Only the three-arrow button gives 3; any other id, cleared included, gives 6.
        arrowsPerEndListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
            val selectedNum = if(checkedId == R.id.threeArrowsPerEndRadioButton) {
                3
            } else {
                6
            }
            viewModel.arrowsPerEndSelected(selectedNum)
        }
        updateListenerOnRadioGroup(arrowsPerEndRadioGroup, arrowsPerEndListener)

        // Each value from sharedFlowTabIndex refreshes which of the favourites list and the
        // country and round buttons is shown; the job runs until onDestroyView cancels it.
        tabIndexJob = GlobalScope.launch(Dispatchers.Main){
            viewModel.sharedFlowTabIndex.collect {
                withContext(Dispatchers.Main) {
                    updateButtonsAndFavouritesList()
                }
            }
        }

        return root
    }

    /**
     * In CUSTOM mode the round button looks plain, with no dropdown icon; in other modes it gets
     * the dropdown background and an end icon.
     */
    private fun updateRoundButtonUI(){
        if(viewModel.activityType() == ActivityType.CUSTOM) {
            roundButton.setBackgroundResource(R.drawable.dropdown_button_clear)
            roundButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0,0)
        }
        else{
            roundButton.setBackgroundResource(R.drawable.dropdown_button)
            roundButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.dropdown,0)
        }
    }

    /**
     * Runs after onCreateView, so every view and listener exists; it draws a first state before
     * any LiveData emission arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateButtonsAndFavouritesList()
        updateUI()
        Analytics.logCrashMessage("CreateRoundFragment: onViewCreated: end")
    }

    override fun onDestroyView() {
        // Stops the tab collector so it no longer touches views after they are gone.
        tabIndexJob?.cancel()
        tabIndexJob = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Only OUTDOOR and INDOOR reload, by selecting the current tab again, and only if the
     * countries dialog asks for a refresh.
     */
    override fun onCountriesFragmentClose(requireRefresh: Boolean){
        if(requireRefresh && (viewModel.activityType() == ActivityType.OUTDOOR || viewModel.activityType() == ActivityType.INDOOR)){
            viewModel.tabSelected(viewModel.currentTabIndex())
        }
    }

    override fun onCountrySelected(country: DBCountry){
        viewModel.countrySelected(country)
        updateUI()
    }

    override fun onRoundSelected(round: DBRound){
        viewModel.roundSelected(round)
        updateUI()
    }

    /**
     * Only the id of the tapped part is used: every row in allUserCustomRounds with that
     * customRoundId goes to the view model in list order. This needs allUserCustomRounds to hold a
     * value already.
     */
    override fun onCustomRoundSelected(customRound: UserCustomRound){
        val roundCompositionInOrder = viewModel.allUserCustomRounds.value!!.filter{it.customRoundId == customRound.customRoundId}
        viewModel.customRoundSelected(roundCompositionInOrder)
        updateUI()
    }

    /**
     * The country button, which opens the rounds list in CUSTOM mode, takes the first part's
     * roundName, so the list must not be empty. updateUI is not called here.
     */
    override fun onCustomRoundCreated(customRounds: List<UserCustomRound>){
        countryButton.text = customRounds[0].roundName
        viewModel.customRoundSelected(customRounds)
    }

    /**
     * Redraws button texts and radio checks from the view model. The session, input and archer
     * listeners are removed first so checks set in code are not sent back as user choices; all
     * four listeners are attached again before visibility is set.
     */
    fun updateUI(){
        countryButton.text = viewModel.countryButtonText()
        roundButton.text = viewModel.roundButtonText()

        updateListenerOnRadioGroup(binding.sessionTypeRadioGroup, null)
        updateListenerOnRadioGroup(binding.inputMethodRadioGroup, null)
        updateListenerOnRadioGroup(binding.numArchersRadioGroup, null)

        // Competition is always set to the opposite of practice, e.g. sessionType PRACTICE checks
        // practice and unchecks competition.
        binding.practiceRadioButton.isChecked = viewModel.sessionType() == SessionType.PRACTICE
        binding.competitionRadioButton.isChecked = !binding.practiceRadioButton.isChecked

        binding.arrowValuesRadioButton.isChecked = viewModel.arrowInputType() == ArrowInputType.ARROWVALUES
        binding.targetFaceRadioButton.isChecked = !binding.arrowValuesRadioButton.isChecked

        // The archer count is reset to 1 on every refresh, and the view model is told directly,
        // since its listener is detached.
        viewModel.additionalArchersSelected(1)
        binding.numArchers1RadioButton.isChecked = true
        binding.numArchers2RadioButton.isChecked = false
        binding.numArchers3RadioButton.isChecked = false
        binding.numArchers4RadioButton.isChecked = false

        // The arrows-per-end listener is still attached here, so if the checked button changes,
        // arrowsPerEndSelected receives 3 for INDOOR and 6 for any other activity type.
        if(viewModel.activityType() == ActivityType.INDOOR) {
            binding.threeArrowsPerEndRadioButton.isChecked = true
            binding.sixArrowsPerEndRadioButton.isChecked = false
        }
        else{
            binding.threeArrowsPerEndRadioButton.isChecked = false
            binding.sixArrowsPerEndRadioButton.isChecked = true
        }

        updateListenerOnRadioGroup(binding.sessionTypeRadioGroup, sessionTypeListener)
        updateListenerOnRadioGroup(binding.inputMethodRadioGroup, arrowInputTypeListener)
        updateListenerOnRadioGroup(binding.numArchersRadioGroup, numArchersListener)
        updateListenerOnRadioGroup(binding.arrowsPerEndRadioGroup, arrowsPerEndListener)

        // One view model flag decides whether both the arrows-per-end group and its label are
        // shown.
        binding.arrowsPerEndRadioGroup.visibility = if(viewModel.shouldSelectArrowsPerEnd()) View.VISIBLE else View.GONE
        binding.arrowsPerEndLabel.visibility = if(viewModel.shouldSelectArrowsPerEnd()) View.VISIBLE else View.GONE

        updateRoundButtonUI()
    }

    /**
     * Passing null removes the group's listener; passing a listener replaces any earlier one.
     */
    private fun updateListenerOnRadioGroup(radioGroup: RadioGroup,
                                           listener: RadioGroup.OnCheckedChangeListener?){
        radioGroup.setOnCheckedChangeListener(listener)
    }

    /**
     * FAVOURITES shows only the favourites list; every other activity type hides it and shows the
     * country button, round button and sub-round label.
     */
    fun updateButtonsAndFavouritesList(){
        if(viewModel.activityType() == ActivityType.FAVOURITES){
            favouritesRV.visibility = View.VISIBLE
            countryButton.visibility = View.GONE
            roundButton.visibility = View.GONE
            subRoundLabelTextView.visibility = View.GONE
        }
        else{
            favouritesRV.visibility = View.GONE
            countryButton.visibility = View.VISIBLE
            roundButton.visibility = View.VISIBLE
            subRoundLabelTextView.visibility = View.VISIBLE
        }
    }

    /**
     * A UserBowType is stored and its name shown; any other item clears the selection and shows
     * the item's own string on the button. arrowChosen and locationChosen below use the same
     * pattern.
     */
    override fun bowChosen(item: Any) {
        if (item is UserBowType) {
            viewModel.bowSelected(item)
            binding.selectBowButton.text = item.name
        }
        else{
            viewModel.bowSelected(null)
            binding.selectBowButton.text = item.toString()
        }
    }

    override fun arrowChosen(item: Any) {
        if (item is UserArrow) {
            viewModel.arrowSelected(item)
            binding.selectArrowButton.text = item.name
        }
        else{
            viewModel.arrowSelected(null)
            binding.selectArrowButton.text = item.toString()
        }
    }

    override fun locationChosen(item: Any) {
        if (item is UserLocation) {
            viewModel.locationSelected(item)
            binding.selectLocationButton.text = item.name
        }
        else{
            viewModel.locationSelected(null)
            binding.selectLocationButton.text = item.toString()
        }
    }

    override fun onCustomRoundDeleted() {
    }

    /**
     * countryId -1 marks a custom round favourite. Otherwise the first country and round with
     * matching ids are chosen, and activityTypeId 1 means OUTDOOR while any other value means
     * INDOOR; e.g. countryId 3 with activityTypeId 2 selects country 3 as INDOOR. Each lookup
     * needs a match, since it indexes the filtered list at 0.
     */
    override fun onFavouritesRoundSelected(favouriteModel: FavouriteModel){
        if (favouriteModel.countryId != -1) {
            val country = ArcheryData.countries.filter{it.id == favouriteModel.countryId}[0]
            val activityType = if (favouriteModel.activityTypeId == 1) ActivityType.OUTDOOR else ActivityType.INDOOR
            viewModel.countrySelected(country, activityType)
            val dbRound = ArcheryData.rounds.filter{it.id == favouriteModel.roundId}[0]
            viewModel.roundSelected(dbRound)
        } else {
            // For custom favourites, roundId is compared with customRoundId as an Int, and every
            // part of that custom round is passed on in list order.
            val roundCompositionInOrder = viewModel.allUserCustomRounds.value!!.filter{it.customRoundId.toInt() == favouriteModel.roundId}
            viewModel.customRoundSelected(roundCompositionInOrder)
        }

        updateUI()
    }

    override fun onFavouriteItemDelete(favouriteItem: FavouriteModel){
        // The delete runs on ioThread, and updateUI runs at once without waiting for it to finish.
        ioThread {
            ArcheryRepo.deleteUserFavourite(favouriteItem.id.toLong())
        }
        updateUI()
    }

    /**
     * Must be called before the Done button is used, since the listener field is lateinit.
     */
    fun updateListener(listener: CreateRoundListener){
        this.listener = listener
    }
}
