/*
 * Holds one user-defined round's settings as a mutable, serializable record in which every
 * property has a default.
 */
package com.selmerix.archeryandroid.db

import java.io.Serializable

data class UserCustomRound(
    var unitTypeId: String = "1",
    var roundName: String = "",
    var activityTypeId: String = "",
    var ends: Long = 1,
    var distanceValue: Long = 0,
    var roundType: String = "",
    var arrowsPerEnd: Long = 0,
    var maxScore: Long = 0,
    var targetFaceId: String = "-1",
    var customRoundId: Long = 0,
    var isHidden: Long = 0,
    var shootingTypeId: Long = 1,
    var isDeleted: Long? = 0
) : Serializable {
    /**
     * Because id is declared in the body, equals, hashCode, toString and copy ignore it.
     */
    var id: Long = 0
}
