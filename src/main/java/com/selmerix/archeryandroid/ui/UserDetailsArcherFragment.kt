/*
 * Displays and edits the main archer's details inside a UserDetailsFormView, backed by an
 * ArchersViewModel scoped to this fragment. The view model's mainArcher LiveData drives updateUI,
 * which fills both the header and the form sections of the custom view. A single button switches
 * between viewing and editing, and leaving edit mode asks the view model to save. The form view
 * reports each edit through the UserDetailsFormViewListener callbacks, which forward it to the
 * view model. Another button opens ArchersActivity.
 */
package com.selmerix.archeryandroid.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.selmerix.archeryandroid.ArchersActivity
import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.databinding.FragmentUserDetailsArcherBinding
import com.selmerix.archeryandroid.db.DBAgeGroup
import com.selmerix.archeryandroid.db.UserDetail
import com.selmerix.archeryandroid.extensions.hideKeyboard
import com.selmerix.archeryandroid.ui.views.UserDetailsFormView
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.viewmodels.ArchersViewModel

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 */
class UserDetailsArcherFragment : Fragment(), UserDetailsFormView.UserDetailsFormViewListener {

    // Fragment variables
    private var _binding: FragmentUserDetailsArcherBinding? = null
    /**
     * Non-null only between onCreateView and the destruction of the view.
     */
    private val binding get() = _binding!!

    /**
     * Mirrors the age group of the displayed archer, and both updateUI and onAgeGroupChanged
     * update it and pass it to the form view.
     */
    private var selectedAgeGroupId: Int = 1

    private lateinit var viewModel: ArchersViewModel

    /**
     * False shows the details read-only, and true lets the form be edited. Only the save/edit
     * button flips it.
     */
    private var isEditMode = false


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        Analytics.logCrashMessage("UserDetailsArcherFragment: onCreateView: start")
        _binding = FragmentUserDetailsArcherBinding.inflate(inflater, container, false)
        val root: ConstraintLayout = binding.root

        viewModel =  ViewModelProviders.of(this).get(ArchersViewModel::class.java)
        // Null emissions are ignored, so the previous details stay on screen.
        viewModel.mainArcher.observe(viewLifecycleOwner, Observer { userDetail ->
            if (userDetail != null) updateUI(viewModel.archerDetailsForDisplay(userDetail))
        })

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.userDetailsAdditionalArchersButton.setOnClickListener {
            val intent = Intent(this.activity, ArchersActivity::class.java)
            intent.putExtra("forSelection", false)
            startActivity(intent)
        }

        // save main archer button is responsible for setting the view in edit mode
        // and also responsible for saving edited main archer
        binding.saveMainArcherButton.setOnClickListener {
            // The mode is flipped first and the code then acts on the new state. A press in view
            // mode enters editing and shows the save icon at 0.9 scale, while a press in edit mode
            // saves and restores the edit icon at 0.7 scale.
            isEditMode = !isEditMode
            if (isEditMode) {
                binding.saveMainArcherButton.background = requireContext().getDrawable(R.drawable.save)
                binding.saveMainArcherButton.scaleX = 0.9f
                binding.saveMainArcherButton.scaleY = 0.9f
            }
            else {
                // saving mode - save the changes
                saveMainArcher()
                binding.saveMainArcherButton.background = requireContext().getDrawable(R.drawable.edit)
                binding.saveMainArcherButton.scaleX = 0.7f
                binding.saveMainArcherButton.scaleY = 0.7f
            }
            // The form view follows isEditMode in both branches.
            binding.userDetailsFromViewMainArcher.updateViewMode(isEditMode)
        }

        // set this frag as the listener for the user details form view fragment
        binding.userDetailsFromViewMainArcher.updateListener(this)

        // hide the keyboard on touching the custom view
        binding.userDetailsFromViewMainArcher.setOnTouchListener({ v, event ->
            hideKeyboard()
            // Returning true marks the touch as handled, so a touch that no child takes only hides
            // the keyboard.
            true
        })

        // setup the touch listener on the constraint view
        binding.userDetailsArcherFragmentRootConstraintLayout.setOnTouchListener({ v, event ->
            hideKeyboard()
            true
        })

        Analytics.logCrashMessage("UserDetailsArcherFragment: onViewCreated: end")
    }

    /**
     * Writes the name, club and age group text to both the header and the form section. The stored
     * ids are converted with toInt before the view model turns them into display text.
     */
    private fun updateUI(userDetail: UserDetail) {
        // update the header section
        binding.userDetailsFromViewMainArcher.findViewById<TextView>(R.id.archerNameTextView).text = userDetail.name
        binding.userDetailsFromViewMainArcher.findViewById<TextView>(R.id.clubNameTextView).text = userDetail.clubName
        binding.userDetailsFromViewMainArcher.findViewById<Button>(R.id.ageGroupButton).text = viewModel.archerAgeGroup(userDetail.ageGroupId.toInt())
        binding.userDetailsFromViewMainArcher.updateGenderButtons(userDetail)

        // update the form section
        binding.userDetailsFromViewMainArcher.findViewById<TextView>(R.id.userDetailsFormViewArcherName).text = userDetail.name
        binding.userDetailsFromViewMainArcher.findViewById<TextView>(R.id.userDetailsFormViewClubName).text = userDetail.clubName
        binding.userDetailsFromViewMainArcher.findViewById<TextView>(R.id.userDetailsFormViewGender).text = viewModel.archerGender(userDetail.genderId.toInt())
        binding.userDetailsFromViewMainArcher.findViewById<TextView>(R.id.userDetailsFormViewAgeGroup).text = viewModel.archerAgeGroup(userDetail.ageGroupId.toInt())
        // Reapplies the current mode, so a data update that arrives during editing keeps the form
        // in the mode the button shows.
        binding.userDetailsFromViewMainArcher.updateViewMode(isEditMode)
        // update the current selected age group id
        selectedAgeGroupId = userDetail.ageGroupId.toInt()
        binding.userDetailsFromViewMainArcher.updateSelectedAgeGroupId(selectedAgeGroupId)
    }




    // action items

    private fun saveMainArcher() {
        // Runs when the button leaves edit mode, and by then the callbacks below have already
        // passed each edit to the view model.
        viewModel.saveMainArcher()
        this.hideKeyboard()
        Toast.makeText(requireContext(), "Details Saved", Toast.LENGTH_SHORT).show()
    }

    // callbacks from form view

    override fun onGenderChanged(genderId: Long) {
        // Each pick is sent to the view model straight away, and the keyboard is closed.
        viewModel.updateMainArcherGender(genderId)
        this.hideKeyboard()
    }

    override fun onAgeGroupChanged(ageGroup: DBAgeGroup) {
        viewModel.updateMainArcherAgeGroup(ageGroup)
        this.hideKeyboard()
        // update the form view with new selected
        selectedAgeGroupId = ageGroup.id
        // Keeps the form view's selection up to date without waiting for the LiveData to call
        // updateUI.
        binding.userDetailsFromViewMainArcher.updateSelectedAgeGroupId(selectedAgeGroupId)
    }

    override fun onNameTextChanged(name: String) {
        // Called for each text change, so the view model holds the latest name before save is
        // pressed.
        viewModel.updateMainArcherName(name)
    }

    override fun onClubNameTextChanged(name: String) {
        viewModel.updateMainArcherClubName(name)
    }

}
