/*
 * Holds one bow type row as mutable copies of the constructor values.
 */
package com.selmerix.archeryandroid.db

data class DBBowType(val btId: Int, val btName: String, val btImageName: String) {
    var id: Int = btId

    var name: String = btName

    var imageName: String = btImageName

}
