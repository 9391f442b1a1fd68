/*
 * Holds a saved favourite: its own id, country, round and activity-type ids, and display names.
 */
package com.selmerix.archeryandroid.models

data class FavouriteModel(val id: Int,
                          val countryId: Int,
                          val roundId: Int,
                          val activityTypeId: Int,
                          val countryName: String,
                          val roundName: String)
