/*
 * Shows a dialog listing the age groups from ArcheryData.ageGroups in a vertical RecyclerView,
 * with the currently selected group id passed to AgeGroupAdapter. The caller supplies the listener
 * and the selected id through updateListener. When the adapter reports a pick, the choice is
 * forwarded to that listener and the dialog closes.
 */
package com.selmerix.archeryandroid.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selmerix.archeryandroid.adapters.AgeGroupAdapter
import com.selmerix.archeryandroid.databinding.FragmentUserDetailsAgeGroupBinding
import com.selmerix.archeryandroid.db.ArcheryData
import com.selmerix.archeryandroid.db.DBAgeGroup
import com.selmerix.archeryandroid.extensions.setSize
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.utils.Constants

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 */
class UserDetailsAgeGroupFragment : BaseDialogFragment(), AgeGroupAdapter.AgeGroupListener {

    // Age Group Selected callback
    interface AgeGroupSelected {
        /**
         * Receives the age group the user tapped in the list.
         */
        fun ageGroupSelected(ageGroup: DBAgeGroup)
    }

    // fragment variables
    private var _binding: FragmentUserDetailsAgeGroupBinding? = null
    private val binding get() = _binding!!

    private lateinit var ageGroupListener: AgeGroupSelected
    /**
     * Defaults to 1 until updateListener supplies the caller's value.
     */
    private var selectedAgeGroupId: Int = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        Analytics.logCrashMessage("UserDetailsAgeGroupFragment: onCreateView: start")
        // Inflate the layout for this fragment
        _binding = FragmentUserDetailsAgeGroupBinding.inflate(inflater, container, false)
        val root: ConstraintLayout = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // setup the recycler view
        val layoutManager = LinearLayoutManager(view.context)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.ageGroupRecyclerView.layoutManager = layoutManager

        // The adapter reads selectedAgeGroupId only once, here. So updateListener must run before
        // the view is created, or the caller's choice will not be shown.
        val adapter = AgeGroupAdapter(this, ArcheryData.ageGroups, selectedAgeGroupId)
        binding.ageGroupRecyclerView.adapter = adapter

        Analytics.logCrashMessage("UserDetailsAgeGroupFragment: onViewCreated: end")
    }

    override fun onResume() {
        super.onResume()
        setSize(Constants.MAX_WIDTH_FACTOR, Constants.MAX_HEIGHT_FACTOR)
    }

    /**
     * Call this before showing the dialog, because the listener is lateinit and the id is used
     * when the adapter is built.
     */
    fun updateListener(listener: AgeGroupSelected, selectedAgeGroupId: Int) {
        this.ageGroupListener = listener
        this.selectedAgeGroupId = selectedAgeGroupId
    }

    /**
     * Invoked by AgeGroupAdapter, this passes the group on, closes the dialog and then records the
     * group's id.
     */
    override fun ageGroupSelected(ageGroup: DBAgeGroup) {
        this.ageGroupListener.ageGroupSelected(ageGroup)
        this.dialog!!.dismiss()
        selectedAgeGroupId = ageGroup.id
    }
}
