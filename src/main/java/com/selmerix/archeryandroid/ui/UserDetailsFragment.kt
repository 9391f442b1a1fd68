/*
 * Hosts a four-tab screen in which choosing a tab swaps the child fragment in userDetailsFrame and
 * sets the activity title. Tab 0 shows UserDetailsArcherFragment. Tabs 1 to 3 each show a
 * BowArrowFragment that is given a bowArrowListType argument of BOW, ARROW or LOCATION. The archer
 * fragment is placed when the view is created, and tab 0 is selected before the listener is
 * attached, so that first selection runs no callback.
 */
package com.selmerix.archeryandroid.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.databinding.FragmentUserDetailsBinding
import com.selmerix.archeryandroid.extensions.replaceChildFragment
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.utils.BowArrowListType
import com.google.android.material.tabs.TabLayout

class UserDetailsFragment : Fragment() {

    private var _binding: FragmentUserDetailsBinding? = null

    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        Analytics.logCrashMessage("UserDetailsFragment: onCreateView: start")

        _binding = FragmentUserDetailsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        setHasOptionsMenu(true)

        return root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Removes any items already in the menu, so this screen shows no options.
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        replaceChildFragment(UserDetailsArcherFragment(), R.id.userDetailsFrame)

        Analytics.logCrashMessage("UserDetailsFragment: onViewCreated: end")

        // Selected before the listener is added, so it fires no onTabSelected; the archer fragment
        // placed above covers this first tab.
        val tabRound = binding.tabsMain.getTabAt(0)
        tabRound!!.select()

        binding.tabsMain.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Positions outside 0 to 3 leave the frame and the title unchanged.
                if (tab!!.position == 0) {
                    replaceChildFragment(UserDetailsArcherFragment(), R.id.userDetailsFrame)
                    activity!!.title = getString(R.string.screen_title_user_details)
                }
                else if(tab.position == 1) {
                    val fragment = BowArrowFragment()

                    val arguments = Bundle()
                    // BowArrowFragment receives its list type through this string argument; tabs 2
                    // and 3 follow the same pattern with ARROW and LOCATION.
                    arguments.putString("bowArrowListType", BowArrowListType.BOW.value)
                    fragment.arguments = arguments

                    replaceChildFragment(fragment, R.id.userDetailsFrame)
                    activity!!.title = getString(R.string.screen_title_bow)
                }
                else if(tab.position == 2) {
                    val fragment = BowArrowFragment()

                    val arguments = Bundle()
                    arguments.putString("bowArrowListType", BowArrowListType.ARROW.value)
                    fragment.arguments = arguments

                    replaceChildFragment(fragment, R.id.userDetailsFrame)
                    activity!!.title = getString(R.string.screen_title_arrow)
                }
                else if(tab.position == 3) {
                    val fragment = BowArrowFragment()

                    val arguments = Bundle()
                    arguments.putString("bowArrowListType", BowArrowListType.LOCATION.value)
                    fragment.arguments = arguments

                    replaceChildFragment(fragment, R.id.userDetailsFrame)
                    activity!!.title = getString(R.string.screen_title_location)
                }
            }

            // Reselecting a tab keeps the current child fragment, so nothing is reloaded.
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }
        })
    }
}
