/*
 * Pairs an id with a name; vars are mutable copies.
 */
package com.selmerix.archeryandroid.db

data class DBShootingType(
    val stId: Int,
    val stName: String
) {
    var id = stId
    var name = stName
}
