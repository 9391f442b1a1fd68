/*
 * Shows a dialog listing archery rounds for one country and activity type, and reports the user's
 * pick back through RoundListener. The host must call setSelectedCountryActivityType,
 * setFavourites and setRoundListener before the view is created, because onViewCreated and the
 * click handlers read those lateinit fields. Rounds come from the activity-scoped RoundsViewModel:
 * custom rounds arrive through LiveData, while built-in rounds are set once. An info click opens a
 * RoundDetailsFragment in a child frame. Its callbacks either close that fragment, or forward a
 * selection or deletion and then dismiss this dialog.
 */
package com.selmerix.archeryandroid.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.adapters.RoundsAdapter
import com.selmerix.archeryandroid.databinding.FragmentRoundsBinding
import com.selmerix.archeryandroid.db.DBRound
import com.selmerix.archeryandroid.db.UserCustomRound
import com.selmerix.archeryandroid.extensions.setSize
import com.selmerix.archeryandroid.models.FavouriteModel
import com.selmerix.archeryandroid.utils.ActivityType
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.utils.Constants
import com.selmerix.archeryandroid.viewmodels.RoundsViewModel

class RoundsFragment : DialogFragment(),
    RoundsAdapter.RoundClickListener, RoundDetailsFragment.RoundDetailsListener {
    private var _binding: FragmentRoundsBinding? = null
    /**
     * Valid only after onCreateView sets _binding; reading it while _binding is null throws.
     */
    private val binding get() = _binding!!

    private lateinit var selectedActivityType: ActivityType
    /**
     * Stays -1 until setSelectedCountryActivityType runs, and is passed unchanged to the view
     * model, adapter and details fragment.
     */
    private var selectedCountryId: Int = -1

    private lateinit var viewModel: RoundsViewModel
    private lateinit var roundListener: RoundListener
    private lateinit var roundDetailsFragment: RoundDetailsFragment

    private lateinit var favouriteItems: List<FavouriteModel>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Analytics.logCrashMessage("RoundsFragment: onCreateView: start")
        _binding = FragmentRoundsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to the activity, so the same RoundsViewModel instance is shared with other
        // fragments of that activity.
        viewModel = ViewModelProviders.of(requireActivity()).get(RoundsViewModel::class.java)
        viewModel.setup(selectedCountryId, selectedActivityType)

        binding.roundsRecyclerView.layoutManager =
            LinearLayoutManager(view.context).also {
                it.orientation = LinearLayoutManager.VERTICAL
            }

        val roundsAdapter = RoundsAdapter(requireContext(), this, viewModel, favouriteItems)
        binding.roundsRecyclerView.adapter = roundsAdapter

        binding.titleTextView.text = resources.getString(R.string.title_select_round)

        // Custom rounds are observed, so the list refreshes whenever the stored set changes.
        if(selectedActivityType == ActivityType.CUSTOM) {
            val observer: Observer<List<UserCustomRound>> = Observer { customRounds ->
                customRounds?.let {
                    roundsAdapter.setRounds(
                        it
                            .distinctBy {
                                it.customRoundId
                            }.filter {
                                it.isDeleted?.toInt() != 1
                            }, selectedCountryId)
                }
            }
            viewModel.allCustomRounds.observe(this, observer)
        } else {
            // Built-in rounds are read once from the view model and are not observed.
            roundsAdapter.setRounds(viewModel.rounds, selectedCountryId)
        }
        Analytics.logCrashMessage("RoundsFragment: onViewCreated: end")
    }

    override fun onResume() {
        super.onResume()
        setSize(Constants.MAX_WIDTH_FACTOR, Constants.MAX_HEIGHT_FACTOR)
    }

    override fun onRoundItemClick(round: DBRound) {
        roundListener.onRoundSelected(round)
        // dialog is null when the fragment is not shown as a dialog, and then nothing is
        // dismissed.
        dialog?.dismiss()
    }

    override fun onRoundInfoClick(round: DBRound) {
        // Each info click stores a new details fragment in this field, so onRoundDetailsCloseClick
        // removes only the latest one.
        roundDetailsFragment = RoundDetailsFragment()
        roundDetailsFragment.updateListenerAndRoundDetails(
            this,
            selectedCountryId,
            round.id,
            selectedActivityType
        )

        // child fragment manager.
        childFragmentManager
            .beginTransaction()
            .add(R.id.roundDetailsFrame, roundDetailsFragment)
            .commit()
    }

    override fun onCustomRoundItemClick(customRound: UserCustomRound) {
        roundListener.onCustomRoundSelected(customRound)
        dialog?.dismiss()
    }

    override fun onCustomRoundInfoClick(customRound: UserCustomRound) {
        roundDetailsFragment = RoundDetailsFragment()
        // Passes every row with the clicked customRoundId, not only the single row the list shows.
        roundDetailsFragment.updateListenerAndCustomRoundDetails(
            this, viewModel.userCustomRounds()
                .filter {
                    it.customRoundId == customRound.customRoundId
                }, selectedActivityType
        )

        // child fragment manager.
        childFragmentManager
            .beginTransaction()
            .add(R.id.roundDetailsFrame, roundDetailsFragment)
            .commit()
    }

    override fun onRoundDetailsCloseClick() {
        // Throws if no info click has set roundDetailsFragment yet.
        childFragmentManager
            .beginTransaction()
            .remove(roundDetailsFragment)
            .commit()
    }

    /**
     * Notifies roundListener, then closes.
     */
    override fun onCustomRoundDeleted() {
        roundListener.onCustomRoundDeleted()
        this.dismiss()
    }

    override fun onRoundSelected(countryId: Int, roundId: Int, activityType: ActivityType) {
        // Only roundId is used: the first round in viewModel.rounds with that id is forwarded, and
        // indexing with [0] throws if none matches.
        roundListener.onRoundSelected(
            viewModel.rounds
                .filter {
                    it.id == roundId
                }[0]
        )
        dialog?.dismiss()
    }

    override fun onCustomRoundSelected(customRounds: List<UserCustomRound>) {
        // Forwards only the first row; an empty list throws.
        roundListener.onCustomRoundSelected(customRounds[0])
        dialog?.dismiss()
    }

    /**
     * Must be called before any click or details callback, since roundListener is lateinit.
     */
    fun setRoundListener(listener: RoundListener) {
        this.roundListener = listener
    }

    fun setSelectedCountryActivityType(countryId: Int, activityType: ActivityType) {
        this.selectedCountryId = countryId
        this.selectedActivityType = activityType
    }

    /**
     * Handed to RoundsAdapter in onViewCreated, so it must be set before the view is created.
     */
    fun setFavourites(favouriteItems: List<FavouriteModel>) {
        this.favouriteItems = favouriteItems
    }

    /**
     * Implemented by the host to receive the chosen built-in or custom round, or to learn that a
     * custom round was deleted.
     */
    interface RoundListener {
        fun onRoundSelected(round: DBRound)
        fun onCustomRoundSelected(customRound: UserCustomRound)
        fun onCustomRoundDeleted()
    }
}
