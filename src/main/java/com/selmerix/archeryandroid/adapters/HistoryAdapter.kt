/*
 * Shows archery session summaries as RecyclerView rows, using either a condensed or a full row
 * layout chosen once when the adapter is built. updateList stores the sessions and copies each
 * session's arrow input type onto its model. It also loads the additional archer on a background
 * thread and posts the result back to the main thread before redrawing. onBindViewHolder builds
 * the classification text and passes it to the view holder; for the full layout it also sizes the
 * row. A row shows either the session's own totals or the additional archer's summary, and tapping
 * it hands its session to the listener.
 */
package com.selmerix.archeryandroid.adapters

import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.databinding.ListHistoryItemBinding
import com.selmerix.archeryandroid.databinding.ListHistoryItemCondensedBinding
import com.selmerix.archeryandroid.db.ArcheryData
import com.selmerix.archeryandroid.db.ArcheryRepo
import com.selmerix.archeryandroid.db.UserDetail
import com.selmerix.archeryandroid.models.ArcheryCalculations
import com.selmerix.archeryandroid.models.SessionDetailsModel
import com.selmerix.archeryandroid.utils.AppPreferences
import com.selmerix.archeryandroid.utils.Common
import com.selmerix.archeryandroid.utils.ioThread
import java.util.Date

/**
 * isCondencedBinding fixes the layout for every holder this adapter creates, so one adapter never
 * mixes the two row types.
 */
