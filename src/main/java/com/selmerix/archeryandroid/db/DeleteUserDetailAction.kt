/*
 * Invoking deletes the given user detail record through the shared DAO.
 */
package com.selmerix.archeryandroid.db

class DeleteUserDetailAction (private val userDetail: UserDetail) : () -> Unit {
    override fun invoke() {
        ArcheryRepo.archeryDao!!.deleteUserDetail(userDetail)
    }
}
