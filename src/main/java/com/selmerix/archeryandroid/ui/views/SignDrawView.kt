/*
 * Captures a finger-drawn signature as a path of cubic curves, draws it with a paint from
 * ArcheryCalculations, and converts it to bytes or an image. Touch events fill a five-slot point
 * buffer. Each time the buffer fills, one curve closes and is added to the path and to its
 * recorded points. signData serializes the path's string form, drawSign reads such bytes back into
 * the path, and clearView empties it.
 */
package com.selmerix.archeryandroid.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.selmerix.archeryandroid.models.ArcheryCalculations
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class SignDrawView : View {

    private val paint = ArcheryCalculations.customPaintForSign()
    private val path = CustomPath()
    private var points = mutableListOf<Pair<Float, Float>>()
    /**
     * Index of the buffer slot last written; touch-down sets 0, and moves raise it up to 4, where
     * it drops back to 1.
     */
    private var controlPoint = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The five entries exist so that points[0] to points[4] can be assigned by index, which fails
     * on a missing index.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Init points.
        points.add(Pair(0f, 0f))
        points.add(Pair(0f, 0f))
        points.add(Pair(0f, 0f))
        points.add(Pair(0f, 0f))
        points.add(Pair(0f, 0f))
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                controlPoint = 0
                points[controlPoint] = Pair(x, y)
                path.addPathPoints(true, Pair(x, y))
            }
            MotionEvent.ACTION_MOVE -> {
                controlPoint += 1
                points[controlPoint] = Pair(x,y)

                if (controlPoint == 4) {
                    // Slot 3 becomes the midpoint of slots 2 and 4, e.g. (10,0) and (20,10) give
                    // (15,5), so the curve ends on the line to the next control point and the
                    // following curve continues smoothly from there.
                    points[3] = Pair((points[2].first + points[4].first) / 2 , (points[2].second + points[4].second) / 2)
                    path.moveTo(points[0].first , points[0].second)

                    path.cubicTo(points[1].first,
                        points[1].second,
                        points[2].first,
                        points[2].second,
                        points[3].first,
                        points[3].second)

                    path.addPathPoints(true, points[0])
                    path.addPathPoints(false, points[1])
                    path.addPathPoints(false, points[2])
                    path.addPathPoints(false, points[3])

                    // The end point and the unused move point carry over as the next curve's start
                    // and first control point, so three more moves close the next curve.
                    points[0] = points[3]
                    points[1] = points[4]
                    controlPoint = 1
                }

                invalidate()
            }
        }

        // Returning true keeps later move events coming to this view; moves still in the buffer at
        // lift-off are not drawn.
        return true
    }

    fun clearView() {
        path.reset()
        invalidate()
    }

    fun signData(): ByteArray? {
        if (path.pathPoints != null) {
            val customPathPoints = path.pathPoints
            if (customPathPoints != null && customPathPoints.size != 0) {
                val byteArrayOutputStream = ByteArrayOutputStream()
                val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
                objectOutputStream.writeObject(path.toString())
                objectOutputStream.close()
                byteArrayOutputStream.close()
                return byteArrayOutputStream.toByteArray()
            }
        }

        return null
    }

    fun drawSign(signData: ByteArray) {
        // Bytes not written by signData make readObject or the String cast throw, and the stream
        // is then left unclosed.
        val objectInputStream = ObjectInputStream(ByteArrayInputStream(signData))
        val pointsString = objectInputStream.readObject() as String
        path.setupCustomPathPoints(pointsString)
        path.loadPathPointsAsLineTo()
        objectInputStream.close()

        invalidate()
    }

    fun signImage(): BitmapDrawable? {
        return ArcheryCalculations.imageFromPath(context, path, paint)
    }
}
