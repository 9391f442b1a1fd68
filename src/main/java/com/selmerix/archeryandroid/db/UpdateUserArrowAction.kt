/*
 * Writes every field of a UserArrow to the stored arrow with the same id through the shared DAO.
 * Invoking it and calling execute do the same.
 */
package com.selmerix.archeryandroid.db

internal class UpdateUserArrowAction(
    private val userArrow: UserArrow
) : () -> Unit {

    override fun invoke() = execute()

    fun execute() {
        // Throws NullPointerException if the DAO is still null.
        ArcheryRepo.archeryDao!!.updateUserArrow(
            userArrowId = userArrow.id,
            name = userArrow.name,
            length = userArrow.length,
            spine = userArrow.spine,
            weight = userArrow.weight,
            material = userArrow.material,
            tipWeight = userArrow.tipWeight,
            vanes = userArrow.vanes,
            nock = userArrow.nock,
            diameter = userArrow.diameter,
            description = userArrow.description
        )
    }
}
