/*
 * Runs an archery round timer as a state machine that goes from idle through a prepare countdown,
 * shooting time, an optional warning stretch and a stop, then back to idle. A tap calls
 * changeState to advance, skipping stages with nothing to count, and restarts a one-second
 * CountDownTimer. Each tick lowers seconds, advances the state when the current stage runs out,
 * and posts to timerValue so the screen can re-read titleText, timeText and backgroundColour.
 * reset reloads the durations from AppPreferences.
 */
package com.selmerix.archeryandroid.viewmodels

import android.media.MediaPlayer
import android.os.CountDownTimer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.selmerix.archeryandroid.models.SoundManager
import com.selmerix.archeryandroid.models.TimerSettingsModel
import com.selmerix.archeryandroid.utils.AppPreferences

class TimerViewModel : ViewModel() {

    /**
     * Stages in the order updateStateToNextLevel walks them; after TIMER_STOP the next step wraps
     * to TIMER_RESET.
     */
    enum class TimerState {
        TIMER_RESET,
        TIMER_STOP,
        TIMER_PREPARE,
        TIMER_SHOOTING,
        TIMER_SHOOTING_WARNING
    }

    private var timerSettings = TimerSettingsModel()
    private var timerState = TimerState.TIMER_RESET
    /**
     * Remaining count of the current stage. It is loaded on each change and stays at 0 on reaching
     * STOP, because updateTimeStartValue has no STOP branch.
     */
    private var seconds = 0
    /**
     * Last colour picked by backgroundColour, reused for TIMER_PREPARE, which has no branch of its
     * own.
     */
    private var colour = android.R.color.holo_red_dark
    private var timer: CountDownTimer? = null
    private var isPausedState = false
    private var oneBeep: MediaPlayer? = null
    private var twoBeep: MediaPlayer? = null
    private var threeBeep: MediaPlayer? = null

    /**
     * Only ever set to true: the value is just a signal to redraw, and observers read the texts
     * from the getters.
     */
    private val _isTimerTicked = MutableLiveData<Boolean>()
    val timerValue: LiveData<Boolean> = _isTimerTicked

    /**
     * Preference changes only take effect when they are copied in here. This also returns to idle
     * with the timer cancelled and seconds at the prepare time.
     */
    fun reset() {
        timerSettings.prepareTime = AppPreferences.timerPrepareTime
        timerSettings.shootingTime = AppPreferences.timerShootingTime
        timerSettings.warningTime = AppPreferences.timerWarningTime
        timerSettings.sound = AppPreferences.timerSound
        timerSettings.vibrate = AppPreferences.timerVibrate

        isPausedState = false
        timerState = TimerState.TIMER_RESET
        cancelTimer()
        seconds = timerSettings.prepareTime
    }

    /**
     * The first player given for each slot is kept. beepIfNeeded uses these with !!, so this must
     * run before any sounded transition.
     */
    fun setBeeps(one: MediaPlayer, two: MediaPlayer, three: MediaPlayer) {
        if (this.oneBeep == null)
            this.oneBeep = one
        if (this.twoBeep == null)
            this.twoBeep = two
        if (this.threeBeep == null)
            this.threeBeep = three
    }

    /**
     * Acts only in PREPARE, SHOOTING or the warning stage. Pausing cancels the timer but keeps
     * seconds; resuming builds a new timer.
     */
    fun pauseResume() {
        if (timerState != TimerState.TIMER_RESET && timerState != TimerState.TIMER_STOP) {
            isPausedState = !isPausedState
            if (isPausedState)
                cancelTimer()
            else
                runTimer()
        }
    }

    fun pauseResumeButtonText() : String {
        return if (!isPaused()) "Pause" else "Resume"
    }

    fun isPaused(): Boolean {
        return isPausedState
    }

