/*
 * Sorts session details by round name in ascending order; compareValues puts null names first.
 */
package com.selmerix.archeryandroid.db

import com.selmerix.archeryandroid.models.SessionDetailsModelDB
import kotlin.comparisons.compareValues

class RoundNameComparator : Comparator<SessionDetailsModelDB> {
    override fun compare(p0: SessionDetailsModelDB, p1: SessionDetailsModelDB): Int {
        return compareValues(p0.roundName, p1.roundName)
    }
}
