package com.selmerix.archeryandroid.db

/**
 * Holds a country, round and activity type id trio, each defaulting to -1; it is not Serializable.
 */
data class UserFavourite(
    var countryId: Long = -1,
    var roundId: Long = -1,
    var activityTypeId: Long = -1
) {
    var id: Long = 0
}
