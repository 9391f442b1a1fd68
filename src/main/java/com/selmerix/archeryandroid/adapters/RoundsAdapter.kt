/*
 * Lists rounds for selection, and each row has a favourite toggle and an info button. setRounds
 * stores the list and a country id and then redraws every row. Items are UserCustomRound when the
 * view model reports the CUSTOM activity type and DBRound otherwise, and each holder casts by that
 * check. Every bind stores its round in the holder's selectedRound, and the click handlers read
 * that field when they fire. Favourite taps call RoundsViewModel.updateFavourites on a background
 * thread and redraw the icon on the UI thread. The favourite state shown at bind time comes from
 * the favouriteItems list given at construction.
 */
package com.selmerix.archeryandroid.adapters

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff.Mode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.databinding.ListRoundItemBinding
import com.selmerix.archeryandroid.db.DBRound
import com.selmerix.archeryandroid.db.UserCustomRound
import com.selmerix.archeryandroid.models.ArcheryCalculations
import com.selmerix.archeryandroid.models.FavouriteModel
import com.selmerix.archeryandroid.utils.ActivityType
import com.selmerix.archeryandroid.utils.AppPreferences
import com.selmerix.archeryandroid.utils.ioThread
import com.selmerix.archeryandroid.viewmodels.RoundsViewModel
import com.google.android.material.color.MaterialColors

