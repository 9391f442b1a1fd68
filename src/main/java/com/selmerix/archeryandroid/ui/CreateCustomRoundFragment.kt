/*
 * Builds a user-defined round in a dialog. The user names the round, picks a target face through a
 * TargetFacesFragment dialog and adds one or more distances through DistanceFormFragment dialogs.
 * Each dialog reports back through a listener interface this class implements. Added distances are
 * kept in distancesArray, and every add or delete rebuilds the list of CustomDistanceView rows
 * from it. On Done, after the name, face and distances are validated, each distance becomes one
 * UserCustomRound row; the rows are inserted on a background thread and then handed to the
 * CustomRoundCreatedListener on the UI thread, so setRoundListener must be called before Done is
 * pressed.
 */
package com.selmerix.archeryandroid.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.selmerix.archeryandroid.databinding.FragmentCreateCustomRoundBinding
import com.selmerix.archeryandroid.db.ArcheryRepo
import com.selmerix.archeryandroid.db.DBArrowDetail
import com.selmerix.archeryandroid.db.UserCustomRound
import com.selmerix.archeryandroid.extensions.setSize
import com.selmerix.archeryandroid.models.ArcheryCalculations
import com.selmerix.archeryandroid.models.CustomDistanceModel
import com.selmerix.archeryandroid.ui.views.CustomDistanceView
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.utils.Constants
import com.selmerix.archeryandroid.utils.ioThread

