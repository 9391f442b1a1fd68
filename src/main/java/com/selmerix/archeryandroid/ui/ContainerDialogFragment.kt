/*
 * Shows a dialog that embeds a BowArrowFragment as a child, set up from the "bowArrowListType"
 * argument to pick a bow, an arrow or a location. The child reports its choice back through this
 * class, which forwards it to the listener given in updateListener and then dismisses the dialog.
 * updateListener must be called before any choice arrives, because the listener is lateinit and
 * reading it unset throws.
 */
package com.selmerix.archeryandroid.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.databinding.FragmentContainerDialogBinding
import com.selmerix.archeryandroid.extensions.replaceChildFragment
import com.selmerix.archeryandroid.extensions.setSize
import com.selmerix.archeryandroid.utils.BowArrowListType
import com.selmerix.archeryandroid.utils.Constants

class ContainerDialogFragment : BaseDialogFragment(),
    BowArrowFragment.BowArrowChosenListener {

    interface BowArrowChosenListener {
        fun bowChosen(item: Any)
        fun arrowChosen(item: Any)
        fun locationChosen(item: Any)
    }

    private var _binding: FragmentContainerDialogBinding? = null
    private val binding get() = _binding!!

    private lateinit var listener: BowArrowChosenListener

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentContainerDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when no arguments were set, and a missing key yields null, which
        // toString turns into the text "null".
        val bowArrowType = requireArguments().get("bowArrowListType").toString()
        val fragment = BowArrowFragment()
        val bundle = Bundle()
        bundle.putString("bowArrowListType", bowArrowType)
        bundle.putBoolean("toCreateRound", true)
        bundle.putBoolean("shouldHideAddButton", true)
        fragment.arguments = bundle
        // Registers this dialog as the child's listener, so the child's choices come back through
        // bowChosen, arrowChosen and locationChosen below.
        fragment.updateListener(this)
        replaceChildFragment(this, fragment, R.id.containerFrame)
        // Any type other than the bow or arrow values, including "null", gets the location title.
        when (bowArrowType) {
            BowArrowListType.BOW.value -> binding.titleTextView.text = "Select Bow"
            BowArrowListType.ARROW.value -> binding.titleTextView.text =
                "Select Arrow"
            else -> binding.titleTextView.text = "Select Location"
        }
    }

    override fun onResume() {
        super.onResume()
        setSize(this, Constants.MAX_WIDTH_FACTOR, Constants.MAX_HEIGHT_FACTOR)
    }

    fun updateListener(listener: BowArrowChosenListener) {
        this.listener = listener
    }

    /**
     * Forwards the item first and then dismisses; dialog!! throws if the fragment has no dialog at
     * that point.
     */
    override fun bowChosen(item: Any) {
        listener.bowChosen(item)
        dialog!!.dismiss()
    }

    override fun arrowChosen(item: Any) {
        listener.arrowChosen(item)
        dialog!!.dismiss()
    }

    override fun locationChosen(item: Any) {
        listener.locationChosen(item)
        dialog!!.dismiss()
    }
}
