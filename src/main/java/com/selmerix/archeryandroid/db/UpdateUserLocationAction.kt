/*
 * Overwrites the name and address of the stored location that has the given location's id.
 */
package com.selmerix.archeryandroid.db

internal class UpdateUserLocationAction(
    private val userLocation: UserLocation
) : () -> Unit {

    override fun invoke() = execute()

    fun execute() {
        ArcheryRepo.archeryDao!!.updateUserLocation(
            userLocationId = userLocation.id,
            name = userLocation.name,
            address = userLocation.address
        )
    }
}
