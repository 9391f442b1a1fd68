/*
 * Shows the recorded arrow hits of one to four archers on a square target, with tabs that filter
 * the hits by archer and by distance, and draws one dispersion cluster per archer. onCreate reads
 * the round from intent extras, builds the distinct distance list and sizes the target from the
 * screen width. Inside the ioThread block it loads archer names and then builds the tabs, with
 * view changes posted through runOnUiThread. Each tab change sets an index and calls
 * onSegmentSelectedUpdateArrowPoints, which rebuilds hitPointsToUse from the untouched hitPoints
 * and redraws the points and clusters.
 */
package com.selmerix.archeryandroid

import android.graphics.Color
import android.graphics.PointF
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.selmerix.archeryandroid.databinding.ActivityGroupingBinding
import com.selmerix.archeryandroid.db.ArcheryRepo
import com.selmerix.archeryandroid.db.ArrowValue
import com.selmerix.archeryandroid.db.UserDistanceHitPoint
import com.selmerix.archeryandroid.models.ArcheryCalculations
import com.selmerix.archeryandroid.ui.views.ClusterView
import com.selmerix.archeryandroid.ui.views.keyboard.TargetKeyboardContainerView
import com.selmerix.archeryandroid.utils.Common
import com.selmerix.archeryandroid.utils.ioThread
import com.google.android.material.tabs.TabLayout

class GroupingActivity: BaseActivity(), TargetKeyboardContainerView.TargetKeyboardContainerViewListener {

    private lateinit var binding: ActivityGroupingBinding
    /**
     * Every extra read into these fields must be present with the cast type; a missing extra makes
     * the non-null cast in onCreate throw.
     */
    private lateinit var possibleArrowValues: List<ArrowValue>
    private lateinit var roundType: String
    private lateinit var targetKeyboardContainerView: TargetKeyboardContainerView
    private lateinit var archersIds: List<Int>
    private var unitTypeId: Long = 1
    /**
     * Filled from every hit point and then de-duplicated in first-seen order, so distance tab p (p
     * > 0) stands for distances[p - 1].
     */
    private var distances = mutableListOf<String>()
    private lateinit var hitPoints: List<List<UserDistanceHitPoint>>
    /**
     * Current filtered view of hitPoints; each filter pass rebuilds it from hitPoints, never from
     * a previous filtered result.
     */
    private lateinit var hitPointsToUse: List<List<UserDistanceHitPoint>>

    /**
     * Tab positions where 0 is the "All" tab; archer tab p maps to archersIds[p - 1].
     */
    var selectedArcherTabIndex: Int = 0
    var selectedDistanceTabIndex: Int = 0

    /**
     * Both are set to the screen width, so the target, its container and every cluster view are
     * square.
     */
    private var containerButtonsWidth: Int = 0
    private var containerButtonsHeight: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        roundType = intent.extras?.getSerializable("roundType") as String
        possibleArrowValues = intent.extras?.getSerializable("possibleArrowValues") as List<ArrowValue>
        hitPoints = intent.extras?.getSerializable("hitPoints") as List<List<UserDistanceHitPoint>>
        archersIds = intent.extras?.getSerializable("archersIds") as List<Int>
        unitTypeId = intent.extras?.getSerializable("unitTypeId") as Long
        hitPointsToUse = hitPoints
        val roundName = intent.extras?.getSerializable("roundName") as String
        setTitle(roundName)

        targetKeyboardContainerView = TargetKeyboardContainerView(this)

        // Each hit point adds its distance, so repeats are expected until the distinct() call
        // below.
        for (hitPointList in hitPoints) {
            for (hitPoint in hitPointList) {
                distances.add(hitPoint.distanceValue)
            }
        }

        val screenWidth = Common.getScreenWidth(this)

        containerButtonsWidth = screenWidth
        containerButtonsHeight = screenWidth

        // With width and height both equal to screenWidth this is 0: a 1080 px screen gives (1080
        // - 1080) / 2 = 0.
        val horizontalIndent = (containerButtonsWidth - screenWidth) / 2

