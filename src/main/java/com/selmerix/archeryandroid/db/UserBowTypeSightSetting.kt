/*
 * Stores one sight value as text for a bow setup and distance.
 */
package com.selmerix.archeryandroid.db

data class UserBowTypeSightSetting (
    var userBowTypeId: Long = 0L,
    var distanceId: Long = 0L,
    var value: String = ""
) {
    var id = 0L
}
