/*
 * Shows one row of a custom distance table, either as column titles through setupHeader or as a
 * data row through updateListenerAndDistance, which fills the inflated binding from a
 * CustomDistanceModel and looks up the target face name. The delete button hands the row's model
 * to the listener, so updateListenerAndDistance must run before a click, or the lateinit fields
 * are still unset.
 */
package com.selmerix.archeryandroid.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.selmerix.archeryandroid.databinding.ViewCustomDistanceBinding
import com.selmerix.archeryandroid.db.ArcheryData
import com.selmerix.archeryandroid.models.CustomDistanceModel

class CustomDistanceView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * Set only by updateListenerAndDistance; a header row never sets them.
   */
  private lateinit var distance: CustomDistanceModel
  private lateinit var listener: CustomDistanceViewDeletedListener
  private lateinit var binding: ViewCustomDistanceBinding

  init {
    val layoutInflater = LayoutInflater.from(context)
    binding = ViewCustomDistanceBinding.inflate(layoutInflater, this, true)

    binding.deleteButton.setOnClickListener {
      listener.onDistanceDeleted(distance)
    }
  }

  fun updateListenerAndDistance(
    listener: CustomDistanceViewDeletedListener,
    distance: CustomDistanceModel,
    distanceNumber: Int
  ) {
    this.listener = listener
    this.distance = distance
    binding.distanceTextView.text = distance.distance.toString()
    binding.arrowsPerEndTextView.text = distance.arrowsPerEnd.toString()
    binding.endsTextView.text = distance.ends.toString()
    // Uses the first target face whose id matches; indexing throws if none matches.
    binding.targetFaceSizeTextView.text =
      ArcheryData.getTargetFaces().filter { it.id == distance.targetFaceId }[0].name
    binding.deleteButton.visibility = View.VISIBLE
    // For example, distanceNumber 2 shows "2.".
    binding.numTextView.text = "$distanceNumber."
  }

  /**
   * Hides the delete button and leaves the listener and model unset.
   */
  fun setupHeader() {
    binding.distanceTextView.text = "Distance"
    binding.arrowsPerEndTextView.text = "Arrows\nper End"
    binding.endsTextView.text = "Ends"
    binding.targetFaceSizeTextView.text = "Target\nFace Size"
    binding.deleteButton.visibility = View.INVISIBLE
    binding.numTextView.text = " "
  }

  /**
   * The container who is listening for this view being deleted
   */
  interface CustomDistanceViewDeletedListener {

    /**
     * Called if the distance model passed in as part of [CustomDistanceView.updateListenerAndDistance] should be deleted
     */
    fun onDistanceDeleted(distanceId: CustomDistanceModel)
  }
}
