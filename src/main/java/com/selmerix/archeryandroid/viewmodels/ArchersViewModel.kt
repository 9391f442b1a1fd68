/*
 * Exposes archer records from ArcheryRepo as LiveData and routes inserts, deletes and updates to
 * it. The init block prepares the repo before reading its LiveData, so both properties come from
 * an initialised repo. Edits to the main archer change the object held in mainArcher in place;
 * nothing is stored until saveMainArcher is called, so callers apply the update methods first and
 * then save. Helpers turn gender and age-group ids into names from ArcheryData.
 */
package com.selmerix.archeryandroid.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.selmerix.archeryandroid.db.ArcheryData
import com.selmerix.archeryandroid.db.ArcheryRepo
import com.selmerix.archeryandroid.db.DBAgeGroup
import com.selmerix.archeryandroid.db.UserDetail

class ArchersViewModel(application: Application): AndroidViewModel(application) {

    val allArchers: LiveData<List<UserDetail>>
    val mainArcher: LiveData<UserDetail>

    init {
        // Must run before the repo's LiveData is read below.
        ArcheryRepo.init(application)
        allArchers = ArcheryRepo.allUserDetails
        mainArcher = ArcheryRepo.mainArcher()
    }

    // region select
    fun selectUserDetails() = ArcheryRepo.allUserDetails
    fun selectUserDetail(userDetailId: Long) = ArcheryRepo.selectUserDetail(userDetailId)
    // endregion

    // region insert
    fun insertUserDetail(userDetail: UserDetail) = ArcheryRepo.insertUserDetail(userDetail)
    // endregion

    // region delete
    fun deleteUserDetail(userDetail: UserDetail) = ArcheryRepo.deleteUserDetail(userDetail)
    // endregion

    // region update
    fun saveMainArcher() {
        // Throws NullPointerException if mainArcher has no value yet; stores whatever in-place
        // edits were made before this call.
        ArcheryRepo.updateUserDetail(mainArcher.value!!)
    }

    fun updateMainArcherGender(newGenderId: Long) {
        // Changes only the in-memory object; call saveMainArcher to store it.
        mainArcher.value!!.genderId = newGenderId
    }

    fun updateMainArcherAgeGroup(ageGroup: DBAgeGroup) {
        mainArcher.value!!.ageGroupId = ageGroup.id.toLong()
    }

    fun updateMainArcherName(name: String) {
        mainArcher.value!!.name = name
    }

    fun updateMainArcherClubName(clubName: String) {
        mainArcher.value!!.clubName = clubName
    }
    // endregion

    // region helpers
    fun defaultArcherAgeGroupString(): String {
        // Age group id 1 is the default; throws IndexOutOfBoundsException if no age group has that
        // id.
        return ArcheryData.ageGroups.filter { it.id == 1 }[0].name
    }

    fun archerDetailsForDisplay(userDetail: UserDetail): UserDetail {

        val name = userDetail.name
        val club = userDetail.clubName

        // Builds a new object with null names turned into empty strings; only these six fields are
        // copied, so any other constructor parameter takes its default.
        return UserDetail(
            name = if (name.isNullOrEmpty()) "" else name,
            clubName = if (club.isNullOrEmpty()) "" else club,
            genderId = userDetail.genderId,
            ageGroupId = userDetail.ageGroupId,
            isMain = userDetail.isMain,
            isDeleted = userDetail.isDeleted
        )
    }

    fun archerGender(genderId: Int): String {
        // Takes the first match; throws IndexOutOfBoundsException if no gender has this id.
        return ArcheryData.genders.filter { it.id == genderId }.get(0).name
    }

    fun archerAgeGroup(ageGroupId: Int): String {
        // Throws IndexOutOfBoundsException if no age group has this id.
        return ArcheryData.ageGroups.filter { it.id == ageGroupId }.get(0).name
    }

    // endregion

    override fun onCleared() {
        super.onCleared()
    }
}
