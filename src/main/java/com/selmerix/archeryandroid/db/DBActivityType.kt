/*
 * Mutable id and name copy the constructor values, but equality uses only atId and atName.
 */
package com.selmerix.archeryandroid.db

data class DBActivityType(val atId: Int, val atName: String) {
    var id: Int = atId
    var name = atName
}
