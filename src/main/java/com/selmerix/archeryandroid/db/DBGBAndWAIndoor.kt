/*
 * Holds one indoor classification row, keyed by round, gender and bow type ids, with eight class
 * strings from A to H.
 */
package com.selmerix.archeryandroid.db

data class DBGBAndWAIndoor(
    val cId: Int,
    val cRoundId: Int,
    val cGenderId: Int,
    val cBowTypeId: Int,
    val cClassA: String,
    val cClassB: String,
    val cClassC: String,
    val cClassD: String,
    val cClassE: String,
    val cClassF: String,
    val cClassG: String,
    val cClassH: String
) {
    /**
     * A data class's equals, hashCode and copy use only the constructor values, so reassigning
     * these vars never changes them.
     */
    var id: Int = cId
    var roundId: Int = cRoundId
    var genderId: Int = cGenderId
    var bowTypeId: Int = cBowTypeId
    var classA: String = cClassA
    var classB: String = cClassB
    var classC: String = cClassC
    var classD: String = cClassD
    var classE: String = cClassE
    var classF: String = cClassF
    var classG: String = cClassG
    var classH: String = cClassH
}
