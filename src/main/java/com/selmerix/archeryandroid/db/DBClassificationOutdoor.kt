/*
 * Mutable record for one outdoor classification row: ids link age group, bow type, gender and
 * round, and six strings hold per-class values.
 */
package com.selmerix.archeryandroid.db

open class DBClassificationOutdoor {

    var ageGroupId: Int = 0
    var bowTypeId: Int = 0
    var genderId: Int = 0
    var id: Int = 0
    var roundId: Int = 0
    var grandMasterBowmanClass: String = ""
    var masterBowmanClass: String = ""
    var bowmanClass: String = ""
    var firstClass: String = ""
    var secondClass: String = ""
    var thirdClass: String = ""
}
