package com.selmerix.archeryandroid.db

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Deferred delete by custom round id; !! throws if archeryDao is still null.
 */
class DeleteUserCustomRoundAction (private val customRoundId: Int) : () -> Unit {
    override fun invoke() {
        ArcheryRepo.archeryDao!!.deleteUserCustomRound(customRoundId)
        // Also remove the custom round from the favourites
        ArcheryRepo.archeryDao!!.deleteUserFavourite(-1, customRoundId, 3)
        // Notify observers that the custom rounds changed
        GlobalScope.launch {
            // emit suspends, so it runs in a coroutine, and invoke may return before observers are
            // notified.
            ArcheryRepo.sharedFlowCustomRoundChanged.emit(true)
        }
    }
}
