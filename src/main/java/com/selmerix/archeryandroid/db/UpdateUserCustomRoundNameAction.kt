/*
 * Renames a custom round through the DAO. It then emits true on the shared custom-round flow from
 * a GlobalScope coroutine, without waiting for the emit.
 */
package com.selmerix.archeryandroid.db

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class UpdateUserCustomRoundNameAction(
    private val customRoundId: Int,
    private val newName: String
) : () -> Unit {

    override fun invoke() = execute()

    fun execute() {
        ArcheryRepo.archeryDao!!.updateUserCustomRoundName(customRoundId, newName)

        GlobalScope.launch {
            ArcheryRepo.sharedFlowCustomRoundChanged.emit(true)
        }
    }
}
