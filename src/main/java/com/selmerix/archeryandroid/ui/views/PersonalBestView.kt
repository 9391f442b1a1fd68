/*
 * Draws a filled right triangle in the view's top-right half with a "PB" label on it. The colours
 * and font size are read from resources on every draw. updatePB switches the drawing on or off and
 * forces a redraw.
 */
package com.selmerix.archeryandroid.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.selmerix.archeryandroid.R

class PersonalBestView : View {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var paintText = Paint()
    private var paintRect = Paint()
    /**
     * Starts true, so the badge is drawn until updatePB(false) is called.
     */
    private var showPB = true

    override fun onDraw(canvas: Canvas) {
        paintText.color = resources.getColor(R.color.onSecondary)
        val fontSize = resources.getDimensionPixelSize(R.dimen.font_history_cell_pb)
        paintText.textSize = fontSize.toFloat()
        paintRect.style = Paint.Style.FILL_AND_STROKE
        paintRect.color = resources.getColor(R.color.secondary)
        paintRect.isAntiAlias = true
        // When showPB is false nothing is drawn, leaving the view blank.
        if (showPB) {
            // Filled triangle in the top right corner with the PB label
            val width = measuredWidth
            val height = measuredHeight
            val point1 = Point(0,0)
            val point2 = Point(width,0)
            val point3 = Point(width, height)
            // The path runs from the top-right corner down to the bottom-right corner and back to
            // the top-left corner, so the filled triangle has its right angle in the top-right
            // corner.
            val path = Path()
            path.moveTo(point2.x.toFloat(), point2.y.toFloat());
            path.lineTo(point3.x.toFloat(), point3.y.toFloat());
            path.lineTo(point1.x.toFloat(), point1.y.toFloat());
            path.close();
            canvas.drawPath(path, paintRect);
            val stringPB = resources.getString(R.string.history_cell_pb)
            val tmpBounds = Rect()
            paintText.getTextBounds(stringPB, 0, stringPB.length, tmpBounds)
            // With the paint's default left alignment, the text starts at the horizontal centre.
            // The y value is the baseline: for a height of 60 and a text height of 20, the
            // baseline sits at 20.
            canvas.drawText(stringPB, (width / 2).toFloat(), ((height - tmpBounds.height()) / 2).toFloat(), paintText)
        }
    }

    /**
     * invalidate makes onDraw run again with the new flag.
     */
    fun updatePB(show: Boolean) {
        showPB = show
        invalidate()
    }
}
