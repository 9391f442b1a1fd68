/*
 * Lists every archer except the main one, in one of two modes chosen by the "forSelection" extra.
 * In selection mode a tap toggles an archer in selectedArchers, up to numberOfSelectionsRequired,
 * and the label and the adapter's highlighting are refreshed after each change. The Done menu item
 * then returns the chosen ids as the "selectedArchers" result extra. Otherwise a tap opens
 * UserDetailsFormFragment for that archer, and a left swipe asks before deleting through the view
 * model. The rows shown are replaced whenever viewModel.allArchers emits a list.
 */
package com.selmerix.archeryandroid

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Canvas
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selmerix.archeryandroid.adapters.ArchersAdapter
import com.selmerix.archeryandroid.databinding.ActivityArchersBinding
import com.selmerix.archeryandroid.db.UserDetail
import com.selmerix.archeryandroid.ui.UserDetailsFormFragment
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.utils.ArcheryApp
import com.selmerix.archeryandroid.utils.Common
import com.selmerix.archeryandroid.viewmodels.ArchersViewModel
import java.io.Serializable

class ArchersActivity : BaseActivity(), ArchersAdapter.ArcherListner {
    private lateinit var binding: ActivityArchersBinding
    private lateinit var adapter: ArchersAdapter

    private lateinit var viewModel: ArchersViewModel

    /**
     * Read once in onCreate; it decides what a tap does in archerSelected and whether
     * swipe-to-delete and the Done menu item are active.
     */
    private var forSelection = false
    /**
     * Upper limit on selections; a tap on an unselected archer is ignored once this many are
     * chosen, while deselecting still works.
     */
    private var numberOfSelectionsRequired = 0
    /**
     * Membership is checked by id rather than by object, so a fresh copy of the same archer from a
     * new list emission still matches.
     */
    private var selectedArchers = mutableListOf<UserDetail>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityArchersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Extras must be present: the `!!` throws if the activity is started without any, and the
        // cast fails if "forSelection" is missing.
        with(intent.extras!!) {
            forSelection = getSerializable("forSelection") as Boolean
            if (forSelection) {
                numberOfSelectionsRequired =
                        getSerializable("numberOfSelectionsRequired") as Int

                // Shows "0 of N" before any tap, so the panel is never empty.
                updateSelectionLabel()
                // Clears both the activity's list and the adapter's highlighting so the two stay
                // in step.
                binding.additionalArchersDeselectAllButton.setOnClickListener {
                    selectedArchers.clear()
                    updateSelectionLabel()
                    adapter.deselectAll()
                }
            }
        }

        Analytics.logCrashMessage("ArchersActivity: onCreate: start")

        title = when (forSelection) {
            true -> getString(R.string.screen_title_additional_archers_select)
            false -> getString(R.string.screen_title_additional_archers)
        }

        // Backdrop to display the number of selected archers
        binding.additionalArchersSelectedPanel.visibility = if(forSelection) View.VISIBLE else View.GONE

        ArcheryApp.updateActivityContext(this)

        binding.archersRecyclerView.layoutManager = LinearLayoutManager(this).run {
            orientation = LinearLayoutManager.VERTICAL
            this
        }

        adapter = ArchersAdapter(this, forSelection)
        binding.archersRecyclerView.adapter = adapter

        viewModel = ViewModelProviders.of(this).get(ArchersViewModel::class.java)
        viewModel.allArchers.observe(this, Observer { archer ->
            // used to observe changes in the data, and can be used to update the
            // recyclerview
            if (archer != null) {
                // Rows flagged isMain == 1 are dropped here, so the main archer cannot be
                // selected, edited or swiped from this screen.
                val updatedArcherList = archer.filter { userDetail ->
                    userDetail.isMain.toInt() != 1
                }
                adapter.setArchers(updatedArcherList)
            }
        })

        if (!forSelection) {
            // import our swipe delete icon
            val swipeDeleteIcon = ResourcesCompat.getDrawable(resources, R.drawable.delete, null)!!

            // used when swiping an archer to the left to delete it
            val itemTouchHelperCallback = object : ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.ACTION_STATE_IDLE,
                ItemTouchHelper.LEFT
            ) {

                // This will only be used if drag/drop is needed.
                override fun onMove(rv: RecyclerView, vh: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                    // Returning false refuses moves; drag directions are idle anyway, so only the
                    // left swipe is active.
                    return false
                }

                // this is called when the item should be deleted. Swiping to left for example
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    val archerToDelete = adapter.selectedItemToDelete(viewHolder)

                    // Specifically bar deletion of the main archer
                    if(archerToDelete.isMain.toInt() == 1) {
                        Toast.makeText(this@ArchersActivity, "Main archer cannot be deleted", Toast.LENGTH_LONG).show()
                        adapter.refresh()
                    } else {
                        // Yes deletes through the view model; Cancel refreshes the adapter so the
                        // swiped-away row reappears.
                        val dialog = AlertDialog.Builder(this@ArchersActivity)
                        dialog.setTitle("Are you sure?")
                        dialog.setMessage("This will delete Archer: ${archerToDelete.name}")
                        dialog.setPositiveButton("Yes") { _, _ ->
                            viewModel.deleteUserDetail(archerToDelete)
                        }
                        dialog.setNeutralButton("Cancel") { _, _ ->
                            // used when you change your mind and don't want to delete the selected item
                            adapter.refresh()
                        }

                        val alertDialog: AlertDialog = dialog.create()
                        // Without this, a tap outside or the back button would close the dialog
                        // and leave the row swiped out with nothing deleted.
                        alertDialog.setCancelable(false)    // Make sure user selects an option
                        alertDialog.show()
                    }
                }

