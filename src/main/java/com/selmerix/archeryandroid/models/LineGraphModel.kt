/*
 * Holds a line graph's titles and chart objects, plus whether to draw a best-fit line.
 */
package com.selmerix.archeryandroid.models

import java.io.Serializable

data class LineGraphModel(
    val title: String,
    val subTitle: String,
    val graphObjects: List<ChartObjectModel>,
    val shouldShowLineOfBestFit: Boolean
) : Serializable
