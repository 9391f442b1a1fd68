/*
 * Holds the bow type list read from ArcheryData when it is constructed.
 */
package com.selmerix.archeryandroid.viewmodels

import com.selmerix.archeryandroid.db.ArcheryData
import com.selmerix.archeryandroid.db.DBBowType

class BowViewModel {

    val items: List<DBBowType>

    init {
        items = ArcheryData.bowTypes
    }
}
