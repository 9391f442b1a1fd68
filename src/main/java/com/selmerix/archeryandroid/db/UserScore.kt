/*
 * Serializable score record; reference ids default to -1, and times, distance and counts default
 * to 0.
 */
package com.selmerix.archeryandroid.db

import java.io.Serializable

data class UserScore(
    var userSessionId: Long = -1,
    var countryRoundId: Long = -1,
    var userArrowId: Long = -1,
    var userBowTypeId: Long = -1,
    var distanceId: Long = -1,
    var targetFaceId: Long = -1,
    var startTime: Long = 0,
    var endTime: Long = 0,
    var distanceValue: Long = 0,
    var userId: Long = -1,
    var arrowsPerEnd: Long? = 0,
    var ends: Long? = 0
): Serializable {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var id: Long = 0
}
