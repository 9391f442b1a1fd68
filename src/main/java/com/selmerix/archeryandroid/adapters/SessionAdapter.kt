/*
 * Draws a scoring session as section header rows followed by end rows, reading every row from
 * SessionViewModel by adapter position. getItemViewType marks header positions as 0, and
 * onCreateViewHolder uses that value to pick the layout and the holder's binding. End rows build
 * one circular TextView per arrow, coloured by viewModel.colorForArrow, and show the end total.
 * Header rows show distance, golds and an average badge coloured by
 * ArcheryCalculations.averageColor. Tapping a completed end moves the selection in the view model
 * and redraws the list; every tap on an end row reaches the listener.
 */
package com.selmerix.archeryandroid.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.databinding.ListSessionEndItemBinding
import com.selmerix.archeryandroid.databinding.ListSessionHeaderItemBinding
import com.selmerix.archeryandroid.extensions.isColorDark
import com.selmerix.archeryandroid.models.ArcheryCalculations
import com.selmerix.archeryandroid.models.SessionRowModel
import com.selmerix.archeryandroid.utils.AppPreferences
import com.selmerix.archeryandroid.utils.Common
import com.selmerix.archeryandroid.viewmodels.SessionViewModel

class SessionAdapter(val context: Context, val viewModel: SessionViewModel, val screenWidth: Int, val listener: SessionAdapterListener) : RecyclerView.Adapter<SessionAdapter.SessionViewHolder>() {

    private var listItems: List<SessionRowModel> = ArrayList()
    private var layoutManager: RecyclerView.LayoutManager? = null
    private lateinit var binding: ListSessionEndItemBinding
    private lateinit var bindingHeader: ListSessionHeaderItemBinding
    private var weightSum = 1f

    /**
     * Reads the number from the view model's current end; the adapter's positions also include one
     * header row per section (see getItemCount).
     */
    fun getCurrentPosition(): Int {
        return viewModel.currentEnd().endNumber  }

    interface SessionAdapterListener {
        fun onRowSelected(item: SessionRowModel)
    }

    /**
     * The same values drive onCreateViewHolder: 0 inflates the header layout, anything else the
     * end layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (viewModel.isHeaderRow(position)) {
            0
        } else {
            1
        }
    }

    inner class SessionViewHolder : RecyclerView.ViewHolder {

        /**
         * Holds per-holder settings, not the displayed row: round type and max arrow value from
         * the constructor, and the arrow count used to build the TextViews.
         */
        private var recordEnd = SessionRowModel()
        /**
         * False until the first setData; a header holder becomes initialised on its first bind
         * without building any arrow views.
         */
        private var isInitialised: Boolean = false
        private val cellHeight = context.resources.getDimension(R.dimen.session_edit_cell_height)
        private val valuesLeftMargin = Common.convertToDp(7f)
        private var valuesTopMargin = Common.convertToDp(7f)
        /**
         * Starting width, the cell height minus both side margins; replaced once the arrow views
         * are built.
         */
        private var widthOfScore = cellHeight.toInt() - (valuesLeftMargin * 2).toInt()
        /**
         * Position of the last bind, read later by selectRow when the row is tapped.
         */
        private var positionOfRow = 0
        private val textViewArrowValues = ArrayList<TextView>()

        /**
         * Only a completed end takes the selection: the current end's flag is cleared, the view
         * model's selected index moves, and the whole list is redrawn so both the old and new rows
         * repaint.
         */
        fun selectRow() {
            val rowModel = viewModel.endAtPosition(positionOfRow)
            if (rowModel.isCompletedEnd()) {
                viewModel.currentEnd().cellSelected = false
                viewModel.updateSelectedEndIndex(positionOfRow)
                rowModel.cellSelected = true
                notifyDataSetChanged()
            }
            listener.onRowSelected(rowModel)
        }

