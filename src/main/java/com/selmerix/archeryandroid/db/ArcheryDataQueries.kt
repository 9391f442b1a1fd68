/*
 * Answers lookups over the in-memory tables of ArcheryData: countries offering outdoor or indoor
 * archery, rounds per country and activity type, the country-round link rows, and the arrow values
 * allowed for a scoring style. Each lookup first resolves an ActivityType to its row by comparing
 * names with ActivityType.value. It then filters a link table by ids and finally filters the
 * target list by the ids collected. Results keep source-list order, except arrowValues, which
 * sorts by rank.
 */
package com.selmerix.archeryandroid.db

import com.selmerix.archeryandroid.utils.ActivityType

object ArcheryDataQueries {

    fun countriesOutdoor(): List<DBCountry> {
        // Taking [0] of the filtered list throws IndexOutOfBoundsException if no activity type has
        // this name.
        val activityType = ArcheryData.activityTypes.filter { it.name == ActivityType.OUTDOOR.value }
        return countries(activityType[0].id)
    }

    fun countriesIndoor(): List<DBCountry> {
        val activityType = ArcheryData.activityTypes.filter { it.name == ActivityType.INDOOR.value }
        return countries(activityType[0].id)
    }

    /**
     * Filtering countries rather than the link rows means a country listed twice in
     * countryActivityTypes still appears once.
     */
    private fun countries(activityTypeId: Int): List<DBCountry> {
        val countryIds = ArcheryData.countryActivityTypes
            .filter { it.activityTypeId == activityTypeId }
            .map { it.countryId }
        return ArcheryData.countries.filter { countryIds.contains(it.id) }
    }

    fun roundsOutdoorForCountry(countryId: Int): List<DBRound> {
        var activityType = ArcheryData.activityTypes.filter { it.name == ActivityType.OUTDOOR.value }
        return rounds(activityType[0].id, countryId)
    }

    fun roundsIndoorForCountry(countryId: Int): List<DBRound> {
        var activityType = ArcheryData.activityTypes.filter { it.name == ActivityType.INDOOR.value }
        return rounds(activityType[0].id, countryId)
    }

    /**
     * Example: countryId 3 with an indoor id of 2 keeps the countryRounds rows matching both,
     * collects their roundIds, then returns those rounds in ArcheryData.rounds order.
     */
    private fun rounds(activityTypeId: Int, countryId: Int): List<DBRound> {
        var roundIds = ArcheryData.countryRounds
            .filter { it.countryId == countryId && it.activityTypeId == activityTypeId }
            .map { it.roundId }
        return ArcheryData.rounds.filter { roundIds.contains(it.id) }
    }

    /**
     * Public form taking the ActivityType directly. For OUTDOOR or INDOOR it gives the same list
     * as the two named methods.
     */
    fun rounds(
        countryId: Int, activityType: ActivityType
    ): List<DBRound> {
        val matchingActivityType = ArcheryData.activityTypes.filter { it.name == activityType.value }[0]
        val roundIds = ArcheryData.countryRounds
            .filter { it.countryId == countryId && it.activityTypeId == matchingActivityType.id }
            .map { it.roundId }
        return ArcheryData.rounds.filter { roundIds.contains(it.id) }
    }

    /**
     * Returns the link rows themselves, narrowed to one round. The list is empty when the country
     * does not offer that round for the activity type.
     */
    fun countryRounds(
        countryId: Int,
        roundId: Int,
        activityType: ActivityType
    ): List<DBCountryRound> {
        var matchingActivityType = ArcheryData.activityTypes.filter { it.name == activityType.value }[0]
        return ArcheryData.countryRounds
            .filter { it.countryId == countryId && it.activityTypeId == matchingActivityType.id && it.roundId == roundId }
    }

    fun arrowValues(roundType: String): List<ArrowValue> {
        val arrowValues = ArcheryData.arrowValues.map {
            val arrowValue = ArrowValue()
            arrowValue.id = it.id
            arrowValue.arrowValue = it.arrowValue.toInt()
            arrowValue.arrowDisplayName = it.arrowDisplayName
            arrowValue.rank = it.rank
            // roundType picks which per-style column supplies allowedValue. An unknown style
            // yields an empty string, which never equals "Y", so the result is empty.
            arrowValue.allowedValue = when (roundType) {
                "Indoor" -> it.indoor
                "Metric" -> it.metric
                "Worcester" -> it.worcester
                "FieldFita" -> it.fieldFita
                "NfaaSingleFace" -> it.nfaaSingle
                "Compound" -> it.compound
                "NfasBigGame" -> it.nfasBigGame
                "Imperial" -> it.imperial
                "Clout" -> it.clout
                "Vegas" -> it.vegas
                "VegasImperial" -> it.vegasImperial
                "CloutAus" -> it.cloutAus
                "NfaaFiveSpotFace" -> it.nfaaFiveSpot
                else -> ""
            }
            arrowValue
        }.filter { it.allowedValue == "Y" }.toMutableList()
        // sortBy is stable, so entries with equal rank keep their source order.
        if (arrowValues.count() > 1) {
            arrowValues.sortBy { it.rank }
        }
        return arrowValues
    }


}