    /**
     * TIMER_PREPARE falls into else and returns the colour stored by an earlier call unchanged.
     */
    fun backgroundColour() : Int {
        when (timerState) {
            TimerState.TIMER_RESET, TimerState.TIMER_STOP ->
                colour = android.R.color.holo_red_dark
            TimerState.TIMER_SHOOTING ->
                colour = android.R.color.holo_green_dark
            TimerState.TIMER_SHOOTING_WARNING ->
                colour = android.R.color.holo_orange_dark
            else ->
                return colour
        }
        return colour
    }

    fun titleText() : String {
        return when {
            isPausedState ->
                "Paused"
            timerState == TimerState.TIMER_RESET ->
                "Tap to start"
            timerState == TimerState.TIMER_PREPARE ->
                "Get ready"
            timerState == TimerState.TIMER_SHOOTING || timerState == TimerState.TIMER_SHOOTING_WARNING ->
                "Shooting"
            timerState == TimerState.TIMER_STOP ->
                ""
            else -> ""
        }
    }

    /**
     * While paused the frozen count is shown; STOP shows a word instead of the 0 left in seconds.
     */
    fun timeText() : String {
        return when {
            isPausedState ->
                timeToDisplay()
            timerState == TimerState.TIMER_RESET ->
                ""
            timerState == TimerState.TIMER_PREPARE ->
                timeToDisplay()
            timerState == TimerState.TIMER_SHOOTING || timerState == TimerState.TIMER_SHOOTING_WARNING ->
                timeToDisplay()
            timerState == TimerState.TIMER_STOP ->
                "STOP"
            else -> ""
        }
    }

    /**
     * Example: with prepare 10 and a tap while idle, the state becomes PREPARE with seconds 10,
     * two beeps play and the timer starts. A tap during the warning stage goes to STOP, which
     * cancels the timer.
     */
    fun viewTapped() {
        changeState()
        start()
    }

    fun isTimerRunning() : Boolean {
        return timerState != TimerState.TIMER_RESET && timerState != TimerState.TIMER_STOP
    }

    fun isValidShootingTime() : Boolean {
        return timerSettings.shootingTime > 0
    }

    private fun cancelTimer() {
        if (timer != null) {
            timer?.cancel()
        }
    }

    /**
     * Replaces any running timer, so tapping from PREPARE into SHOOTING starts a fresh one-second
     * phase. Other stages keep whatever timer changeState left.
     */
    private fun start() {
        if (timerState == TimerState.TIMER_PREPARE || timerState == TimerState.TIMER_SHOOTING) {
            isPausedState = false
            cancelTimer()
            runTimer()
        }
    }

    private fun updateStateToNextLevel() {
        when {
            timerState == TimerState.TIMER_RESET ->
                timerState = TimerState.TIMER_PREPARE
            timerState == TimerState.TIMER_PREPARE ->
                timerState = TimerState.TIMER_SHOOTING
            timerState == TimerState.TIMER_SHOOTING ->
                timerState = TimerState.TIMER_SHOOTING_WARNING
            timerState == TimerState.TIMER_SHOOTING_WARNING ->
                timerState = TimerState.TIMER_STOP
            timerState == TimerState.TIMER_STOP ->
                timerState = TimerState.TIMER_RESET
        }
    }

    private fun updateTimeStartValue() {
        when {
            timerState == TimerState.TIMER_RESET || timerState == TimerState.TIMER_PREPARE ->
                seconds = timerSettings.prepareTime
            timerState == TimerState.TIMER_SHOOTING ->
                seconds = timerSettings.shootingTime
            timerState == TimerState.TIMER_SHOOTING_WARNING ->
                seconds = timerSettings.warningTime
        }
    }

    /**
     * Runs on every tap and on every expired stage. The order is: an optional skip, one real step,
     * loading the new count, the beep, then cancelling the timer on STOP. Example: with prepare 0
     * and shooting 120, a tap while idle skips PREPARE, lands on SHOOTING with seconds 120 and
     * plays one beep.
     */
    private fun changeState() {
        // States that have nothing to do are skipped by an extra step
        if (timerState == TimerState.TIMER_RESET) {
            if (timerSettings.prepareTime <= 0)
                updateStateToNextLevel()
        } else if (timerState == TimerState.TIMER_SHOOTING) {
            //only move to warning if there's actually a warning
            if (timerSettings.warningTime == 0 || timerSettings.warningTime >= timerSettings.shootingTime)
                // Example: a warning of 150 with shooting 120 counts as no warning, so this step
                // goes to the warning stage and the main step lands on STOP.
                updateStateToNextLevel()
        }
        updateStateToNextLevel()
        updateTimeStartValue()
        beepIfNeeded()
        stopIfNeeded()
    }

