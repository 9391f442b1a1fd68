/*
 * Serializable country row whose id and name start as copies of cId and cName.
 */
package com.selmerix.archeryandroid.db

import java.io.Serializable

data class DBCountry(val cId: Int, val cName: String) : Serializable {
    var id: Int = cId

    var name: String = cName
}
