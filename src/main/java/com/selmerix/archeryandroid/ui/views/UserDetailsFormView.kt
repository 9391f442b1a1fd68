/*
 * Builds a user details form that inflates its own layout with two containers, editable inputs and
 * read-only labels, switched by updateViewMode. Name, club, gender and age group edits are
 * forwarded to a UserDetailsFormViewListener, so updateListener must be called before any input
 * event. The age group button opens a UserDetailsAgeGroupFragment with this view as its callback,
 * and the choice returns through ageGroupSelected. userToEdit and updateGenderButtons push stored
 * values into the widgets, with the gender listener detached meanwhile so those writes are not
 * reported back.
 */
package com.selmerix.archeryandroid.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.databinding.ViewUserDetailsFormBinding
import com.selmerix.archeryandroid.db.DBAgeGroup
import com.selmerix.archeryandroid.db.UserDetail
import com.selmerix.archeryandroid.extensions.afterTextChanged
import com.selmerix.archeryandroid.ui.UserDetailsAgeGroupFragment
import com.selmerix.archeryandroid.utils.ArcheryApp

class UserDetailsFormView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), UserDetailsAgeGroupFragment.AgeGroupSelected {

    interface UserDetailsFormViewListener {
        fun onNameTextChanged(name: String)
        fun onClubNameTextChanged(name: String)
        fun onGenderChanged(genderId: Long)
        fun onAgeGroupChanged(ageGroup: DBAgeGroup)
    }

    /**
     * Set by updateListener; being lateinit, any text, gender or age group event before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: UserDetailsFormViewListener
    /**
     * Passed to the picker dialog as the current selection; stays 1 until updateSelectedAgeGroupId
     * is called, since ageGroupSelected does not change it.
     */
    private var selectedAgeGroupId = 1
    private lateinit var binding: ViewUserDetailsFormBinding
    /**
     * Kept in a field so updateGenderButtons can detach and reattach the same instance.
     */
    private lateinit var genderListener: RadioGroup.OnCheckedChangeListener

    init {
        val inflater = LayoutInflater.from(context)
        binding = ViewUserDetailsFormBinding.inflate(inflater, this, true)
        binding.ageGroupButton.setOnClickListener {
            val dialog = UserDetailsAgeGroupFragment().apply {
                updateListener(this@UserDetailsFormView, selectedAgeGroupId)
            }
            // Uses the view's own context when it is an AppCompatActivity; otherwise it falls back
            // to the activity from ArcheryApp, cast to FragmentActivity.
            val fragmentManager = if (context is AppCompatActivity) {
                context.supportFragmentManager
            } else {
                (ArcheryApp.getActivityContext() as FragmentActivity).supportFragmentManager
            }
            dialog.show(fragmentManager, "userDetailsAgeGroupFragmentTag")
        }
        binding.archerNameTextView.afterTextChanged {
            listener.onNameTextChanged(it)
        }
        binding.clubNameTextView.afterTextChanged {
            listener.onClubNameTextChanged(it)
        }
        // The male button maps to gender id 1 and any other checked id maps to 2.
        genderListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
            val genderId = if (checkedId == R.id.maleRadioButton) 1L else 2L
            listener.onGenderChanged(genderId)
        }
        binding.genderRadioGroup.setOnCheckedChangeListener(genderListener)
    }

    fun updateListener(listener: UserDetailsFormViewListener) {
        this.listener = listener
    }

    /**
     * Fills both the edit inputs and the read-only labels, so either mode shows the same user.
     */
    fun userToEdit(userDetail: UserDetail, ageGroupText: String, genderText: String) {
        binding.archerNameTextView.setText(userDetail.name)
        binding.clubNameTextView.setText(userDetail.clubName)

        updateGenderButtons(userDetail)
        binding.ageGroupButton.text = ageGroupText

        binding.userDetailsFormViewArcherName.text = userDetail.name
        binding.userDetailsFormViewClubName.text = userDetail.clubName
        binding.userDetailsFormViewGender.text = genderText
        binding.userDetailsFormViewAgeGroup.text = ageGroupText
    }

    fun updateAgeGroup(ageGroupString: String) {
        binding.ageGroupButton.text = ageGroupString
    }

    fun updateGenderButtons(userDetail: UserDetail) {
        // Detach the listener so setting the buttons doesn't report a gender change
        binding.genderRadioGroup.setOnCheckedChangeListener(null)
        binding.genderRadioGroup.clearCheck()

        // A genderId of 1 checks male; any other value, such as 0 or 2, checks female.
        if (userDetail.genderId.toInt() == 1) {
            binding.maleRadioButton.isChecked = true
            binding.femaleRadioButton.isChecked = false
        } else {
            binding.maleRadioButton.isChecked = false
            binding.femaleRadioButton.isChecked = true
        }
        binding.genderRadioGroup.setOnCheckedChangeListener(genderListener)
    }

    fun updateViewMode(isEditMode: Boolean) {
        // Exactly one container is visible: true shows the edit inputs, false the read-only
        // labels.
        binding.userFormEditContainer.visibility = if (isEditMode) View.VISIBLE else View.GONE
        binding.userFormViewContainer.visibility = if (isEditMode) View.GONE else View.VISIBLE
    }

    fun updateSelectedAgeGroupId(ageGroupId: Int) {
        selectedAgeGroupId = ageGroupId
    }

    /**
     * Called by the picker dialog; it relabels the button and forwards the group, but leaves
     * selectedAgeGroupId as it was.
     */
    override fun ageGroupSelected(ageGroup: DBAgeGroup) {
        binding.ageGroupButton.text = ageGroup.name
        listener.onAgeGroupChanged(ageGroup)
    }
}
