package com.selmerix.archeryandroid.db

import java.io.Serializable

/**
 * Holds an archer id, distance text and a HitPoint as a read-only serializable bundle that, as a
 * plain class, compares by reference.
 */
class UserDistanceHitPoint(
    _archerId: Long
    , _distanceValue: String
    , _hitPoint: HitPoint
) : Serializable {
    val archerId: Long = _archerId
    val distanceValue: String = _distanceValue
    val hitPoint: HitPoint = _hitPoint
}
