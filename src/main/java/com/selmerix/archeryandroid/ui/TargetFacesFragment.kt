/*
 * Shows the arrow-value sets for target faces from ArcheryCalculations as a vertical list in a
 * dialog. A tap in TargetFacesAdapter comes back through onTargetFaceSelected. That method
 * forwards the chosen DBArrowDetail to the listener given to updateListener and closes the dialog.
 * updateListener must be called before any selection.
 */
package com.selmerix.archeryandroid.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.adapters.TargetFacesAdapter
import com.selmerix.archeryandroid.databinding.FragmentTargetFacesBinding
import com.selmerix.archeryandroid.db.DBArrowDetail
import com.selmerix.archeryandroid.extensions.setSize
import com.selmerix.archeryandroid.models.ArcheryCalculations
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.utils.Constants

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class TargetFacesFragment : DialogFragment(), TargetFacesAdapter.TargetFaceListListener {

    /**
     * Reading this before updateListener throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: TargetFaceListListener

    private var _binding: FragmentTargetFacesBinding? = null

    // Only valid after onCreateView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Analytics.logCrashMessage("TargetFacesFragment: onCreateView: start")
        _binding = FragmentTargetFacesBinding.inflate(inflater, container, false)
        val root: View = binding.root
        root.setBackgroundResource(R.color.backgroundOrange)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.targetFacesRecyclerView.layoutManager = layoutManager

        // The adapter reports taps to this fragment, which relays them to its own listener.
        val targetFacesAdapter = TargetFacesAdapter(
            ArcheryCalculations.arrowValuesForTargetFaces(),
            this
        )
        binding.targetFacesRecyclerView.adapter = targetFacesAdapter

        Analytics.logCrashMessage("TargetFacesFragment: onViewCreated: end")
    }

    override fun onResume() {
        // Resize the dialog each time it resumes
        super.onResume()
        // Width and height factors come from Constants.
        this.setSize(Constants.MAX_WIDTH_FACTOR, Constants.MAX_HEIGHT_FACTOR)
    }

    override fun onTargetFaceSelected(arrowDetail: DBArrowDetail) {
        listener.onTargetFaceSelected(arrowDetail)
        // The listener is notified before the dialog is dismissed. dialog!! assumes the fragment
        // is shown as a dialog.
        dialog!!.dismiss()
    }

    fun updateListener(listener: TargetFacesFragment.TargetFaceListListener) {
        this.listener = listener
    }

    /**
     * Implemented by whoever opens this dialog, to receive the chosen arrow detail.
     */
    interface TargetFaceListListener {
        fun onTargetFaceSelected(arrowDetail: DBArrowDetail)
    }
}
