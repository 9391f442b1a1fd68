/*
 * Draws a HistogramModel's graphObjects as a bar chart, one equal-width column per object. It also
 * draws an optional title, horizontal grid lines with short edge ticks, a value label above each
 * bar and an x label below the baseline. updateHistogram stores the model and invalidates the
 * view, and onDraw draws nothing until a model has been stored. A single Paint is reused for every
 * element, so each step sets the colour, width or text size it needs before it draws.
 */
package com.selmerix.archeryandroid.ui.views.graphs

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.models.HistogramModel
import com.selmerix.archeryandroid.utils.Common
import com.google.android.material.color.MaterialColors

class HistogramView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    /**
     * Null until updateHistogram is called; onDraw skips all drawing while it is null.
     */
    private var histogramModel: HistogramModel? = null
    private var paint = Paint()

    override fun onDraw(canvas: Canvas) {
        histogramModel?.let {
            val width = measuredWidth.toFloat()
            val height = measuredHeight.toFloat()
            // 0 on vertical axis is taken into account to conclude drawing starting coor
            val startingDrawingYCoordinate = height - Common.convertToDp(20f)
            val axisWidth = Common.convertToDp(1f)
            val textColor = MaterialColors.getColor(
                this,
                R.attr.onSurfaceDark
            )
            val labelsColor = resources.getColor(R.color.onBackgroundLight)
            val gridLineColor = resources.getColor(R.color.surfaceVariant3)
            val axisColor = MaterialColors.getColor(
                this,
                androidx.appcompat.R.attr.colorPrimary
            )

            paint.textAlign = Paint.Align.CENTER
            var topSpace = 0f
            var bottomSpace = startingDrawingYCoordinate
            // A non-empty title raises topSpace and shrinks bottomSpace, which tightens the grid
            // spacing. An empty title leaves topSpace at 0.
            if (it.title.isNotEmpty()) {
                topSpace = Common.convertToDp(20f)
                bottomSpace -= 20
                paint.color = textColor
                paint.textSize = Common.convertToDp(18f)
                canvas.drawText(it.title, width / 2, topSpace, paint)
            }
            // With no objects only the title is drawn, which also avoids dividing the width by
            // zero below.
            if (it.graphObjects.isEmpty()) return

            val columnWidth = width / it.graphObjects.size

            paint.color = gridLineColor
            paint.strokeWidth = axisWidth
            // drawing 0 of vertical axis
            canvas.drawLine(0f, startingDrawingYCoordinate, width, startingDrawingYCoordinate, paint)
            val numberOfHorizontalLines = 11
            val height1Step = bottomSpace / numberOfHorizontalLines
            // Ten lines are drawn at height minus 2 to 11 steps. For example, a bottomSpace of 330
            // gives a step of 30, so lines fall 60 to 330 pixels above the view's bottom edge.
            repeat(numberOfHorizontalLines - 1) { index ->
                paint.color = gridLineColor
                val y = height - height1Step - (index + 1) * height1Step
                canvas.drawLine(0f, y, width, y, paint)
                paint.color = axisColor
                // Accent ticks 20 pixels long mark each grid line at both the left and right
                // edges.
                canvas.drawLine(0f, y, 20f, y, paint)
                canvas.drawLine(width - 20f, y, width, y, paint)
            }

            paint.textSize = Common.convertToDp(12f)
            val textBounds = Rect()
            // The height of "10" is used to centre the x labels vertically within the bottom band.
            paint.getTextBounds("10", 0, 2, textBounds)
            var currentXValue = columnWidth / 2.0f
            // small offset of the bar' canvas x coord
            var currentOffset = currentXValue + (0.05f) * columnWidth
            // Bars start at the upper edge of the baseline stroke, so they don't overlap it.
            val currentYValueStart = startingDrawingYCoordinate - axisWidth / 2
            val currentYValueLabel = startingDrawingYCoordinate + textBounds.height() / 2 + axisWidth + ((height - startingDrawingYCoordinate) / 2)
            // The tallest bar ends 30 (via convertToDp) below topSpace, which leaves room for its
            // value label.
            val maxYValueCoorY = topSpace + Common.convertToDp(30f)
            val maxYValue =
                it.graphObjects.sortedByDescending { graphObjectModel -> graphObjectModel.yValue.toFloat() }[0].yValue.toFloat()
            // Pixels per unit: 300 pixels of room and a maximum of 15 give 20, so a value of 6
            // draws a bar 120 pixels tall.
            val yPixelsPerValue = (currentYValueStart - maxYValueCoorY) / maxYValue

            it.graphObjects.forEach { graphObjectsModel ->
                val yValue = graphObjectsModel.yValue.toFloat()
                val yValueCoor = currentYValueStart - yValue * yPixelsPerValue
                // valueColor is passed to resources.getColor as a resource id and must be non-null
                // here, otherwise `!!` throws.
                paint.color = resources.getColor(graphObjectsModel.valueColor!!)
                // The stroke is 90% of the column width and is centred 5% right of the column
                // centre. With a columnWidth of 100, the bar spans 10 to 100 inside its column, so
                // the gap falls on the left.
                paint.strokeWidth = columnWidth - 0.1f * columnWidth
                canvas.drawLine(currentOffset, currentYValueStart, currentOffset, yValueCoor, paint)
                paint.color = textColor
                canvas.drawText(graphObjectsModel.yValueToDisplay, currentXValue, yValueCoor - Common.convertToDp(3f), paint)
                paint.color = labelsColor
                canvas.drawText(graphObjectsModel.xValueToDisplay, currentXValue, currentYValueLabel, paint)
                currentXValue += columnWidth
                currentOffset += columnWidth
            }
        }
    }

    fun updateHistogram(histogramModel: HistogramModel) {
        this.histogramModel = histogramModel
        invalidate()
    }
}
