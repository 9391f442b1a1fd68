/*
 * Loads the country-round summary list from ArcheryRepo and publishes it through a shared flow
 * that replays the latest value. The init block initialises the repository with the application
 * before setupCountryRoundSummary can query it. That method stores the list in a field, then emits
 * the same list from a GlobalScope coroutine.
 */
package com.selmerix.archeryandroid.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.selmerix.archeryandroid.db.ArcheryRepo
import com.selmerix.archeryandroid.models.CountryRoundSummary
import com.selmerix.archeryandroid.utils.ioThread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class CountryRoundSelectionViewModel(application: Application) : AndroidViewModel(application) {

    init {
        ArcheryRepo.init(application)
    }

    /**
     * Assigned only inside setupCountryRoundSummary's ioThread block; because it is lateinit,
     * reading it before that assignment throws.
     */
    lateinit var allCountryRoundSummary: List<CountryRoundSummary>
    val sharedFlowSummaryObserver = MutableSharedFlow<List<CountryRoundSummary>>(replay = 1)

    fun setupCountryRoundSummary() {
        ioThread {
            allCountryRoundSummary = ArcheryRepo.selectAllUserSessionsSummary(null)

            // The shared flow replays the last list, so a collector that subscribes after this emit
            // still receives it.
            GlobalScope.launch(Dispatchers.Default) {
                sharedFlowSummaryObserver.emit(allCountryRoundSummary)
            }
        }
    }

}
