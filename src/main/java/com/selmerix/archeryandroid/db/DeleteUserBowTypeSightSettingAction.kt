/*
 * Invoking deletes one sight setting row through the shared DAO, throwing if the DAO is still
 * null.
 */
package com.selmerix.archeryandroid.db

class DeleteUserBowTypeSightSettingAction (private val userBowTypeSightSetting: UserBowTypeSightSetting) : () -> Unit {
    override fun invoke() {
        ArcheryRepo.archeryDao!!.deleteUserBowTypeSightSetting(userBowTypeSightSetting)
    }
}
