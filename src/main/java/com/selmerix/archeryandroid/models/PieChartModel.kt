/*
 * Pairs a pie chart's title and subtitle with its arrow values, serializably.
 */
package com.selmerix.archeryandroid.models

import java.io.Serializable

data class PieChartModel(val title: String, val subTitle: String, val arrowValues: List<ChartObjectModel>) : Serializable
