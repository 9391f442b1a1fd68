/*
 * Exposes the user's bow types, arrows and locations from ArcheryRepo as LiveData and forwards
 * each select, insert, delete and update call to the repo. Bow types are written together with
 * their sight settings, so an insert or update passes both to the repo in one call. The view model
 * also remembers which of the three lists is showing: updateBowArrowListType sets it from a string
 * argument and bowArrowListType reads it back. The repo is initialised in init before its LiveData
 * is read.
 */
package com.selmerix.archeryandroid.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.selmerix.archeryandroid.db.ArcheryRepo
import com.selmerix.archeryandroid.db.UserArrow
import com.selmerix.archeryandroid.db.UserBowType
import com.selmerix.archeryandroid.db.UserBowTypeSightSetting
import com.selmerix.archeryandroid.db.UserLocation
import com.selmerix.archeryandroid.utils.BowArrowListType

class BowArrowViewModel(application: Application): AndroidViewModel(application) {

    /**
     * Starts as BOW until updateBowArrowListType is called.
     */
    private var bowArrowListType: BowArrowListType = BowArrowListType.BOW
    val allUserBowTypes: LiveData<List<UserBowType>>
    val allUserArrows: LiveData<List<UserArrow>>
    val allUserLocations: LiveData<List<UserLocation>>

    init {
        // Must run before the three LiveData properties are read from the repo.
        ArcheryRepo.init(application)
        allUserBowTypes = ArcheryRepo.allUserBowTypes

        allUserArrows = ArcheryRepo.allUserArrows

        allUserLocations = ArcheryRepo.allUserLocations
    }

    // region select
    fun selectUserBowTypes() = ArcheryRepo.allUserBowTypes
    fun selectUserBowType(userBowTypeId: Long) = ArcheryRepo.selectUserBowType(userBowTypeId)
    fun selectUserBowTypeSightSettings(userBowTypeId: Long) = ArcheryRepo.selectUserBowTypeSightSettings(userBowTypeId)
    fun selectUserArrows() = ArcheryRepo.allUserArrows
    fun selectUserArrow(userArrowId: Long) = ArcheryRepo.selectUserArrow(userArrowId)
    fun selectUserLocation(userLocationId: Long) = ArcheryRepo.selectUserLocation(userLocationId)
    // endregion

    // region insert
    fun insertUserBowType(userBowType: UserBowType, sightSettings: List<UserBowTypeSightSetting>) = ArcheryRepo.insertUserBowType(userBowType, sightSettings)
    fun insertUserArrow(userArrow: UserArrow) = ArcheryRepo.insertUserArrow(userArrow)
    fun insertUserLocation(userLocation: UserLocation) = ArcheryRepo.insertUserLocation(userLocation)
    // endregion

    // region delete
    fun deleteUserBowType(userBowType: UserBowType) = ArcheryRepo.deleteUserBowType(userBowType)
    fun deleteUserBowTypeSightSetting(userBowTypeSightSetting: UserBowTypeSightSetting) = ArcheryRepo.deleteUserBowTypeSightSetting(userBowTypeSightSetting)
    /**
     * Removes the sight settings linked to one bow type id, unlike the single-setting delete
     * above.
     */
    fun deleteUserBowTypeSightSettingS(userBowTypeId: Long) = ArcheryRepo.deleteUserBowTypeSightSettings(userBowTypeId)
    fun deleteUserArrow(userArrow: UserArrow) = ArcheryRepo.deleteUserArrow(userArrow)

    /**
     * The repo receives only the location id, not the whole object.
     */
    fun deleteUserLocation(userLocation: UserLocation) = ArcheryRepo.deleteUserLocation(userLocation.id)

    // endregion

    // region update
    fun updateBowType(userBowType: UserBowType, sightSettings: List<UserBowTypeSightSetting>) = ArcheryRepo.updateUserBowType(userBowType, sightSettings)

    fun updateUserArrow(userArrow: UserArrow) = ArcheryRepo.updateUserArrow(userArrow)

    fun updateUserLocation(userLocation: UserLocation) = ArcheryRepo.updateUserLocation(userLocation)


    // endregion

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Compares against the string values of BOW and ARROW; any other string, including an empty or
     * unknown one, selects LOCATION.
     */
    fun updateBowArrowListType(args: String) {
        if (args == BowArrowListType.BOW.value){
            bowArrowListType = BowArrowListType.BOW
        } else if (args == BowArrowListType.ARROW.value) {
            bowArrowListType = BowArrowListType.ARROW
        } else {
            bowArrowListType = BowArrowListType.LOCATION
        }
    }

    /**
     * Returns the stored type without changing it.
     */
    fun bowArrowListType() = bowArrowListType

}
