/*
 * Like the older outdoor record, but adds a country id and nine class strings from archer3 up to
 * eliteMasterBowman; each field stays zero or empty until set.
 */
package com.selmerix.archeryandroid.db

open class DBClassificationOutdoor2023 {

    var ageGroupId: Int = 0
    var bowTypeId: Int = 0
    var countryId: Int = 0
    var genderId: Int = 0
    var id: Int = 0
    var roundId: Int = 0
    var archer3: String = ""
    var archer2: String = ""
    var archer1: String = ""
    var bowman3: String = ""
    var bowman2: String = ""
    var bowman1: String = ""
    var masterBowman: String = ""
    var grandMasterBowman: String = ""
    var eliteMasterBowman: String = ""
}