class CreateCustomRoundFragment : DialogFragment(),
    TargetFacesFragment.TargetFaceListListener,
    DistanceFormFragment.CustomDistanceListener,
    CustomDistanceView.CustomDistanceViewDeletedListener {
    /**
     * Holds the view binding from onCreateView onward; the binding getter throws if it is read
     * before inflation.
     */
    private var _binding: FragmentCreateCustomRoundBinding? = null

    private val binding get() = _binding!!

    /**
     * Distances in the order they were added; Done produces one UserCustomRound row per entry, and
     * the displayed rows are numbered from 1 in this order.
     */
    private val distancesArray = mutableListOf<CustomDistanceModel>()

    /**
     * Stays null until a target face is chosen, and Done refuses to proceed while it is null.
     */
    private var arrowDetail: DBArrowDetail? = null
    /**
     * Both ids start at 1 and change only through the radio button listeners. unitTypeId is passed
     * to each new distance form when it opens, so it sets that form's meters or yards hint.
     */
    private var shootingTypeId = 1
    private var unitTypeId = 1

    internal lateinit var listener: CustomRoundCreatedListener

    /**
     * Receives the rows just saved, one per distance, after the insert has finished.
     */
    interface CustomRoundCreatedListener {
        fun onCustomRoundCreated(customRounds: List<UserCustomRound>)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Analytics.logCrashMessage("CreateCustomRoundFragment: onCreateView: start")
        _binding = FragmentCreateCustomRoundBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.selectTargetFaceButton.run {
            text = "Select"
            setOnClickListener {
                val targetFacesFragment = TargetFacesFragment()
                val fragmentManager = requireActivity().supportFragmentManager
                // The target face dialog reports its choice back through onTargetFaceSelected.
                targetFacesFragment.updateListener(this@CreateCustomRoundFragment)
                targetFacesFragment.show(fragmentManager, "targetFacesFragmentTag")
            }
        }

        binding.addDistanceFormButton.setOnClickListener {
            val distanceFormFragment = DistanceFormFragment()
            val fragmentManager = requireActivity().supportFragmentManager
            // Passes the current unit so the form labels the distance in meters or yards; the
            // result arrives in onDistanceAdded.
            distanceFormFragment.updateListenerAndUnitTypeId(this, unitTypeId)
            distanceFormFragment.show(fragmentManager, "distanceFormFragment")
        }

        binding.closeButton.setOnClickListener {
            dismiss()
        }

        binding.doneCustomRoundButton.setOnClickListener {
            val customRoundRows = mutableListOf<UserCustomRound>()
            // Checks run in the order name, target face, distances. The first failure shows a
            // toast and returns without saving anything.
            if (binding.customRoundNameTextView.text.isNullOrBlank()) {
                Toast.makeText(context, "Please enter round name", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (arrowDetail == null) {
                Toast.makeText(context, "Please select target face", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (distancesArray.isEmpty()) {
                Toast.makeText(context, "Please enter distance", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Sums the arrows over the whole round, for example 6 arrows × 10 ends plus 3 × 12
            // gives 96. Every row gets the same maxScore, computed from this round total and the
            // face's columnName rather than from the row's own distance.
            var totalArrows = 0

            for (distance in distancesArray) {
                totalArrows += distance.arrowsPerEnd * distance.ends
            }
            // Each distance becomes its own row. The rows share the trimmed round name, the face
            // columnName, the unit and the shooting type, and carry their own arrows, ends,
            // distance and face id.
            for (distance in distancesArray) {
                customRoundRows.add(UserCustomRound(
                    activityTypeId = "3",
                    arrowsPerEnd = distance.arrowsPerEnd.toLong(),
                    ends = distance.ends.toLong(),
                    distanceValue = distance.distance.toLong(),
                    roundType = arrowDetail!!.columnName,
                    unitTypeId = unitTypeId.toString(),
                    roundName = binding.customRoundNameTextView.text.toString().trim(),
                    shootingTypeId = shootingTypeId.toLong(),
                    targetFaceId = distance.targetFaceId.toString(),
                    maxScore = ArcheryCalculations.maxScoreForCustomRound(
                        arrowDetail!!.columnName, totalArrows).toLong()
                ).apply { isHidden = 0L }
                )
            }

            // The database insert runs off the main thread. The listener call and dismiss are
            // posted back to the UI thread because they touch views and the fragment.
            ioThread {
                ArcheryRepo.insertUserCustomRound(customRoundRows)
                requireActivity().runOnUiThread {
                    listener.onCustomRoundCreated(customRoundRows)
                    dismiss()
                }
            }
        }

        // These ids are read only when Done builds the rows.
        binding.targetRadioButton.setOnClickListener { shootingTypeId = 1 }
        binding.fieldRadioButton.setOnClickListener { shootingTypeId = 2 }
        binding.metricRadioButton.setOnClickListener { unitTypeId = 1 }
        binding.imperialRadioButton.setOnClickListener { unitTypeId = 2 }

        // Renders whatever distancesArray currently holds.
        updateDistancesUI()
        Analytics.logCrashMessage("CreateCustomRoundFragment: onViewCreated: end")
    }

    override fun onResume() {
        super.onResume()
        setSize(Constants.MAX_WIDTH_FACTOR, Constants.MAX_HEIGHT_FACTOR)
    }

    fun setRoundListener(listener: CustomRoundCreatedListener) {
        this.listener = listener
    }

    /**
     * Stores the face that Done uses for roundType and maxScore, then shows its image, zones, name
     * and arrow values.
     */
    override fun onTargetFaceSelected(arrowDetail: DBArrowDetail) {
        this.arrowDetail = arrowDetail
        binding.run {
            selectTargetFaceButton.text = "Change"
            targetFaceImageView.setImageResource(arrowDetail.drawable)
            targetZoneTextView.text = arrowDetail.scoring
            targetFaceNameTextView.text = arrowDetail.name
            targetScoringTextView.text = arrowDetail.arrowValue
        }

    }

    override fun onDistanceAdded(distance: CustomDistanceModel) {
        distancesArray.add(distance)
        updateDistancesUI()
    }

    /**
     * List.remove drops only the first element equal to distance; the rows are then redrawn.
     */
    override fun onDistanceDeleted(distance: CustomDistanceModel) {
        distancesArray.remove(distance)
        updateDistancesUI()
    }

    /**
     * Clears and rebuilds every row instead of updating in place, so the 1-based numbers always
     * match list order after a deletion. For example, deleting the first of three distances
     * renumbers the other two as 1 and 2.
     */
    private fun updateDistancesUI() {
        binding.containerCustomDistanceLinearLayout.removeAllViews()
        var idx = 1
        for (distance in distancesArray) {
            val customDistance = CustomDistanceView(requireContext())
            customDistance.updateListenerAndDistance(this, distance, idx++)
            customDistance.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // A 32-pixel bottom margin separates consecutive rows.
                setMargins(0, 0, 0, 32)
            }

            binding.containerCustomDistanceLinearLayout.addView(customDistance)
        }
    }

    private fun setupDistanceHeader() {
        val customDistance = CustomDistanceView(requireContext())
        customDistance.setupHeader()
        binding.containerCustomDistanceLinearLayout.addView(customDistance)
    }
}
