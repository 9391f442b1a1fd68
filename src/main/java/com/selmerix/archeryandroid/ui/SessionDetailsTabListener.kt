/*
 * Loads details on a background thread each time a tab is selected; a tab's position indexes
 * archersIds, so tab order must match that list.
 */
package com.selmerix.archeryandroid.ui

import com.selmerix.archeryandroid.utils.ioThread
import com.google.android.material.tabs.TabLayout

class SessionDetailsTabListener(
    private val fragment: SessionDetailsFragment,
    private val archersIds: List<Int>) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        ioThread(
            SessionDetailsTabSelectedTask(
                fragment,
                archersIds,
                tab))
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
