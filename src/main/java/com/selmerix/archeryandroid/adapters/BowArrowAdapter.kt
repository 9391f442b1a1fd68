/*
 * Shows the user's bows, arrows or locations in one RecyclerView, chosen by bowArrowListType, and
 * reports taps through BowArrowListener. The owner fills the list with setBows, setArrows or
 * setLocations, each of which redraws the whole list. When toCreateRound is true, one extra "None
 * Selected" row is added at the end, and tapping it sends that String to bowArrowClick. Location
 * rows outside round creation open a popup instead. From it the user can view the place in
 * MapsActivity, or rename it and change its address in a dialog. The edit is written into the list
 * element and passed to updateUserLocation.
 */
package com.selmerix.archeryandroid.adapters

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.selmerix.archeryandroid.MapsActivity
import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.databinding.ListBowArrowItemBinding
import com.selmerix.archeryandroid.db.ArcheryData
import com.selmerix.archeryandroid.db.UserArrow
import com.selmerix.archeryandroid.db.UserBowType
import com.selmerix.archeryandroid.db.UserLocation
import com.selmerix.archeryandroid.utils.BowArrowListType
import com.selmerix.archeryandroid.utils.BowType

/**
 * listener gets every tap and location edit, and bowArrowListType decides which of the three lists
 * is read, counted and bound.
 */
