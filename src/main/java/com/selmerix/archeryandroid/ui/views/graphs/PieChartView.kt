/*
 * Draws a PieChartModel's arrowValues as a pie whose slices are proportional to each entry's
 * integer count. The pie is centred in the view, and its diameter is set by the view's height.
 * Each entry's xValueToDisplay is then written inside its slice. Slices are painted in a first
 * pass and labels in a second, so no slice is drawn over a label. updatePieChart stores the model
 * and invalidates the view, and nothing is drawn while the model is null or arrowValues is empty.
 */
package com.selmerix.archeryandroid.ui.views.graphs

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.selmerix.archeryandroid.extensions.degreesToRadians
import com.selmerix.archeryandroid.extensions.isColorDark
import com.selmerix.archeryandroid.models.PieChartModel
import com.selmerix.archeryandroid.utils.Common
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class PieChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    private var pieChartModel: PieChartModel? = null
    private var paint = Paint()

    override fun onDraw(canvas: Canvas) {
        pieChartModel?.let {
            if (it.arrowValues.isEmpty()) return

            // Counts are truncated with toInt. For example, values 3 and 1 sum to 4, giving 90
            // degrees per arrow and slices of 270 and 90 degrees.
            var sumOfArrows = 0
            for (category in it.arrowValues) {
                sumOfArrows += category.yValue.toInt()
            }
            val degreePerArrow = 360f / sumOfArrows
            val margin = Common.convertToDp(16f)
            // The diameter fits the height minus the margins. The bounding square is centred
            // horizontally and starts one margin below the top.
            val diameter = measuredHeight - margin * 2
            val left = (measuredWidth - diameter) / 2
            val centerCoor = Point(measuredWidth / 2, measuredHeight / 2)
            // Labels are drawn at labelRadius / 1.5, which is two thirds of the way from the
            // centre to the rim.
            val labelRadius = (measuredHeight - margin * 2) / 2.0

            paint.textSize = Common.convertToDp(12f)
            paint.textAlign = Paint.Align.CENTER
            // gap left between drawn segments
            val differentiatingDegree = Common.convertToDp(.4f)

            // Drawing starts at 0 degrees, which drawArc places at 3 o'clock, and sweeps
            // clockwise.
            var degreeFrom = 0f
            var labelCurrentDegree = 0f
            for (category in it.arrowValues) {
                val categoryNum = category.yValue.toInt()
                // Entries with a zero or negative count get no slice and no label, but they still
                // count toward arrowValues.size below.
                if (categoryNum <= 0) continue

                val angle = degreePerArrow * categoryNum
                paint.color = resources.getColor(category.valueColor!!)

                // The condition reduces to angle > differentiatingDegree. When there is more than
                // one entry, each slice wider than the gap is shortened by the gap at its end.
                // degreeFrom still advances by the full angle, so the gap appears between
                // neighbouring slices.
                val angleToUse = if (it.arrowValues.size > 1 && angle > 0f && degreeFrom < degreeFrom + angle - differentiatingDegree) {
                    angle - differentiatingDegree
                } else {
                    angle
                }
                canvas.drawArc(RectF(left, margin, left + diameter, margin + diameter), degreeFrom, angleToUse, true, paint)

                degreeFrom += angle
            }

            for (category in it.arrowValues) {
                val categoryNum = category.yValue.toInt()
                if (categoryNum <= 0) continue

                val angle = degreePerArrow * categoryNum

                // Each label is placed at its slice's middle angle plus the PI / 2 term, passed
                // through degreesToRadians. Labels are visited in the same order as the slices.
                val textX = centerCoor.x + (labelRadius / 1.5) * cos(degreesToRadians(labelCurrentDegree + angle / 2 + PI / 2))
                val textY = centerCoor.y + (labelRadius / 1.5) * sin(degreesToRadians(labelCurrentDegree + angle / 2 + PI / 2))

                // Text is white on a dark slice colour and black otherwise. valueColor must be
                // non-null here, as in the first pass.
                paint.color = if (resources.getColor(category.valueColor!!).isColorDark()) Color.WHITE else Color.BLACK
                canvas.drawText(category.xValueToDisplay, textX.toFloat(), textY.toFloat(), paint)

                labelCurrentDegree += angle
            }

        }
    }

    fun updatePieChart(pieChartModel: PieChartModel) {
        this.pieChartModel = pieChartModel
        // triggers onDraw
        invalidate()
    }
}
