/*
 * Holds an age group's id and name, copied into mutable vars.
 */
package com.selmerix.archeryandroid.db

data class DBAgeGroup(val agId: Int,
                           val agName: String) {
    var id = agId

    var name = agName
}
