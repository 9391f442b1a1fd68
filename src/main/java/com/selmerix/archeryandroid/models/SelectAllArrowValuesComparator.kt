/*
 * Orders ArrowValue items by ascending rank when passed to any sort that takes a Comparator.
 */
package com.selmerix.archeryandroid.models

import com.selmerix.archeryandroid.db.ArrowValue

import java.util.Comparator

internal class SelectAllArrowValuesComparator : Comparator<ArrowValue> {
    override fun compare(left: ArrowValue, right: ArrowValue): Int = compareValues(left.rank, right.rank)
}
