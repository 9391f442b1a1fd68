/*
 * Round id and name, made Serializable so it can be written with Java serialization.
 */
package com.selmerix.archeryandroid.db

import java.io.Serializable

data class DBRound(
    val rId: Int,
    val rName: String
) : Serializable {
    var id: Int = rId
    var name: String = rName
}
