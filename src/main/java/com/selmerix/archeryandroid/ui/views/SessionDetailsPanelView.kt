/*
 * Fills a session summary panel with title, total, hits, average, X and gold counts from a
 * SessionDetailsPanelModel and styles it for one of two uses. The forSummary flag picks which
 * divider is hidden and which backgrounds are removed.
 */
package com.selmerix.archeryandroid.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.selmerix.archeryandroid.databinding.ViewSessionDetailsPanelBinding
import com.selmerix.archeryandroid.models.SessionDetailsPanelModel
import com.google.android.material.R
import com.google.android.material.color.MaterialColors

class SessionDetailsPanelView : ConstraintLayout {
    private lateinit var binding: ViewSessionDetailsPanelBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val inflater = LayoutInflater.from(context)
        binding = ViewSessionDetailsPanelBinding.inflate(inflater, this, true)
    }

    fun updatePanel(sessionDetailsPanelModel: SessionDetailsPanelModel, forSummary: Boolean) {
        binding.titleSessionDetailsPanelTextView.text = sessionDetailsPanelModel.title
        binding.totalSessionDetailsPanelTextView.text = sessionDetailsPanelModel.total
        binding.hitsSessionDetailsPanelTextView.text = sessionDetailsPanelModel.hits
        binding.averageSessionDetailsPanelTextView.text = sessionDetailsPanelModel.average
        binding.xSessionDetailsPanelTextView.text = sessionDetailsPanelModel.xs
        binding.goldsSessionDetailsPanelTextView.text = sessionDetailsPanelModel.golds

        // Styling changes here are only removals or hides and nothing restores them, so calling
        // updatePanel again with the other flag leaves both sets of changes applied.
        if (forSummary) {
            binding.titleSessionDetailsPanelTextView.setTextColor(MaterialColors.getColor(this, R.attr.colorOnPrimary))
            // Colour 0 is fully transparent, which clears the title's background colour.
            binding.titleSessionDetailsPanelTextView.setBackgroundColor(0)
            binding.panelDetailsContainer.background = null
            binding.sessionDetailsBottomDivider2.visibility = View.GONE
        } else {
            binding.sessionDetailsBottomDivider.visibility = View.GONE
            // Each call hides one of the two dividers, the second in summary mode and the first
            // otherwise.
            binding.panelTitleTextViewBackground.background = null
        }
    }
}