                // Paints the delete background over the strip the row has uncovered, then the
                // icon, before the row itself is drawn. Example: a 120px row with a 48px icon
                // gives a margin of 36, so the icon sits 36px in from the right edge and 36px from
                // top and bottom.
                override fun onChildDraw(
                    c: Canvas,
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    dX: Float,
                    dY: Float,
                    actionState: Int,
                    isCurrentlyActive: Boolean
                ) {
                    val itemView: View = viewHolder.itemView

                    val iconMarginVertical = (itemView.height - swipeDeleteIcon.intrinsicHeight) / 2

                    // dX is negative on a left swipe, so right + dX is left of right, and the
                    // background widens as the swipe grows.
                    Common.swipeBackground.setBounds(
                        itemView.right + dX.toInt(),
                        itemView.top,
                        itemView.right,
                        itemView.bottom
                    )
                    swipeDeleteIcon.setBounds(
                        itemView.right - iconMarginVertical - swipeDeleteIcon.intrinsicWidth,
                        itemView.top + iconMarginVertical,
                        itemView.right - iconMarginVertical,
                        itemView.bottom - iconMarginVertical
                    )

                    Common.swipeBackground.draw(c)

                    // Save and restore limit the clip to the icon, so later drawing on this canvas
                    // is not clipped.
                    c.save()

                    // Clipping to the uncovered strip hides the icon until the swipe is wide
                    // enough to reach it, so the icon appears to slide in.
                    c.clipRect(
                        itemView.right + dX.toInt(),
                        itemView.top,
                        itemView.right,
                        itemView.bottom
                    )

                    swipeDeleteIcon.draw(c)
                    c.restore()

                    // The base class draws the row moved by dX on top of the background.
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

            val itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
            itemTouchHelper.attachToRecyclerView(binding.archersRecyclerView)
        }
    }

    // overriding how the top navigation actionbar is created
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_top_add_archer, menu)

        // remove the done menu item, if not used for selection purposes
        menu!!.findItem(R.id.topNavArchersDone).also {
            if (!forSelection) {
                it.isVisible = false
            }
        }

        return true
    }

    // Overriding the top navigation actionbar item selected
    // This will allow us to detect which item was selected and act accordingly.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var retValue = true
        when (item.itemId) {
            R.id.topNavArchersAdd -> {
                val formFragment = UserDetailsFormFragment()
                val args = Bundle().apply {
                    // Passes the view model's default age group so a new archer's form starts with
                    // it.
                    putString("archeragegroup", viewModel.defaultArcherAgeGroupString())
                }
                formFragment.arguments = args
                formFragment.show(supportFragmentManager, "userDetailsFormFragmentTag")
            }

            R.id.topNavArchersDone -> {
                if (forSelection) {
                    // Ids are converted to Int so the result is an Int array.
                    val selectedArcherIds = selectedArchers.map {
                        it.id.toInt()
                    }.toTypedArray()
                    // The launching intent is reused as the result, so its original extras go back
                    // to the caller along with the selection.
                    intent.putExtra("selectedArchers", selectedArcherIds as Serializable)

                    setResult(Activity.RESULT_OK, intent)
                }
                // In normal mode no result is set, so the caller receives RESULT_CANCELED.
                finish()
            }
            else -> {
                retValue = super.onOptionsItemSelected(item)
            }
        }

        return retValue
    }

    /**
     * Example in selection mode with a limit of 2 and two archers chosen: tapping a third changes
     * nothing, and tapping a chosen one removes it, leaving "1 of 2".
     */
    override fun archerSelected(archer: UserDetail) {
        if(forSelection) {
            if (selectedArchers.filter {it.id == archer.id}.isNotEmpty()) {
                selectedArchers.removeAll { it.id == archer.id }
            } else {
                if (selectedArchers.size < numberOfSelectionsRequired) {
                    selectedArchers.add(archer)
                }
            }
            updateSelectionLabel()
            adapter.updateSelectedArchers(selectedArchers)
        } else {
            val formFragment = UserDetailsFormFragment()
            val args = Bundle().apply {
                // The form receives only the archer's id as an Int.
                putInt("archerid", archer.id.toInt())
            }
            formFragment.arguments = args
            formFragment.show(supportFragmentManager, "userDetailsFormFragmentTag")
        }
    }

    /**
     * Does nothing outside selection mode, where the label is never shown.
     */
    private fun updateSelectionLabel() {
        if(forSelection) {
            binding.selectedArchersTextView.text =
                "${selectedArchers.size} of $numberOfSelectionsRequired additional archers selected"
        }
    }
}