        /**
         * The arrow TextViews are built on a holder's first bind and rebuilt when the row's arrow
         * count differs; other binds refill them.
         */
        fun setData(item: SessionRowModel, position: Int) {

            positionOfRow = position

            // binding and bindingHeader are adapter-level fields shared by all holders, so each
            // bind points them at this holder's views before anything below writes through them.
            if (item.isHeader) {
                bindingHeader = ListSessionHeaderItemBinding.bind(itemView)
            } else {
                binding = ListSessionEndItemBinding.bind(itemView)
            }

            // creating and initialising the the views once, or again when the arrow count changes
            if (!isInitialised || (!item.isHeader && textViewArrowValues.size != viewModel.arrowsPerEndByPositionOfRow(position))) {

                isInitialised = true

                if (!item.isHeader) {

                    if (binding.containerLinearLayout != null) {

                        // Old arrow views are removed first, so a changed arrow count leaves no
                        // extra views in the row.
                        textViewArrowValues.forEach { binding.sessionEndScoresLinearLayout.removeView(it) }
                        textViewArrowValues.clear()
                        recordEnd.numberOfInputs = viewModel.arrowsPerEndByPositionOfRow(positionOfRow)

                        // Each score square gets a sixth of 65% of the screen width, less one
                        // margin; a 1080 px screen gives 1080 × 0.65 / 6 = 117, minus the left
                        // margin, truncated.
                        widthOfScore = ((screenWidth * 0.65) / 6 - valuesLeftMargin).toInt()
                        // Splits the leftover cell height evenly above and below, which centres
                        // the square vertically.
                        valuesTopMargin = (cellHeight - widthOfScore) / 2
                        // One LayoutParams instance is shared by every arrow view in this row, so
                        // all get the same size and margins.
                        val params = LinearLayout.LayoutParams(widthOfScore, widthOfScore)
                        params.setMargins(valuesLeftMargin.toInt(), valuesTopMargin.toInt(), valuesLeftMargin.toInt(), valuesTopMargin.toInt())

                        for (i in 0 until recordEnd.numberOfInputs) {
                            val view = TextView(context)
                            textViewArrowValues.add(view)
                            val resources = context.resources
                            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.roundPanelEndScore))
                            view.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                            view.layoutParams = params
                            binding.sessionEndScoresLinearLayout.addView(view)
                        }
                    }
                }
            }

            // setting up the views with data
            if (item.isHeader) {

                // The distance name and the unit label are joined with no separator between them.
                val distanceName = "${viewModel.roundDistanceName(item.sectionNumber)}${ArcheryCalculations.displayUnitName(viewModel.unitTypeId().toInt())}"
                val golds = viewModel.goldsForSection(item.sectionNumber)
                val averageAndTotalScore = viewModel.currentAverageAndTotalForSection(item.sectionNumber)

                updateDetails(distanceName, golds, averageAndTotalScore, viewModel.maxArrowValue(), viewModel.roundType())

                // Both branches set visibility because a recycled header may still carry the other
                // state.
                if (!AppPreferences.settingsAveragesAndTotalsToShow) {
                    bindingHeader.goldsTextView.visibility = View.INVISIBLE
                    bindingHeader.averageTextView.visibility = View.INVISIBLE
                } else {
                    bindingHeader.goldsTextView.visibility = View.VISIBLE
                    bindingHeader.averageTextView.visibility = View.VISIBLE
                }
            } else {
                binding.sessionEndNumberingTextView.text = "${item.endNumber}."
                // Loops over the views built for this row's arrow count, not the item's own input count.
                val count = textViewArrowValues.size
                for (i in 0 until count) {
                    val view = textViewArrowValues[i]
                    // The arrow's value supplies both the text and, below, the colour lookup.
                    val value = item.valueAt(i)
                    view.text = value
                    // set background color
                    val shape = GradientDrawable()
                    // A corner radius of half the side turns each square background into a circle.
                    shape.cornerRadius = widthOfScore / 2f
                    // Colouring uses the max arrow value and round type captured when the holder
                    // was created, not values from item.
                    val colorNumber = context.resources.getColor(viewModel.colorForArrow(value, recordEnd.maxArrowValue, recordEnd.roundType))
                    shape.setColor(colorNumber)
                    view.background = shape

                    // Dark fills get white text, light fills black.
                    val textColor = if (isColorDark(colorNumber)) Color.WHITE else Color.BLACK
                    view.setTextColor(textColor)
                }

                // An end with no values shows an empty total instead of 0.
                val scoreInCell = if (item.hasValue()) {
                    item.totalScoreForEnd().toString()
                } else {
                    ""
                }

                binding.sessionEndTotalTextView.text = scoreInCell

                // Unselected rows are reset to transparent because a recycled view may still show
                // the selected drawable.
                updateRowBackground(item)
            }
        }

        private fun updateRowBackground(row: SessionRowModel) {
            if (row.cellSelected) {
                itemView.setBackgroundResource(R.drawable.session_cell_selected)
            } else {
                itemView.setBackgroundColor(Color.TRANSPARENT)
            }
        }

        /**
         * Header holders blank their three texts until the first bind. Only end holders get a
         * click listener, so header rows never call selectRow. weightSum belongs to the adapter,
         * so creating any end holder sets it to 11 for all.
         */
        constructor(itemView: View, isHeader: Boolean, roundType: String, maxArrowValue: Int) : super(itemView) {
            recordEnd.roundType = roundType
            recordEnd.maxArrowValue = maxArrowValue

            if (isHeader) {
                bindingHeader = ListSessionHeaderItemBinding.bind(itemView)
                bindingHeader.distanceTextView.text = ""
                bindingHeader.goldsTextView.text = ""
                bindingHeader.averageTextView.text = ""
            } else {
                binding = ListSessionEndItemBinding.bind(itemView)
                itemView.setOnClickListener { selectRow() }
                weightSum = 11f
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SessionAdapter.SessionViewHolder {
        val inflatedLayout = if (viewType == 0) {
            R.layout.list_session_header_item
        } else {
            R.layout.list_session_end_item
        }
        val v = LayoutInflater.from(parent.context).inflate(inflatedLayout, parent, false)

        // The round type and max arrow value are read from the view model now and kept by the
        // holder for every later bind.
        return SessionViewHolder(v, viewType == 0, viewModel.roundType(), viewModel.maxArrowValue())
    }

    override fun getItemCount(): Int {
        // One row per end plus one header row per section; for example, 3 sections of 6 ends each
        // give 18 + 3 = 21 rows.
        return viewModel.totalEnds() + viewModel.totalSections()
    }

    override fun onBindViewHolder(holder: SessionAdapter.SessionViewHolder, position: Int) {
        // Header and end rows both come from endAtPosition; the item's isHeader flag picks the
        // branch in setData.
        holder.setData(viewModel.endAtPosition(position), position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        layoutManager = recyclerView.layoutManager
    }

    /**
     * Redraws every row, for use after the view model's data changes.
     */
    fun refresh() {
        notifyDataSetChanged()
    }

    /**
     * Fills the header texts; the total line is added only when that preference is on.
     */
    private fun updateDetails(distance: String, golds: Int, averageAndScore: Pair<Double, Int>, maxArrowValue: Int, roundType: String) {
        bindingHeader.distanceTextView.text = "Distance: $distance"
        bindingHeader.goldsTextView.text = "Golds: $golds"

        // The average prints with Double's default string form, so 8.5 stays 8.5 and 25/3 shows as
        // 8.333333333333334.
        var text = "Avg: ${averageAndScore.first}"
        if (AppPreferences.settingsTotalScoreForDistanceIsOn) {
            text = "$text\nTotal: ${averageAndScore.second}"
        }

        bindingHeader.averageTextView.text = text

        val colorID = ArcheryCalculations.averageColor(averageAndScore.first, maxArrowValue, roundType)
        val shape = context.resources.getDrawable(R.drawable.rounded_corner_gold)
        // mutate() gives this view its own drawable state, so the tint does not spread to other
        // users of the same drawable resource.
        shape.mutate().setColorFilter(context.resources.getColor(colorID), PorterDuff.Mode.SRC_IN)
        bindingHeader.averageTextView.background = shape

        val textColor = if (isColorDark(context.resources.getColor(colorID))) Color.WHITE else Color.BLACK
        bindingHeader.averageTextView.setTextColor(textColor)
    }

    companion object {
        private const val END_NUMBER_LAYOUT_WEIGHT = 1f
        private const val END_VALUE_LAYOUT_WEIGHT = 1f
        private const val END_TOTAL_LAYOUT_WEIGHT = 2f
    }
}