        // For example ["70", "70", "50"] becomes ["70", "50"], giving tabs "All", 70, 50.
        distances = distances.distinct().toMutableList()

        ioThread {
            runOnUiThread {
                // Four archers keep every container; three hide only the fourth; two or fewer
                // shrink the archer area and hide its bottom row; one also hides the second archer
                // slot and the archer tabs.
                if (archersIds.size <= 2) {
                    binding.groupingArchersContainer.layoutParams.height = Common.convertToDp(54f).toInt()
                    binding.groupingArchersBottomContainer.visibility = View.GONE

                    if (archersIds.size == 1) {
                        binding.groupingArcher2Container.visibility = View.GONE
                        binding.tabsArchersGrouping.visibility = View.GONE
                    }
                } else if (archersIds.size == 3) {
                    binding.groupingArcher4Container.visibility = View.GONE
                }
            }

            // Requires at least one archer id. Names are fetched one by one and an empty name
            // falls back to "Archer n". Each text update is posted with runOnUiThread because
            // Android views may only be touched on the UI thread.
            var detail = ArcheryRepo.selectArcher(archersIds[0])
            val name1 = if (detail.name == "") "Archer 1" else detail.name
            runOnUiThread { binding.groupingArcher1Name.text = name1 }

            if (archersIds.size >=2) {
                detail = ArcheryRepo.selectArcher(archersIds[1])
                val name2 = if (detail.name == "") "Archer 2" else detail.name
                runOnUiThread { binding.groupingArcher2Name.text = name2 }
            }

            if (archersIds.size >=3) {
                detail = ArcheryRepo.selectArcher(archersIds[2])
                val name3 = if (detail.name == "") "Archer 3" else detail.name
                runOnUiThread { binding.groupingArcher3Name.text = name3 }
            }

            if (archersIds.size >=4) {
                detail = ArcheryRepo.selectArcher(archersIds[3])
                val name4 = if (detail.name == "") "Archer 4" else detail.name
                runOnUiThread { binding.groupingArcher4Name.text = name4 }
            }

            runOnUiThread {
                if (distances.size == 1) {
                    binding.tabsDistancesGrouping.visibility = View.GONE;
                }

                // Initialize the TabLayout for archers
                if (archersIds.size > 1) {
                    // Tabs are "All" followed by "1" to "n" in archersIds order, so the tab number
                    // is the position in archersIds plus one.
                    binding.tabsArchersGrouping.addTab(binding.tabsArchersGrouping.newTab().setText("All"))
                    var tabNumber = 1
                    for (id in archersIds) {
                        binding.tabsArchersGrouping.addTab(binding.tabsArchersGrouping.newTab().setText(tabNumber.toString()))
                        tabNumber++
                    }

                    // Tab 0 is selected before the listener is registered, so this selection does
                    // not trigger a refilter; onCreate already drew the unfiltered hits.
                    binding.tabsArchersGrouping.getTabAt(0)!!.select()
                    selectedArcherTabIndex = 0;

                    // Listen to tab selection
                    binding.tabsArchersGrouping.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab?) {
                            selectedArcherTabIndex = tab!!.position;
                            onSegmentSelectedUpdateArrowPoints()
                        }
                        override fun onTabReselected(tab: TabLayout.Tab?) {
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab?) {
                        }
                    })
                }

                // Initialize the TabLayout for distances
                if (distances.size > 1) {
                    binding.tabsDistancesGrouping.addTab(binding.tabsDistancesGrouping.newTab().setText("All"))
                    for (distance in distances) {
                        // The unit suffix depends only on unitTypeId, so every tab label is the
                        // distance string followed by the same unit name.
                        val unitName = ArcheryCalculations.displayUnitName(unitTypeId.toInt())
                        binding.tabsDistancesGrouping.addTab(binding.tabsDistancesGrouping.newTab().setText(distance + unitName))
                    }

                    binding.tabsDistancesGrouping.getTabAt(0)!!.select()
                    selectedDistanceTabIndex = 0;
                    // Listen to tab selection
                    binding.tabsDistancesGrouping.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab?) {
                            selectedDistanceTabIndex = tab!!.position;
                            onSegmentSelectedUpdateArrowPoints()
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab?) {}

                        override fun onTabReselected(tab: TabLayout.Tab?) {}
                    })
                }
            }
        }

        // Create a RelativeLayout programmatically
        val relativeLayout = RelativeLayout(this)

        // Define LayoutParams for RelativeLayout
        val relativeLayoutParams = RelativeLayout.LayoutParams(
            containerButtonsWidth,  // Width
            containerButtonsHeight // Height
        )

        // Left padding to center the target horizontally
        relativeLayout.setPadding(horizontalIndent, 0, 0, 0)

        // Apply the LayoutParams to the RelativeLayout
        relativeLayout.layoutParams = relativeLayoutParams

        // Add the RelativeLayout to the target container
        binding.groupingTargetRelativeLayout.addView(relativeLayout)

        // Set up the layout parameters programmatically
        val layoutParams = ConstraintLayout.LayoutParams(
            containerButtonsWidth,  // Width
            containerButtonsHeight // Height
        )
        // ConstraintLayout params are used even though the parent here is a RelativeLayout; only
        // the width and height are set.
        targetKeyboardContainerView.layoutParams = layoutParams

        // Add the TargetKeyboardContainerView to the RelativeLayout
        relativeLayout.addView(targetKeyboardContainerView)


        val width = containerButtonsWidth.toFloat()
        val height = containerButtonsHeight.toFloat()
        // The maximum arrow value is derived from roundType and passed to the target together with
        // the allowed arrow values.
        val maxArrowValue = ArcheryCalculations.maxArrowValue(roundType)

        targetKeyboardContainerView.updateListenerAndKeyboardValues(
            this, possibleArrowValues, width, height, maxArrowValue, roundType, true)
        // First draw uses the full hitPoints, since hitPointsToUse has not been filtered yet.
        targetKeyboardContainerView.updateArrowPointsForAllEnds(hitPointsToUse, archersIds)

        // Old clusters are removed before new ones are added so repeated draws do not stack
        // clusters.
        removeClusterViews()
        addClusterViews()
    }

    override fun onTargetButtonValueSelected(arrowValue: ArrowValue, x: Float, y: Float, scaleFactor: Float) {
    }

    /**
     * Archer filter first, then distance filter on its result; inner lists left empty by either
     * filter are dropped. Example: archer tab 2 with distance tab 1 keeps points of archersIds[1]
     * whose distanceValue equals distances[0]. Tab 0 on both restores hitPoints unchanged.
     */
    fun onSegmentSelectedUpdateArrowPoints() {
        // Filter hit points by the selected archer and distance tabs
        if (selectedArcherTabIndex == 0) {
            hitPointsToUse = hitPoints;
        } else {
            val archerId: Int = archersIds[selectedArcherTabIndex - 1]
            val filteredPoints = mutableListOf<List<UserDistanceHitPoint>>()
            for (endHitPoints in hitPoints) {
                // archerId is converted with toInt before comparing to the Int ids from the
                // intent.
                val filteredDistanceHitPoints = endHitPoints.filter { it.archerId.toInt() == archerId }
                if (filteredDistanceHitPoints.isNotEmpty()) {
                    filteredPoints.add(filteredDistanceHitPoints)
                }
            }
            hitPointsToUse = filteredPoints;
        }

        if (selectedDistanceTabIndex != 0) {
            val filteredPoints = mutableListOf<List<UserDistanceHitPoint>>()
            // The distance filter runs on the archer-filtered result, so both tab choices apply
            // together.
            val distanceValue: String = distances[selectedDistanceTabIndex - 1]
            for (endHitPoints in hitPointsToUse) {
                val filteredDistanceHitPoints = endHitPoints.filter { it.distanceValue == distanceValue }
                if (filteredDistanceHitPoints.isNotEmpty()) {
                    filteredPoints.add(filteredDistanceHitPoints)
                }
            }
            hitPointsToUse = filteredPoints
        }

        // Points and clusters are always redrawn together so they show the same filtered set.
        targetKeyboardContainerView.updateArrowPointsForAllEnds(hitPointsToUse, archersIds)
        removeClusterViews()
        addClusterViews()
    }

    /**
     * Searches the whole subtree of the target view and removes each ClusterView from its own
     * parent, which need not be the target view itself.
     */
    private fun removeClusterViews() {
        val clusterViews = targetKeyboardContainerView.getViewsByType(ClusterView::class.java)
        for (clusterView in clusterViews) {
            (clusterView.parent as ViewGroup).removeView(clusterView)
        }
    }

    /**
     * With one archer a single cluster covers all shown hits and gets -1 as its colour rather than
     * an archerColour value. With several archers each gets its own cluster from hitPointsToUse,
     * so a filtered-out archer's cluster is built from no points.
     */
    private fun addClusterViews() {
        if (archersIds.size == 1)
        {
            addClusterView(hitPointsToUse, -1)
        }
        else {
            for (archerIndex in 0..<archersIds.count()) {
                val colour = archerColour(archerIndex)

                // Filter hit points for the given archer
                val hitPointsForArcher = hitPointsToUse.map { distances ->
                    distances.filter { it.archerId.toInt() == archersIds[archerIndex] }
                }

                // Add cluster view for this archer
                addClusterView(hitPointsForArcher, colour)
            }
        }
    }

    /**
     * Hit point x and y are treated as fractions of the target size: x = 0.5 on a 1080 px target
     * gives 540 px. Points with a negative x or y are skipped, so they never enter the cluster.
     */
    fun addClusterView(hitPointsForArcher: List<List<UserDistanceHitPoint>>, dotColor: Int) {
        // Create a new ClusterView instance
        val clusterView = ClusterView(this)

        clusterView.layoutParams = ConstraintLayout.LayoutParams(
            containerButtonsWidth,  // Width
            containerButtonsHeight // Height
        )

        // Prepare a list of PointF coordinates for this archer
        val coordinates = mutableListOf<PointF>()
        for (list in hitPointsForArcher) {
            for (hitPoint in list) {
                val x = hitPoint.hitPoint.x
                val y = hitPoint.hitPoint.y

                // Only add valid coordinates (x >= 0, y >= 0)
                if (x >= 0 && y >= 0) {
                    coordinates.add(PointF(x.toFloat() * containerButtonsWidth, y.toFloat() * containerButtonsHeight))
                }
            }
        }

        // Set the coordinates and dispersion color for the cluster view
        clusterView.coordinates = coordinates
        clusterView.colorForDispersion = dotColor

        // Add the cluster view to the targetKeyboardContainerView
        targetKeyboardContainerView.addClusterView(clusterView)
    }

    /**
     * Depth-first search: a child ViewGroup's matching descendants are added before the child
     * itself if it also matches. Order follows getChildAt indexes.
     */
    fun <T : View> ViewGroup.getViewsByType(tClass: Class<T>): List<T> {
        val foundViews = mutableListOf<T>()

        for (i in 0 until this.childCount) {
            val child = this.getChildAt(i)

            // Recursively search if the child is a ViewGroup
            if (child is ViewGroup) {
                foundViews += child.getViewsByType(tClass)
            }

            // If the child matches the type, add it to the list
            if (tClass.isInstance(child)) {
                foundViews += tClass.cast(child)
            }
        }

        return foundViews.filterNotNull()
    }

    /**
     * Index 0 (the first archer) falls through to yellow; indexes 1, 2 and 3 give red, blue and
     * green.
     */
    private fun archerColour(archerIndex: Int): Int {
        if (archerIndex == 1) return Color.RED;
        else if (archerIndex == 2) return Color.BLUE;
        else if (archerIndex == 3) return Color.GREEN;

        // Default color
        return Color.YELLOW;
    }
}
