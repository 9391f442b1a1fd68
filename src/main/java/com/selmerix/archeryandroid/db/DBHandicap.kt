/*
 * Holds a handicap table row for one country, round and bow type, with its handicap values as
 * strings.
 */
package com.selmerix.archeryandroid.db

import java.util.ArrayList

data class DBHandicap(
    val hId: Int,
    val hCountryId: Int,
    val hRoundId: Int,
    val hBowTypeId: Int,
    val hHandicapValues: ArrayList<String>
) {
    var id: Int = hId
    var countryId: Int = hCountryId
    var roundId: Int = hRoundId
    var bowTypeId: Int = hBowTypeId
    /**
     * This holds the same list object as hHandicapValues, so edits made through either one show in
     * both.
     */
    var handicapValues: ArrayList<String> = hHandicapValues
}
