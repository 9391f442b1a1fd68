package com.selmerix.archeryandroid.db

import java.io.Serializable

data class UserLocation(
    var name: String? = "",
    var latitude: String? = "",
    var longitude: String? = "",
    var address: String? = ""
) : Serializable {
    /**
     * Outside the constructor, so equals and copy() ignore it; a copy gets id 0.
     */
    var id: Long = 0
}
