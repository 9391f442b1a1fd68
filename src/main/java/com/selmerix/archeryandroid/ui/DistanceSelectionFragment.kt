/*
 * A dialog that embeds a DistanceSelectionView, passes the distance the user picks to a
 * caller-supplied listener and then closes itself. The binding is inflated in onCreateView, and
 * onViewCreated builds the selection view in code, registers this fragment as its callback and
 * adds it to the container frame. The caller must call updateListener before any distance is
 * picked, because the listener is lateinit and reading it unset throws.
 */
package com.selmerix.archeryandroid.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.selmerix.archeryandroid.databinding.FragmentDistanceSelectionBinding
import com.selmerix.archeryandroid.db.DBDistance
import com.selmerix.archeryandroid.extensions.setSize
import com.selmerix.archeryandroid.ui.views.DistanceSelectionView
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.utils.Constants

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class DistanceSelectionFragment : BaseDialogFragment(), DistanceSelectionView.DistanceSelectedListener {
    private var _binding: FragmentDistanceSelectionBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!
    private lateinit var distanceSelectionView: DistanceSelectionView
    private lateinit var listener: DistanceSelectedListener


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        Analytics.logCrashMessage("DistanceSelectionFragment: onCreateView: start")
        _binding = FragmentDistanceSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built in code rather than in the layout, and given MATCH_PARENT so it fills
        // distanceSelectionContainerFrameLayout.
        distanceSelectionView = DistanceSelectionView(requireContext())
        distanceSelectionView.updateListener(this)
        distanceSelectionView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        binding.distanceSelectionContainerFrameLayout.addView(distanceSelectionView)

        binding.distanceSelectionViewCloseButton.setOnClickListener {
            dismiss()
        }

        Analytics.logCrashMessage("DistanceSelectionFragment: onViewCreated: end")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the dialog is sized again with the shared width and height
        // factors each time it comes back to the foreground.
        setSize(this, Constants.MAX_WIDTH_FACTOR, Constants.MAX_HEIGHT_FACTOR)
    }

    /**
     * The outer listener is notified before dismiss, so it receives the distance while this dialog
     * is still attached.
     */
    override fun distanceSelected(distance: DBDistance) {
        listener.distanceSelected(distance)
        dismiss()
    }

    fun updateListener(listener: DistanceSelectedListener) {
        this.listener = listener
    }

    interface DistanceSelectedListener {
        fun distanceSelected(distance: DBDistance)
    }
}
