/*
 * Shows country rounds as a RecyclerView list, optionally led by an "All" row. Data arrives
 * through update(), which replaces the list and the All flag and redraws every row. Each view
 * holder keeps the item it last bound and passes it to the listener when tapped. The highlighted
 * row is chosen by comparing each item with the summary given at construction; a roundId of -1 in
 * that summary selects the All row.
 */
package com.selmerix.archeryandroid.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.databinding.ListCountryRoundItemBinding
import com.selmerix.archeryandroid.models.ArcheryCalculations
import com.selmerix.archeryandroid.models.CountryRoundSummary

class CountryRoundAdapter(
    private val context: Context,
    val listner: CountryRoundListener,
    private var selectedCountryRoundSummary: CountryRoundSummary
) :
    RecyclerView.Adapter<CountryRoundAdapter.CountryRoundViewHolder>() {

    /**
     * Stays null until update() runs, so getItemCount counts only the All row, if any, until then.
     */
    private var countryRounds: List<CountryRoundSummary>? = null
    private var hasAllOption: Boolean = false

    interface CountryRoundListener {
        /**
         * Receives either a CountryRoundSummary or the String "All", so implementers must check
         * the type.
         */
        fun countryRoundSelected(countryRoundSummary: Any)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryRoundViewHolder {
        return CountryRoundViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_country_round_item, parent, false),
            listner
        )
    }

    override fun getItemCount(): Int {
        // For example, with the All option and 3 rounds the count is 1 + 3 = 4.
        var count = if (hasAllOption) 1 else 0
        countryRounds?.let {
            count += it.size
        }
        return count
    }

    override fun onBindViewHolder(holder: CountryRoundViewHolder, position: Int) {
        if (hasAllOption && position == 0) {
            holder.setData("All")
        } else {
            // The All row takes position 0, so list indexes shift down by one: position 1 maps to
            // index 0. The !! holds because getItemCount counts list rows only once update() has
            // set the list.
            countryRounds!![if (hasAllOption) (position - 1) else position].let {
                holder.setData(it)
            }
        }
    }

    inner class CountryRoundViewHolder(itemView: View, listner: CountryRoundListener) :
        RecyclerView.ViewHolder(itemView) {
        private val binding = ListCountryRoundItemBinding.bind(itemView)
        /**
         * The click listener is attached only once, in init, so it reads this field to report
         * whichever item is currently bound after recycling.
         */
        var selectedCountryRound: Any? = null

        init {
            itemView.setOnClickListener {
                // setData runs before a row is shown, so this field is set by the time a tap can
                // happen.
                listner.countryRoundSelected(selectedCountryRound!!)
            }
        }

        fun setData(countryRoundSummary: Any) {

            binding.roundNameTextView.text = if (countryRoundSummary is CountryRoundSummary) {
                ArcheryCalculations.roundDisplayName(
                    countryRoundSummary.countryId,
                    countryRoundSummary.roundId,
                    countryRoundSummary.roundName
                )
            } else countryRoundSummary.toString()
            selectedCountryRound = countryRoundSummary
            // A summary with roundId -1 skips the id match and falls through to the later
            // branches.
            if (countryRoundSummary is CountryRoundSummary && countryRoundSummary.roundId != -1) {
                binding.root.isSelected =
                    countryRoundSummary.countryId == selectedCountryRoundSummary.countryId &&
                            countryRoundSummary.roundId == selectedCountryRoundSummary.roundId
            } else if (countryRoundSummary.toString() == "All") {
                // The All row is highlighted exactly when the adapter's selected summary carries
                // roundId -1.
                binding.root.isSelected = selectedCountryRoundSummary.roundId == -1
            } else {
                binding.root.isSelected = false
            }
            // The background is reassigned on every bind, including for recycled rows.
            binding.root.background =
                context.getDrawable(R.drawable.rounded_corner)
        }
    }

    /**
     * Leaves the selected summary unchanged; only the data and the All flag are replaced.
     */
    fun update(countryRoundSummaryList: List<CountryRoundSummary>, hasAllOption: Boolean) {
        this.countryRounds = countryRoundSummaryList
        this.hasAllOption = hasAllOption
        this.notifyDataSetChanged()
    }

}