class RoundsAdapter(internal val context: Context, val listener: RoundClickListener,
                    val viewModel: RoundsViewModel, private val favouriteItems: List<FavouriteModel>) :
    RecyclerView.Adapter<RoundsAdapter.RoundViewHolder>() {

        /**
         * Null until setRounds runs; getItemCount and onBindViewHolder dereference it with !!, so
         * setRounds has to be called before the list is first laid out.
         */
        private var rounds: List<Any>? = null
        private var mListener: RoundClickListener = listener
        private val favouriteSelectedResource = R.drawable.favouriteselected2
        private val favouriteResource = R.drawable.favourite2
        /**
         * Country of the current list, -1 until setRounds sets it; it is used for display names,
         * favourite matching and the favourite update.
         */
        internal var selectedCountryId = -1

    interface RoundClickListener {

        fun onRoundInfoClick(round: DBRound)
        fun onRoundItemClick(round: DBRound)
        fun onCustomRoundInfoClick(customRound: UserCustomRound)
        fun onCustomRoundItemClick(customRound: UserCustomRound)
    }


    inner class RoundViewHolder(itemView: View,
           listener: RoundClickListener) : RecyclerView.ViewHolder(itemView){

        internal val binding = ListRoundItemBinding.bind(itemView)
        /**
         * The round last bound to this holder, null before the first bind.
         */
        internal var selectedRound: Any? = null

        /**
         * Listeners are attached once per holder and read selectedRound when clicked rather than
         * capturing a round, so they follow the holder as it is recycled.
         */
        init {

            binding.favouriteImageButton.setColorFilter(
                MaterialColors.getColor(itemView, R.attr.onSurfaceVariant2), Mode.SRC_ATOP)

            binding.infoImageButton.setColorFilter(
                MaterialColors.getColor(itemView, R.attr.onSurfaceVariant2), Mode.SRC_ATOP)

            // Custom rows mark themselves selected on tap, while other rows clear their selection
            // before the listener is called.
            itemView.setOnClickListener {

                if (viewModel.activityType() == ActivityType.CUSTOM){
                    binding.root.isSelected = true
                    listener.onCustomRoundItemClick(selectedRound as UserCustomRound)
                } else {
                    binding.root.isSelected = false
                    listener.onRoundItemClick(selectedRound as DBRound)

                }

            }


            binding.favouriteImageButton.setOnClickListener {

                // The round is captured on the UI thread, and each callback below compares it with
                // selectedRound by identity to drop the result if the holder was rebound during
                // the database call.
                val round = selectedRound
                ioThread {

                    val countryId = selectedCountryId

                    val roundId = if (viewModel.activityType() == ActivityType.CUSTOM){
                        (round as UserCustomRound).customRoundId
                    } else (round as DBRound).id.toLong()

                    // Custom rounds carry their own activity type id; otherwise OUTDOOR maps to 1
                    // and any other type maps to 2.
                    val activityTypeId = if (viewModel.activityType() == ActivityType.CUSTOM){
                        (round as UserCustomRound).activityTypeId.toInt()
                    } else if (viewModel.activityType() == ActivityType.OUTDOOR) 1 else 2

                    // The returned flag picks the icon drawn afterwards: true gives the selected
                    // favourite look and false gives the plain one.
                    val isItemAdded =
                        viewModel.updateFavourites(countryId.toLong(), roundId, activityTypeId.toLong())

                        if (isItemAdded) {

                            (context as Activity).runOnUiThread {
                                if (selectedRound !== round) return@runOnUiThread

                                binding.favouriteImageButton.setImageResource(favouriteSelectedResource)
                                binding.favouriteImageButton
                                    .setBackgroundResource(R.drawable.favourite_circle_selected)
                                binding.favouriteImageButton
                                    .setColorFilter(MaterialColors
                                        .getColor(itemView, R.attr.favouriteSelected), Mode.SRC_ATOP)

                            }

                        } else {

                            (context as Activity).runOnUiThread{
                                if (selectedRound !== round) return@runOnUiThread

                                binding.favouriteImageButton.setImageResource(favouriteResource)
                                binding.favouriteImageButton
                                    .setBackgroundResource(R.drawable.favourite_circle)

                                binding.favouriteImageButton.setColorFilter(context.resources.getColor(R.color.onSurfaceVariant3),
                                    Mode.SRC_ATOP)

                            }

                        }

                }

            }


            binding.infoImageButton.setOnClickListener {

                if (viewModel.activityType() == ActivityType.CUSTOM){
                    listener.onCustomRoundInfoClick(selectedRound as UserCustomRound)
                } else listener.onRoundInfoClick(selectedRound as DBRound)

            }

        }


        fun setData(round: Any, position: Int){


            if (viewModel.activityType() == ActivityType.CUSTOM) {

                binding.roundTextView.text = (round as UserCustomRound).roundName
            } else {

                // A country round's display name is derived from the selected country, the round
                // id and its stored name.
                binding.roundTextView.text = ArcheryCalculations
                    .roundDisplayName(selectedCountryId, (round as DBRound).id, round.name)
            }


            // Custom favourites are stored with countryId -1 and must match both customRoundId and
            // activityTypeId; country favourites match only selectedCountryId and the round id.
            val isRoundFav = if (round is UserCustomRound)
            {
                favouriteItems.filter {
                    it.countryId == -1 &&
                            it.roundId == round.customRoundId.toInt() &&
                            it.activityTypeId == round.activityTypeId.toInt()
                }.isNotEmpty()
            }
            else {

                favouriteItems.filter {
                    it.countryId == selectedCountryId &&
                            it.roundId == (round as DBRound).id
                }.isNotEmpty()
            }


            // These calls mirror the favourite callback's, so a fresh bind and a toggle produce
            // the same look.
            if (isRoundFav) {

                binding.favouriteImageButton.setImageResource(favouriteSelectedResource)
                binding.favouriteImageButton
                    .setBackgroundResource(R.drawable.favourite_circle_selected)
                binding.favouriteImageButton
                    .setColorFilter(MaterialColors
                        .getColor(itemView, R.attr.favouriteSelected), Mode.SRC_ATOP)

            } else {

                binding.favouriteImageButton.setImageResource(favouriteResource)
                binding.favouriteImageButton
                    .setBackgroundResource(R.drawable.favourite_circle)
                binding.favouriteImageButton
                    .setColorFilter(context.resources.getColor(R.color.onSurfaceVariant3), Mode.SRC_ATOP)

            }


            // Highlights the row whose id equals the round stored in AppPreferences for session
            // creation. Custom rounds compare customRoundId.
            if (round is DBRound && round.id == AppPreferences.createSessionSelectedRoundId){
                binding.root.isSelected = true
            } else if (round is UserCustomRound && round.customRoundId.toInt() == AppPreferences.createSessionSelectedCustomRoundId){
                binding.root.isSelected = true
            } else {
                binding.root.isSelected = false
            }



            // Assigned after every view reflects the round; the click handlers and the favourite
            // callback's identity check read this value.
            selectedRound = round

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoundViewHolder {

        val view =  LayoutInflater.from(parent.context)
        .inflate(R.layout.list_round_item, parent,false)
        return RoundViewHolder(view, mListener)

        }

    override fun getItemCount(): Int {
        return rounds!!.size
    }

    override fun onBindViewHolder(holder: RoundViewHolder, position: Int) {

        holder.setData(rounds!![position], position)

    }

    /**
     * notifyDataSetChanged rebinds all visible holders, so display names and favourite matching
     * pick up the new countryId as well as the new list.
     */
    fun setRounds(rounds: List<Any>, countryId: Int){

        selectedCountryId = countryId
        this.rounds = rounds
        notifyDataSetChanged()

    }

}
