/*
 * Pairs a country and a round by id with their display names.
 */
package com.selmerix.archeryandroid.models

data class CountryRoundSummary(var countryId: Int,
                               val roundId: Int,
                               val countryName: String,
                               val roundName: String)
