/*
 * A panel of a session's bow, arrow, location and notes, where each update method either fills its
 * text or hides that part when the value is null or empty. Hidden parts are never made visible
 * again, so passing a value after an empty one sets the text but leaves it hidden.
 * removeEquipmentAndLocationPanel hides the whole equipment container whenever it is called.
 */
package com.selmerix.archeryandroid.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.selmerix.archeryandroid.databinding.ViewSessionDetailsPanelNoteBinding

class SessionDetailsPanelNoteView : ConstraintLayout {
    private lateinit var binding: ViewSessionDetailsPanelNoteBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val inflater = LayoutInflater.from(context)
        binding = ViewSessionDetailsPanelNoteBinding.inflate(inflater, this, true)
    }

    fun updateBowName(bowName: String?) {
        if (!bowName.isNullOrEmpty()) {
            binding.bowNameSessionDetailsTextView.text = bowName
        } else {
            binding.bowNameSessionDetailsTextView.visibility = View.GONE
        }
    }

    fun updateArrowName(arrowName: String?) {
        if (!arrowName.isNullOrEmpty()) {
            binding.arrowNameSessionDetailsTextView.text = arrowName
        } else {
            binding.arrowNameSessionDetailsTextView.visibility = View.GONE
        }
    }

    fun updateLocation(location: String?) {
        if (!location.isNullOrEmpty()) {
            binding.locationSessionDetailsTextView.text = location
        } else {
            binding.locationSessionDetailsTextView.visibility = View.GONE
        }
    }

    fun updateNotes(note: String?) {
        if (!note.isNullOrEmpty()) {
            binding.notesSessionDetailsTextView.text = note
        } else {
            // An empty note hides the whole notes container, not only the text view as the other
            // three methods do.
            binding.sessionDetailsPanelNotesContainer.visibility = View.GONE
        }
    }

    fun removeEquipmentAndLocationPanel() {
        // This hides the container no matter what the bow, arrow or location updates did before.
        binding.sessionDetailsPanelEquipmentContainer.visibility = View.GONE
    }
}
