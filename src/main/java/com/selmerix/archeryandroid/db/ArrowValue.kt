/*
 * Mutable, serializable holder of an arrow value's fields, with id defaulting to -1.
 */
package com.selmerix.archeryandroid.db

import java.io.Serializable

class ArrowValue : Serializable {
    var id = -1
    var arrowValue = 0
    var arrowDisplayName: String = ""
    var allowedValue: String = ""
    var hitPoint: HitPoint? = null
    var isGold = false
    var rank = 0
}
