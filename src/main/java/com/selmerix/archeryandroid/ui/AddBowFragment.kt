/*
 * A dialog that either lists bow types to start a new bow or opens the AddBowFormFragment form
 * directly to edit an existing one. When editing, it receives userBowTypeId, bowTypeId and
 * bowTypeName as arguments and skips the list. When creating, a tap on a bow type adds the form as
 * a child fragment over the list. The form's insert or update result is passed on to the
 * AddBowFragmentListener, and the dialog is dismissed. The form's back action removes it and shows
 * the list again.
 */
package com.selmerix.archeryandroid.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.adapters.BowAdapter
import com.selmerix.archeryandroid.databinding.FragmentAddBowBinding
import com.selmerix.archeryandroid.db.DBBowType
import com.selmerix.archeryandroid.db.UserBowType
import com.selmerix.archeryandroid.db.UserBowTypeSightSetting
import com.selmerix.archeryandroid.extensions.setSize
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.utils.Constants
import com.selmerix.archeryandroid.viewmodels.BowViewModel

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class AddBowFragment : DialogFragment(), BowAdapter.BowClickListener,
    AddBowFormFragment.UserBowTypeFormViewListener {
    private var _binding: FragmentAddBowBinding? = null
    private val binding get() = _binding!!

    private lateinit var listener: AddBowFragmentListener

    /**
     * Created directly with this fragment, not through a ViewModel provider, and it supplies the
     * items for the bow-type list.
     */
    private val viewModel = BowViewModel()
    /**
     * One form instance serves the whole dialog. Its arguments and listener are set again each
     * time it is added.
     */
    private val bowFormFragment = AddBowFormFragment()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Analytics.logCrashMessage("AddBowFragment: onCreateView: start")

        _binding = FragmentAddBowBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is null when the dialog has no arguments, and 0 when the key is missing, so both
        // cases show the bow-type list.
        val userBowTypeId = arguments?.getInt("userBowTypeId")
        if (userBowTypeId != null && userBowTypeId > 0) {
            addBowFormFragment(userBowTypeId, requireArguments().getInt("bowTypeId"), requireArguments().getString("bowTypeName").toString())
        } else {
            val linearLayoutManager = LinearLayoutManager(view.context)
            linearLayoutManager.orientation = RecyclerView.VERTICAL
            binding.bowsRecyclerView.layoutManager = linearLayoutManager
            // Passes this fragment as the click listener, so a tap on a row arrives at
            // onBowItemClick.
            val recyclerViewAdapter = BowAdapter(this, viewModel.items)
            binding.bowsRecyclerView.adapter = recyclerViewAdapter
        }

        binding.bowCloseButton.setOnClickListener {
            dismiss()
        }

        Analytics.logCrashMessage("AddBowFragment: onViewCreated: end")
    }

    override fun onResume() {
        super.onResume()

        // Reapplies the width and height factors on every resume, so the dialog keeps the same
        // size after returning to it.
        setSize(this, Constants.MAX_WIDTH_FACTOR, Constants.MAX_HEIGHT_FACTOR)
    }

    override fun onBowItemClick(bowType: DBBowType) {
        // A null userBowTypeId leaves the key out, so the form starts a new bow. Close is hidden
        // so the form's back button is the way out.
        addBowFormFragment(null, bowType.id, bowType.name)
        binding.bowCloseButton.visibility = View.INVISIBLE
    }

    override fun onBowInsert(userBowType: UserBowType, sightSettings: List<UserBowTypeSightSetting>) {
        listener.onBowInsert(userBowType, sightSettings)
        // Closes the whole dialog, list included, right after the result is handed on.
        dialog!!.dismiss()
    }

    override fun onBowUpdate(userBowType: UserBowType, sightSettings: List<UserBowTypeSightSetting>) {
        listener.onBowUpdate(userBowType, sightSettings)
        dialog!!.dismiss()
    }

    override fun onBowBack() {
        binding.bowCloseButton.visibility = View.VISIBLE
        // Removes the form so the bow-type list beneath it is visible again.
        childFragmentManager.beginTransaction().remove(bowFormFragment).commit()
    }

    fun updateListener(listener: AddBowFragmentListener) {
        this.listener = listener
    }

    private fun addBowFormFragment(userBowTypeId: Int?, bowTypeId: Int, bowTypeName: String) {
        val bundle = Bundle().run {
            putInt("bowTypeId", bowTypeId)
            putString("bowTypeName", bowTypeName)
            if (userBowTypeId != null) {
                putInt("userBowTypeId", userBowTypeId)
            }
            this
        }
        bowFormFragment.arguments = bundle
        bowFormFragment.updateListener(this)
        // Adds the form on top of the content in addBowFormFrame through the child fragment
        // manager, so it goes away with this dialog.
        childFragmentManager.beginTransaction().add(R.id.addBowFormFrame, bowFormFragment).commit()
    }

    /**
     * BowArrowFragment implements this and saves through its view model.
     */
    interface AddBowFragmentListener {
        fun onBowInsert(userBowType: UserBowType, sightSettings: List<UserBowTypeSightSetting>)
        fun onBowUpdate(userBowType: UserBowType, sightSettings: List<UserBowTypeSightSetting>)
    }
}
