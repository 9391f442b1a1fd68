/*
 * Holds the session filter and sort choices in mutable fields, each starting at its broadest
 * setting: no bow type, every filter set to ALL, sorting by date, and both country and round ids
 * set to -1.
 */
package com.selmerix.archeryandroid.viewmodels

import com.selmerix.archeryandroid.utils.BowType
import com.selmerix.archeryandroid.utils.FilterByActivityType
import com.selmerix.archeryandroid.utils.FilterByNotes
import com.selmerix.archeryandroid.utils.FilterByPracticeOrCompetition
import com.selmerix.archeryandroid.utils.FilterSession
import com.selmerix.archeryandroid.utils.SortSession

class FilterObject {

    var bowType: BowType? = null
    var filterSession: FilterSession = FilterSession.ALL
    var sortSession: SortSession = SortSession.DATE
    /**
     * The pair is ordered as the name reads, with country id first and round id second.
     */
    var countryIdRoundId = Pair(-1, -1)
    var filterSessionByActivityType: FilterByActivityType = FilterByActivityType.ALL
    var filterSessionByNotes: FilterByNotes = FilterByNotes.ALL
    var filterSessionByPracticeOrCompetition: FilterByPracticeOrCompetition = FilterByPracticeOrCompetition.ALL

}
