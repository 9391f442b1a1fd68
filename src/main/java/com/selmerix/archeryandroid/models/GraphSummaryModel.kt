/*
 * Bundles one round's total, arrow count, hits, average and long date into a serializable record.
 */
package com.selmerix.archeryandroid.models

import java.io.Serializable

data class GraphSummaryModel(
    var countryId: Int,
    val roundId: Int,
    val roundName: String,
    val total: Int,
    val totalArrows: Int,
    val hits: Int,
    val average: Double,
    val date: Long
) : Serializable
