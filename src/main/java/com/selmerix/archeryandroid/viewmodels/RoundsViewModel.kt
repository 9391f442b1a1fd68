/*
 * Backs a round list screen with the built-in rounds, filtered by a country and activity type set
 * through setup. It also exposes the user's custom rounds as LiveData from ArcheryRepo and toggles
 * favourites.
 */
package com.selmerix.archeryandroid.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.selmerix.archeryandroid.db.ArcheryData
import com.selmerix.archeryandroid.db.ArcheryDataQueries
import com.selmerix.archeryandroid.db.ArcheryRepo
import com.selmerix.archeryandroid.db.DBRound
import com.selmerix.archeryandroid.db.UserCustomRound
import com.selmerix.archeryandroid.utils.ActivityType

class RoundsViewModel(application: Application): AndroidViewModel(application) {

    private val allRounds: List<DBRound> = ArcheryData.rounds
    var allCustomRounds: LiveData<List<UserCustomRound>>

    private var countryId: Int = -1
    private var activityType: ActivityType = ActivityType.OUTDOOR


    init {
        // The repository is initialised before its custom rounds LiveData is read.
        ArcheryRepo.init(application)
        allCustomRounds = ArcheryRepo.allUserCustomRounds
    }

    fun userCustomRounds(): List<UserCustomRound> {
        // Throws a NullPointerException if the LiveData has not emitted yet.
        return allCustomRounds.value!!
    }

    /**
     * Queried again on each read, so it uses countryId -1 and OUTDOOR until setup is called.
     */
    val rounds: List<DBRound>
        get() = ArcheryDataQueries.rounds(countryId, activityType)

    /**
     * Toggles a favourite: an existing entry is deleted and false is returned, otherwise one is
     * inserted and true is returned, so the result tells whether the round is now a favourite.
     */
    fun updateFavourites(countryId: Long, roundId: Long, activityTypeId: Long): Boolean {
        val favourite = ArcheryRepo.selectUserFavourite(countryId, roundId, activityTypeId)
        if (favourite != null) {
            ArcheryRepo.deleteUserFavourite(favourite.id)
            return false
        } else {
            ArcheryRepo.insertUserFavourite(countryId, roundId, activityTypeId)
        }

        return true
    }

    fun setup(countryId: Int, activityType: ActivityType) {
        this.countryId = countryId
        this.activityType = activityType
    }

    fun activityType(): ActivityType {
        return activityType
    }
}
