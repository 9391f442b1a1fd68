/*
 * Lists archers (UserDetail) in a RecyclerView and forwards row taps to an ArcherListner. Each row
 * shows name and club, plus gender and age-group names looked up by id in ArcheryData.
 * archersListSelection keeps one flag per archer at the same index as archersList, so setArchers
 * must run before any selection call. When forSelection is true, updateSelectedArchers and
 * deselectAll rewrite those flags and flagged rows show a check mark; otherwise the check stays
 * hidden. selectedItemToDelete maps a holder back to its archer by adapter position.
 */
package com.selmerix.archeryandroid.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.databinding.ListArcherItemBinding
import com.selmerix.archeryandroid.db.ArcheryData
import com.selmerix.archeryandroid.db.DBAgeGroup
import com.selmerix.archeryandroid.db.DBGender
import com.selmerix.archeryandroid.db.UserDetail

class ArchersAdapter(val listner: ArcherListner, val forSelection: Boolean) :
    RecyclerView.Adapter<ArchersAdapter.ArcherViewHolder>() {

    interface ArcherListner {
        fun archerSelected(archer: UserDetail)
    }

    private val genders: List<DBGender> = ArcheryData.genders
    private val ageGroups: List<DBAgeGroup> = ArcheryData.ageGroups

    private var archersList: List<UserDetail> = emptyList()
    // Selection flags, indexed like archersList
    private var archersListSelection: MutableList<Boolean> = mutableListOf()

    internal fun setArchers(archers: List<UserDetail>) {
        archersList = archers
        archers.forEach { _ ->
            archersListSelection.add(false)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArcherViewHolder =
        ArcherViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_archer_item, parent, false),
            listner, forSelection
        )

    override fun getItemCount(): Int = archersList.size

    override fun onBindViewHolder(holder: ArcherViewHolder, position: Int) {
        holder.setData(archersList[position])
    }

    inner class ArcherViewHolder(itemView: View, listner: ArcherListner, forSelection: Boolean) :
        RecyclerView.ViewHolder(itemView) {
        private var binding: ListArcherItemBinding
        var selectedArcher: UserDetail? = null

        init {
            binding = ListArcherItemBinding.bind(itemView)
            itemView.setOnClickListener {
                listner.archerSelected(selectedArcher!!)
            }
        }

        fun setData(archer: UserDetail) {
            selectedArcher = archer
            binding.nameTextView.text = archer.name
            binding.clubTextView.text = archer.clubName
            // Takes the first gender whose id equals the archer's genderId converted to Int; if no
            // gender matches, [0] throws. The age-group lookup below follows the same rule.
            binding.genderTextView.text = genders.filter { gender -> gender.id == archer.genderId.toInt() }[0].name
            binding.ageGroupTextView.text = ageGroups.filter { ageGroup -> ageGroup.id == archer.ageGroupId.toInt() }[0].name

            if(forSelection) {
                // Finds the archer's row by equality in archersList to read its flag; with flags
                // [false, true, false], only the archer at index 1 shows the check.
                val indexOf = archersList.indexOf(archer)
                binding.additionalArchersCheck.visibility = if (archersListSelection[indexOf]) View.VISIBLE else View.GONE
            } else {
                binding.additionalArchersCheck.visibility = View.GONE
            }

        }
    }

    fun selectedItemToDelete(viewHolder: RecyclerView.ViewHolder): UserDetail = archersList[viewHolder.adapterPosition]

    fun refresh() {
        this.notifyDataSetChanged()
    }

    fun updateSelectedArchers(selectedArchers: List<UserDetail>) {
        val size = archersListSelection.size
        // All flags are cleared first, so archers left out of selectedArchers end up unselected.
        // Each selected archer is then found by equality and must be in archersList, since an
        // index of -1 would throw.
        for(i in 0 until size) {
            archersListSelection[i] = false
        }
        selectedArchers.forEach { archer ->
            val indexOf = archersList.indexOf(archer)
            archersListSelection[indexOf] = true
        }
        notifyDataSetChanged()
    }

    fun deselectAll() {
        val size = archersListSelection.size
        for(i in 0 until size) {
            archersListSelection[i] = false
        }
        notifyDataSetChanged()
    }
}
