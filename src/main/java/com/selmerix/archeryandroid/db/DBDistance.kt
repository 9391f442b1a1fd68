/*
 * Holds one distance row; its mutable fields start as copies of the constructor values.
 */
package com.selmerix.archeryandroid.db

data class DBDistance(
    val dId: Int,
    val dUnitTypeId: Int,
    val dDistanceValue: Int
) {
    var id: Int = dId
    var unitTypeId: Int = dUnitTypeId
    var distance: Int = dDistanceValue
}
