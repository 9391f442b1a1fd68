/*
 * Shows one round as a list of panels, where position 0 summarises the whole round and each later
 * position describes one entry of rounds. The entries are cast to UserCustomRound when
 * activityType is CUSTOM and to DBCountryRound otherwise, so every element must match that type or
 * the cast throws. onBindViewHolder builds a title, an ends count, an arrows count and a
 * description string, and passes them with the position to RoundDetailsHolder.setData. Both
 * branches of setData assign the same six view properties, so a recycled holder keeps no styling
 * from the position it showed before.
 */
package com.selmerix.archeryandroid.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.databinding.ListRoundDetailsPanelItemBinding
import com.selmerix.archeryandroid.db.DBCountryRound
import com.selmerix.archeryandroid.db.UserCustomRound
import com.selmerix.archeryandroid.models.ArcheryCalculations
import com.selmerix.archeryandroid.utils.ActivityType
import com.google.android.material.color.MaterialColors

class RoundDetailsAdapter(private val context: Context, val rounds: List<Any>, val roundName: String,
                          val activityType: ActivityType) :
    RecyclerView.Adapter<RoundDetailsAdapter.RoundDetailsHolder>(){


    inner class RoundDetailsHolder(itemView: View): RecyclerView.ViewHolder(itemView){

        private val binding = ListRoundDetailsPanelItemBinding.bind(itemView)

        // Layout defaults, kept so a recycled holder can return to them
        private val defaultTitleColors = binding.panelTitleTextView.textColors
        /**
         * Kept as a ConstantState rather than a Drawable so each non-summary bind gets its own
         * drawable from newDrawable; it is null when the layout gives the title no background.
         */
        private val defaultTitleBackgroundState = binding.panelTitleTextView.background?.constantState
        private val defaultDetailsBackground = binding.panelDetailsContainer.background
        private val defaultSightLabel = binding.sightDescriptionTextViewLabel.text
        private val defaultDividerVisibility = binding.roundPanelBottomDivider.visibility
        private val defaultTitleViewBackground = binding.panelTitleTextViewBackground.background

        /**
         * The description is the round's max score for the summary panel and the scoring method
         * text for every other panel, as chosen by onBindViewHolder.
         */
        fun setData(title: String, ends: String, arrows: String, description: String,
                    panelPosition: Int){

            binding.panelTitleTextView.text = title
            binding.endsTextView.text = ends
            binding.arrowsTextView.text = arrows
            binding.sightDescriptionTextView.text = description


            // Summary styling: the title uses the theme's colorOnPrimary over a transparent
            // background, the details container loses its background, and the sight label, bottom
            // divider and title backing view go back to their layout defaults.
            if (panelPosition == 0){
                binding.panelTitleTextView
                    .setTextColor(MaterialColors.getColor(itemView, com.google.android.material.R.attr.colorOnPrimary))
                binding.panelTitleTextView.setBackgroundColor(Color.TRANSPARENT)
                binding.panelDetailsContainer.background = null
                binding.sightDescriptionTextViewLabel.text = defaultSightLabel
                binding.roundPanelBottomDivider.visibility = defaultDividerVisibility
                binding.panelTitleTextViewBackground.background = defaultTitleViewBackground
            } else {
                binding.panelTitleTextView.setTextColor(defaultTitleColors)
                binding.panelTitleTextView.background = defaultTitleBackgroundState?.newDrawable()
                binding.panelDetailsContainer.background = defaultDetailsBackground
                // Non-summary panels show no sight label text and hide the bottom divider, so only
                // the description value appears.
                binding.sightDescriptionTextViewLabel.text = ""
                binding.roundPanelBottomDivider.visibility = View.GONE
               binding.panelTitleTextViewBackground.background = null
            }


        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoundDetailsHolder {
        val view =  LayoutInflater.from(parent.context)
            .inflate(R.layout .list_round_details_panel_item, parent, false)
        return RoundDetailsHolder(view)
    }

    // The first panel is a summary of the whole round
    override fun getItemCount(): Int {
        return rounds.size + 1
    }

    /**
     * Panel p > 0 reads rounds[p - 1] because slot 0 is taken by the summary. For example, entries
     * of 2 and 4 ends at 6 arrows per end give panel 0 a total of 6 ends and 36 arrows, and panel
     * 2 shows 4 ends and 24 arrows. The summary's max score is read from the first entry only and
     * is not summed.
     */
    override fun onBindViewHolder(holder: RoundDetailsHolder, position: Int) {

        if (activityType == ActivityType.CUSTOM){

            if (position == 0) {
                holder.setData(roundName,
                    rounds.sumOf { (it as UserCustomRound).ends.toInt() }.toString(),
                    rounds.map { (it as UserCustomRound).ends * it.arrowsPerEnd }.sum().toString(),
                    (rounds[0] as UserCustomRound).maxScore.toString(),
                    position
                )

            } else {
                val round = rounds[position - 1] as UserCustomRound

                // For custom rounds, the scoring text comes from roundType, and the title comes
                // from the raw distance value plus the unit type and target face ids.
                val scoringMethod = ArcheryCalculations
                    .scoringMethod(round.roundType)

                holder.setData(
                    ArcheryCalculations.customRoundPanelTitle(  round.distanceValue.toString(),
                        round.unitTypeId.toInt(), round.targetFaceId.toInt()),
                    round.ends.toString(), (round.ends * round.arrowsPerEnd).toString(),
                    scoringMethod, position
                )

            }
        } else {

            if (position == 0) {
                holder.setData(roundName, rounds.sumOf { (it as DBCountryRound).ends }.toString(),
                    rounds.map { (it as DBCountryRound).ends * it.arrowsPerEnd }.sum().toString(),
                    (rounds[0] as DBCountryRound).maxScore.toString(), position)

            } else {
                val round = rounds[position - 1] as DBCountryRound

                // For country rounds, the scoring text comes from arrowDetails, and the title
                // comes from distanceId instead of a raw distance value.
                val scoringMethod = ArcheryCalculations
                    .scoringMethod(round.arrowDetails)

                holder.setData(ArcheryCalculations.roundPanelTitle(round.distanceId, round.unitTypeId,
                    round.targetFaceId), round.ends.toString(), (round.ends * round.arrowsPerEnd).toString(),
                    scoringMethod, position)

            }

        }


        }


}
