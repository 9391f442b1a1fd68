/*
 * Draws a LineGraphModel as points joined by line segments, inside a plot area inset from the left
 * and right edges. It adds a baseline, a title, five labelled horizontal grid lines and, when the
 * model asks for it, a line of best fit from AlgorithmsManager.linearRegressionForPoint.
 * updateLineGraph stores the model and invalidates the view, and nothing is drawn while the model
 * is null. The points, grid values and fit line all share one scale, yPixelsPerValue, which is
 * derived from the largest yValue. The single Paint is reconfigured before each element.
 */
package com.selmerix.archeryandroid.ui.views.graphs

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.models.LineGraphModel
import com.selmerix.archeryandroid.utils.AlgorithmsManager
import com.selmerix.archeryandroid.utils.Common
import com.google.android.material.color.MaterialColors
import kotlin.math.min

class LineGraphView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attributeSet, defStyleAttr) {

    private var lineGraphModel: LineGraphModel? = null
    private var paint = Paint()

    override fun onDraw(canvas: Canvas) {
        lineGraphModel?.let {
            val width = measuredWidth.toFloat()
            val height = measuredHeight.toFloat()
            // The plot runs from leftSpace, which also holds the y grid labels, to rightMargin
            // short of the right edge. bottomSpace is the baseline's y, and the x labels sit in
            // the band below it.
            val rightMargin = Common.convertToDp(12f)
            val leftSpace = Common.convertToDp(30f)
            val bottomSpace = height - Common.convertToDp(20f)
            val axisWidth = Common.convertToDp(1f)
            val axisWidthToUse = width - rightMargin - leftSpace
            val textColor = MaterialColors.getColor(
                this,
                R.attr.onSurfaceDark
            )
            val topSpace = Common.convertToDp(20f)
            val labelsColor = resources.getColor(R.color.onBackgroundLight)
            val gridLineColor = resources.getColor(R.color.surfaceVariant3)
            val axisColor = MaterialColors.getColor(
                this,
                androidx.appcompat.R.attr.colorPrimary
            )
            val lineOfBestFitColor = resources.getColor(R.color.graphLine)

            paint.textAlign = Paint.Align.CENTER
            paint.color = gridLineColor
            paint.strokeWidth = axisWidth
            canvas.drawLine(leftSpace, bottomSpace, leftSpace + axisWidthToUse, bottomSpace, paint)
            paint.color = textColor
            paint.textSize = Common.convertToDp(18f)
            // The title is drawn unconditionally, even when it is empty.
            canvas.drawText(it.title, width / 2, topSpace, paint)
            // With no objects only the baseline and title appear. Returning here also avoids
            // dividing by the object count and indexing an empty sorted list below.
            if (it.graphObjects.isEmpty()) return

            val xValues = it.graphObjects.map { graphObject -> graphObject.xValue.toDouble() }
            val yValues = it.graphObjects.map { graphObject -> graphObject.yValue.toDouble() }

            // For example, 400 pixels of plot and 4 objects give columns of 100, with points
            // centred at leftSpace plus 50, 150, 250 and 350.
            val columnWidth = axisWidthToUse / xValues.size

            paint.textSize = Common.convertToDp(12f)
            val textBounds = Rect()
            paint.getTextBounds("10", 0, 2, textBounds)
            var currentXValue = columnWidth / 2.0f + leftSpace
            val currentYValueStart = bottomSpace - axisWidth / 2
            val currentYValueLabel = bottomSpace + textBounds.height() / 2 + axisWidth + ((height - bottomSpace) / 2)
            val maxYValueCoorY = topSpace + Common.convertToDp(30f)
            // This is the largest yValue, which maps to maxYValueCoorY at the top of the plot.
            val maxYValue =
                yValues.sortedByDescending { yValue -> yValue }[0].toFloat()
            val yPixelsPerValue = (currentYValueStart - maxYValueCoorY) / maxYValue

            // drawing y grid
            val numberOfHorizontalLines = 5
            // The five lines divide the plotted range evenly. With a maximum of 50 they are
            // labelled 10.0, 20.0, 30.0, 40.0 and 50.0, and the last one is level with the highest
            // point.
            val height1Step = (currentYValueStart - maxYValueCoorY) / numberOfHorizontalLines
            val value1Step = maxYValue / numberOfHorizontalLines
            var currentYGridCoor = bottomSpace - height1Step
            var currentYGridValue = value1Step
            paint.strokeWidth = axisWidth
            repeat(numberOfHorizontalLines) {
                paint.color = gridLineColor
                canvas.drawLine(leftSpace, currentYGridCoor, leftSpace + axisWidthToUse, currentYGridCoor, paint)
                paint.color = axisColor
                canvas.drawLine(leftSpace, currentYGridCoor, leftSpace + 20, currentYGridCoor, paint)
                canvas.drawLine(leftSpace + axisWidthToUse - 20, currentYGridCoor, leftSpace + axisWidthToUse, currentYGridCoor, paint)
                // Labels are centred in the left margin. String.format without a locale uses the
                // default locale, so the decimal separator follows the device setting.
                paint.color = labelsColor
                // text
                canvas.drawText(
                    String.format("%.1f", currentYGridValue),
                    leftSpace / 2,
                    currentYGridCoor + (textBounds.height() / 2),
                    paint
                )
                currentYGridValue += value1Step
                currentYGridCoor -= height1Step
            }

            // Point(0, 0) means no earlier point is available to connect from, and the check below
            // detects this through y being 0.
            var lastYValueCoor = Point(0, 0)

            val upperLimitForDrawing: Int = yValues.size
            for (i in 0 until upperLimitForDrawing) {
                val xValueText = it.graphObjects[i].xValueToDisplay
                // The value keeps its fraction when scaled, matching the regression below.
                val yValue = yValues[i].toFloat()
                val yValueHeight = yValue * yPixelsPerValue
                val yValueCoor = currentYValueStart - yValueHeight
                paint.color = axisColor
                // The dot is the smaller of 5 (via convertToDp) and 20% of the column width, so
                // crowded graphs get smaller dots.
                paint.strokeWidth = min(Common.convertToDp(5f), columnWidth - (0.8f) * columnWidth)
                canvas.drawPoint(currentXValue, yValueCoor, paint)
                paint.color = textColor
                canvas.drawText(it.graphObjects[i].yValueToDisplay, currentXValue, yValueCoor - Common.convertToDp(4f), paint)
                paint.color = labelsColor
                canvas.drawText(xValueText, currentXValue, currentYValueLabel, paint)
                paint.color = axisColor

                // connect only points drawn above the axis
                if (lastYValueCoor.y > 0 && yValueHeight > 0f) {
                    paint.strokeWidth = Common.convertToDp(1f)
                    canvas.drawLine(lastYValueCoor.x.toFloat(), lastYValueCoor.y.toFloat(), currentXValue, yValueCoor, paint)
                }
                // Points at or below the baseline are drawn but never become the anchor. The next
                // point above the axis therefore connects back across them to the last point above
                // it. Point stores ints, so the anchor is truncated to whole pixels.
                if (yValueHeight > 0f) {
                    lastYValueCoor = Point(currentXValue.toInt(), yValueCoor.toInt())
                }

                currentXValue += columnWidth
            }

            // A fit needs at least two points. It is evaluated at the first and last xValue and
            // drawn between the first and last point centres.
            if (lineGraphModel!!.shouldShowLineOfBestFit && xValues.size > 1) {
                paint.color = lineOfBestFitColor
                paint.strokeWidth = Common.convertToDp(1f)
                // The regression results are scaled by yPixelsPerValue like the points, so they
                // are plotted as y values on the same scale.
                val bFirst = AlgorithmsManager.linearRegressionForPoint(xValues, yValues, xValues.first())
                val bLast = AlgorithmsManager.linearRegressionForPoint(xValues, yValues, xValues.last())
                val bFirstY = currentYValueStart - (bFirst * yPixelsPerValue)
                val bLastY = currentYValueStart - (bLast * yPixelsPerValue)
                canvas.drawLine(leftSpace + columnWidth / 2.0f, bFirstY.toFloat(), leftSpace + axisWidthToUse - columnWidth / 2.0f, bLastY.toFloat(), paint)
            }
        }
    }

    fun updateLineGraph(lineGraphModel: LineGraphModel) {
        this.lineGraphModel = lineGraphModel
        invalidate()
    }
}
