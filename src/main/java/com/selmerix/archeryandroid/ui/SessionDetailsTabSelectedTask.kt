/*
 * Background task that loads the archer at the selected tab's position and hands it to the
 * fragment; a null tab or out-of-range position throws.
 */
package com.selmerix.archeryandroid.ui

import com.selmerix.archeryandroid.db.ArcheryRepo
import com.google.android.material.tabs.TabLayout

internal class SessionDetailsTabSelectedTask(
    private val fragment: SessionDetailsFragment,
    private val archersIds: List<Int>,
    private val tab: TabLayout.Tab?
) : () -> Unit {
    override fun invoke() {
        fragment.currentArcher = ArcheryRepo.selectArcher(archersIds[tab!!.position])
        fragment.updateContent(fragment.currentArcher)
    }
}
