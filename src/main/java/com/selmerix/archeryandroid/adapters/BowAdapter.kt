/*
 * Lists bow types in a RecyclerView, one row per entry of items, showing each name and passing the
 * tapped DBBowType to a BowClickListener. Each holder keeps the item last bound by setData, and
 * its click listener, set once in init, reads that field at tap time.
 */
package com.selmerix.archeryandroid.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.databinding.ListBowItemBinding
import com.selmerix.archeryandroid.db.DBBowType

class BowAdapter(val listener: BowClickListener, val items: List<DBBowType>) :
    RecyclerView.Adapter<BowAdapter.BowViewHolder>() {

    interface BowClickListener {
        fun onBowItemClick(bowType: DBBowType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BowViewHolder =
        BowViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_bow_item, parent, false),
            listener
        )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BowViewHolder, position: Int) {
        holder.setData(items[position])
    }

    inner class BowViewHolder(itemView: View, listener: BowClickListener) :
        RecyclerView.ViewHolder(itemView) {
        private val binding: ListBowItemBinding
        var selectedItem: DBBowType? = null

        init {
            binding = ListBowItemBinding.bind(itemView)
            itemView.setOnClickListener {
                listener.onBowItemClick(selectedItem!!)
            }
        }

        fun setData(item: DBBowType) {
            binding.bowNameTextView.text = item.name
            // The item is stored on every bind, so a recycled holder's click stays tied to the bow
            // it now shows and not to one it showed before.
            selectedItem = item
        }
    }
}
