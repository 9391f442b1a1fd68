/*
 * Invoking deletes the given arrow through the shared DAO, which must already be set.
 */
package com.selmerix.archeryandroid.db

class DeleteUserArrowAction (private val userArrow: UserArrow) : () -> Unit {
    override fun invoke() {
        ArcheryRepo.archeryDao!!.deleteUserArrow(userArrow)
    }
}
