/*
 * Looks up round data from the static store: the country rounds that match a country, round and
 * activity type, and the name of a round by its id.
 */
package com.selmerix.archeryandroid.viewmodels

import com.selmerix.archeryandroid.db.ArcheryData
import com.selmerix.archeryandroid.db.ArcheryDataQueries
import com.selmerix.archeryandroid.db.DBCountryRound
import com.selmerix.archeryandroid.utils.ActivityType

class RoundDetailViewModel {

    fun countryRounds(countryId: Int, roundId: Int, activityType: ActivityType): List<DBCountryRound> {
        return ArcheryDataQueries.countryRounds(countryId, roundId, activityType)
    }

    fun roundName(roundId: Int): String {
        val roundName = ArcheryData.rounds.filter { it.id == roundId }
        // Throws IndexOutOfBoundsException when no round has this id; if several rounds share the
        // id, the first match's name is returned.
        return roundName[0].name
    }
}
