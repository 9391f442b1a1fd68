/*
 * Invoking inserts the given location through the shared DAO.
 */
package com.selmerix.archeryandroid.db

class InsertUserLocationAction (private val userLocation: UserLocation) : () -> Unit {
    override fun invoke() {
        ArcheryRepo.archeryDao!!.insertUserLocation(userLocation)
    }
}
