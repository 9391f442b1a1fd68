/*
 * Shows a list of Address results, one row per address, with text from Common.getAddressText. A
 * tapped row's Address goes to the listener given at construction. Each holder keeps the Address
 * it last bound, so its single click handler reports whichever row it currently shows.
 */
package com.selmerix.archeryandroid.adapters

import android.location.Address
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.databinding.ListSearchMapItemBinding
import com.selmerix.archeryandroid.utils.Common

class SearchMapAdapter(val listener: SearchMapClickListener) : RecyclerView.Adapter<SearchMapAdapter.SearchMapViewHolder>() {

    private var locations: List<Address>? = null
    private var mListener: SearchMapClickListener = listener

    /**
     * Replaces the whole list rather than merging, then signals a full data change, so every
     * visible row is rebound.
     */
    fun updateData(locations: List<Address>) {
        this.locations = locations
        notifyDataSetChanged()
    }

    interface SearchMapClickListener {
        fun onLocationItemClick(location: Address)
    }

    inner class SearchMapViewHolder(itemView: View, listener: SearchMapClickListener) : RecyclerView.ViewHolder(itemView) {

        /**
         * Overwritten on every bind, so a recycled holder reports its current address and not one
         * from an earlier position.
         */
        private var selectedLocation: Address? = null
        private var binding: ListSearchMapItemBinding

        fun setData(location: Address?, position: Int) {
            binding.searchMapTextView.text = Common.getAddressText(location!!)
            selectedLocation = location
        }

        init {
            binding = ListSearchMapItemBinding.bind(itemView)
            // Attached once per holder; the lambda reads selectedLocation at tap time, not when it
            // is created.
            itemView.setOnClickListener { listener.onLocationItemClick(selectedLocation!!) }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchMapAdapter.SearchMapViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.list_search_map_item, parent, false)
        return SearchMapViewHolder(v, mListener)
    }

    override fun getItemCount(): Int {
        // The row count comes straight from the list last passed to updateData.
        return locations!!.size
    }

    override fun onBindViewHolder(holder: SearchMapAdapter.SearchMapViewHolder, position: Int) {
        holder.setData(locations!![position], position)
    }


}
