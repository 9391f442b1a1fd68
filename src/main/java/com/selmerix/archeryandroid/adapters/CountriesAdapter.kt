/*
 * Lists countries in a RecyclerView and reports row taps and switch toggles through
 * CountryClickListener. updateData swaps in a new list and edit mode and then redraws every row.
 * In edit mode each row shows a switch that is on when the country's id is not in
 * AppPreferences.hiddenStandardRoundsIds. The row whose id equals selectedId, which is fixed at
 * construction, is drawn as selected.
 */
package com.selmerix.archeryandroid.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.databinding.ListCountryItemBinding
import com.selmerix.archeryandroid.db.DBCountry
import com.selmerix.archeryandroid.utils.AppPreferences

class CountriesAdapter(
    private val context: Context,
    val listener: CountryClickListener,
    var countries: List<DBCountry>,
    private var selectedId: Int
) :
    RecyclerView.Adapter<CountriesAdapter.CountryViewHolder>() {

    /**
     * Holds the same object as listener. New holders receive it from here.
     */
    private var mListener: CountryClickListener = listener
    private var isRoundEditMode: Boolean = false

    // Interface contract for callback from adapter
    interface CountryClickListener {
        fun onCountryItemClick(country: DBCountry)
        fun onCountrySwitchClick(switchState: Boolean, country: DBCountry)
    }

    inner class CountryViewHolder(itemView: View, listener: CountryClickListener) :
        RecyclerView.ViewHolder(itemView) {
        private val binding = ListCountryItemBinding.bind(itemView)
        private var selectedCountry: DBCountry? = null
        /**
         * One listener per holder is reused, so setData can detach it and then attach it again.
         */
        private val switchListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            listener.onCountrySwitchClick(isChecked, selectedCountry!!)
        }

        init {
            itemView.setOnClickListener {
                listener.onCountryItemClick(selectedCountry!!)
            }
            // handle switch change event
            binding.countrySwitch.setOnCheckedChangeListener(switchListener)
        }
        /**
         * position is accepted but not used.
         */
        fun setData(country: DBCountry, position: Int) {
            binding.apply {
                countryTextView.text = country.name
            }

            if (isRoundEditMode) {
                binding.countrySwitch.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the switch's space, so rows keep the same
                // layout in both modes.
                binding.countrySwitch.visibility = View.INVISIBLE
            }
            // The listener is removed while isChecked is set from preferences. Otherwise binding a
            // recycled row would report a toggle the user never made.
            binding.countrySwitch.setOnCheckedChangeListener(null)
            binding.countrySwitch.isChecked = !AppPreferences.hiddenStandardRoundsIds.contains(country.id)
            binding.countrySwitch.setOnCheckedChangeListener(switchListener)
            binding.root.isSelected = country.id == selectedId
            binding.root.background =
                context.getDrawable(R.drawable.rounded_corner)
            selectedCountry = country
        }
    }

    /**
     * Replaces the list and mode together, because the switch visibility depends on the mode on
     * every bind.
     */
    fun updateData(countries: List<DBCountry>, isRoundEditMode: Boolean) {
        this.countries = countries
        this.isRoundEditMode = isRoundEditMode
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_country_item, parent, false)
        return CountryViewHolder(view, mListener)
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        holder.setData(countries[position], position)
    }

    override fun getItemCount(): Int {
        return countries.size
    }
}
