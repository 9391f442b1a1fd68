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
        // The result is null until the LiveData emits, and for an id that no archer has.
        val allArchers = allArchers.value
        return allArchers?.firstOrNull { it.id == archerId }
    }
}
