package com.selmerix.archeryandroid.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.selmerix.archeryandroid.db.ArcheryRepo
import com.selmerix.archeryandroid.db.UserDetail

class ScoresheetViewModel(application: Application): AndroidViewModel(application) {

    val allArchers: LiveData<List<UserDetail>>

    init {
        ArcheryRepo.init(application)
        allArchers = ArcheryRepo.allUserDetails
    }

    fun archer(archerId: Long): UserDetail? {
        // The value is null until the LiveData emits. get(0) throws on an empty list.
        val allArchers = allArchers.value
        return allArchers?.get(0) // returns the first archer; archerId is not used
    }
}
