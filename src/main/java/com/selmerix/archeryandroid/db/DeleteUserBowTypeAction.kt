/*
 * Invoking deletes the given bow type through the shared DAO, which must be non-null.
 */
package com.selmerix.archeryandroid.db

class DeleteUserBowTypeAction (private val userBowType: UserBowType) : () -> Unit {
    override fun invoke() {
        ArcheryRepo.archeryDao!!.deleteUserBowType(userBowType)
    }
}
