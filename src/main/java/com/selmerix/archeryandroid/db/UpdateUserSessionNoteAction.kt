/*
 * Replaces the note of one session, found by its id, with the given text.
 */
package com.selmerix.archeryandroid.db

internal class UpdateUserSessionNoteAction(
    private val userSessionId: Long,
    private val note: String
) : () -> Unit {

    override fun invoke() = execute()

    fun execute() {
        ArcheryRepo.archeryDao!!.updateUserSessionNote(userSessionId, note)
    }
}
