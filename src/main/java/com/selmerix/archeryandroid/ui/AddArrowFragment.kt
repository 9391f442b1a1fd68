/*
 * Dialog form for creating or editing a user arrow. When the arguments carry a positive
 * userArrowId, the stored arrow is observed through BowArrowViewModel; once it loads, it replaces
 * the blank working copy and fills the fields. Save copies trimmed text from every field into that
 * working copy, rejects an empty name with a toast, then asks the listener to insert or update
 * depending on whether an existing arrow loaded, and dismisses. The host must call updateListener
 * before a save can run, because listener is a lateinit field.
 */
package com.selmerix.archeryandroid.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.selmerix.archeryandroid.databinding.FragmentAddArrowBinding
import com.selmerix.archeryandroid.db.UserArrow
import com.selmerix.archeryandroid.extensions.setSize
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.utils.Constants
import com.selmerix.archeryandroid.viewmodels.BowArrowViewModel

class AddArrowFragment : DialogFragment() {

    private var _binding: FragmentAddArrowBinding? = null
    private val binding get() = _binding!!

    private lateinit var viewModel: BowArrowViewModel
    private lateinit var listener: AddArrowFragmentListener
    /**
     * Blank working arrow used for new entries. arrowToEdit swaps it for the loaded object, so an
     * update sends that same object with the form's values written over its fields.
     */
    private var currentArrow: UserArrow = UserArrow(
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        ""
    )
    /**
     * Decides insert versus update in saveArrow; becomes false only once an existing arrow has
     * loaded.
     */
    private var isNewArrow = true

    /**
     * Implemented by the host; exactly one of these is called per accepted save.
     */
    interface AddArrowFragmentListener {
        fun onArrowInsert(userArrow: UserArrow)
        fun onArrowUpdate(userArrow: UserArrow)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Analytics.logCrashMessage("AddArrowFragment: onCreateView: start")
        _binding = FragmentAddArrowBinding.inflate(inflater, container, false)
        val root: View = binding.root
        // The view model is scoped to this dialog fragment, so it lives as long as the dialog
        // does.
        viewModel = ViewModelProviders.of(this).get(BowArrowViewModel::class.java)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // getInt yields 0 when the key is missing, so an absent or non-positive id keeps the
            // form in new-arrow mode.
            val arrowId = it.getInt("userArrowId")
            if (arrowId > 0) {
                arrowToEdit(arrowId)
            }
        }

        binding.arrowCloseButton.setOnClickListener {
            dismiss()
        }
        binding.arrowSaveButton.setOnClickListener {
            // All eight fields are trimmed and copied on every save, overwriting whatever the
            // loaded arrow held.
            currentArrow.name = binding.arrowNameTextView.text?.trim().toString()
            currentArrow.length = binding.arrowLengthTextView.text?.trim().toString()
            currentArrow.spine = binding.arrowSpineTextView.text?.trim().toString()
            currentArrow.weight = binding.arrowWeightTextView.text?.trim().toString()
            currentArrow.material = binding.arrowMaterialTextView.text?.trim().toString()
            currentArrow.nock = binding.arrowNockTextView.text?.trim().toString()
            currentArrow.diameter = binding.arrowDiameterTextView.text?.trim().toString()
            currentArrow.description = binding.arrowDescriptionEditTextView.text?.trim().toString()

            // arrow name cannot be empty
            if (currentArrow.name!!.isEmpty()) {
                Toast.makeText(activity, "Arrow name cannot be empty", Toast.LENGTH_LONG).show()
            } else {
                saveArrow(currentArrow)
            }
        }

        Analytics.logCrashMessage("AddArrowFragment: onViewCreated: end")
    }

    override fun onResume() {
        super.onResume()
        // Set fragment size as percentage of the screen
        setSize(Constants.MAX_WIDTH_FACTOR, Constants.MAX_HEIGHT_FACTOR)
    }

    // sets the listener notified on save
    fun updateListener(listener: AddArrowFragmentListener) {
        // Must be called before the user taps save; saveArrow calls this listener directly.
        this.listener = listener
    }

    // save the arrow
    private fun saveArrow(arrow: UserArrow) {
        // isNewArrow flips only when the loaded arrow arrives, so a save tapped before then
        // inserts instead of updating.
        if (isNewArrow) {
            listener.onArrowInsert(arrow)
        } else {
            listener.onArrowUpdate(arrow)
        }
        // Dismissal follows the listener call, so the host has already received the arrow when the
        // dialog closes.
        dialog!!.dismiss()
    }

    private fun arrowToEdit(userArrowId: Int) {
        // The result may be null; in that case nothing is observed and the form stays blank.
        val userArrow = viewModel.selectUserArrow(userArrowId.toLong())
        // fills the form once the stored arrow is loaded
        userArrow?.observe(this,
            Observer<UserArrow> { arrow: UserArrow? ->
                arrow?.let {
                    currentArrow = it
                    // If the observed source emits again, this refills every field and overwrites
                    // any unsaved edits.
                    isNewArrow = false

                    binding.apply {
                        arrowNameTextView.setText(currentArrow.name)
                        arrowLengthTextView.setText(currentArrow.length)
                        arrowSpineTextView.setText(currentArrow.spine)
                        arrowWeightTextView.setText(currentArrow.weight)
                        arrowMaterialTextView.setText(currentArrow.material)
                        arrowNockTextView.setText(currentArrow.nock)
                        arrowDiameterTextView.setText(currentArrow.diameter)
                        arrowDescriptionEditTextView.setText(currentArrow.description)
                    }
                }
            })
    }
}
