/*
 * A dialog for editing an existing session's type, date and location, then saving the changes
 * through ArcheryRepo. The caller seeds the session id, type, date in seconds and location id
 * through updateListener before the view is built. onViewCreated wires the controls so they write
 * into the shared fields sessionType, date and currentUserLocationId, then updateViews copies
 * those fields into the controls. The location button opens a ContainerDialogFragment in LOCATION
 * mode with this fragment as its callback, and the answer arrives in locationChosen. On save, the
 * date goes back to seconds, the repo row is updated, the listener is told, the two refresh flags
 * are set and the dialog closes.
 */
package com.selmerix.archeryandroid.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.databinding.FragmentEditSessionDetailsBinding
import com.selmerix.archeryandroid.db.ArcheryRepo
import com.selmerix.archeryandroid.db.UserLocation
import com.selmerix.archeryandroid.extensions.setSize
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.utils.AppPreferences
import com.selmerix.archeryandroid.utils.BowArrowListType
import com.selmerix.archeryandroid.utils.Common
import com.selmerix.archeryandroid.utils.Constants
import com.selmerix.archeryandroid.utils.SessionType
import java.util.Calendar
import java.util.Date

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class EditSessionDetailsFragment : BaseDialogFragment(), ContainerDialogFragment.BowArrowChosenListener {

    private var _binding: FragmentEditSessionDetailsBinding? = null
    private val binding get() = _binding!!

    private lateinit var listener: EditSessionDetailsListener

    private var sessionType = SessionType.PRACTICE
    /**
     * Zero means no location; locationChosen falls back to it when the chosen item is not a
     * UserLocation.
     */
    private var currentUserLocationId = 0L
    private var userSessionId = 0L

    /**
     * Held in milliseconds while the dialog is open, which is the unit CalendarView and Date use.
     */
    private var date = 0L


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        Analytics.logCrashMessage("EditSessionDetailsFragment: onCreateView: start")
        _binding = FragmentEditSessionDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.editSessionTypeRadioGroup.setOnCheckedChangeListener { radioGroup, checkedId ->
            sessionType = if (checkedId == R.id.editSessionTypeCompetitionRadioButton) {
                SessionType.COMPETITION
            } else {
                SessionType.PRACTICE
            }
        }

        // Calendar.getInstance starts from the current moment, and set changes only the year,
        // month and day, so the saved value keeps the time of day at which the user tapped.
        binding.editSessionCalendarView.setOnDateChangeListener { calendarView, year, month, dayOfMonth ->
            date = Calendar.getInstance().apply {
                set(year, month, dayOfMonth)
            }.timeInMillis
        }

        binding.editSessionDetailsLocationButton.setOnClickListener {
            val fragmentManager = requireActivity().supportFragmentManager
            val fragment = ContainerDialogFragment()
            val args = Bundle()
            args.putString("bowArrowListType", BowArrowListType.LOCATION.value)
            fragment.arguments = args
            fragment.updateListener(this)
            fragment.show(fragmentManager, "selectLocationFragmentTag")
        }

        binding.saveEditSessionDetailsButton.setOnClickListener {
            // Stored session dates are in seconds, the calendar works in milliseconds
            val adjustedDate = date / 1000
            // Start time, end time and session date all receive the same value.
            ArcheryRepo.updateSessionDetails(
                userSessionId = userSessionId,
                sessionType = sessionType,
                sessionStartTime = adjustedDate,
                sessionEndTime = adjustedDate,
                sessionDate = adjustedDate,
                locationId = currentUserLocationId
            )
            listener.onSaveEditSessionDetails(
                sessionType = sessionType,
                date = adjustedDate,
                userLocationId = currentUserLocationId
            )
            // Set only after the repo write, so any code reading these flags sees the change as
            // already stored.
            AppPreferences.refreshAllUserData = true
            AppPreferences.refreshSessionDetails = true
            dismiss()
        }

        updateViews()

        Analytics.logCrashMessage("EditSessionDetailsFragment: onViewCreated: end")
    }

    override fun onResume() {
        super.onResume()
        setSize(this, Constants.MAX_WIDTH_FACTOR, Constants.MAX_HEIGHT_FACTOR)
    }

    fun updateListener(
        listener: EditSessionDetailsListener,
        userSessionId: Long,
        currentSessionType: SessionType,
        currentSessionDate: Long,
        userLocationId: Long
    ) {
        this.listener = listener
        this.sessionType = currentSessionType
        // Converts the caller's seconds to milliseconds, so 1_700_000_000 becomes
        // 1_700_000_000_000; the save button divides by 1000 to undo it.
        this.date = currentSessionDate * 1000
        this.userSessionId = userSessionId
        this.currentUserLocationId = userLocationId
    }

    private fun updateViews() {
        // Setting isChecked also fires the radio group listener, which writes the same type back
        // into sessionType.
        if (sessionType == SessionType.COMPETITION) {
            binding.editSessionTypeCompetitionRadioButton.isChecked = true
        } else {
            binding.editSessionTypePracticeRadioButton.isChecked = true
        }
        binding.editSessionCalendarView.date = date
        binding.sessionDateEditSessionTextView.text = Common.dateString(Date(date))
        // Observes with the fragment as lifecycle owner, so the button label is set again each
        // time the location list changes. If no entry has currentUserLocationId, the label reads
        // None selected.
        ArcheryRepo.allUserLocations.observe(this) { userLocations ->
            userLocations?.let { locations ->
                val locationList = locations.filter { location ->
                    location.id == currentUserLocationId
                }
                if (locationList.isNotEmpty()) {
                    binding.editSessionDetailsLocationButton.text = locationList[0].name
                } else {
                    binding.editSessionDetailsLocationButton.text = "None selected"
                }
            }
        }
    }

    /**
     * No-op, because this dialog only opens the list in LOCATION mode.
     */
    override fun arrowChosen(item: Any) {
        // Do nothing
    }

    override fun bowChosen(item: Any) {
        // Do nothing
    }

    /**
     * A non-UserLocation item clears the id to 0 and shows the item's own text on the button.
     */
    override fun locationChosen(item: Any) {
        if (item is UserLocation) {
            currentUserLocationId = item.id
            binding.editSessionDetailsLocationButton.text = item.name
        } else {
            currentUserLocationId = 0
            binding.editSessionDetailsLocationButton.text = item.toString()
        }
    }


    /**
     * Receives the saved type, the date in seconds and the location id after the repo update.
     */
    interface EditSessionDetailsListener {
        fun onSaveEditSessionDetails(
            sessionType: SessionType,
            date: Long,
            userLocationId: Long
        )
    }

}
