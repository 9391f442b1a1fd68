/*
 * Holds one person's profile fields as a mutable, serializable record; equality and copy ignore
 * the body-declared id.
 */
package com.selmerix.archeryandroid.db

import java.io.Serializable

data class UserDetail(
    var name: String = "",
    var clubName: String = "",
    var genderId: Long = 1,
    var ageGroupId: Long = 1,
    var isMain: Long = 0,
    var isDeleted: Long = 0
) : Serializable {
    var id: Long = 0
}
