/*
 * Invoking deletes a session and its scores by session id, then runs the arrow and arrow-point
 * deletes, and finally signals observers.
 */
package com.selmerix.archeryandroid.db

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DeleteUserSessionAndArrowsAction (private val userSessionId: Long) : () -> Unit {
    override fun invoke() {
        ArcheryRepo.archeryDao!!.deleteUserSession(userSessionId)
        ArcheryRepo.archeryDao!!.deleteUserScores(userSessionId)
        // These two deletes take no id, so they are not limited to this session.
        ArcheryRepo.archeryDao!!.deleteUserScoreArrows()
        ArcheryRepo.archeryDao!!.deleteUserScoreArrowPoints()
        // Notify observers that a round was deleted
        GlobalScope.launch {
            // Launching a coroutine lets this non-suspending invoke emit on the shared flow
            // without blocking.
            ArcheryRepo.sharedFlowRoundDeleted.emit(true)
        }
    }
}
