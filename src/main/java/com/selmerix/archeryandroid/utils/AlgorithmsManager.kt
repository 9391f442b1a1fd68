/*
 * Fits a least-squares line y = m·x + b to paired samples and returns its value at one x. Only
 * linearRegressionForPoint is public, and it refits the whole line on every call.
 */
package com.selmerix.archeryandroid.utils

import kotlin.math.pow

object AlgorithmsManager {
    // Linear Regression algorithm
    // average is an helper functions used by linearRegression function
    private fun linearRegression(xs: List<Double>, ys: List<Double>): Pair<Double, Double> {
        val meanX = average(xs)
        val meanY = average(ys)
        val meanXY = average(multiply(xs, ys))
        val meanSquareX = average(multiply(xs, xs))

        // Slope is covariance over variance, built from means: xs [1,2,3] and ys [2,4,6] give m =
        // (28/3 − 8)/(14/3 − 4) = 2 and b = 4 − 2·2 = 0. If every x is equal, the denominator is
        // 0.
        val m = (meanXY - meanX * meanY) / (meanSquareX - meanX.pow(2))
        val b = meanY - (m * meanX)

        return Pair(m, b)
    }

    fun linearRegressionForPoint(xs: List<Double>, ys: List<Double>, x: Double): Double = linearRegression(xs, ys).let{ (m, b) -> m * x + b }

    // Throws on an empty list
    private fun average(input: List<Double>): Double = input.reduce { acc, value -> acc + value } / input.size
    /**
     * zip stops at the shorter list, so with unequal lengths only the leading pairs count, while
     * average(xs) still uses all of xs.
     */
    private fun multiply(a: List<Double>, b: List<Double>) = a.zip(b).map{ it.first * it.second }
}
