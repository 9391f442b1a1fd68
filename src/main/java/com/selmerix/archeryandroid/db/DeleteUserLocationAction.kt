/*
 * Invoking deletes a location by id, then calls the DAO's session update with that same id.
 */
package com.selmerix.archeryandroid.db

class DeleteUserLocationAction (private val userLocationId: Long) : () -> Unit {
    override fun invoke() {
        ArcheryRepo.archeryDao!!.deleteUserLocation(userLocationId)
        ArcheryRepo.archeryDao!!.updateUserSessionsWithNoLocation(userLocationId)
    }
}
