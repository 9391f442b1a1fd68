/*
 * Collects one distance for a custom round in a dialog: a distance number, arrows per end, number
 * of ends and a target face id chosen by radio buttons. Arrows per end and ends can be set by seek
 * bar or by plus and minus steppers. The steppers change the fields and move the bar, while
 * onProgressChanged copies bar moves back into the fields, so both paths stay in step.
 * updateListenerAndUnitTypeId must be called before the dialog is shown, because listener is
 * lateinit and unitTypeId chooses the hint text. On Add, a CustomDistanceModel is built from the
 * fields, passed to the listener, and the dialog closes.
 */
package com.selmerix.archeryandroid.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.databinding.FragmentDistanceFormBinding
import com.selmerix.archeryandroid.extensions.setSize
import com.selmerix.archeryandroid.models.CustomDistanceModel
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.utils.Constants

class DistanceFormFragment : DialogFragment(), SeekBar.OnSeekBarChangeListener {
    private var _binding: FragmentDistanceFormBinding? = null

    private val binding get() = _binding!!

    /**
     * Each count equals its seek bar's progress plus 1. These starting values are replaced in
     * onViewCreated from the bar positions.
     */
    private var arrowsPerEnd = 1
    /**
     * Defaults to 5, the same id the inch16 radio button sets, so that face applies if no face
     * button is clicked.
     */
    private var targetFaceId = 5
    private var ends = 1
    private var unitTypeId = 1

    private lateinit var listener: CustomDistanceListener

    interface CustomDistanceListener {
        fun onDistanceAdded(distance: CustomDistanceModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Analytics.logCrashMessage("DistanceFormFragment: onCreateView: start")
        _binding = FragmentDistanceFormBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            // Progress 2 preselects 3 arrows per end, and progress 0 preselects one end. The bars
            // are set before the change listener is attached, so onProgressChanged does not run
            // for these writes.
            arrowsPerEndSeekBar.progress = 2
            selectedArrowsPerEndTextView.text = (arrowsPerEndSeekBar.progress + 1).toString()

            endsSeekBar.progress = 0
            selectedNumberOfEndsTextView.text = (endsSeekBar.progress + 1).toString()

            cancelDistanceButton.setOnClickListener {
                dialog!!.dismiss()
            }

            // Only an empty field is rejected here; the text is then parsed to an Int.
            addDistanceButton.setOnClickListener {
                val distance = distanceTextView.text
                if (distance.isNullOrEmpty()) {
                    Toast.makeText(context, "Please enter distance", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }

                val model = CustomDistanceModel()
                model.distance = distanceTextView.text.toString().toInt()
                model.arrowsPerEnd = arrowsPerEnd
                model.ends = ends
                model.targetFaceId = targetFaceId

                listener.onDistanceAdded(model)
                dialog!!.dismiss()
            }

            arrowsPerEndStepperPlusButton.setOnClickListener {
                // Caps arrows per end at 6, and the minus button keeps it at 1 or more. Moving the
                // bar also fires onProgressChanged, which writes the same value again.
                if (arrowsPerEnd < 6) {
                    arrowsPerEnd++
                    arrowsPerEndSeekBar.progress = arrowsPerEnd - 1
                    selectedArrowsPerEndTextView.text = arrowsPerEnd.toString()
                }
            }

            arrowsPerEndStepperMinusButton.setOnClickListener {
                if (arrowsPerEnd > 1) {
                    arrowsPerEnd--
                    arrowsPerEndSeekBar.progress = arrowsPerEnd - 1
                    selectedArrowsPerEndTextView.text = arrowsPerEnd.toString()
                }
            }

            endsStepperPlusButton.setOnClickListener {
                // Caps ends at 50, and the minus button keeps it at 1 or more.
                if (ends < 50) {
                    ends++
                    endsSeekBar.progress = ends - 1
                    selectedNumberOfEndsTextView.text = ends.toString()
                }
            }

            endsStepperMinusButton.setOnClickListener {
                if (ends > 1) {
                    ends--
                    endsSeekBar.progress = ends - 1
                    selectedNumberOfEndsTextView.text = ends.toString()
                }
            }

            inch16RadioButton.setOnClickListener { targetFaceId = 5 }
            cm40RadioButton.setOnClickListener { targetFaceId = 4 }
            cm60RadioButton.setOnClickListener { targetFaceId = 3 }
            cm80RadioButton.setOnClickListener { targetFaceId = 2 }
            cm122RadioButton.setOnClickListener { targetFaceId = 1 }

            arrowsPerEndSeekBar.setOnSeekBarChangeListener(this@DistanceFormFragment)
            endsSeekBar.setOnSeekBarChangeListener(this@DistanceFormFragment)
        }

        // Needed because the listener missed the initial progress writes. For example, progress 2
        // gives arrowsPerEnd 3, so the model matches what the text views show.
        arrowsPerEnd = binding.arrowsPerEndSeekBar.progress + 1
        ends = binding.endsSeekBar.progress + 1

        // A unitTypeId of 1 selects meters; any other value selects yards.
        binding.distanceTextLayout.hint =
            if (unitTypeId == 1) "Distance (meters)" else "Distance (yards)"
        Analytics.logCrashMessage("DistanceFormFragment: onViewCreated: end")
    }

    override fun onResume() {
        super.onResume()

        setSize(Constants.MAX_WIDTH_FACTOR, Constants.MAX_HEIGHT_FACTOR)
    }

    /**
     * Both bars share this callback and are told apart by view id. It fires for stepper-driven
     * changes as well as drags, and the +1 maps progress 0 to a count of 1.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        when (seekBar!!.id) {
            R.id.arrowsPerEndSeekBar -> {
                arrowsPerEnd = progress + 1
                binding.selectedArrowsPerEndTextView.text = arrowsPerEnd.toString()
            }
            R.id.endsSeekBar -> {
                ends = progress + 1
                binding.selectedNumberOfEndsTextView.text = ends.toString()
            }
        }
    }

    /**
     * Call before showing the dialog; it sets who receives onDistanceAdded and which unit hint the
     * form shows.
     */
    fun updateListenerAndUnitTypeId(listener: CustomDistanceListener, unitTypeId: Int) {
        this.listener = listener
        this.unitTypeId = unitTypeId
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) { }

    override fun onStopTrackingTouch(seekBar: SeekBar?) { }
}
