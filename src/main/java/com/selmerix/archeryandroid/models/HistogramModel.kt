/*
 * Pairs a histogram's title and subtitle with its chart objects, serializably.
 */
package com.selmerix.archeryandroid.models

import java.io.Serializable

data class HistogramModel(val title: String, val subTitle: String, val graphObjects: List<ChartObjectModel>) : Serializable