    /**
     * Checked once per tick, after the decrement. Example: with shooting 120 and warning 30,
     * SHOOTING triggers at 30, and the warning stage reloads 30 and triggers at 0 to reach STOP.
     * Without a valid warning, SHOOTING waits for 0.
     */
    private fun stateNeedsChanging() : Boolean {
        when {
            timerState == TimerState.TIMER_RESET ->
                return false
            timerState == TimerState.TIMER_PREPARE ->
                return seconds == 0 || timerSettings.prepareTime == 0
            timerState == TimerState.TIMER_SHOOTING ->
                return (isValidWarningTime() && seconds == timerSettings.warningTime) || seconds == 0
            timerState == TimerState.TIMER_SHOOTING_WARNING ->
                return seconds == 0 || !isValidWarningTime()
            timerState == TimerState.TIMER_STOP ->
                return false
        }
        return false
    }

    /**
     * Entering the warning stage or RESET plays nothing; each sounded stage uses its own player.
     */
    private fun beepIfNeeded() {
        if (timerSettings.sound) {
            when (timerState) {
                TimerState.TIMER_PREPARE -> {
                    SoundManager.playTwoBeep(twoBeep!!)
                }
                TimerState.TIMER_SHOOTING -> {
                    SoundManager.playOneBeep(oneBeep!!)
                }
                TimerState.TIMER_STOP -> {
                    SoundManager.playThreeBeep(threeBeep!!)
                }
                else -> {}
            }
        }
    }

    private fun vibrateIfNeeded() {
        if (timerSettings.vibrate) {
            when (timerState) {
                TimerState.TIMER_PREPARE -> {
                    // 2 short vibrates
                    vibrate()
                    vibrate()
                }
                TimerState.TIMER_SHOOTING -> {
                    // 1 short vibrate
                    vibrate()
                }
                TimerState.TIMER_STOP -> {
                    // 3 short vibrates
                    vibrate()
                    vibrate()
                    vibrate()
                }
                else -> {}
            }
        }
    }

    /**
     * A warning counts only when it is positive and shorter than the shooting time.
     */
    private fun isValidWarningTime() : Boolean {
        return timerSettings.warningTime > 0 && timerSettings.warningTime < timerSettings.shootingTime
    }

    private fun stopIfNeeded() {
        if (timerState == TimerState.TIMER_STOP) {
            cancelTimer()
        }
    }

    private fun timeToDisplay() : String {
        return seconds.toString()
    }

    private fun vibrate() {
        //TODO use Vibrator to vibrate
    }

    /**
     * The decrement comes first, so a stage loaded with 10 changes on its tenth tick. The signal
     * is posted after any change, so the screen shows the new stage's count.
     */
    private fun updateTimer() {
        seconds--
        if (stateNeedsChanging())
            changeState()
        _isTimerTicked.value = true
    }

    private fun runTimer() {
        // Ticks every 1000 ms for up to 1000000 ms, so a run gives at most 1000 ticks; onFinish is
        // empty.
        timer = object: CountDownTimer(1000000, 1000) {
            // CountDownTimer delivers a tick as soon as it starts. Skipping that tick makes the
            // first decrement come a full second after starting or resuming.
            private var started = false
            override fun onTick(millisUntilFinished: Long) {
                if (started)
                    updateTimer()
                else
                    started = true
            }
            override fun onFinish() {
            }
        }
        timer?.start()
    }

    /**
     * Stops the ticks so they no longer change state or post to timerValue once the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        cancelTimer()
        super.onCleared()
    }
}
