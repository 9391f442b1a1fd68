/*
 * Serializable record tied to a score by userScoreId, with eight arrow value id slots that each
 * default to -1.
 */
package com.selmerix.archeryandroid.db

import java.io.Serializable

data class UserScoreArrow(
    var userScoreId: Long = 0,
    var arrowValueId1: Long = -1,
    var arrowValueId2: Long = -1,
    var arrowValueId3: Long = -1,
    var arrowValueId4: Long = -1,
    var arrowValueId5: Long = -1,
    var arrowValueId6: Long = -1,
    var arrowValueId7: Long = -1,
    var arrowValueId8: Long = -1
): Serializable {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var id: Long = 0
}
