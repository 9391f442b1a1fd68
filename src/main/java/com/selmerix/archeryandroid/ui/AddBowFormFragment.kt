/*
 * Builds the add-or-edit form for one bow, collecting a name, a description and a list of sight
 * settings, each tied to a distance. Arguments decide the mode: a positive userBowTypeId loads the
 * stored bow and its sights through BowArrowViewModel and switches the form to update. Otherwise a
 * blank bow is inserted. Sights are added as SelectedSightView children of
 * selectedSightsLinearLayout, each tagged with a growing integer id so it can be found again and
 * removed. On save, the fields and the sight values typed into those views go to the listener,
 * which must be set with updateListener before any button is tapped.
 */
package com.selmerix.archeryandroid.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders

import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.databinding.FragmentAddBowFormBinding
import com.selmerix.archeryandroid.databinding.ViewSelectedSightBinding
import com.selmerix.archeryandroid.db.ArcheryData
import com.selmerix.archeryandroid.db.DBDistance
import com.selmerix.archeryandroid.db.UserBowType
import com.selmerix.archeryandroid.db.UserBowTypeSightSetting
import com.selmerix.archeryandroid.ui.views.SelectedSightView
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.viewmodels.BowArrowViewModel

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class AddBowFormFragment : Fragment(), DistanceSelectionFragment.DistanceSelectedListener, SelectedSightView.DeleteSelectedSightListener {
    /**
     * The getter below throws if it is read before onCreateView assigns this field.
     */
    private var _binding: FragmentAddBowFormBinding? = null
    private val binding get() = _binding!!

    /**
     * Save and back both call this, so it has to be set through updateListener first, or they
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var listener: UserBowTypeFormViewListener
    private lateinit var viewModel: BowArrowViewModel

    /**
     * Comes from the "bowTypeId" argument and is written into currentBow.bowTypeId, as a Long, on
     * every save.
     */
    private var bowTypeId = 0
    /**
     * Starts as a blank bow with id 0 for the insert path. In edit mode the loaded bow replaces
     * it. Save overwrites name, description and bowTypeId on whichever object is held.
     */
    private var currentBow: UserBowType = UserBowType(0L, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")
    /**
     * Becomes false only when the edited bow's LiveData delivers a non-null bow, and saveBow uses
     * it to pick insert or update.
     */
    private var isNewBow = true
    private var bowTypeName: String = ""
    private var bindingSight: ViewSelectedSightBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Analytics.logCrashMessage("AddBowFormFragment: onCreateView: start")
        _binding = FragmentAddBowFormBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Scoped to this fragment, so it lives as long as the fragment and not the activity.
        viewModel = ViewModelProviders.of(this).get(BowArrowViewModel::class.java)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dialog is shown on the activity's fragment manager, and a chosen distance comes back
        // through distanceSelected.
        binding.addSightSettingButton.setOnClickListener {
            val tag = "distanceSelectionFragmentTag"
            val fm: FragmentManager = requireActivity().supportFragmentManager
            val dialogFragment = DistanceSelectionFragment()
            dialogFragment.updateListener(this)
            dialogFragment.show(fm, tag)
        }

        arguments?.let {
            bowTypeId = it.getInt("bowTypeId")
            bowTypeName = requireArguments().getString("bowTypeName").toString()
            binding.selectedBowTitleTextView.text = bowTypeName

            // getInt returns 0 when the key is absent, and AddBowFragment leaves it out for new
            // bows, so 0 means the new-bow path.
            val userBowTypeId = it.getInt("userBowTypeId")
            if (userBowTypeId > 0) {
                bowToEdit(userBowTypeId)
                // When editing, the form is opened directly with no bow-type list behind it, so
                // the back button is hidden.
                val backButton = view.findViewById<Button>(R.id.bowFormBackButton)
                backButton.visibility = View.INVISIBLE
            }
        }

        binding.saveButton.setOnClickListener {
            currentBow.name = binding.bowNameTextView.text?.trim().toString()
            currentBow.description = binding.sightDescriptionTextView.text?.trim().toString()
            currentBow.bowTypeId = bowTypeId.toLong()

            // An empty name, including one made only of spaces, shows a toast, and nothing reaches
            // the listener.
            if (currentBow.name.isEmpty()) {
                Toast.makeText(activity, "Bow name cannot be empty",
                        Toast.LENGTH_LONG).show()
            } else {
                saveBow(currentBow)
            }
        }

        binding.bowFormBackButton.setOnClickListener {
            listener.onBowBack()
        }

        Analytics.logCrashMessage("AddBowFormFragment: onViewCreated: end")
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The new view gets the next tag. With no sights the helper returns 1, so the first tag is 2.
     * With tags 2 and 3 present, the next is 4.
     */
    override fun distanceSelected(distance: DBDistance) {
        val sightId = highestSightIdUsed() + 1
        val selectedSightView = SelectedSightView(requireContext())
        selectedSightView.tag = sightId
        selectedSightView.updateListener(this)

        // Id 0 with an empty value. The value is only filled from the view's text field when
        // getSightDistancesAdded runs at save time.
        val sightSetting = UserBowTypeSightSetting(0L, distance.id.toLong(), "")
        selectedSightView.updateSightSetting(sightSetting)

        selectedSightView.updateDistance(distance)
        selectedSightView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.selectedSightsLinearLayout.addView(selectedSightView)
    }

    /**
     * The tag is the one set in distanceSelected or bowToEdit. A removed view is no longer
     * gathered by getSightDistancesAdded, so its setting is not saved.
     */
    override fun deleteSelected(tag: Int) {
        val view = binding.selectedSightsLinearLayout.findViewWithTag<SelectedSightView>(tag)
        binding.selectedSightsLinearLayout.removeView(view)
    }

    fun updateListener(listener: UserBowTypeFormViewListener) {
        this.listener = listener
    }

    /**
     * Both branches send the same fields and the sight list gathered from the views at this
     * moment.
     */
    private fun saveBow(bow: UserBowType) {
        if (isNewBow) {
            listener.onBowInsert(bow, getSightDistancesAdded())
        } else {
            listener.onBowUpdate(bow, getSightDistancesAdded())
        }
    }

    /**
     * Observes two LiveData sources on the view lifecycle. One fills the bow fields and flips to
     * update mode. The other adds one sight view for each stored setting.
     */
    private fun bowToEdit(userBowTypeId: Int) {
        val userBowLiveData = viewModel.selectUserBowType(userBowTypeId.toLong())
        userBowLiveData?.observe(viewLifecycleOwner, {
            it?.let {
                currentBow = it
                isNewBow = false

                binding.bowNameTextView.setText(currentBow.name)
                binding.sightDescriptionTextView.setText(currentBow.description)
            }
        })

        val userBowSightLiveData = viewModel.selectUserBowTypeSightSettings(userBowTypeId.toLong())
        userBowSightLiveData?.observe(viewLifecycleOwner, { result ->
            result?.let {
                // The id is read again after each addView, so tags climb inside the loop: with no
                // existing sights, three settings get tags 2, 3 and 4.
                for (setting in result) {
                    val sightId = highestSightIdUsed()
                    val selectedSightView = SelectedSightView(requireContext())
                    selectedSightView.tag = sightId + 1
                    selectedSightView.updateSightSetting(setting)
                    selectedSightView.updateListener(this)
                    // Takes the first distance with a matching id, so every stored distanceId must
                    // exist in ArcheryData.distances or get(0) throws.
                    val distance = ArcheryData.distances.filter{ it.id == setting.distanceId.toInt() }.get(0)
                    selectedSightView.updateDistance(distance)
                    // Puts the stored value into the view so the user sees and can change it
                    // before saving.
                    selectedSightView.updateDistanceDescription(setting.value)
                    selectedSightView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    binding.selectedSightsLinearLayout.addView(selectedSightView)
                }
            }
        })
    }

    /**
     * Walks the sight views in layout order and returns their settings with the currently typed
     * values.
     */
    private fun getSightDistancesAdded(): List<UserBowTypeSightSetting> {
        val list = mutableListOf<UserBowTypeSightSetting>()

        binding.selectedSightsLinearLayout.children.forEach {
            if (it is SelectedSightView) {
                val sightSetting = it.sightSetting
                val editValue = it.findViewById<EditText>(R.id.sightDescriptionTextView)
                // The lookup searches inside this child view, not the form's own description
                // field, and writes the trimmed text into the setting object the view holds.
                sightSetting.value = editValue.text.toString().trim()
                list.add(sightSetting)
            }
        }

        // Returns a read-only copy, so later additions to the working list are not seen by the
        // caller.
        return list.toList()
    }

    // Sight views are tagged with increasing integer ids; returns the largest one, or 1 if there are none.
    private fun highestSightIdUsed(): Int {
        val selectedSightList = mutableListOf<SelectedSightView>()

        // Other kinds of children are ignored, so only sight views affect the id.
        for (i in 0 until binding.selectedSightsLinearLayout.childCount) {
            val child = binding.selectedSightsLinearLayout.getChildAt(i)
            if (child is SelectedSightView) {
                selectedSightList.add(child)
            }
        }

        var id = 1

        if (selectedSightList.size > 0) {
            // Tags are Ints, but they are compared through toString().toInt(). After an ascending
            // sort, the last view holds the largest tag.
            selectedSightList.sortBy { view -> view.tag.toString().toInt() }
            id = selectedSightList.get(selectedSightList.size - 1).tag.toString().toInt()
        }

        return id
    }

    /**
     * AddBowFragment implements this to forward the result and close its dialog.
     */
    interface UserBowTypeFormViewListener {
        fun onBowInsert(userBowType: UserBowType, sightSettings: List<UserBowTypeSightSetting>)
        fun onBowUpdate(userBowType: UserBowType, sightSettings: List<UserBowTypeSightSetting>)
        fun onBowBack()
    }

}
