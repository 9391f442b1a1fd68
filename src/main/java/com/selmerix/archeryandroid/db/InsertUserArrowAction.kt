/*
 * Invoking inserts the given arrow through the shared DAO, which must be non-null.
 */
package com.selmerix.archeryandroid.db

class InsertUserArrowAction (private val userArrow: UserArrow) : () -> Unit {
    override fun invoke() {
        ArcheryRepo.archeryDao!!.insertUserArrow(userArrow)
    }
}
