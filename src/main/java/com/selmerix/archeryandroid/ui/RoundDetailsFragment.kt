/*
 * Shows one archery round's details in a list and lets the user select it or close the view. For
 * custom rounds it also lets the user rename or delete the round. A host must call
 * updateListenerAndRoundDetails or updateListenerAndCustomRoundDetails before the view is created,
 * because onViewCreated reads the stored ids, activity type and custom list once to build the
 * adapter. Every button reports back through listener. For custom rounds, a collector on the
 * repository's custom-round-changed flow runs from onViewCreated until onDestroyView cancels it,
 * and rename and delete always act on the first entry of customRounds.
 */
package com.selmerix.archeryandroid.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.selmerix.archeryandroid.adapters.RoundDetailsAdapter
import com.selmerix.archeryandroid.databinding.FragmentRoundDetailsBinding
import com.selmerix.archeryandroid.db.ArcheryRepo
import com.selmerix.archeryandroid.db.UserCustomRound
import com.selmerix.archeryandroid.models.ArcheryCalculations
import com.selmerix.archeryandroid.utils.ActivityType
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.utils.ioThread
import com.selmerix.archeryandroid.viewmodels.RoundDetailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class RoundDetailsFragment : Fragment() {

    /**
     * Callbacks to the host; every click and every custom-round change leaves the fragment through
     * these.
     */
    interface RoundDetailsListener {
        fun onRoundDetailsCloseClick()
        fun onRoundSelected(countryId: Int, roundId:Int, activityType: ActivityType)
        fun onCustomRoundSelected(customrounds: List<UserCustomRound>)
        fun onCustomRoundDeleted()
    }

    /**
     * Set only by the two update methods; a click or flow emission before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: RoundDetailsListener
    private var _binding: FragmentRoundDetailsBinding? = null
    /**
     * Held so onDestroyView can cancel the collector and stop it calling listener after the view
     * is gone.
     */
    private var customRoundChangedJob: Job? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private val roundDetailViewModel = RoundDetailViewModel()
    /**
     * Stays -1 until updateListenerAndRoundDetails runs; only the non-custom branch reads it.
     */
    private var selectedCountryId: Int = -1
    private var selectedRoundId: Int = -1
    /**
     * Defaults to OUTDOOR, so a fragment given no details takes the standard-round branch with ids
     * of -1.
     */
    private var activityType: ActivityType = ActivityType.OUTDOOR
    /**
     * Must be non-empty for CUSTOM when the view is created, since onViewCreated and both dialogs
     * read element 0.
     */
    var customRounds: List<UserCustomRound> = listOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        Analytics.logCrashMessage("RoundDetailsFragment: onCreateView: start")

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentRoundDetailsBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set the adapter
        with(binding.roundDetailsRecyclerView) {
            layoutManager = LinearLayoutManager(view.context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            // Custom rounds use the supplied list directly and keep the edit/delete controls;
            // other rounds load rows from the view model and hide those controls.
            if(activityType == ActivityType.CUSTOM){
                // The first entry's name is used as the title for both the list and the dialogs.
                val roundDisplayName = this@RoundDetailsFragment.customRounds[0].roundName
                adapter = RoundDetailsAdapter(
                    requireContext(),
                    this@RoundDetailsFragment.customRounds,
                    roundDisplayName,
                    this@RoundDetailsFragment.activityType
                )
                // launch does not block, so runBlocking returns once the job is started.
                // Collection then runs in GlobalScope on the main thread until onDestroyView cancels it.
                runBlocking {
                    customRoundChangedJob = GlobalScope.launch(Dispatchers.Main) {
                        ArcheryRepo.sharedFlowCustomRoundChanged.collect { isChanged ->
                            if (isChanged) {
                                // Every true emission is reported to the host as
                                // onCustomRoundDeleted; false values are ignored.
                                listener.onCustomRoundDeleted()
                            }
                        }
                    }
                }
                // This combined button offers edit, delete or cancel in one dialog, and each
                // choice opens its own confirmation dialog.
                binding.editDeleteCustomRoundButton.setOnClickListener {
                    val builder: AlertDialog.Builder = AlertDialog.Builder(this@RoundDetailsFragment.activity)
                    builder.setTitle(roundDisplayName)
                    val edittext = EditText(requireContext())
                    builder.setView(edittext)

                    builder.setNeutralButton("Edit Name") { dialog, _ ->
                        performEdit(roundDisplayName)
                    }
                    builder.setNegativeButton("Delete Round") { dialog, _ ->
                        performDelete(roundDisplayName)
                    }
                    // Cancel occupies the positive slot and only dismisses the dialog.
                    builder.setPositiveButton("Cancel") { dialog, _ ->
                    }

                    val alertDialog: AlertDialog = builder.create()
                    // Show the alert dialog
                    alertDialog.show()
                }
                binding.editCustomRoundButton.setOnClickListener { performEdit(roundDisplayName) }
                binding.deleteCustomRoundButton.setOnClickListener { performDelete(roundDisplayName) }
            }
            else {
                // The result must be non-empty, because first() below throws
                // NoSuchElementException on an empty list.
                val rounds = roundDetailViewModel.countryRounds(
                    selectedCountryId,
                    selectedRoundId,
                    activityType
                )
                // The name is built from the first row's country and round ids plus the name
                // looked up for selectedRoundId.
                val roundDisplayName = ArcheryCalculations.roundDisplayName(
                    rounds.first().countryId,
                    rounds.first().roundId,
                    roundDetailViewModel.roundName(selectedRoundId)
                )

                adapter = RoundDetailsAdapter(requireContext(), rounds, roundDisplayName, activityType)
                // The toolbar and button container hold only the custom-round controls, so they
                // are hidden for standard rounds.
                binding.roundDetailsBottomToolbar.visibility = View.GONE
                binding.bottomButtonContainer.visibility = View.GONE

            }
        }
        binding.backImageButton.setOnClickListener {
            listener.onRoundDetailsCloseClick()
        }
        // A custom selection returns the whole list, while a standard selection returns the ids
        // and type.
        binding.selectImageButton.setOnClickListener {
            if(activityType == ActivityType.CUSTOM){
                listener.onCustomRoundSelected(customRounds)
            }
            else {
                listener.onRoundSelected(selectedCountryId, selectedRoundId, activityType)
            }
        }

        Analytics.logCrashMessage("RoundDetailsFragment: onViewCreated: end")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field lets a recreated view start a fresh collector instead of leaving a
        // cancelled job behind.
        customRoundChangedJob?.cancel()
        customRoundChangedJob = null
        _binding = null
    }

    /**
     * Asks for a new name and stores it for the first custom round's id. Blank or whitespace-only
     * input shows a toast and changes nothing.
     */
    private fun performEdit(roundDisplayName: String){

        val builder: AlertDialog.Builder = AlertDialog.Builder(this.activity)

        builder.setTitle("Edit custom round name")
        builder.setMessage("Current name: " + roundDisplayName)

        val edittext = EditText(requireContext())
        builder.setView(edittext)

        builder.setPositiveButton("Change Name",
            DialogInterface.OnClickListener { dialog, which ->
                if(edittext.text != null && edittext.text.toString().trim() != "") {
                    val newRoundName = edittext.text.toString().trim()
                    // Called directly in the click callback, unlike deletion, which goes through
                    // ioThread.
                    ArcheryRepo.updateUserCustomRoundName(customRounds[0].customRoundId.toInt(), newRoundName)
                } else {
                    Toast.makeText(context, "Please enter round name", Toast.LENGTH_LONG).show()
                }
            })

        builder.setNeutralButton("Cancel", DialogInterface.OnClickListener { dialog, which ->
        })

        val alertDialog: AlertDialog = builder.create()
        // Show the alert dialog
        alertDialog.show()

    }
    /**
     * After the user confirms, decides off the main thread whether to remove the round or only
     * mark it deleted.
     */
    private fun performDelete(roundDisplayName: String){

        val builder: AlertDialog.Builder = AlertDialog.Builder(this.activity)

        builder.setTitle("Are you sure")
        builder.setMessage("You want to delete custom round: " + roundDisplayName + "?")

        builder.setPositiveButton("Delete",
            DialogInterface.OnClickListener { dialog, which ->
                ioThread {
                    // For example, 3 session ids means the round is only marked deleted, while 0
                    // means the row is removed.
                    val ids = ArcheryRepo.selectAllUserCustomSessionsIds(customRounds[0].customRoundId)
                    //If we have any sessions for this round then don't delete it just mark it
                    if(ids.size > 0) {
                        ArcheryRepo.updateUserCustomMarkDeleted(customRounds[0].customRoundId.toInt())
                    }
                    else {
                        ArcheryRepo.deleteUserCustomRound(customRounds[0].customRoundId.toInt())
                    }
                }
            })

        builder.setNeutralButton("Cancel", DialogInterface.OnClickListener { dialog, which ->
        })

        val alertDialog: AlertDialog = builder.create()
        // Show the alert dialog
        alertDialog.show()

    }

    /**
     * Setup for standard rounds. It must run before the view is created, since onViewCreated reads
     * these fields only once.
     */
    fun updateListenerAndRoundDetails(listener: RoundDetailsListener, countryId: Int, roundId: Int, activityType: ActivityType){
        this.listener = listener
        this.selectedCountryId = countryId
        this.selectedRoundId = roundId
        this.activityType = activityType
    }
    /**
     * Setup for custom rounds. It leaves the country and round ids unchanged, and the custom
     * branch applies only if activityType is CUSTOM.
     */
    fun updateListenerAndCustomRoundDetails(listener: RoundDetailsListener, customRounds: List<UserCustomRound>, activityType: ActivityType){
        this.listener = listener
        this.customRounds = customRounds
        this.activityType = activityType
    }
}
