/*
 * Keeps a list of points, each flagged as a move or a curve point, alongside the Path geometry so
 * that a drawing can be saved as text and rebuilt. setupCustomPathPoints fills the list from text,
 * loadPathPointsAsLineTo turns it into moveTo and cubicTo calls, and toString writes the list back
 * out. pathBounds measures the stored points, not the drawn geometry.
 */
package com.selmerix.archeryandroid.ui.views

import android.graphics.Path
import android.graphics.Rect
import java.io.Serializable

/**
 * An inherited form of Path class from android.graphics to make the path suitable for database.
 */

class CustomPath : Path(), Serializable {

    /**
     * Each entry is (isMoveTo, (x, y)); the !! uses elsewhere rely on this never being null.
     */
    var pathPoints: ArrayList<Pair<Boolean, Pair<Float, Float>>>? = ArrayList()

    fun setupCustomPathPoints(str: String) {
        val pathPoints = ArrayList<Pair<Boolean, Pair<Float, Float>>>()
        if (str.isNotEmpty()) {
            // Entries are split on '|' and fields on ','. An entry without exactly three fields is
            // skipped, such as the empty piece before toString's leading '|'. Any first field
            // other than 'm' counts as a curve point, and a non-numeric coordinate throws
            // NumberFormatException.
            for (pathPointString in str.split("|")) {
                val temp = pathPointString.split(",")

                if (temp.isNotEmpty() && temp.size == 3) {
                    if (temp[0] == "m") {
                        pathPoints.add(Pair(true, Pair(temp[1].toFloat(), temp[2].toFloat())))
                    } else {
                        pathPoints.add(Pair(false, Pair(temp[1].toFloat(), temp[2].toFloat())))
                    }
                }
            }

            this.pathPoints = pathPoints
        } else {
            this.pathPoints = ArrayList()
        }
    }

    fun addPathPoints(isMoveTo: Boolean, points: Pair<Float, Float>) {
        pathPoints!!.add(Pair(isMoveTo, points))
    }

    fun loadPathPointsAsLineTo() {
        var arrayIndex = 0
        // hasData cannot turn false inside the loop, so only the size checks after each step end
        // it.
        while (hasData()) {
            val currentPathPoint = pathPoints!![arrayIndex]
            if (currentPathPoint.first) {
                // move to
                moveTo(currentPathPoint.second.first, currentPathPoint.second.second)
                arrayIndex += 1
                if (arrayIndex == pathPoints!!.size) break
            } else {
                // cubic to
                if (arrayIndex + 2 < pathPoints!!.size) {
                    val pair1 = pathPoints!![arrayIndex++].second
                    val pair2 = pathPoints!![arrayIndex++].second
                    val pair3 = pathPoints!![arrayIndex].second
                    cubicTo(pair1.first, pair1.second, pair2.first, pair2.second, pair3.first, pair3.second)
                }

                arrayIndex += 1
                if (arrayIndex == pathPoints!!.size) break
            }
        }
    }

    fun hasData() = pathPoints!!.isNotEmpty()

    override fun toString(): String {
        var path = ""
        if (hasData()) {
            for (pathPoint in pathPoints!!) {
                if (pathPoint.first) {
                    // Coordinates are truncated to Int and each entry gets a leading '|', as in
                    // '|m,10,20|c,12,21'.
                    path += "|m," + pathPoint.second.first.toInt() + "," + pathPoint.second.second.toInt()
                } else {
                    path += "|c," + pathPoint.second.first.toInt() + "," + pathPoint.second.second.toInt()
                }
            }
        }

        return path
    }

    override fun reset() {
        super.reset()
        // Also clears the point list, so the text form and the bounds match the emptied geometry.
        pathPoints?.clear()
    }

    fun pathBounds() : Rect {
        var minX = Float.MAX_VALUE
        // Max values start at 0, so right and bottom are never below 0, even when every point is
        // negative.
        var maxX = 0f
        var minY = Float.MAX_VALUE
        var maxY = 0f

        if (hasData()) {
            for (paths in pathPoints!!) {
                val x = paths.second.first
                val y = paths.second.second
                if (x < minX) { minX = x }
                if (x > maxX) { maxX = x }
                if (y < minY) { minY = y }
                if (y > maxY) { maxY = y }
            }
            // For example, points (5,7) and (15,3) give Rect(5, 3, 15, 7); an empty list gives an
            // all-zero Rect.
            return Rect(minX.toInt(), minY.toInt(), maxX.toInt(), maxY.toInt())
        } else {
            return Rect()
        }
    }
}
