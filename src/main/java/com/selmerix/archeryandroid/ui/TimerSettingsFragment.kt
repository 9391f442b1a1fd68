/*
 * Shows a dialog for editing the shooting timer: the walk-to-line (prepare), shooting and warning
 * times as whole numbers, plus sound and vibrate switches. onCreateView reads the stored values
 * from AppPreferences into a TimerSettingsModel, and onViewCreated copies them into the views. The
 * switches write back into the model as they change. Saving checks the three text fields, writes
 * the model to AppPreferences, tells the listener and dismisses, while closing dismisses without
 * writing anything.
 */
package com.selmerix.archeryandroid.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Toast
import com.selmerix.archeryandroid.databinding.FragmentTimerSettingsBinding
import com.selmerix.archeryandroid.extensions.setSize
import com.selmerix.archeryandroid.models.TimerSettingsModel
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.utils.AppPreferences
import com.selmerix.archeryandroid.utils.Constants

class TimerSettingsFragment : BaseDialogFragment() {

    interface TimerSettingsListener {
        /**
         * Called after the new values have been written to AppPreferences and just before the
         * dialog dismisses.
         */
        fun onTimerValuesSaved()
    }

    private var _binding: FragmentTimerSettingsBinding? = null
    /**
     * Valid only between onCreateView and the destruction of the view, because reading it while
     * _binding is null throws.
     */
    private val binding get() = _binding!!

    /**
     * Must be set through updateListener before the user presses save, or the lateinit access
     * throws.
     */
    private lateinit var listener: TimerSettingsListener
    private var timerSettingsModel: TimerSettingsModel = TimerSettingsModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Analytics.logCrashMessage("TimerSettingsFragment: onCreateView: start")
        _binding = FragmentTimerSettingsBinding.inflate(inflater, container, false)
        val root: LinearLayout = binding.root
        // The model is loaded here, before onViewCreated copies it into the fields, so the views
        // start from the stored settings.
        timerSettingsModel.prepareTime = AppPreferences.timerPrepareTime
        timerSettingsModel.shootingTime = AppPreferences.timerShootingTime
        timerSettingsModel.warningTime = AppPreferences.timerWarningTime
        timerSettingsModel.sound = AppPreferences.timerSound
        timerSettingsModel.vibrate = AppPreferences.timerVibrate

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.timerSettingsWalkToLineTime.setText(timerSettingsModel.prepareTime.toString())
        binding.timerSettingsShootingTime.setText(timerSettingsModel.shootingTime.toString())
        binding.timerSettingsWarningTime.setText(timerSettingsModel.warningTime.toString())
        binding.timerSettingsSoundSwitch.isChecked = timerSettingsModel.sound
        binding.timerSettingsVibrateSwitch.isChecked = timerSettingsModel.vibrate

        binding.btnCloseTimerSettingsFragment.setOnClickListener {
            this.dismiss()
        }

        // Switch changes only update the in-memory model, and they reach AppPreferences only when
        // a save passes the checks.
        binding.timerSettingsSoundSwitch.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            timerSettingsModel.sound = isChecked
        })

        binding.timerSettingsVibrateSwitch.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            timerSettingsModel.vibrate = isChecked
        })

        binding.btnTimerSettingsSave.setOnClickListener {
            saveTimerSettings()
        }

        Analytics.logCrashMessage("TimerSettingsFragment: onViewCreated: end")
    }

    override fun onResume() {
        super.onResume()
        setSize(Constants.MAX_WIDTH_FACTOR, Constants.MAX_HEIGHT_FACTOR)
    }

    fun updateListener(listener: TimerSettingsListener) {
        this.listener = listener
    }

    private fun saveTimerSettings() {
        // validate all fields are numeric
        val prepareTimeValue = binding.timerSettingsWalkToLineTime.text.toString().toIntOrNull()
        val shootingTimeValue = binding.timerSettingsShootingTime.text.toString().toIntOrNull()
        val warningTimeValue = binding.timerSettingsWarningTime.text.toString().toIntOrNull()

        if (prepareTimeValue == null || prepareTimeValue < 0 || shootingTimeValue == null || shootingTimeValue < 0 || warningTimeValue == null || warningTimeValue < 0){
            // If any box is invalid, nothing is saved and the dialog stays open so the user can
            // correct it.
            Toast.makeText(requireContext(), "Please enter valid numbers in each box", Toast.LENGTH_SHORT).show()
        }
        else {
            // update the timer settings model
            timerSettingsModel.prepareTime = prepareTimeValue
            timerSettingsModel.shootingTime = shootingTimeValue
            timerSettingsModel.warningTime = warningTimeValue

            // save values in App Preferences
            AppPreferences.timerPrepareTime = timerSettingsModel.prepareTime
            AppPreferences.timerShootingTime = timerSettingsModel.shootingTime
            AppPreferences.timerWarningTime = timerSettingsModel.warningTime
            AppPreferences.timerSound = timerSettingsModel.sound
            AppPreferences.timerVibrate = timerSettingsModel.vibrate

            // The listener is notified only after all five preferences are written, and then the
            // dialog closes.
            listener.onTimerValuesSaved()
            dismiss()
        }


    }

    private fun isNumeric(toCheck: String): Boolean {
        return toCheck.all { char -> char in '0'..'9' }
    }

}
