/*
 * Draws a square target of concentric filled circles, one per scoring arrow value, and maps touch
 * points back to the value under them. The host must first call updateListenerAndKeyboardValues,
 * since drawing and hit testing both read the state it sets. onDraw derives the ring step and
 * innermost diameter into shared fields. arrowValueOnTouchPoint rebuilds ring radii from those
 * fields, so it is only accurate after a draw pass.
 */
package com.selmerix.archeryandroid.ui.views.keyboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.util.AttributeSet
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.db.ArrowValue
import com.selmerix.archeryandroid.extensions.copy
import com.selmerix.archeryandroid.extensions.isColorDark
import com.selmerix.archeryandroid.models.ArcheryCalculations

class TargetButtonsView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : View(context, attrs, defStyleAttr) {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var listener: TargetButtonsViewListener? = null
    /**
     * Callback carrying the chosen value, the touch coordinates and the scale factor used.
     */
    interface TargetButtonsViewListener {
        fun onTargetButtonValueSelected(arrowValue: ArrowValue, x: Float, y: Float, scaleFactor: Float)
    }

    private lateinit var keyboardValues: List<ArrowValue>
    private lateinit var centerPoint: Point
    /**
     * Diameter of the innermost circle from the last draw; hit testing grows radii outward from
     * it.
     */
    private var smallestWidth: Float = 0f
    private var sizeDiff: Float = 0f
    private var containerButtonsWidth: Float = 0f
    private var containerButtonsHeight: Float = 0f
    private var maxArrowValue: Int = 0
    private var roundType: String = ""

    fun updateListenerAndKeyboardValues(listener: TargetButtonsViewListener, keyboardValues: List<ArrowValue>,
                                        containerButtonsWidth: Float, containerButtonsHeight: Float,
                                        maxArrowValue: Int, roundType: String) {
        this.listener = listener
        this.keyboardValues = keyboardValues
        this.containerButtonsWidth = containerButtonsWidth
        this.containerButtonsHeight = containerButtonsHeight
        this.maxArrowValue = maxArrowValue
        this.roundType = roundType
        // Both coordinates use the height, so the target centres in a square of side
        // containerButtonsHeight; height 600 gives centre (300, 300).
        centerPoint = Point((containerButtonsHeight/2).toInt(), (containerButtonsHeight/2).toInt())
    }

    fun arrowValueOnTouchPoint(x: Float, y: Float, scaleFactor: Float): ArrowValue? {
        // Highest value first, so index 0 is the innermost circle and the first hit is the
        // smallest ring holding the touch.
        val arrowValues = keyboardValues.sortedByDescending { it.arrowValue }
        for  (index in 0 until  arrowValues.size) {
            // A copy is returned so callers can change it without altering the stored list.
            var arrowValue = arrowValues[index].copy()
            // With smallestWidth 50, sizeDiff 50 and scale 1, index 0 gives radius 25 and index 2
            // gives 75.
            val circleRadius: Int = ((smallestWidth + (index * sizeDiff)) * scaleFactor/2).toInt()
            val scaledX = x * scaleFactor
            val scaledY = y * scaleFactor
            if (inCircle(scaledX, scaledY, circleRadius,
                    (centerPoint.x * scaleFactor).toInt(),(centerPoint.y * scaleFactor).toInt())) {
                Log.d("ROBIN", "TargetButtons x: $x y: $y" + "scaledX: $scaledX, scaledY: $scaledY")
                return arrowValue
            }
            else if (arrowValue.arrowValue == 0) {
                // A zero-valued entry ends the search even when the touch lies outside its circle,
                // so touches beyond the inner rings score zero.
                return arrowValue
            }
        }
        return null
    }

