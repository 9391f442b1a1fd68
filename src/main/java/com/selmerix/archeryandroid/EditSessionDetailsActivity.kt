/*
 * Edits an existing session's type, date and location, then saves them through ArcheryRepo. The
 * caller passes the starting values as intent extras. The radio group, calendar and location
 * dialog update fields that the save button reads. On save, other screens are told through a local
 * broadcast and preference flags, and the caller receives the new values. The "date" extra and the
 * saved date are in seconds, while the calendar works in milliseconds.
 */
package com.selmerix.archeryandroid

import android.content.Intent
import android.os.Bundle
import android.widget.CalendarView
import android.widget.RadioGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.selmerix.archeryandroid.databinding.ActivityEditSessionDetailsBinding
import com.selmerix.archeryandroid.db.ArcheryRepo
import com.selmerix.archeryandroid.db.UserLocation
import com.selmerix.archeryandroid.ui.ContainerDialogFragment
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.utils.AppPreferences
import com.selmerix.archeryandroid.utils.BowArrowListType
import com.selmerix.archeryandroid.utils.Common
import com.selmerix.archeryandroid.utils.NotificationName
import com.selmerix.archeryandroid.utils.SessionType
import java.util.Calendar
import java.util.Date

class EditSessionDetailsActivity : BaseActivity(), ContainerDialogFragment.BowArrowChosenListener {

    private lateinit var binding: ActivityEditSessionDetailsBinding
    private var userSessionId: Long = 0
    private var currentUserLocationId: Long = 0
    private var sessionType: SessionType = SessionType.PRACTICE
    private var originalSessionType = SessionType.PRACTICE
    private var originalDate = 0L
    /**
     * Starts at 0 because originalDate is 0 when the field is created. Both get their real values
     * in onCreate.
     */
    private var date = originalDate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditSessionDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        userSessionId = intent.extras!!.getSerializable("userSessionId") as Long
        currentUserLocationId = intent.extras!!.getSerializable("locationId") as Long
        date = intent.extras!!.getSerializable("date") as Long
        sessionType = intent.extras!!.getSerializable("sessionType") as SessionType
        originalSessionType = sessionType
        // originalDate stays in seconds so it can be compared with the saved value later.
        originalDate = date
        // Converts to milliseconds for the CalendarView, for example 90 seconds becomes 90,000.
        date *= 1000

        val onCheckedListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
            sessionType = if (checkedId == R.id.editSessionTypeCompetitionRadioButton) {
                SessionType.COMPETITION
            } else {
                SessionType.PRACTICE
            }
        }
        binding.editSessionTypeRadioGroup.setOnCheckedChangeListener(onCheckedListener)
        // Calendar.getInstance() starts at the current moment, so only year, month and day change
        // and the time of day stays. The result is stored in milliseconds.
        val onDateChangeListener = listener@ { _: CalendarView, year: Int, month: Int, dayOfMonth: Int ->
            val c = Calendar.getInstance()
            c.set(year, month, dayOfMonth)
            date = c.timeInMillis
            return@listener
        }
        binding.editSessionCalendarView.setOnDateChangeListener(onDateChangeListener)
        binding.editSessionDetailsLocationButton.setOnClickListener {
            val fragmentManager = supportFragmentManager
            val containerDialogFragment = ContainerDialogFragment()
            val args = Bundle()
            args.putString("bowArrowListType", BowArrowListType.LOCATION.value)
            containerDialogFragment.arguments = args
            containerDialogFragment.updateListener(this)
            containerDialogFragment.show(fragmentManager, "selectLocationFragmentTag")
        }
        binding.saveEditSessionDetailsButton.setOnClickListener {
            // Integer division returns seconds and drops any remainder, for example 90,500 becomes
            // 90. The same value is passed for all three date arguments.
            val edit1000Date = date / 1000
            ArcheryRepo.updateSessionDetails(
                userSessionId,
                sessionType,
                edit1000Date,
                edit1000Date, edit1000Date,
                currentUserLocationId
            )
            sendMessageSessionDetailsEdited()
            // These flags tell other screens to reload session details and user data.
            AppPreferences.refreshSessionDetails = true
            AppPreferences.refreshAllUserData = true
            // Reuses the launching intent as the result, overwriting its extras with the edited
            // values, including the date in seconds.
            intent.putExtra("locationId", currentUserLocationId)
            intent.putExtra("date", edit1000Date)
            intent.putExtra("sessionType", sessionType)
            setResult(RESULT_OK, intent)
            finish()
        }
        updateViews()
        Analytics.logCrashMessage("EditSessionDetailsFragment: onViewCreated: end")
    }

    /**
     * Broadcasts only when the type or the date changed. If both changed, only the "sessionType"
     * refresh is sent. A change to the location alone sends nothing.
     */
    private fun sendMessageSessionDetailsEdited() {
        val intent = Intent(NotificationName.SESSION_DETAILS_EDITED.value)
        intent.putExtra("userSessionId", userSessionId)
        if (originalSessionType != sessionType) {
            intent.putExtra("refreshType", "sessionType")
            LocalBroadcastManager.getInstance(this)
                .sendBroadcast(intent)
        } else if (originalDate != date / 1000) {
            // originalDate is in seconds, date in milliseconds
            intent.putExtra("refreshType", "date")
            LocalBroadcastManager.getInstance(this)
                .sendBroadcast(intent)
        }
    }

    private fun updateViews() {
        if (sessionType === SessionType.COMPETITION) {
            binding.editSessionTypeCompetitionRadioButton.setChecked(true)
        } else {
            binding.editSessionTypePracticeRadioButton.setChecked(true)
        }
        binding.editSessionCalendarView.date = date
        binding.sessionDateEditSessionTextView.text = Common.dateString(Date(date))
        // Relabels the location button each time the location list changes, using the first
        // location whose id matches. An id of 0 or an unmatched id shows "None selected".
        ArcheryRepo.allUserLocations.observe(this) {
            it?.let { userLocations ->
                val filteredLocations = mutableListOf<UserLocation>()
                for (location in userLocations) {
                    if (location.id == currentUserLocationId) {
                        filteredLocations.add(location)
                    }
                }
                if (filteredLocations.isNotEmpty()) {
                    val location = filteredLocations[0]
                    binding.editSessionDetailsLocationButton.text = location.name
                } else {
                    binding.editSessionDetailsLocationButton.text = "None selected"
                }
            }
        }
    }

    /**
     * This screen opens the dialog only for locations, so the bow and arrow callbacks do nothing.
     */
    override fun bowChosen(item: Any) {
    }

    override fun arrowChosen(item: Any) {
    }

    /**
     * Any item that is not a UserLocation clears the id to 0 and shows the item's text.
     */
    override fun locationChosen(item: Any) {
        if (item is UserLocation) {
            currentUserLocationId = item.id
            binding.editSessionDetailsLocationButton.text = item.name
        } else {
            currentUserLocationId = 0L
            binding.editSessionDetailsLocationButton.text = item.toString()
        }
    }

}
