/*
 * Lets the user set up a new round and then returns the resulting session model to the caller. The
 * hosted CreateRoundFragment reports the Done tap back through CreateRoundListener.
 * CreateRoundViewModel holds the round state, and the activity and fragment share it. Tab changes
 * are passed to the view model, and each new model value redraws the fragment. When more archers
 * are needed than are chosen, ArchersActivity is launched first, and its result feeds back into
 * the view model.
 */
package com.selmerix.archeryandroid

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProviders
import com.selmerix.archeryandroid.databinding.ActivityCreateRoundBinding
import com.selmerix.archeryandroid.extensions.addFragment
import com.selmerix.archeryandroid.ui.CreateRoundFragment
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.utils.AppPreferences
import com.selmerix.archeryandroid.viewmodels.CreateRoundViewModel
import com.google.android.material.tabs.TabLayout

class CreateRoundActivity : BaseActivity(), CreateRoundFragment.CreateRoundListener {

    private lateinit var binding: ActivityCreateRoundBinding
    private lateinit var viewModel: CreateRoundViewModel

    /**
     * Expects the picker to return "selectedArchers" as an Int array, which becomes the view
     * model's additional archers. The session is not finalised here, so Done must be tapped again.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val data: Intent? = result.data
            val selectedArchers = data!!.extras?.getSerializable("selectedArchers") as Array<Int>
            viewModel.updateAdditionalArchers(selectedArchers.toList())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateRoundBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.create_new_session)

        Analytics.logCrashMessage("CreateRoundActivity: onCreate: start")

        val fragment = CreateRoundFragment()
        // The listener is wired before the fragment is added, so Done taps reach onDoneTapped.
        fragment.updateListener(listener = this)
        addFragment(this, fragment, R.id.createRoundFrame)

        viewModel = ViewModelProviders.of(this).get(CreateRoundViewModel::class.java)
        // Redraws the fragment only for non-null model values.
        viewModel.model.observe(this) {
            it?.let { _ ->
                fragment.updateUI()
            }
        }

        // The stored tab is selected before the listener is attached, so this initial selection is
        // not passed to tabSelected.
        val tab = binding.tabsMain.getTabAt(AppPreferences.createSessionTabIndex)!!
        tab.select()
        binding.tabsMain.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                viewModel.tabSelected(tab!!.position)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

        })
    }

    /**
     * Preferences are updated and the session finalised only when the view model accepts the
     * selected round. The return value tells the caller whether it may finish.
     */
    private fun prepareRoundAndStartSession(): Boolean {
        if (viewModel.isValidRoundSelected()) {
            viewModel.updatePreferencesForSession()
            viewModel.finaliseSession()
            return true
        }
        return false
    }

    override fun onDoneTapped() {
        // Example: with archersCount 3 and one archer chosen, the picker opens asking for 2
        // selections, and this tap returns early.
        if (viewModel.archersCount > 1) {
            val currentNumberOfSelected = viewModel.archers().size
            if (currentNumberOfSelected < viewModel.archersCount) {
                val intent = Intent(this@CreateRoundActivity, ArchersActivity::class.java)
                intent.putExtra("forSelection", true)
                intent.putExtra(
                    "numberOfSelectionsRequired",
                    viewModel.archersCount - 1
                )
                resultLauncher.launch(intent)
                return
            }
        }
        Analytics.logCrashMessage("CreateRoundActivity: onOptionsItemSelected: topNavCreateSessionDone: tap")
        if (prepareRoundAndStartSession()) {
            Analytics.logCrashMessage("CreateRoundActivity: onOptionsItemSelected: topNavCreateSessionDone: prepareRoundAndStartSession")
            // The session is attached to the intent that launched this activity, which is sent
            // back as the result. model.value must be non-null here.
            intent.putExtra("sessionModel", viewModel.model.value!!)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

}
