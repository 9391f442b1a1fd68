package com.selmerix.archeryandroid

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.selmerix.archeryandroid.databinding.ActivityMainBinding
import com.selmerix.archeryandroid.models.SessionModel
import com.selmerix.archeryandroid.ui.AboutFragment
import com.selmerix.archeryandroid.ui.HistoryFragment
import com.selmerix.archeryandroid.ui.SettingsFragment
import com.selmerix.archeryandroid.ui.StatisticsFragment
import com.selmerix.archeryandroid.ui.UserDetailsFragment
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.utils.ArcheryApp
import com.selmerix.archeryandroid.utils.Common

/**
 * The main screen: the five tabs of the bottom navigation, each a fragment shown in content.
 */
class HistoryActivity : BaseActivity() {

    private lateinit var binding: ActivityMainBinding
    private val historyFragment = HistoryFragment.newInstance()
    private var currentFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Analytics.setup(this)
        Analytics.logCrashMessage("HistoryActivity: onCreate: start")
        ArcheryApp.updateActivityContext(this)
        Common.saveVersionInfoInDevice(packageManager.getPackageInfo(packageName, 0).versionName)

        binding.navigationView.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.bottomNavStatistics -> showTab(StatisticsFragment(), R.string.screen_title_statistics)
                R.id.bottomNavUserDetails -> showTab(UserDetailsFragment(), R.string.screen_title_user_details)
                R.id.bottomNavSettings -> showTab(SettingsFragment(), R.string.screen_title_settings)
                R.id.bottomNavAbout -> showTab(AboutFragment(), R.string.screen_title_about)
                else -> showTab(historyFragment, R.string.screen_title_history)
            }
            true
        }
        // A recreated screen starts again on History: the bar keeps no other tab, and the tabs
        // the fragment manager restored are removed before History is added.
        binding.navigationView.isSaveEnabled = false
        if (savedInstanceState != null) {
            val transaction = supportFragmentManager.beginTransaction()
            supportFragmentManager.fragments.filter { it.id == R.id.content }.forEach { transaction.remove(it) }
            transaction.commitNow()
        }
        showTab(historyFragment, R.string.screen_title_history)
    }

    /**
     * History stays added and is hidden while another tab shows; the other tabs are made anew
     * each time, so they load fresh data. History and Statistics share the activity's
     * FilterViewModel, so History reloads its filtered list when it shows again.
     */
    private fun showTab(fragment: Fragment, titleId: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        currentFragment?.let { if (it === historyFragment) transaction.hide(it) else transaction.remove(it) }
        if (fragment.isAdded) transaction.show(fragment) else transaction.add(R.id.content, fragment)
        transaction.commitNow()
        if (fragment === historyFragment && currentFragment != null) historyFragment.refreshData()
        currentFragment = fragment
        title = getString(titleId)
        Analytics.logScreen(this, fragment.javaClass.simpleName)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_top_history, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.topNavHistoryClock) {
            startActivity(Intent(this, TimerActivity::class.java))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Request 1 is CreateRoundActivity (a new session starts), request 2 is FilterActivity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        if (requestCode == 1) {
            val sessionModel = data?.extras?.getSerializable("sessionModel") as? SessionModel ?: return
            val intent = Intent(this, SessionActivity::class.java)
            intent.putExtra("sessionModel", sessionModel)
            intent.putExtra("bowTypeId", sessionModel.bowTypeId)
            startActivity(intent)
        } else if (requestCode == 2) {
            historyFragment.addFilterItems()
            historyFragment.refreshData()
        }
    }
}
