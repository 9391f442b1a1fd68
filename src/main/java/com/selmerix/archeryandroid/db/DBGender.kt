/*
 * Pairs a gender id with its name; the vars start as copies of the constructor values.
 */
package com.selmerix.archeryandroid.db

data class DBGender(
    val gId: Int,
    val gName: String
) {
    var id: Int = gId
    var name: String = gName
}