class HistoryAdapter(
    val listener: SessionClickListener,
    val isCondencedBinding: Boolean
) : RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {

    /**
     * updateList replaces this list as a whole; adapter positions index straight into it.
     */
    private var sessionsList: List<SessionDetailsModel> = emptyList()
    private var roundNameFontSize = 12f
    /**
     * When false, the multi-archer badge stays hidden whatever the archer count.
     */
    private var shouldShowExtraElements = true
    /**
     * When false and an additional archer has loaded, rows show that archer's summary, and the
     * personal-best markers are hidden.
     */
    private var forMainArcher = true
    /**
     * Assigned only on the main thread, after the background lookup in updateList. Until then
     * hasAdditionalArcher is false and rows fall back to the session's own totals.
     */
    private lateinit var additionalArcher: UserDetail
    /**
     * Multiplier from dp to pixels, used when the full layout sets row heights.
     */
    private var density = 0.0f

    interface SessionClickListener {
        fun onSessionSelected(sessionDetailsModel: SessionDetailsModel)
    }

    init {
        // getting font settings
        roundNameFontSize = Common.appFontSize(roundNameFontSize)
        density = Common.getDensity()
        // Above a density of 4.0 the extra elements are turned off; at 4.0 exactly they still
        // show.
        shouldShowExtraElements = density <= 4.0
        Log.d("MORGAN", "fontScale: ${Common.getfontScale()}, density: $density")

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        // The layout resource must match the binding class that HistoryViewHolder.init binds, and
        // both depend on the same flag.
        val layoutId = if (isCondencedBinding) R.layout.list_history_item_condensed else R.layout.list_history_item
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return HistoryViewHolder(view, listener)
    }

    override fun getItemCount() = sessionsList.size


    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val currentItem = sessionsList[position]
        // Worked out once per bind, because onBindViewHolder reuses the same string for the
        // row-height check.
        val classification = classificationAndHandicap(currentItem.classification, currentItem.handicap)
        holder.setData(currentItem, classification)
        if (!isCondencedBinding) {// row height depends on classification, bow type and note
            // Example: empty classification and bow type hidden gives 94dp, and a note adds 29dp
            // for 123dp, which is 369px at density 3.0. A handicap with no classification still
            // gives " (…)", which is not empty, so the row is 120dp.
            var rowHeightDp = if (classification == "" && !AppPreferences.settingsBowTypeToShow) 94 else 120
            rowHeightDp += if(currentItem.note != "") 29 else 0
            // Recycled holders keep their old layoutParams, so the height is set again on every
            // bind rather than only once.
            holder.itemView.layoutParams.height = (rowHeightDp * density).toInt()
        }
    }

    fun updateList(sessionsList: List<SessionDetailsModel>, forMainArcher: Boolean, additionalArcherId: Long) {
        this.sessionsList = sessionsList
        this.forMainArcher = forMainArcher
        // The archer lookup runs off the main thread, and the post puts the assignment on the main
        // thread, the same thread that binds rows.
        ioThread {
            // The Long id is narrowed with toInt before the lookup.
            val archer = ArcheryRepo.selectArcher(additionalArcherId.toInt())
            Handler(Looper.getMainLooper()).post {
                additionalArcher = archer
                notifyDataSetChanged()
            }
        }
        // Copies each session's arrowInputType onto the model, so the row click can write it back
        // to userSession.
        sessionsList.let {
            it.forEach { session ->
                session.arrowInputType = session.userSession.arrowInputType
            }
        }
        // Redraws at once using the sessions' own totals. The posted notify redraws again once the
        // additional archer is known.
        notifyDataSetChanged()
    }

    /**
     * Returns the session at the holder's current adapter position so the caller can delete it.
     */
    fun selectedItemToDelete(viewHolder: RecyclerView.ViewHolder) = sessionsList[viewHolder.adapterPosition]

    fun refresh() {
        notifyDataSetChanged()
    }

    /**
     * Matches on userSession.id and redraws only the first match. If the id is not found it does
     * nothing.
     */
    fun refreshRow(userSessionId: Long) {
        val index = sessionsList.indexOfFirst { currentItem -> currentItem.userSession.id == userSessionId }
        if (index >= 0)
            notifyItemChanged(index)
    }

    inner class HistoryViewHolder(itemView: View, listener: SessionClickListener)
        : RecyclerView.ViewHolder(itemView) {

        /**
         * Set on every setData call; the click handler reads it with !!.
         */
        private var selectedSession: SessionDetailsModel? = null
        private lateinit var binding: ListHistoryItemBinding
        private lateinit var bindingCondenced: ListHistoryItemCondensedBinding

        /**
         * Only the binding that matches isCondencedBinding is initialised, so setData must branch
         * on the same flag or it touches an unset lateinit.
         */
        init {
            if (isCondencedBinding) {
                bindingCondenced = ListHistoryItemCondensedBinding.bind(itemView)
                bindingCondenced.roundNameTextView.setPaintFlags(Paint.FAKE_BOLD_TEXT_FLAG)
                bindingCondenced.averageTextView.setPaintFlags(Paint.FAKE_BOLD_TEXT_FLAG)
                bindingCondenced.scoreTextView.setPaintFlags(Paint.FAKE_BOLD_TEXT_FLAG)
            } else {
                binding = ListHistoryItemBinding.bind(itemView)
                binding.roundNameTextView.setPaintFlags(Paint.FAKE_BOLD_TEXT_FLAG)
                binding.averageTextView.setPaintFlags(Paint.FAKE_BOLD_TEXT_FLAG)
                binding.scoreTextView.setPaintFlags(Paint.FAKE_BOLD_TEXT_FLAG)
            }

            itemView.setOnClickListener {
                // Writes the model's arrowInputType back onto userSession before the listener
                // receives the session.
                selectedSession!!.userSession.arrowInputType = selectedSession!!.arrowInputType
                listener.onSessionSelected(selectedSession!!)
            }
        }

        fun setData(item: SessionDetailsModel, classification: String) {
            // Distinct user ids among the scores. For example, scores from users 1, 1 and 2 give
            // two archers, so the badge reads "x2".
            val allArchers = item.userScores.map { it.userId }.distinct()
            if (isCondencedBinding) {
                // item.date is multiplied by 1000 to give the millisecond value that Date expects.
                bindingCondenced.roundNameTextView.text = ArcheryCalculations.roundDisplayName(item.userSession.countryId.toInt(),
                                                                                               item.userSession.roundId.toInt(),
                                                                                               item.roundName,
                                                                                               Common.dateString(Date(1000 * item.date)))
                bindingCondenced.dateTextView.text = item.dateString
                val maxArrowValue = ArcheryCalculations.maxArrowValue(item.roundType)
                // The colour depends on the average compared with the maximum arrow value for this
                // round type.
                bindingCondenced.averageColourView.setBackgroundResource(ArcheryCalculations.averageColor(item.average, maxArrowValue, item.roundType))
                ImageViewCompat.setImageTintList(bindingCondenced.awards252ImageView, ColorStateList.valueOf(ContextCompat.getColor(itemView.context, item.awardsScheme252BadgeColor)))
                selectedSession = item
                // Shows the session's own totals for the main archer. It also shows them while the
                // additional archer has not loaded yet.
                if (forMainArcher || !hasAdditionalArcher()) {
                    bindingCondenced.scoreTextView.text = "${item.totalScore}"
                    bindingCondenced.averageTextView.text = "Avg: ${item.average}"
                    bindingCondenced.classificationTextView.text = classification
                } else {
                    // Builds the additional archer's total, average, classification and handicap,
                    // using the same maximum arrow value.
                    val summary = item.sessionSummaryForHistoryScreen(additionalArcher, maxArrowValue)
                    bindingCondenced.scoreTextView.text = "${summary.totalScore}"
                    bindingCondenced.averageTextView.text = "Avg: ${summary.totalAverage}"
                    bindingCondenced.classificationTextView.text = classificationAndHandicap(summary.classification, summary.handicap)
                }
                // Resource 0 clears the background, so only incomplete sessions show the
                // indicator.
                bindingCondenced.indicatorView.setBackgroundResource(if (item.isCompleteSession) 0 else R.drawable.round_corner_indicator_view)
                bindingCondenced.personalBestHistoryTextView.updatePB(item.isPersonalBest && forMainArcher)
                // Only sessionType 1 shows the competition icon. INVISIBLE keeps its space in the
                // layout.
                bindingCondenced.competitionImageView.visibility = if (item.userSession.sessionType.toInt() == 1) View.VISIBLE else View.INVISIBLE
                bindingCondenced.multiArcherContainer.visibility = if (allArchers.count() > 1 && shouldShowExtraElements) View.VISIBLE else View.INVISIBLE
                bindingCondenced.multiArcherTextView.text = "x${allArchers.count()}"
            } else {
                // Same fields as the condensed branch, plus the personal-best label, the note, the
                // divider and the bow type.
                binding.roundNameTextView.text = ArcheryCalculations.roundDisplayName(item.userSession.countryId.toInt(),
                                                                                      item.userSession.roundId.toInt(),
                                                                                      item.roundName,
                                                                                      Common.dateString(Date(1000 * item.date)))
                binding.dateTextView.text = item.dateString
                val maxArrowValue = ArcheryCalculations.maxArrowValue(item.roundType)
                binding.averageColourView.setBackgroundResource(ArcheryCalculations.averageColor(item.average, maxArrowValue, item.roundType))
                ImageViewCompat.setImageTintList(binding.awards252ImageView, ColorStateList.valueOf(ContextCompat.getColor(itemView.context, item.awardsScheme252BadgeColor)))
                selectedSession = item
                if (forMainArcher || !hasAdditionalArcher()) {
                    binding.scoreTextView.text = "${item.totalScore}"
                    binding.averageTextView.text = "Avg: ${item.average}"
                    binding.classificationTextView.text = classification
                } else {
                    val summary = item.sessionSummaryForHistoryScreen(additionalArcher, maxArrowValue)
                    binding.scoreTextView.text = "${summary.totalScore}"
                    binding.averageTextView.text = "Avg: ${summary.totalAverage}"
                    binding.classificationTextView.text = classificationAndHandicap(summary.classification, summary.handicap)
                }
                binding.indicatorView.setBackgroundResource(if (item.isCompleteSession) 0 else R.drawable.round_corner_indicator_view)
                binding.personalBestHistoryTextView.updatePB(item.isPersonalBest && forMainArcher)
                binding.competitionImageView.visibility = if (item.userSession.sessionType.toInt() == 1) View.VISIBLE else View.INVISIBLE
                binding.personalBestTextView.visibility = if (item.isPersonalBest && forMainArcher) View.VISIBLE else View.INVISIBLE
                binding.noteTextView.text = item.note
                // An empty note hides both the divider and the icon, which matches the 29dp left
                // out of the row height.
                binding.dividerView.visibility = if (item.note != "") View.VISIBLE else View.INVISIBLE
                binding.noteImage.visibility = if (item.note != "") View.VISIBLE else View.INVISIBLE
                // Clipping to the outline makes child views follow the panel's background shape.
                binding.historyItemPanel.setClipToOutline(true)
                binding.multiArcherContainer.visibility = if (allArchers.count() > 1 && shouldShowExtraElements) View.VISIBLE else View.INVISIBLE
                binding.multiArcherTextView.text = "x${allArchers.count()}"
                binding.bowTypeTextView.visibility = if (AppPreferences.settingsBowTypeToShow) View.VISIBLE else View.INVISIBLE
                if (AppPreferences.settingsBowTypeToShow) {
                    // Looks the bow type up by id. If none matches, the text is blanked, so a
                    // recycled row never keeps an old name.
                    val archeryBowType = ArcheryData.bowTypes.filter { it.id == item.bowTypeId }
                    if (archeryBowType.count() > 0)
                        binding.bowTypeTextView.text = "${archeryBowType.first().name}"
                        else
                            binding.bowTypeTextView.text = ""
                }
            }
        }
    }

    /**
     * Checks the lateinit field through a property reference, because reading it before assignment
     * would throw.
     */
    private fun hasAdditionalArcher() = ::additionalArcher.isInitialized

    /**
     * Example: "A" and "52" give "A (52)", and an empty handicap returns the classification
     * unchanged.
     */
    private fun classificationAndHandicap(classification: String, handicap: String): String {
        return if (handicap != "") "$classification ($handicap)" else classification
    }

}
