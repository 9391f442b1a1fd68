/*
 * Lists favourite rounds under header rows; the row count, header positions, header titles and
 * items all come from FavouritesViewModel. Header rows use view type 0 and item rows type 1. An
 * item row shows the round's display name and has a delete button. Deleting notifies the listener,
 * removes the item from the view model, clears the stored session favourite in AppPreferences if
 * it matches, then redraws the list. Tapping a row reports it, records it as selected and redraws
 * the old and new selected positions. Selection is kept both as a model, matched by id, and as a
 * row position.
 */
package com.selmerix.archeryandroid.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.databinding.ListFavouriteHeaderItemBinding
import com.selmerix.archeryandroid.databinding.ListFavouriteItemBinding
import com.selmerix.archeryandroid.models.ArcheryCalculations
import com.selmerix.archeryandroid.models.FavouriteModel
import com.selmerix.archeryandroid.utils.AppPreferences
import com.selmerix.archeryandroid.viewmodels.FavouritesViewModel

class FavouritesAdapter(
    private val context: Context,
    val listener: FavouritesListener,
    val viewModel: FavouritesViewModel,
    private var selectedFavouriteItem: FavouriteModel?
) :
    RecyclerView.Adapter<FavouritesAdapter.FavouritesViewHolder>() {

    /**
     * -1 until the first row tap stores that row's adapter position.
     */
    private var selectedRowPosition = -1
    /**
     * Shared by all holders; setData rebinds it to its own itemView before each use, so it only
     * refers to the row bound last.
     */
    private lateinit var binding: ListFavouriteItemBinding
    private lateinit var bindingHeader: ListFavouriteHeaderItemBinding

    interface FavouritesListener {
        fun onFavouritesRoundSelected(favouriteModel: FavouriteModel)

        fun onFavouriteItemDelete(favouriteItem: FavouriteModel)
    }

    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder chooses the header or item layout from this value.
        return if (!viewModel.isHeaderRow(position)) 1 else 0 // header is 0 value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavouritesViewHolder {

        var itemView = LayoutInflater.from(parent.context).inflate(
            if (viewType == 0) R.layout.list_favourite_header_item else R.layout.list_favourite_item,
            parent,
            false
        )

        return FavouritesViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return viewModel.numberOfRowsWithHeader()
    }

    override fun onBindViewHolder(holder: FavouritesViewHolder, position: Int) {

        val isHeader = viewModel.isHeaderRow(position)

        if (isHeader) {
            holder.setData(viewModel.headerTitle(position = position), isHeader, position)
        } else {
            // The highlight from the tapped position is applied first; setData can then also set
            // it to true when the item's id matches the selected favourite.
            holder.itemView.isSelected = selectedRowPosition == position
            // The !! assumes the view model returns an item for every non-header position.
            viewModel.selectedItemAtPosition(position)!!.let { holder.setData(it, isHeader, position) }
        }
    }

    inner class FavouritesViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private var selectedFavItem: FavouriteModel? = null
        /**
         * Set on the first item bind so that each holder attaches its row click listener only
         * once; holders that only ever bind headers never get one.
         */
        private var isInitialised = false;
        private var isHeader = false;

        fun setData(favItem: Any, isHeader: Boolean, position: Int) {

            if (isHeader) {
                bindingHeader = ListFavouriteHeaderItemBinding.bind(itemView)
                bindingHeader.headerFavouritesTextView.text = favItem.toString()

            } else {
                binding = ListFavouriteItemBinding.bind(itemView)

                // The cast holds because item data is passed here only for non-header positions.
                selectedFavItem = favItem as FavouriteModel

                binding.roundNameTextView.text =
                    ArcheryCalculations.roundDisplayName(
                        selectedFavItem!!.countryId,
                        selectedFavItem!!.roundId,
                        selectedFavItem!!.roundName
                    )
                // The comparison is by id, so a different instance of the same favourite is still
                // highlighted.
                if (selectedFavouriteItem != null && favItem.id == selectedFavouriteItem!!.id) {
                    binding.root.isSelected = true

                    binding.root.background = context.getDrawable(R.drawable.rounded_corner)

                }

                binding.roundNameFavouriteItemDeleteButton.setOnClickListener {
                    // The listener is told before the item leaves the view model's list, so it
                    // still sees the item as it was.
                    listener.onFavouriteItemDelete(favItem)
                    viewModel.removeFavouriteItemFromList(favItem)
                    // Both stored ids are reset to -1 only when the deleted favourite is the one
                    // recorded for session creation.
                    if (AppPreferences.createSessionSelectedFavouriteCountryId == favItem.countryId && AppPreferences.createSessionSelectedFavouriteRoundId == favItem.roundId) {
                        AppPreferences.createSessionSelectedFavouriteCountryId = -1
                        AppPreferences.createSessionSelectedFavouriteRoundId = -1
                    }
                    refresh()
                }

            }

            if (isInitialised.not() && isHeader.not()) {
                isInitialised = true
                this.isHeader = isHeader
                itemView.setOnClickListener {
                    // selectedFavItem is the item this holder currently shows, refreshed on every
                    // setData.
                    listener.onFavouritesRoundSelected(selectedFavItem!!)
                    itemView.isSelected = false
                    selectedFavouriteItem = selectedFavItem
                    // adapterPosition is NO_POSITION while the row is being removed or laid out;
                    // in that case only the listener call and the selected model take effect.
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        // Redraws the previously tapped row so it loses its highlight, then the
                        // new one. For example, tapping row 5 after row 2 rebinds rows 2 and 5 and
                        // sets selectedRowPosition to 5.
                        notifyItemChanged(selectedRowPosition)
                        selectedRowPosition = adapterPosition
                        notifyItemChanged(selectedRowPosition)
                    }
                }
            }
        }
    }

    /**
     * Redraws every row, since a delete can shift both items and headers.
     */
    fun refresh() {
        this.notifyDataSetChanged()
    }
}