class BowArrowAdapter(val listener: BowArrowListener, val bowArrowListType: BowArrowListType) :
    RecyclerView.Adapter<BowArrowAdapter.BowArrowViewHolder>() {

    /**
     * Only the list that matches bowArrowListType is used. The others stay empty unless their
     * setter is called.
     */
    private var bowsList = emptyList<UserBowType>()
    private var arrowsList = emptyList<UserArrow>()
    private var locationsList = emptyList<UserLocation>()
    /**
     * Set this before the list binds. It adds the trailing "None Selected" row and turns location
     * rows into selectable items instead of popup menus.
     */
    var toCreateRound = false

    /**
     * Holds the item bound last, so the click handler can pass it back without looking up a
     * position.
     */
    inner class BowArrowViewHolder(itemView: View, listener: BowArrowListener) :
        RecyclerView.ViewHolder(itemView) {
        private val binding = ListBowArrowItemBinding.bind(itemView)
        var selectedItem: Any? = null

        /**
         * For location lists outside round creation this handler does nothing. onBindViewHolder
         * replaces it there with the popup listener.
         */
        init {
            itemView.setOnClickListener {
                if (toCreateRound || bowArrowListType != BowArrowListType.LOCATION) {
                    // selectedItem is set by setData before any bind finishes, so a bound row
                    // always has a value here. It is either a model object or the "None Selected"
                    // string.
                    listener.bowArrowClick(selectedItem!!)
                }
            }
        }

        /**
         * A String item is the "None Selected" placeholder. Any other item is cast to the model
         * type that matches bowArrowListType, so the wrong list type would throw a
         * ClassCastException.
         */
        fun setData(item: Any) {
            if (item is String) {
                selectedItem = item
                binding.apply {
                    titleTextView.text = item
                    sightDescriptionTextView.text = ""
                    bowArrowLocationImage.visibility = View.GONE
                }
            } else {
                //adjust the view depending on the type of data
                when (bowArrowListType) {
                    BowArrowListType.BOW -> {
                        item as UserBowType
                        binding.apply {
                            titleTextView.text = item.name
                            sightDescriptionTextView.text = bowDescription(item)
                            bowArrowLocationImage.visibility = View.VISIBLE
                            // Bow type ids with no matching BowType give null, and the image then
                            // keeps whatever drawable the recycled view showed before.
                            val drawable = bowDrawable(item)
                            drawable?.let { bowArrowLocationImage.setImageResource(it) }
                        }
                    }
                    BowArrowListType.ARROW -> {
                        item as UserArrow
                        binding.apply {
                            titleTextView.text = item.name
                            sightDescriptionTextView.text = arrowDescription(item)
                            bowArrowLocationImage.visibility = View.GONE
                        }
                    }
                    else -> {
                        item as UserLocation
                        binding.apply {
                            titleTextView.text = item.name
                            sightDescriptionTextView.text = item.address
                            bowArrowLocationImage.visibility = View.GONE
                        }
                    }
                }
                selectedItem = item
            }
        }
    }

    /**
     * Maps the stored bowTypeId onto the BowType enum values to pick a picture, and returns null
     * for any other id.
     */
    private fun bowDrawable(bow: UserBowType): Int? {
        return when (bow.bowTypeId.toInt()) {
            BowType.RECURVE.value -> R.drawable.recurvebow
            BowType.COMPOUND.value -> R.drawable.compoundbow
            BowType.LONGBOW.value -> R.drawable.longbow
            BowType.BAREBOW.value -> R.drawable.barebow
            BowType.INSTINCTIVE.value -> R.drawable.instinctive
            else -> null
        }
    }

    /**
     * Takes the name of the first ArcheryData.bowTypes entry whose id equals bowTypeId. It adds
     * the bow's own description on a second line only when that description is non-null and not
     * empty.
     */
    private fun bowDescription(bow: UserBowType): String {
        val bowTypeName = ArcheryData.bowTypes.filter { it.id == bow.bowTypeId.toInt() }[0].name
        var description = bowTypeName
        bow.description?.let {
            if (it != "")
                description = bowTypeName + "\n" + bow.description
        }
        return description
    }

    /**
     * Builds "Length: x Weight: y" from whichever fields are non-blank after trimming, then adds
     * the description on a new line. For example, length "70 ", weight "" and description "carbon"
     * give "Length: 70\ncarbon". With all three blank the result is "".
     */
    private fun arrowDescription(arrow: UserArrow): String {
        val length = arrow.length?.trim()
        val weight = arrow.weight?.trim()
        val desc = arrow.description?.trim()
        var description = ""
        length?.let {
            if (it != "")
                description = "Length: $it"
        }
        weight?.let {
            if (it != "") {
                description = if (description != "") {
                    "$description Weight: $it"
                } else {
                    "Weight: $it"
                }
            }
        }
        desc?.let {
            if (it != "")
                description = if (description != "") {
                    "$description\n$it"
                } else {
                    it
                }
        }
        return description
    }

    /**
     * Redraws every row. Callers use it after changing state such as toCreateRound, which the
     * setters do not cover.
     */
    fun refresh() {
        notifyDataSetChanged()
    }

    interface BowArrowListener {
        fun bowArrowClick(item: Any)
        fun updateUserLocation(userLocation: UserLocation)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BowArrowViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_bow_arrow_item, parent, false)
        return BowArrowViewHolder(view, listener)
    }

    /**
     * The extra row makes the count one larger than the list: with 3 bows and toCreateRound, there
     * are 4 rows and position 3 is the placeholder.
     */
    override fun getItemCount(): Int {
        val size = when (bowArrowListType) {
            BowArrowListType.BOW -> bowsList.size
            BowArrowListType.ARROW -> arrowsList.size
            else -> locationsList.size
        }
        return if (toCreateRound) size + 1 else size
    }

    override fun onBindViewHolder(holder: BowArrowViewHolder, position: Int) {
        if (bowArrowListType == BowArrowListType.BOW) {
            // The position equals the list size only for the extra trailing row, so every other
            // position is a valid index.
            if (position == bowsList.size && toCreateRound) {
                holder.setData("None Selected")
            } else {
                holder.setData(bowsList[position])
            }
        } else if (bowArrowListType == BowArrowListType.ARROW) {
            if (position == arrowsList.size && toCreateRound) {
                holder.setData("None Selected")
            } else {
                holder.setData(arrowsList[position])
            }
        } else {
            if (position == locationsList.size && toCreateRound) {
                holder.setData("None Selected")
            } else {
                holder.setData(locationsList[position])
                // The popup listener is attached on every bind of a real location row. It replaces
                // the holder's init listener, so tapping these rows never calls bowArrowClick.
                if (!toCreateRound) {
                    holder.itemView.setOnClickListener {
                        val context = holder.itemView.context
                        val popup = PopupMenu(context, holder.itemView, Gravity.RIGHT)
                        val inflater = popup.menuInflater
                        inflater.inflate(R.menu.popup_menu, popup.menu)
                        // Returning true for every menu item marks the click as handled, whichever
                        // action ran.
                        popup.setOnMenuItemClickListener {
                            when (it.itemId) {
                                R.id.action_view -> {
                                    val userLocation = locationsList[position]
                                    val intent = Intent(context, MapsActivity::class.java)
                                    intent.putExtra("userLocation", userLocation)
                                    context.startActivity(intent)
                                }
                                R.id.action_edit -> {
                                    val builder = AlertDialog.Builder(context)
                                    builder.apply {
                                        setTitle("Change Name/Address text")
                                    }

                                    // Get the layout inflater
                                    val inflaterDialog = LayoutInflater.from(context)
                                    // The RecyclerView is passed as the parent only so the dialog
                                    // layout gets its layout params. attachToRoot is false, so the
                                    // view is not added to the list.
                                    val parent =
                                        holder.itemView.parent as ViewGroup
                                    val dialogView = inflaterDialog.inflate(
                                        R.layout.view_location_edit,
                                        parent,
                                        false
                                    )
                                    val name = dialogView.findViewById<EditText>(R.id.locationNameTextView)
                                    val address =
                                        dialogView.findViewById<EditText>(R.id.locationAddressTextView)

                                    // The fields start with the current values so that the user
                                    // edits them rather than retyping them.
                                    val userLocation = locationsList[position]
                                    name.setText(userLocation.name)
                                    address.setText(userLocation.address)
                                    // Set the layout for the dialog
                                    builder.setView(dialogView)

                                    // Add action buttons
                                    builder.setPositiveButton(android.R.string.ok) { dialog, _ ->
                                        dialog.dismiss()
                                        // Only the name must be non-blank. The address may be left
                                        // empty. A blank name shows a toast and leaves the
                                        // location unchanged.
                                        if (!(name.text != null && name.text.toString()
                                                .trim() != "")
                                        ) {
                                            Toast.makeText(
                                                context,
                                                "Please enter valid address name",
                                                Toast.LENGTH_LONG
                                            ).show()
                                        } else {
                                            // The list element is changed in place, then handed to
                                            // updateUserLocation to be stored. Every row is
                                            // redrawn so the new text shows.
                                            val location = locationsList[position]
                                            location.name = name.text.toString().trim()
                                            location.address = address.text.toString().trim()
                                            listener.updateUserLocation(location)
                                            notifyDataSetChanged()
                                        }
                                    }
                                    builder.setNegativeButton(android.R.string.cancel) { dialog, _ ->
                                        dialog.cancel()
                                    }
                                    // Show the dialog
                                    builder.show()
                                }
                            }
                            true
                        }
                        popup.show()
                    }
                }
            }
        }
    }

    internal fun setBows(bows: List<UserBowType>) {
        bowsList = bows
        notifyDataSetChanged()
    }

    internal fun setArrows(arrows: List<UserArrow>) {
        arrowsList = arrows
        notifyDataSetChanged()
    }

    internal fun setLocations(location: List<UserLocation>) {
        locationsList = location
        notifyDataSetChanged()
    }

    /**
     * Returns the model behind a row, found by the holder's adapter position in the current list
     * type, so the caller can delete it. For example, this may be used after a swipe gesture.
     */
    fun selectedItemToDelete(viewHolder: RecyclerView.ViewHolder): Any {
        return when (bowArrowListType) {
            BowArrowListType.BOW -> bowsList[viewHolder.adapterPosition]
            BowArrowListType.ARROW -> arrowsList[viewHolder.adapterPosition]
            else -> locationsList[viewHolder.adapterPosition]
        }
    }

}
