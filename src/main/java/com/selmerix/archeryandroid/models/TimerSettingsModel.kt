/*
 * Holds prepare, shooting and warning durations plus sound and vibrate flags, and can be written
 * through Java serialization.
 */
package com.selmerix.archeryandroid.models

import java.io.Serializable

class TimerSettingsModel: Serializable{
    var prepareTime = 20
    var shootingTime = 120
    var warningTime = 30
    var sound = true
    var vibrate = true
}
