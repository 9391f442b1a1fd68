/*
 * Pairs an id with a name; vars are mutable copies.
 */
package com.selmerix.archeryandroid.db

data class DBUnitType(
    val utId: Int,
    val utName: String
) {
    var id = utId
    var name = utName
}
