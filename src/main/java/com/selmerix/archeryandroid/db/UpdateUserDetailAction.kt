/*
 * Writes every field of a UserDetail, including its main and deleted flags, to the stored row with
 * the same id through the shared DAO.
 */
package com.selmerix.archeryandroid.db

internal class UpdateUserDetailAction(
    private val userDetail: UserDetail
) : () -> Unit {

    override fun invoke() = execute()

    fun execute() {
        ArcheryRepo.archeryDao!!.updateUserDetail(
            userDetailId = userDetail.id,
            name = userDetail.name,
            clubName = userDetail.clubName,
            genderId = userDetail.genderId,
            ageGroupId = userDetail.ageGroupId,
            isMain = userDetail.isMain,
            isDeleted = userDetail.isDeleted
        )
    }
}
