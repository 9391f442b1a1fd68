/*
 * Shows a name and a value from an inflated layout and draws a thin black rule across the bottom
 * of the view; updateLabels replaces both texts and asks for a redraw.
 */
package com.selmerix.archeryandroid.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.utils.Common

class ScoresheetLabelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_scoresheet_label, this)
        // LinearLayout skips onDraw by default, so without this the bottom rule would never
        // appear.
        setWillNotDraw(false)
    }

    fun updateLabels(nameStr: String, valueStr: String) {
        val labelTextView = findViewById<TextView>(R.id.nameScoresheetTextView)
        labelTextView.text = nameStr

        val valueTextView = findViewById<TextView>(R.id.valueScorsheetTextView)
        valueTextView.text = valueStr

        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Draw line.
        val paint = Paint()
        paint.strokeWidth = Common.convertToDp(1.2f)
        paint.color = Color.BLACK
        // The rule sits two units, converted through Common.convertToDp, above the bottom edge and
        // spans the full measured width.
        val lineY = measuredHeight.toFloat() - Common.convertToDp(2f)
        canvas.drawLine(0f, lineY, measuredWidth.toFloat(), lineY, paint)
    }
}
