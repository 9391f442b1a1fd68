/*
 * Invoking passes one bow type id to the DAO's bulk sight-settings delete; the DAO must be set.
 */
package com.selmerix.archeryandroid.db

class DeleteUserBowTypeSightSettingsAction (private val userBowTypeId: Long) : () -> Unit {
    override fun invoke() {
        ArcheryRepo.archeryDao!!.deleteUserBowTypeSightSettings(userBowTypeId)
    }
}
