/*
 * Shows the age groups in a RecyclerView, one row per entry of ageGroups, and reports taps to an
 * AgeGroupListener. On each bind, the holder stores its group so that the row's click listener,
 * which is set once in init, passes that group back when tapped. The holder also marks the row
 * selected when the group's id matches selectedId.
 */
package com.selmerix.archeryandroid.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.databinding.ListAgeGroupItemBinding
import com.selmerix.archeryandroid.db.DBAgeGroup

class AgeGroupAdapter(
    val listener: AgeGroupListener,
    val ageGroups: List<DBAgeGroup>,
    private var selectedId: Int
) :
    RecyclerView.Adapter<AgeGroupAdapter.AgeGroupViewHolder>() {
    interface AgeGroupListener {
        fun ageGroupSelected(ageGroup: DBAgeGroup)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgeGroupViewHolder =
        AgeGroupViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_age_group_item, parent, false),
            listener
        )

    override fun getItemCount(): Int = ageGroups.size

    override fun onBindViewHolder(holder: AgeGroupViewHolder, position: Int) {
        holder.setData(ageGroups[position])
    }

    inner class AgeGroupViewHolder(itemView: View, listener: AgeGroupListener) :
        RecyclerView.ViewHolder(itemView) {
        private var binding: ListAgeGroupItemBinding
        var selectedAgeGroup: DBAgeGroup? = null

        init {
            binding = ListAgeGroupItemBinding.bind(itemView)
            itemView.setOnClickListener {
                listener.ageGroupSelected(selectedAgeGroup!!)
            }
        }

        fun setData(item: DBAgeGroup) {
            binding.titleTextView.text = item.name
            selectedAgeGroup = item
            // The flag is set on every bind, true or false, so a recycled row that showed the
            // selected group is cleared when it is rebound to another group.
            binding.root.isSelected = item.id == selectedId
        }
    }
}
