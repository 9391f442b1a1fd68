/*
 * Dialog fragment that collects an archer's name, club, gender and age group and stores them
 * through ArcheryRepo. The form view reports each edit through the listener callbacks, which write
 * into the single userDetail field that the save button later reads. When an archerid argument
 * above zero is passed, userToEdit replaces userDetail with the stored record observed from the
 * view model, switches the fragment into update mode and reveals the rounds button. saveArcher
 * then inserts or updates according to isNewArcher.
 */
package com.selmerix.archeryandroid.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import com.selmerix.archeryandroid.HistoryMultiArcherActivity
import com.selmerix.archeryandroid.databinding.FragmentUserDetailsFormBinding
import com.selmerix.archeryandroid.db.ArcheryRepo
import com.selmerix.archeryandroid.db.DBAgeGroup
import com.selmerix.archeryandroid.db.UserDetail
import com.selmerix.archeryandroid.extensions.hideKeyboard
import com.selmerix.archeryandroid.extensions.setSize
import com.selmerix.archeryandroid.ui.views.UserDetailsFormView
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.utils.Constants
import com.selmerix.archeryandroid.viewmodels.ArchersViewModel
import java.io.Serializable

class UserDetailsFormFragment : BaseDialogFragment(), UserDetailsFormView.UserDetailsFormViewListener {
    private lateinit var viewModel: ArchersViewModel

    private var _binding: FragmentUserDetailsFormBinding? = null

    /**
     * Blank record for a new archer; every listener callback changes it in place, and userToEdit
     * replaces it whole with the loaded record.
     */
    private var userDetail = UserDetail("", "", 1, 1, 0, 0)
    /**
     * Stays true until a stored record arrives, and decides whether saveArcher inserts or updates.
     */
    private var isNewArcher = true

    /**
     * Non-null access to _binding, valid only between onCreateView and the destruction of the
     * view; outside that window it throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        Analytics.logCrashMessage("UserDetailsFormFragment: onCreateView: start")

        _binding = FragmentUserDetailsFormBinding.inflate(inflater, container, false)
        val root: View = binding.root

        setHasOptionsMenu(true)

        this.viewModel = ViewModelProviders.of(this).get(ArchersViewModel::class.java)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered first so that name, club, gender and age-group edits from the form reach
        // userDetail.
        binding.userDetailsFormViewDialog.updateListener(this)

        binding.saveArcherDialogButton.setOnClickListener {
            // Whitespace-only names count as empty: "  " trims to "" and shows the toast instead
            // of saving.
            if(userDetail.name.trim().isEmpty()) {
                Toast.makeText(activity, "Archer's name cannot be empty" , Toast.LENGTH_LONG)
                    .show()
            }
            else {
                saveArcher()
            }
        }

        binding.userDetailsFormViewDialog.updateViewMode(true)

        binding.userDetailsFormViewDialog.setOnTouchListener { _, _ ->
            hideKeyboard()
            true
        }

        // An age-group string, when present, preselects that group; a missing archerid reads as 0,
        // which keeps the form in new-archer mode.
        arguments?.let { args ->
            args.getString("archeragegroup")?.let { ageGroup ->
                binding.userDetailsFormViewDialog.updateAgeGroup(ageGroup)
            }

            val archerId: Int = args.getInt("archerid")
            if (archerId > 0) {
                userToEdit(archerId)
            }
        }

        // Hidden until userToEdit loads an existing archer, since only a stored archer has rounds
        // to list.
        binding.archerRoundsButton.visibility = View.GONE
        binding.archerRoundsButton.setOnClickListener {
            val intent = Intent(requireActivity(), HistoryMultiArcherActivity::class.java).apply {
                // Passes the current in-memory record, including any edits not yet saved, to the
                // history screen.
                this.putExtra("userDetail", userDetail as Serializable)
            }
            startActivity(intent)
        }

        Analytics.logCrashMessage("UserDetailsFormFragment: onViewCreated: end")
    }

    override fun onResume() {
        super.onResume()

        // Set the dialog to consume 95% of screen's width. Set height to 80%
        setSize(Constants.MAX_WIDTH_FACTOR, Constants.MAX_HEIGHT_FACTOR)
    }

    private fun saveArcher() {
        hideKeyboard()

        userDetail.isMain = userDetail.isMain
        userDetail.isDeleted = userDetail.isDeleted

        if(isNewArcher) {
            ArcheryRepo.insertUserDetail(userDetail)
        }
        else {
            ArcheryRepo.updateUserDetail(userDetail)
        }

        // Dismisses right after the repository call; dialog is only non-null while this fragment
        // is shown as a dialog.
        dialog!!.dismiss()
    }

    override fun onGenderChanged(genderId: Long) {
        userDetail.genderId = genderId
        hideKeyboard()
    }

    override fun onAgeGroupChanged(ageGroup: DBAgeGroup) {
        // The age group's id is widened to Long to match the field on UserDetail.
        userDetail.ageGroupId = ageGroup.id.toLong()
        hideKeyboard()
    }

    override fun onNameTextChanged(name: String) {
        userDetail.name = name
    }

    override fun onClubNameTextChanged(name: String) {
        userDetail.clubName = name
    }

    private fun userToEdit(userDetailId: Int) {
        // Observed with the fragment as lifecycle owner; each non-null emission replaces
        // userDetail and refills the form, overwriting fields edited so far.
        viewModel.selectUserDetail(userDetailId.toLong())?.observe(this) { user ->
            user?.let {
                userDetail = user
                isNewArcher = false
                binding.archerRoundsButton.visibility = View.VISIBLE

                // Age group and gender are looked up from the record's stored ids so the form can
                // show the matching choices.
                binding.userDetailsFormViewDialog.userToEdit(userDetail,
                    viewModel.archerAgeGroup(userDetail.ageGroupId.toInt()),
                    viewModel.archerGender(userDetail.genderId.toInt()))
            }
        }
    }

}