    private fun inCircle(x: Float, y: Float, circle_radius: Int, centerX: Int, centerY: Int): Boolean {
        val square_dist = ((centerX - x) * (centerX - x) + (centerY - y) * (centerY - y))
        // Strict comparison: a point exactly on the edge counts as outside.
        return Math.sqrt(square_dist.toDouble()) < circle_radius
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val paint = Paint()
        paint.style = Paint.Style.FILL

        // Ascending order draws the largest circle first so each smaller, higher value paints over
        // it; ids 1 and 20 are set apart as the miss ring.
        var arrowValues = keyboardValues.filter { it.arrowValue > 0 && it.id != 1 && it.id != 20 }.sortedBy { it.arrowValue }
        var mArrowValue = keyboardValues.filter { it.arrowDisplayName.lowercase() == "m" }

        val arrows_height = containerButtonsHeight
        val miss_Array = keyboardValues.filter { it.id == 1 || it.id == 20 }
        // Ring step: with height 600, ten values and a miss entry, 600 / 12 = 50.
        var width = arrows_height/(arrowValues.size + if (miss_Array.isNotEmpty()) 2 else 1)

        sizeDiff = width
        // A value shown as m fills the square white behind the rings; its smallestWidth is
        // overwritten by any ring drawn later.
        if (mArrowValue.isNotEmpty()) {
            paint.color = ContextCompat.getColor(context, R.color.whiteColorPrimary)
            canvas.drawRect(0f, 0f,
                containerButtonsHeight, containerButtonsHeight, paint)
            smallestWidth = containerButtonsHeight
        }
        width = arrows_height
        for (index in 0 until arrowValues.size) {
            val arrowValue = arrowValues[index]
            // Draw Arrow Button
            width -= sizeDiff
            // With height 600 and step 50, the first ring has radius 275 and the tenth has
            // diameter 100.
            val radius = width/2
            val target_color = ArcheryCalculations.colorForArrow(arrowValue.arrowDisplayName, maxArrowValue, roundType)
            // Dark fills get a faint white border and light fills a faint black one, at alpha 76
            // of 255.
            if (isColorDark(ContextCompat.getColor(context, target_color))) {
                fillCircleStrokeBorder(canvas, centerPoint.x.toFloat(), centerPoint.y.toFloat(),
                        radius, ContextCompat.getColor(context, target_color), 1f,
                        ColorUtils.setAlphaComponent(
                                ContextCompat.getColor(context, R.color.whiteColorPrimary), 76), paint)
            }
            else {
                fillCircleStrokeBorder(canvas, centerPoint.x.toFloat(), centerPoint.y.toFloat(),
                        radius, ContextCompat.getColor(context, target_color), 1f,
                        ColorUtils.setAlphaComponent(
                                ContextCompat.getColor(context, R.color.blackBadgeColor), 76), paint)
            }
            smallestWidth = width
        }
        // The miss ring is drawn last, one step smaller than the last scoring ring.
        if (miss_Array.isNotEmpty()) {
            width -= sizeDiff
            val radius = width/2
            val target_color = ArcheryCalculations.colorForArrow(miss_Array[0].arrowDisplayName, maxArrowValue, roundType)
            if (isColorDark(ContextCompat.getColor(context, target_color))) {
                fillCircleStrokeBorder(canvas, centerPoint.x.toFloat(), centerPoint.y.toFloat(), radius, ContextCompat.getColor(context, target_color), 1f,
                        ColorUtils.setAlphaComponent(
                                ContextCompat.getColor(context, R.color.whiteColorPrimary), 76), paint)
            }
            else {
                fillCircleStrokeBorder(canvas, centerPoint.x.toFloat(), centerPoint.y.toFloat(), radius, ContextCompat.getColor(context, target_color), 1f,
                        ColorUtils.setAlphaComponent(
                                ContextCompat.getColor(context, R.color.blackBadgeColor), 76), paint)
            }
            smallestWidth = width
        }
    }

    private fun fillCircleStrokeBorder(c: Canvas, cx: Float, cy: Float, radius: Float, circleColor: Int,
                                       borderWidth: Float, borderColor: Int, p: Paint) {
        // Colour, style and stroke width are restored so the shared Paint leaves this call
        // unchanged.
        val oldColor = p.color
        val oldStyle = p.style
        p.color = circleColor
        p.style = Paint.Style.FILL
        c.drawCircle(cx, cy, radius, p)
        if (borderWidth > 0) {
            p.color = borderColor
            p.style = Paint.Style.STROKE
            val oldStrokeWidth = p.strokeWidth
            p.strokeWidth = borderWidth
            // Inset by half the stroke so the border stays inside the filled edge.
            c.drawCircle(cx, cy, radius - (borderWidth / 2), p)
            p.strokeWidth = oldStrokeWidth
        }
        p.color = oldColor
        p.style = oldStyle
    }
}
