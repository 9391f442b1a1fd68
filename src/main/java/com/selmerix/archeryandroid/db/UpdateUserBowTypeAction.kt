/*
 * Writes every field of a bow type to its stored row, then reconciles its sight settings with the
 * stored ones. The stored settings are read once, after the bow update. Each given setting is
 * stamped with the bow id, then updated if exactly one stored row matches it and inserted
 * otherwise. Stored rows missing from the given list are deleted last.
 */
package com.selmerix.archeryandroid.db

internal class UpdateUserBowTypeAction(
    private val userBowType: UserBowType,
    private val userBowTypeSightSettings: List<UserBowTypeSightSetting>
) : () -> Unit {

    override fun invoke() = execute()

    fun execute() {
        ArcheryRepo.archeryDao!!.updateUserBowType(
            userBowTypeId = userBowType.id,
            bowTypeId = userBowType.bowTypeId,
            name = userBowType.name,
            size = userBowType.size,
            drawWeight = userBowType.drawWeight,
            rest = userBowType.rest,
            verticalPosition = userBowType.verticalPosition,
            horizontalPosition = userBowType.horizontalPosition,
            stiffness = userBowType.stiffness,
            tiller = userBowType.tiller,
            braceHeight = userBowType.braceHeight,
            limbs = userBowType.limbs,
            sight = userBowType.sight,
            stabilizer = userBowType.stabilizer,
            clicker = userBowType.clicker,
            knockingPoint = userBowType.knockingPoint,
            string = userBowType.string,
            button = userBowType.button,
            description = userBowType.description,
            brand = userBowType.brand
        )

        val userBowTypeId = userBowType.id
        // This snapshot is taken before any insert, so the deletion pass below only looks at rows
        // that existed before this call.
        val currentSightSettings = ArcheryRepo.archeryDao!!.selectUserBowTypeSightSettingsRaw(userBowTypeId)

        // Update sight settings already stored, insert the new ones
        userBowTypeSightSettings.forEach { sightSetting ->
            sightSetting.userBowTypeId = userBowTypeId
            if (currentSightSettings != null) {
                // The match needs both id and bow id. A given setting whose id is not among this
                // bow's stored rows, such as a new one, is inserted. A null snapshot sends every
                // setting to insert.
                if (currentSightSettings.filter {
                        it.id == sightSetting.id && it.userBowTypeId == sightSetting.userBowTypeId
                    }.size == 1) {
                    // The update writes only distance and value, keyed by the setting id.
                    ArcheryRepo.archeryDao!!.updateUserBowTypeSightSetting(sightSetting.id, sightSetting.distanceId, sightSetting.value)
                } else {
                    ArcheryRepo.archeryDao!!.insertUserBowTypeSightSetting(sightSetting)
                }
            } else {
                ArcheryRepo.archeryDao!!.insertUserBowTypeSightSetting(sightSetting)
            }
        }

        // Remove stored sight settings that are no longer in the given list
        val deletedSightSettings = ArrayList<UserBowTypeSightSetting>()
        if (currentSightSettings != null && currentSightSettings.size > 0) {
            currentSightSettings.forEach {
                // A stored row is kept only when some given setting has its id. Every given
                // setting was already stamped with this bow id, so for them the bow-id check
                // always holds.
                if (userBowTypeSightSettings.filter { f -> f.id == it.id && f.userBowTypeId == it.userBowTypeId }.size == 0) {
                    deletedSightSettings.add(it)
                }
            }
        }
        // Rows are collected during the scan and deleted only after it ends.
        deletedSightSettings.forEach {
            ArcheryRepo.archeryDao!!.deleteUserBowTypeSightSetting(it)
        }
    }
}
