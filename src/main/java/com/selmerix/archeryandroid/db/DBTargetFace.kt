/*
 * Pairs an id with a name; vars are mutable copies.
 */
package com.selmerix.archeryandroid.db

data class DBTargetFace(
    val tfId: Int,
    val tfName: String
) {
    var id = tfId
    var name = tfName
}
