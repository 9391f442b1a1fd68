/*
 * Shows one chosen sight distance with its description and a delete button, and keeps a
 * UserBowTypeSightSetting in step with what is shown. The owner supplies the listener and the
 * setting. updateDistance and updateDistanceDescription then write the distance id and the trimmed
 * value into whichever setting is current at that moment.
 */
package com.selmerix.archeryandroid.ui.views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.databinding.ViewSelectedSightBinding
import com.selmerix.archeryandroid.db.DBDistance
import com.selmerix.archeryandroid.db.UserBowTypeSightSetting
import com.selmerix.archeryandroid.models.ArcheryCalculations

class SelectedSightView : LinearLayout {

    private var distance: DBDistance? = null
    var sightSetting: UserBowTypeSightSetting = UserBowTypeSightSetting(
        0,
        0,
        ""
    )
        /**
         * Only updateSightSetting replaces the object; the two update methods change it in place,
         * so setting a new one afterwards drops the values they wrote.
         */
        private set
    private lateinit var binding: ViewSelectedSightBinding
    /**
     * updateListener must run before the delete button is tapped, or reading this lateinit field
     * throws.
     */
    private lateinit var listener: DeleteSelectedSightListener

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val inflater = LayoutInflater.from(context)
        binding = ViewSelectedSightBinding.inflate(inflater, this, true)
        binding.deleteButton.setOnClickListener {
            // The view's tag must hold an integer string; a missing or non-numeric tag makes toInt
            // throw.
            listener.deleteSelected(this.tag.toString().toInt())
        }
        val color = resources.getColor(R.color.primary)
        binding.deleteButton.background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    interface DeleteSelectedSightListener {
        fun deleteSelected(tag: Int)
    }

    fun updateDistance(distance: DBDistance) {
        this.distance = distance
        sightSetting.distanceId = distance.id.toLong()
        binding.sightTextView.text = "${distance.distance}${ArcheryCalculations.displayUnitName(distance.unitTypeId)}"
    }

    fun updateDistanceDescription(description: String) {
        sightSetting.value = description.trim()
        // The field shows the untrimmed text while the setting keeps the trimmed one.
        binding.sightDescriptionTextView.setText(description)
    }

    fun updateSightSetting(sightSetting: UserBowTypeSightSetting) {
        this.sightSetting = sightSetting
    }

    fun updateListener(listener: DeleteSelectedSightListener) {
        this.listener = listener
    }

}
