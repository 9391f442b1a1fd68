/*
 * Holds a round's old and new name per country.
 */
package com.selmerix.archeryandroid.db

data class DBRoundNameChange(
    val rId:Int,
    val rCountryId:Int,
    val rRoundId:Int,
    val rOriginalRoundName:String,
    val rNewRoundName:String,
    val rValidFrom:String
    ) {

    /**
     * Mutable copies; editing them leaves equals, hashCode and copy unchanged.
     */
    var id = rId
    var countryId = rCountryId
    var roundId = rRoundId
    var originalRoundName = rOriginalRoundName
    var newRoundName = rNewRoundName
    var validFrom = rValidFrom
}
