/*
 * Shows one list of the user's bows, arrows or locations, chosen by the "bowArrowListType"
 * argument, and keeps it current by observing the matching BowArrowViewModel LiveData. In
 * round-creation mode (toCreateRound), a tap reports the chosen item to BowArrowChosenListener.
 * Otherwise a tap opens the edit dialog for a bow or arrow, and a left swipe asks before deleting.
 * The add button opens AddBowFragment or AddArrowFragment, or, for locations, starts MapsActivity
 * and inserts the UserLocation it returns. Results from the add and edit dialogs come back through
 * their listener interfaces and are written through the view model.
 */
package com.selmerix.archeryandroid.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selmerix.archeryandroid.MapsActivity
import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.adapters.BowArrowAdapter
import com.selmerix.archeryandroid.databinding.FragmentBowArrowBinding
import com.selmerix.archeryandroid.db.ArcheryData
import com.selmerix.archeryandroid.db.UserArrow
import com.selmerix.archeryandroid.db.UserBowType
import com.selmerix.archeryandroid.db.UserBowTypeSightSetting
import com.selmerix.archeryandroid.db.UserLocation
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.utils.BowArrowListType
import com.selmerix.archeryandroid.viewmodels.BowArrowViewModel

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class BowArrowFragment : Fragment(), BowArrowAdapter.BowArrowListener,
    AddBowFragment.AddBowFragmentListener, AddArrowFragment.AddArrowFragmentListener {
    private var _binding: FragmentBowArrowBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Used only in round-creation mode. It must be set through updateListener before a row is
     * tapped there.
     */
    private lateinit var listener: BowArrowChosenListener
    private lateinit var viewModel: BowArrowViewModel
    /**
     * Loaded in setupSwipeToDelete. onChildDraw only runs after that method attaches the touch
     * helper, so it is set by then.
     */
    private var swipeDeleteIcon: Drawable? = null
    /**
     * The opaque red fill drawn behind a row as it is swiped left.
     */
    private val swipeBackground: ColorDrawable = ColorDrawable(Color.parseColor("#FF0000"))

    private lateinit var adapter: BowArrowAdapter

    /**
     * Read from the arguments. It decides whether a tap picks an item or opens an editor, and
     * whether swipe-to-delete is set up at all.
     */
    private var toCreateRound: Boolean = false

    interface BowArrowChosenListener {
        fun arrowChosen(item: Any)
        fun bowChosen(item: Any)
        fun locationChosen(item: Any)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        Analytics.logCrashMessage("BowArrowFragment: onCreateView: start")
        _binding = FragmentBowArrowBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Detaches the adapter before clearing the binding, so the recycler view does not keep the
     * adapter after the view is gone.
     */
    override fun onDestroyView() {
        binding.bowArrowRecyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(BowArrowViewModel::class.java)

        val layoutManager = LinearLayoutManager(view.context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.bowArrowRecyclerView.layoutManager = layoutManager

        // requireArguments throws without arguments, so this fragment must be created with them. A
        // missing boolean key reads as false.
        val bowArrowListTypeText = requireArguments()["bowArrowListType"].toString()
        toCreateRound = requireArguments().getBoolean("toCreateRound")
        val shouldHideAddButton = requireArguments().getBoolean("shouldHideAddButton")
        if (shouldHideAddButton) {
            binding.addBowArrowFloatingActionButton.visibility = View.GONE
        } else {
            binding.addBowArrowFloatingActionButton.visibility = View.VISIBLE
        }

        // The list type is stored in the view model before the adapter is built, and every branch
        // below reads it back from there.
        viewModel.updateBowArrowListType(bowArrowListTypeText)
        adapter = BowArrowAdapter(this, viewModel.bowArrowListType())
        binding.bowArrowRecyclerView.adapter = adapter
        adapter.toCreateRound = toCreateRound

        // Only the LiveData for the current type is observed. Each non-null emission replaces the
        // adapter's list of that type.
        if (viewModel.bowArrowListType() == BowArrowListType.BOW) {
            viewModel.allUserBowTypes.observe(
                viewLifecycleOwner, Observer {
                    if (it != null)
                        adapter.setBows(it)
                }
            )
        } else if (viewModel.bowArrowListType() == BowArrowListType.ARROW) {
            viewModel.allUserArrows.observe(
                viewLifecycleOwner, Observer {
                    if (it != null)
                        adapter.setArrows(it)
                }
            )
        } else {
            viewModel.allUserLocations.observe(
                viewLifecycleOwner, Observer {
                    if (it != null)
                        adapter.setLocations(it)
                }
            )
        }

        // Registered in onViewCreated, before the fragment is started, as the Activity Result API
        // requires. Only a RESULT_OK result is handled.
        val mapLocationLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // An OK result must carry extras with a serializable "userLocation". Otherwise the
                // non-null assertion or the cast throws.
                val dataBundle = result?.data!!.extras
                val newUserLocation = dataBundle?.getSerializable("userLocation") as UserLocation
                viewModel.insertUserLocation(newUserLocation)
                adapter.notifyDataSetChanged()
            }
        }

        // The button picks its action from the current list type: a bow dialog, an arrow dialog,
        // or the map screen for locations.
        binding.addBowArrowFloatingActionButton.setOnClickListener {
            val fragmentManager = requireActivity().supportFragmentManager

            if (viewModel.bowArrowListType() == BowArrowListType.BOW) {
                val addBowFragment = AddBowFragment()
                addBowFragment.updateListener(this)
                addBowFragment.show(
                    fragmentManager,
                    "addBowFragmentTag"
                )
            } else if (viewModel.bowArrowListType() == BowArrowListType.ARROW) {
                val addArrowFragment = AddArrowFragment()
                addArrowFragment.updateListener(this)
                addArrowFragment.show(
                    fragmentManager,
                    "addArrowFragmentTag"
                )
            } else {
                mapLocationLauncher.launch(Intent(requireActivity(), MapsActivity::class.java))
            }
        }

        // In round-creation mode no touch helper is attached, so rows cannot be swiped away.
        if (!toCreateRound) {
            setupSwipeToDelete()
        }
        Analytics.logCrashMessage("BowArrowFragment: onViewCreated: end")
    }

    override fun bowArrowClick(item: Any) {
        val fragmentManager = requireActivity().supportFragmentManager
        val bundle = Bundle()

        // The raw item is passed on uncast. The listener must know which type it gets from the
        // method that is called.
        if (toCreateRound) {
            if (viewModel.bowArrowListType() == BowArrowListType.BOW) {
                listener.bowChosen(item)
            } else if (viewModel.bowArrowListType() == BowArrowListType.ARROW) {
                listener.arrowChosen(item)
            } else {
                listener.locationChosen(item)
            }
        } else {
            // In edit mode, only bows and arrows open an editor. A tap on a location does nothing
            // here.
            if (viewModel.bowArrowListType() == BowArrowListType.BOW) {
                val bowToUpdate = item as UserBowType
                val addBowFragment = AddBowFragment()
                addBowFragment.updateListener(this)
                // With these three arguments AddBowFragment skips its bow-type list and opens the
                // form for this bow.
                bundle.putInt("userBowTypeId", bowToUpdate.id.toInt())
                bundle.putInt("bowTypeId", bowToUpdate.bowTypeId.toInt())
                // Gets the display name from the first bow type with a matching id. names[0]
                // throws if the bow's bowTypeId has no match.
                val names = ArcheryData.bowTypes.filter {
                    it.id == bowToUpdate.bowTypeId.toInt()
                }

                bundle.putString("bowTypeName", names[0].name)
                addBowFragment.arguments = bundle
                addBowFragment.show(
                    fragmentManager,
                    "addBowFragmentTag"
                )
            } else if (viewModel.bowArrowListType() == BowArrowListType.ARROW) {
                val arrowToUpdate = item as UserArrow
                val addArrowFragment = AddArrowFragment()
                // Only the arrow's id is passed. AddArrowFragment is handed the id to edit.
                bundle.putInt("userArrowId", arrowToUpdate.id.toInt())
                addArrowFragment.arguments = bundle
                addArrowFragment.updateListener(this)
                addArrowFragment.show(
                    fragmentManager,
                    "addArrowFragmentTag"
                )
            }
        }
    }

    /**
     * Called by the adapter with a changed location, which is stored through the view model.
     */
    override fun updateUserLocation(userLocation: UserLocation) {
        viewModel.updateUserLocation(userLocation)
    }

    /**
     * These four callbacks come from the add and edit dialogs and only forward to the view model.
     * The observed LiveData then refreshes the list.
     */
    override fun onBowInsert(userBowType: UserBowType, sightSettings: List<UserBowTypeSightSetting>) {
        viewModel.insertUserBowType(userBowType, sightSettings)
    }

    override fun onBowUpdate(userBowType: UserBowType, sightSettings: List<UserBowTypeSightSetting>) {
        viewModel.updateBowType(userBowType, sightSettings)
    }

    override fun onArrowInsert(userArrow: UserArrow) {
        viewModel.insertUserArrow(userArrow)
    }

    override fun onArrowUpdate(userArrow: UserArrow) {
        viewModel.updateUserArrow(userArrow)
    }

    /**
     * Attaches a left-swipe gesture that asks for confirmation, then deletes the swiped bow, arrow
     * or location through the view model.
     */
    private fun setupSwipeToDelete() {
        swipeDeleteIcon = ResourcesCompat.getDrawable(resources, R.drawable.delete, null)!!

        // 0 means no drag directions, and LEFT means only a left swipe counts, so rows can't be
        // reordered.
        val callback: ItemTouchHelper.SimpleCallback = object : ItemTouchHelper.SimpleCallback(
            0,
            ItemTouchHelper.LEFT
        ) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The adapter maps the swiped holder to its item, and the item is cast below by
                // the current list type.
                val item = adapter.selectedItemToDelete(viewHolder)

                val alertBuilder = AlertDialog.Builder(activity)

                if (viewModel.bowArrowListType() == BowArrowListType.BOW) {
                    val bowToDelete = item as UserBowType
                    alertBuilder.setTitle("Are you sure?")
                    alertBuilder.setMessage("This will delete " + "Bow: " + bowToDelete.name)
                    alertBuilder.setPositiveButton(
                        "Yes"
                    ) { _, _ -> viewModel.deleteUserBowType(bowToDelete) }
                } else if (viewModel.bowArrowListType() == BowArrowListType.ARROW) {
                    val arrowToDelete = item as UserArrow
                    alertBuilder.setTitle("Are you sure?")
                    alertBuilder.setMessage("This will delete " + "Arrow: " + arrowToDelete.name)
                    alertBuilder.setPositiveButton(
                        "Yes"
                    ) { _, _ -> viewModel.deleteUserArrow(arrowToDelete) }
                } else {
                    val locationToDelete = item as UserLocation
                    alertBuilder.setTitle("Are you sure?")
                    alertBuilder.setMessage("This will delete " + "Location: " + locationToDelete.name)
                    alertBuilder.setPositiveButton(
                        "Yes"
                    ) { _, _ -> viewModel.deleteUserLocation(locationToDelete) }
                }

                // Cancel calls adapter.refresh(). Only Yes deletes through the view model.
                alertBuilder.setNeutralButton("Cancel") { _, _ -> adapter.refresh() }
                val dialog: AlertDialog = alertBuilder.create()
                // A back press or a touch outside can't close the dialog, so the user must choose
                // Yes or Cancel.
                dialog.setCancelable(false)
                dialog.show()
            }

            // Draws the red strip and the delete icon in the space a row uncovers as it is swiped
            // left.
            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                val itemView = viewHolder.itemView
                // Centers the icon vertically. For a 120 px row and a 48 px icon the margin is 36,
                // and the same 36 is used as the gap from the right edge.
                val iconMarginVertical = (viewHolder.itemView.height -
                        swipeDeleteIcon!!.intrinsicHeight) / 2
                // dX is negative on a left swipe, so right + dX is the left edge of the uncovered
                // strip. For dX = -200 the strip is the rightmost 200 px.
                swipeBackground.setBounds(
                    itemView.right + dX.toInt(),
                    itemView.top,
                    itemView.right,
                    itemView.bottom
                )
                // With the numbers above the icon spans right-84 to right-36 across and top+36 to
                // bottom-36 down: a 48 px square.
                swipeDeleteIcon!!.setBounds(
                    itemView.right - iconMarginVertical - swipeDeleteIcon!!.intrinsicWidth,
                    itemView.top + iconMarginVertical,
                    itemView.right - iconMarginVertical,
                    itemView.bottom - iconMarginVertical
                )
                swipeBackground.draw(c)
                // Clips to the uncovered strip so the icon only shows as far as the row has moved.
                // restore then removes the clip for later drawing.
                c.save()
                c.clipRect(
                    itemView.right + dX.toInt(),
                    itemView.top,
                    itemView.right,
                    itemView.bottom
                )
                swipeDeleteIcon!!.draw(c)
                c.restore()
                // The row itself is drawn last, over the background and the icon.
                super.onChildDraw(
                    c,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                )
            }
        }
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding.bowArrowRecyclerView)
    }

    fun updateListener(listener: BowArrowChosenListener) {
        this.listener = listener
    }

    // Request-code based result path for a location returned from the map screen
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 2 with RESULT_OK is handled. The location goes through the same insert
        // and refresh as the launcher callback.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            val dataBundle = data!!.extras
            val newUserLocation = dataBundle?.getSerializable("userLocation") as UserLocation
            viewModel.insertUserLocation(newUserLocation)
            adapter.notifyDataSetChanged()
        }
    }
}
