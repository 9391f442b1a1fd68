/*
 * Fixed layout sizes, drawing settings and limits used across the app, held as shared constants in
 * one object.
 */
package com.selmerix.archeryandroid.utils

import android.graphics.Color
import android.graphics.Point

object Constants {

    val a4Size = Point(2480, 3508)
    val a4Margin = Point(124, 175)
    const val MAX_NOTE_CHARACTERS = 1024
    const val SIGN_COLOR = Color.BLACK
    const val SIGN_THICKNESS: Double = 4.0
    const val MAX_HEIGHT_FACTOR: Double = 0.8
    const val MAX_WIDTH_FACTOR: Double = 0.95
    const val MAX_ARCHERS = 4

}
