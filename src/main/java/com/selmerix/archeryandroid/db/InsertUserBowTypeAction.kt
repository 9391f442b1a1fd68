/*
 * Invoking inserts the bow type, then inserts each sight setting after stamping it with the id
 * returned by that insert.
 */
package com.selmerix.archeryandroid.db

class InsertUserBowTypeAction (private val userBowType: UserBowType, private val userBowTypeSightSettings: List<UserBowTypeSightSetting>) : () -> Unit {
    override fun invoke() {
        val id = ArcheryRepo.archeryDao!!.insertUserBowType(userBowType)
        for(index in userBowTypeSightSettings.indices) {
            // Mutates the caller's objects, so they keep the new id afterwards; the bow type
            // insert must come first.
            userBowTypeSightSettings[index].userBowTypeId = id //associate new userBowType with corresponding sightSettings
            ArcheryRepo.archeryDao!!.insertUserBowTypeSightSetting(userBowTypeSightSettings[index])
        }
    }
}
