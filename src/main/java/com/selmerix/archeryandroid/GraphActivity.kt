/*
 * Reads four serialized models from the launching intent and fills the analysis screen from them:
 * a summary block of round name, total, hits and average, then a pie chart with its two captions,
 * a histogram and a line graph. Each model goes straight to its own view. The activity keeps no
 * state beyond the binding, and its only calculation is formatting the average.
 */
package com.selmerix.archeryandroid

import android.os.Bundle
import com.selmerix.archeryandroid.databinding.ActivityGraphBinding
import com.selmerix.archeryandroid.models.ArcheryCalculations
import com.selmerix.archeryandroid.models.GraphSummaryModel
import com.selmerix.archeryandroid.models.HistogramModel
import com.selmerix.archeryandroid.models.LineGraphModel
import com.selmerix.archeryandroid.models.PieChartModel
import com.selmerix.archeryandroid.utils.Analytics

/**
 * Shows the four graph models that SessionDetailsFragment builds with GraphViewModel.
 */
class GraphActivity : BaseActivity() {

    private lateinit var binding: ActivityGraphBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGraphBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Analytics.logCrashMessage("GraphActivity: onCreate: start")

        // Extras are required: a missing bundle fails on the null assertion, and a missing key
        // fails on its cast, so creation stops here rather than leaving a half-filled screen.
        val extras = intent.extras!!
        val summary = extras.getSerializable("graphSummaryModel") as GraphSummaryModel
        val pieChartModel = extras.getSerializable("pieChartModel") as PieChartModel
        val histogramModel = extras.getSerializable("histogramModel") as HistogramModel
        val lineGraphModel = extras.getSerializable("lineGraphModel") as LineGraphModel

        title = getString(R.string.screen_title_session_analysis)
        binding.titleGraphTextView.text = ArcheryCalculations.roundDisplayName(summary.countryId, summary.roundId, summary.roundName)
        binding.totalValueGraphTextView.text = summary.total.toString()
        binding.hitsValueGraphTextView.text = summary.hits.toString()
        // Two decimals in the default locale, so an average of 8.456 shows as 8.46, or as 8,46
        // where the locale uses a comma.
        binding.averageValueGraphTextView.text = String.format("%.2f", summary.average)

        binding.pieChartView.updatePieChart(pieChartModel)
        binding.goldsPiChartValueGraphTextView.text = pieChartModel.title
        binding.hitsPiChartValueGraphTextView.text = pieChartModel.subTitle
        binding.histogramView.updateHistogram(histogramModel)
        binding.lineGraphView.updateLineGraph(lineGraphModel)
    }
}
