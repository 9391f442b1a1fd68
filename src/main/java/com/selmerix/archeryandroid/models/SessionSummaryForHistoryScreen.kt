/*
 * Mutable holder for a session's score, average and two text labels.
 */
package com.selmerix.archeryandroid.models

data class SessionSummaryForHistoryScreen(
    var totalScore: Int,
    var totalAverage: Double,
    var classification: String,
    var handicap: String
)
