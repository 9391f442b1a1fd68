/*
 * Lists the given DBArrowDetail entries as target-face rows, each showing a name, arrow values,
 * scoring zones and an image, and passes the tapped entry to TargetFaceListListener. The list is
 * fixed at construction, since the adapter offers no way to replace it. Each holder records the
 * item it last bound, and its click handler, attached once in init, reads that item when tapped.
 */
package com.selmerix.archeryandroid.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.databinding.ListTargetFaceItemBinding
import com.selmerix.archeryandroid.db.DBArrowDetail

class TargetFacesAdapter(val targetFacesList: List<DBArrowDetail>, val listener: TargetFaceListListener) : RecyclerView.Adapter<TargetFacesAdapter.TargetFaceViewHolder>() {

    interface TargetFaceListListener {
        fun onTargetFaceSelected(arrowDetail: DBArrowDetail)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TargetFacesAdapter.TargetFaceViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.list_target_face_item, parent, false)
        return TargetFaceViewHolder(v)
    }

    override fun getItemCount(): Int {
        return targetFacesList.size
    }

    override fun onBindViewHolder(holder: TargetFaceViewHolder, position: Int) {
        holder.setData(targetFacesList[position])
    }

    inner class TargetFaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var binding: ListTargetFaceItemBinding
        private var selectedItem: DBArrowDetail? = null

        /**
         * Runs on every bind, so selectedItem always matches the row currently shown, even after
         * the holder is recycled.
         */
        fun setData(item: DBArrowDetail) {
            selectedItem = item
            binding.roundTypeTextView.text = item.name
            binding.valuesTextView.text = item.arrowValue
            binding.zoneTextView.text = item.scoring
            binding.targetFaceImageView.setImageResource(item.drawable)
        }


        init {
            binding = ListTargetFaceItemBinding.bind(itemView)
            itemView.setOnClickListener { listener.onTargetFaceSelected(selectedItem!!) }
        }
    }
}
