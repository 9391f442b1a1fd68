/*
 * Sorts session details by round name in descending order by swapping the compareValues arguments,
 * so null names sort last.
 */
package com.selmerix.archeryandroid.db

import com.selmerix.archeryandroid.models.SessionDetailsModelDB
import kotlin.comparisons.compareValues

class RoundNameDescendingComparator : Comparator<SessionDetailsModelDB> {
    override fun compare(p0: SessionDetailsModelDB, p1: SessionDetailsModelDB): Int {
        return compareValues(p1.roundName, p0.roundName)
    }
}
