/*
 * Opens GroupingActivity for the session shown in a SessionDetailsFragment. It passes the round
 * type, possible arrow values, hit points, archer ids, unit type and a round display name as
 * intent extras. Fields are read when it is invoked, and model.value!! throws if the view model
 * holds no model yet.
 */
package com.selmerix.archeryandroid.ui

import android.content.Intent
import com.selmerix.archeryandroid.GroupingActivity
import com.selmerix.archeryandroid.models.ArcheryCalculations
import com.selmerix.archeryandroid.utils.Common
import java.io.Serializable
import java.util.Date

internal class SessionDetailsGroupingLauncher(private val fragment: SessionDetailsFragment) : () -> Unit {
    override fun invoke() {
        val intent = Intent(fragment.requireActivity(), GroupingActivity::class.java)
        intent.putExtra("roundType", fragment.session.roundType)
        intent.putExtra("possibleArrowValues", fragment.viewModel.model.value!!.possibleArrowValues as Serializable)
        intent.putExtra("hitPoints", fragment.hitPointsForSession() as Serializable)
        intent.putExtra("archersIds", fragment.viewModel.archers() as Serializable)
        intent.putExtra("unitTypeId", fragment.viewModel.unitTypeId())
        intent.putExtra("roundName", ArcheryCalculations.roundDisplayName(
            fragment.session.userSession.countryId.toInt(),
            fragment.session.userSession.roundId.toInt(),
            fragment.session.roundName,
            Common.dateString(
                Date(
                    fragment.session.userSession.date * 1000))))
        fragment.startActivity(intent)
    }
}
