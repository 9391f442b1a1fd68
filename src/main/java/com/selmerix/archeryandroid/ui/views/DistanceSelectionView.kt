/*
 * Builds a tappable grid of distance buttons inside the bound scroll layout: a "Metric" title with
 * its rows, then an "Imperial" title with its rows, each row holding up to five buttons. The
 * button sizes come from the view's first non-zero width. onSizeChanged runs the build once,
 * deferred with post, and setupButtons adds the title and button rows for one unit group. Each
 * button's click passes its DBDistance to the listener set through updateListener, which must be
 * set before any button is tapped.
 */
package com.selmerix.archeryandroid.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.databinding.ViewDistanceSelectionBinding
import com.selmerix.archeryandroid.db.ArcheryData
import com.selmerix.archeryandroid.db.DBDistance
import com.selmerix.archeryandroid.models.ArcheryCalculations

// Distance Selection View shows the distances as rows of buttons, grouped into metric and imperial sections.
// When one of the distance buttons is pressed the listener is notified with the selected distance.
// The buttons are built only once, after the first non-zero width is known, guarded by isInitialised.
class DistanceSelectionView : LinearLayout {
    /**
     * Callback that receives the DBDistance of whichever button was tapped.
     */
    interface DistanceSelectedListener {
        fun distanceSelected(distance: DBDistance)
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The two shorter constructors delegate here, so every path inflates the binding attached to
     * this view and stacks the titles and rows vertically.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewDistanceSelectionBinding.inflate(LayoutInflater.from(context), this, true)
        binding.scrollViewLinearLayout.orientation = VERTICAL
    }

    private lateinit var binding : ViewDistanceSelectionBinding
    private val distances = ArcheryData.distances
    /**
     * lateinit, so a button click before updateListener has been called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: DistanceSelectedListener
    private var isInitialised = false

    fun updateListener(listener: DistanceSelectedListener) {
        this.listener = listener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only the first non-zero width builds the grid; later size changes keep the buttons sized
        // from that first width.
        if (!this.isInitialised && w > 0) {
            this.isInitialised = true
            // Deferred with post so that children are added after the current layout pass;
            // requestLayout then has the new titles and rows measured.
            post {
                // Unit type 1 is metric, 2 is imperial
                val metricDistances = distances.filter { it.unitTypeId == 1 && it.distance > 0 }
                // The distance > 0 filter leaves out zero and negative entries from both groups.
                val imperialDistances = distances.filter { it.unitTypeId == 2 && it.distance > 0 }
                // Five buttons per row, with 12px margins around them
                val buttonWidth = (w - 72) / 5
                val buttonHeight = (buttonWidth * 0.7).toInt()
                setupButtons(metricDistances, "Metric", 0 , buttonWidth, buttonHeight, 5, 12)
                setupButtons(imperialDistances, "Imperial", metricDistances.size / 5 + buttonWidth, buttonWidth, buttonHeight, 5, 12)
                requestLayout()
            }
        }
    }

    /**
     * Adds a title TextView, then fills horizontal rows of buttonsInRow buttons and appends each
     * row to the scroll layout.
     */
    private fun setupButtons(distancesArray: List<DBDistance>, title: String, yOffset: Int, buttonWidth: Int, buttonHeight: Int, buttonsInRow: Int, margin: Int) {
        var tmpLayout = LinearLayout(context)
        tmpLayout.orientation =  LinearLayout.HORIZONTAL
        var tmpText = TextView(context, null, 0, R.style.DistanceSelectionTitleStyle)
        tmpText.text = title
        // The title's height is set to buttonWidth, not to a text-based height.
        var params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, buttonWidth)
        tmpText.layoutParams = params
        binding.scrollViewLinearLayout.addView(tmpText)

        distancesArray.forEachIndexed { index, distance ->
            if (index > 0 && index % buttonsInRow == 0) {
                binding.scrollViewLinearLayout.addView(tmpLayout)
                tmpLayout = LinearLayout(context)
                tmpLayout.orientation =  LinearLayout.HORIZONTAL
            }
            val caption = distance.distance.toString() + ArcheryCalculations.displayUnitName(distance.unitTypeId)
            val tmpButton = Button(context, null, 0, R.style.DistanceSelectionButtonStyle)
            var params = LinearLayout.LayoutParams(buttonWidth, buttonHeight)
            // Only the left and top margins are set, so the right-most button has no right margin.
            params.setMargins(margin, margin, 0, 0)
            tmpButton.text = caption
            tmpButton.tag = distance.id
            tmpButton.layoutParams = params
            // The lambda captures this button's DBDistance, so the listener gets the object itself
            // rather than the id stored in the tag.
            tmpButton.setOnClickListener {
                listener.distanceSelected(distance)
            }
            tmpLayout.addView(tmpButton)
        }
        binding.scrollViewLinearLayout.addView(tmpLayout)

    }

}
