/*
 * A Button that also carries target-key data: a shape flag, float size, draw order, integer centre
 * coordinates and the ArrowValue it enters.
 */
package com.selmerix.archeryandroid.ui.views.keyboard

import android.content.Context
import android.widget.Button

import com.selmerix.archeryandroid.db.ArrowValue

class KeyboardKey(context: Context) : Button(context) {
    var isCircle: Boolean = true
    // Getters are renamed so they don't clash with View.getWidth()/View.getHeight()
    @get:JvmName("getWidth_2")
    var width: Float = 0f
    @get:JvmName("getHeight_2")
    var height: Float = 0f
    var zIndex: Float = 0f
    var centerX: Int = 0
    var centerY: Int = 0
    var arrowValue: ArrowValue = ArrowValue()
}
