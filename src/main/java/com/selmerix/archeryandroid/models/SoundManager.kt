/*
 * Plays the given MediaPlayer once, twice or three times back to back, without looping.
 */
package com.selmerix.archeryandroid.models

import android.media.MediaPlayer

object SoundManager {

    fun playOneBeep(beep: MediaPlayer) {
        beep.isLooping = false
        beep.start()
    }

    fun playTwoBeep(beep: MediaPlayer) {
        var beepsCount = 0

        beep.isLooping = false
        beep.setOnCompletionListener { player ->
            if (beepsCount < 2) {
                beepsCount++
                beep.start()
            }
        }
        // Counts this first start; the first completion sees 1, sets 2 and restarts, and the next
        // completion stops, giving two beeps.
        beepsCount++
        beep.start()
    }
    fun playThreeBeep(beep: MediaPlayer) {
        var beepsCount = 0

        beep.isLooping = false
        // Same scheme with a limit of 3, giving three beeps.
        beep.setOnCompletionListener { player ->
            if (beepsCount < 3) {
                beepsCount++
                beep.start()
            }
        }
        beepsCount++
        beep.start()
    }
}
