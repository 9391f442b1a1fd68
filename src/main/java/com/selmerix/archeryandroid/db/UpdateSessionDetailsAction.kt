/*
 * Writes a session's type, date, times and location through the shared DAO. It then passes the
 * same start and end times to that session's scores.
 */
package com.selmerix.archeryandroid.db

import com.selmerix.archeryandroid.utils.SessionType

internal class UpdateSessionDetailsAction(
    private val userSessionId: Long,
    private val sessionType: SessionType,
    private val date: Long,
    private val startTime: Long,
    private val endTime: Long,
    private val userLocationId: Long
) : () -> Unit {

    /**
     * Lets the action run anywhere a () -> Unit is expected.
     */
    override fun invoke() = execute()

    fun execute() {
        // A competition is stored as 1 and any other session type as 0.
        ArcheryRepo.archeryDao!!.updateUserSessionTypeAndDate(
            userSessionId,
            if (sessionType == SessionType.COMPETITION) 1L else 0L,
            date,
            startTime,
            endTime,
            userLocationId
        )

        // Runs after the session row is written, with the same time range.
        ArcheryRepo.archeryDao!!.updateUserScoresDate(
            userSessionId = userSessionId,
            startTime = startTime,
            endTime = endTime
        )
    }
}
