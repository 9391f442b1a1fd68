/*
 * Runs a shooting timer screen that forwards every button press and screen tap to TimerViewModel
 * and then redraws itself from that model's state. The model's texts and background colour are
 * read back in updateUI, which runs after each action and whenever the model's timerValue LiveData
 * changes. Leaving the screen, or opening the settings, while the timer runs first asks for
 * confirmation in an AlertDialog whose buttons are the lambda fields. The settings dialog reports
 * back through onTimerValuesSaved.
 */
package com.selmerix.archeryandroid

import android.app.AlertDialog
import android.content.DialogInterface
import android.media.MediaPlayer
import android.os.Bundle
import android.view.MotionEvent
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.selmerix.archeryandroid.databinding.ActivityTimerBinding
import com.selmerix.archeryandroid.ui.TimerSettingsFragment
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.viewmodels.TimerViewModel

class TimerActivity : BaseActivity(), TimerSettingsFragment.TimerSettingsListener {

    private lateinit var viewModel: TimerViewModel
    private lateinit var binding: ActivityTimerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTimerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Analytics.logCrashMessage("TimerActivity: onCreate: start")
        setTitle(R.string.top_nav_history_timer)

        // The view model is scoped to this activity, so it is kept across configuration changes
        // while this activity is recreated.
        viewModel = ViewModelProviders.of(this).get(TimerViewModel::class.java)

        // MediaPlayer.create returns null when the resource cannot be prepared, and these values
        // are passed on unchecked.
        val onebeep = MediaPlayer.create(this, R.raw.onebeep)
        val twobeep = MediaPlayer.create(this, R.raw.onebeep)
        val threebeep = MediaPlayer.create(this, R.raw.onebeep)
        viewModel.setBeeps(onebeep, twobeep, threebeep)

        binding?.let { nonNullBinding ->
            nonNullBinding.btnTimerSettings.setOnClickListener {
                // Confirmation is needed only while running; otherwise the settings open straight
                // after a reset.
                if (viewModel.isTimerRunning()) {
                    alertResetOrCancel()
                }
                else {
                    resetTimerAndShowSettingsScreen()
                }
            }

            nonNullBinding.btnPauseResume.setOnClickListener {
                viewModel.pauseResume()
                updateUI()
            }

            nonNullBinding.btnReset.setOnClickListener {
                viewModel.reset()
                updateUI()
            }

            // Only ACTION_DOWN acts, so a tap counts once when the finger touches, not again on
            // release. Returning true consumes the gesture so the rest of its events keep coming
            // here.
            nonNullBinding.containerView.setOnTouchListener { _, motionEvent ->
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        Analytics.logCrashMessage("TimerActivity: containerView: touch")
                        // The view model's shooting-time check gates every tap, so with an invalid
                        // shooting time the timer cannot be started by touch.
                        if (viewModel.isValidShootingTime()) {
                            viewModel.viewTapped()
                            updateUI()
                        }
                        else {
                            Toast.makeText(this, "Invalid Shooting Time. Please enter positive value for shooting time in settings.", Toast.LENGTH_LONG).show()
                        }
                    }
                }
                true
            }
        }

        // Bound to this activity's lifecycle, so redraws happen only while it is active and stop
        // when it is destroyed.
        viewModel.timerValue.observe(this, Observer {
            updateUI()
        })

        // Resetting at creation puts the model into its starting state before the first draw.
        viewModel.reset()
        updateUI()
    }

    override fun onBackPressed() {
        if (viewModel.isTimerRunning()) {
            // Uses the same text as alertResetOrCancel, but "Yes" here closes the activity instead
            // of opening the settings.
            AlertDialog.Builder(this)
                .setTitle("Timer is running")
                .setMessage("Are you sure you want to quit?")
                .setPositiveButton("Yes", yesDismissButtonClick)
                .setNegativeButton("Cancel", cancelButtonClick)
                .show()
        }
        else {
            viewModel.reset()
            finish()
        }
    }

    /**
     * Positive action of the settings-button confirmation.
     */
    private val yesResetButtonClick: (DialogInterface, Int) -> Unit = { _, _ ->
        resetTimerAndShowSettingsScreen()
    }

    // Dismissing the dialog is all that is needed
    private val cancelButtonClick: (DialogInterface, Int) -> Unit = { _, _ ->

    }

    /**
     * Positive action of the back-button confirmation; the reset runs before finish so the timer
     * is stopped when the screen closes.
     */
    private val yesDismissButtonClick: (DialogInterface, Int) -> Unit = { _, _ ->
        viewModel.reset()
        finish()
    }

    private fun alertResetOrCancel() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Timer is running")
        builder.setMessage("Are you sure you want to quit?")
        builder.setPositiveButton("Yes",  yesResetButtonClick)
        builder.setNegativeButton("Cancel", cancelButtonClick)
        builder.show()
    }

    private fun updateButtonTexts() {
        binding?.let { nonNullBinding ->
            nonNullBinding.btnPauseResume.text = viewModel.pauseResumeButtonText()
            nonNullBinding.btnReset.text = "Reset"
        }
    }

    /**
     * Button texts are set first, then the colour and the two text fields, all read from the view
     * model.
     */
    private fun updateUI() {
        updateButtonTexts()

        binding?.let { nonNullBinding ->
            nonNullBinding.containerView.setBackgroundColor(ContextCompat.getColor(this, viewModel.backgroundColour()))
            nonNullBinding.timerCurrentStateText.text = viewModel.titleText()
            nonNullBinding.timerCurrentTimeText.text = viewModel.timeText()
        }
    }

    /**
     * The reset and redraw happen before the dialog appears, so the screen behind it already shows
     * the reset state.
     */
    private fun resetTimerAndShowSettingsScreen() {
        viewModel.reset()
        updateUI()
        val timerSettingsFragment = TimerSettingsFragment()
        // This activity registers itself as the listener so that saving in the dialog calls
        // onTimerValuesSaved.
        timerSettingsFragment.updateListener(this)
        timerSettingsFragment.show(supportFragmentManager, "timerSettingsFragmentTag")
    }

    /**
     * Resets the timer again once the settings dialog reports that its values were saved.
     */
    override fun onTimerValuesSaved() {
        viewModel.reset()
    }
}
