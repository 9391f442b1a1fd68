/*
 * Immutable set of preformatted texts and two color values for one session details panel.
 */
package com.selmerix.archeryandroid.models

data class SessionDetailsPanelModel(
    val title: String,
    val total: String,
    val hits: String,
    val average: String,
    val xs: String,
    val golds: String,
    val textColor: Int,
    val backgroundColor: Int
)
