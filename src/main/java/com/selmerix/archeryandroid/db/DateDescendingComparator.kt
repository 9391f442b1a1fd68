/*
 * Sorts session details by date, largest first, by swapping the arguments to compareValues; null
 * dates therefore sort last.
 */
package com.selmerix.archeryandroid.db

import com.selmerix.archeryandroid.models.SessionDetailsModelDB
import kotlin.comparisons.compareValues

class DateDescendingComparator : Comparator<SessionDetailsModelDB> {
    override fun compare(p0: SessionDetailsModelDB, p1: SessionDetailsModelDB): Int {
        return compareValues(p1.date, p0.date)
    }
}
