package com.selmerix.archeryandroid.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.sqrt

/**
 * View to draw a user's arrow cluster as a dispersion pattern.
 */
class ClusterView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {
  var coordinates: List<PointF> = emptyList()

  // Fill color of the dispersion pattern.
  var colorForDispersion = Color.WHITE

  init {
    setBackgroundColor(Color.TRANSPARENT)
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val center = calculateCentroid()
    val dimensions = calculateDispersionPatternDimensions()
    // Components bind by the declared order of DispersionDimensions, so pw and ph are width and
    // height, not minX and minY.
    val (pw, ph, minX, minY, maxX, maxY) = dimensions

    // Draw Bright green line at the center of the rectangle
    val mBasePaint = Paint()
    // 0xFF00FF00 is a Long literal above Int.MAX_VALUE, so toInt() keeps the same ARGB bits as an
    // opaque green Int.
    mBasePaint.color = 0xFF00FF00.toInt()
    mBasePaint.strokeWidth = 2f
    mBasePaint.style = Paint.Style.STROKE

    // Horizontal line
    canvas.drawLine(
      minX,
      center.y,
      maxX,
      center.y,
      mBasePaint
    )
    // Vertical line
    canvas.drawLine(
      center.x,
      minY,
      center.x,
      maxY, mBasePaint
    )
    // Fill paint with translucent version of the dot color.
    mBasePaint.color = colorForDispersion
    // Setting color also resets alpha, so alpha must follow it; 102 of 255 is 40% opacity.
    mBasePaint.alpha = 102 // 40%
    mBasePaint.style = Paint.Style.FILL
    canvas.drawPath(createDispersionPatternPath(center, pw, ph), mBasePaint)
  }

  /**
   * This function creates a Path for the given center and dimension of the Cluster.
   */
  private fun createDispersionPatternPath(
    center: PointF,
    pw: Float,
    ph: Float
  ): Path {
    // The oval is centred on the centroid, not on the bounding box. For xs 0, 0, 6 the centroid is
    // 2 and the width is 6, so the oval spans -1 to 5 and leaves out the point at 6.
    val dispersionPatternRect = RectF(
      (center.x - pw / 2f),
      (center.y - ph / 2f),
      (center.x + pw / 2f),
      (center.y + ph / 2f)
    )
    val dispersionPatternPath = Path()
    dispersionPatternPath.addOval(dispersionPatternRect, Path.Direction.CW)
    return dispersionPatternPath
  }

  fun refresh(coordinates: List<PointF>, color: Int) {
    this.coordinates = coordinates
    this.colorForDispersion = color
    // Schedules onDraw with the new points and colour.
    invalidate()
  }

  // -------------- HELPER FUNCTIONS --------------
  /**
   * @param p1    Anchor point.
   * @param p2    First 2D point to calculate the cross product with.
   * @param point Second 2D point to calculate the cross product with.
   * @return Returns the cross product of ('p2' - 'p1') and ('point' - 'p1').
   */
  private fun crossProduct(p1: PointF, p2: PointF, point: PointF): Float {
    return ((p2.x - p1.x) * (point.y - p1.y) - (p2.y - p1.y) * (point.x - p1.x))
  }

  private fun PointF.distanceTo(other: PointF): Float {
    val a = x - other.x
    val b = y - other.y
    return sqrt(a * a + b * b)
  }

  /**
   * Calculates the centroid of the dispersion pattern and returns it
   */
  private fun calculateCentroid(): PointF {
    var centroid = PointF(0f, 0f)
    coordinates.forEach { centroid = PointF(centroid.x + it.x, centroid.y + it.y) }
    // This is the mean point, e.g. (0,0) and (4,2) give (2,1).
    return PointF(centroid.x / coordinates.size, centroid.y / coordinates.size)
  }

  private fun calculateDispersionPatternDimensions(): DispersionDimensions {
    return when {
      // Without coordinates there is no pattern to measure.
      coordinates.isEmpty() -> DispersionDimensions(0f, 0f, 0f, 0f, 0f, 0f)
      else -> {
        val minX = coordinates.minByOrNull { it.x }?.x ?: 0f
        val maxX = coordinates.maxByOrNull { it.x }?.x ?: 0f
        val minY = coordinates.minByOrNull { it.y }?.y ?: 0f
        val maxY = coordinates.maxByOrNull { it.y }?.y ?: 0f
        // Extent is max minus min, e.g. xs 10, 14, 25 give a width of 15; a single point gives 0.
        val pW = maxX - minX
        val pH = maxY - minY
        DispersionDimensions(pW, pH, minX, minY, maxX, maxY)
      }
    }
  }

  data class DispersionDimensions(
    val patternWidth: Float,
    val patternHeight: Float,
    val minX: Float,
    val minY: Float,
    val maxX: Float,
    val maxY: Float
  )
}
