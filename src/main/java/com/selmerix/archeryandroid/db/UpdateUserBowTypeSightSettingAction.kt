/*
 * Updates one stored sight setting's distance and value, looked up by its id. The setting's bow id
 * is not written.
 */
package com.selmerix.archeryandroid.db

internal class UpdateUserBowTypeSightSettingAction(
    private val userBowTypeSightSetting: UserBowTypeSightSetting
) : () -> Unit {

    override fun invoke() = execute()

    fun execute() {
        ArcheryRepo.archeryDao!!.updateUserBowTypeSightSetting(
            userBowTypeSightSetting.id,
            userBowTypeSightSetting.distanceId,
            userBowTypeSightSetting.value
        )
    }
}
