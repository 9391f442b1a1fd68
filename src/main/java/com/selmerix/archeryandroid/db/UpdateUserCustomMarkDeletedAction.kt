/*
 * Marks a custom round as deleted and removes its favourite entry. If the create-session selection
 * pointed at this round, it is reset to -1. Listeners are then signalled on the shared
 * custom-round flow.
 */
package com.selmerix.archeryandroid.db

import com.selmerix.archeryandroid.utils.AppPreferences
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class UpdateUserCustomMarkDeletedAction(
    private val customRoundId: Int
) : () -> Unit {

    override fun invoke() = execute()

    fun execute() {
        ArcheryRepo.archeryDao!!.updateUserCustomRoundMarkDeleted(customRoundId)
        ArcheryRepo.archeryDao!!.deleteUserFavourite(-1, customRoundId, 3)
        if (AppPreferences.createSessionSelectedCustomRoundId == customRoundId) {
            AppPreferences.createSessionSelectedCustomRoundId = -1
        }

        // The emit runs on a separate coroutine, so execute returns without waiting for
        // collectors.
        GlobalScope.launch {
            ArcheryRepo.sharedFlowCustomRoundChanged.emit(true)
        }
    }
}
