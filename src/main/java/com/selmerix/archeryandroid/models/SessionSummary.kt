/*
 * Mutable data holder for one session's score totals and average.
 */
package com.selmerix.archeryandroid.models

data class SessionSummary(
    var totalScore: Int,
    var hits: Int,
    var totalArrowsUsed: Int,
    var totalGolds: Int,
    var totalGoldsX: Int,
    var totalAverage: Double
)
