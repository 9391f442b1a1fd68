/*
 * Shows the app's About screen: it inflates a view binding, writes the installed version into a
 * label, and wires each button to an outside intent (web page, store listing, email composer) or
 * to the in-app web view activity. The email buttons and the feedback menu item all go through
 * launchEmail. launchEmail builds a mailto SENDTO intent and logs, rather than crashes, when no
 * mail app can handle it. Version text is read from the package manager each time it is needed. A
 * tap counter held by the fragment shows the version name and code in a snackbar after ten logo
 * taps.
 */
package com.selmerix.archeryandroid.ui

import android.content.ActivityNotFoundException
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.pm.PackageInfoCompat
import androidx.fragment.app.Fragment
import com.selmerix.archeryandroid.GenericWebViewActivity
import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.databinding.FragmentAboutBinding
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.utils.Common
import com.google.android.material.snackbar.Snackbar
import android.content.Intent

class AboutFragment : Fragment() {

    private var _binding: FragmentAboutBinding? = null
    /**
     * This getter throws if used while _binding is null, that is, before onCreateView has inflated
     * the layout.
     */
    private val binding get() = _binding!!

    /**
     * Counts logo taps toward the hidden version snackbar. It resets to zero each time the
     * snackbar fires and lives only as long as this fragment instance.
     */
    private var appLogoTapCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAboutBinding.inflate(inflater, container, false)
        val root: View = binding.root

        Analytics.logCrashMessage("AboutFragment: onCreateView: start")
        // Opts into the options menu, so onCreateOptionsMenu and onOptionsItemSelected are called
        // for this fragment.
        setHasOptionsMenu(true)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val versionTextView = view.findViewById<TextView>(R.id.appVersionTextView)
        // If the package lookup fails, appVersion returns an empty string and the label reads just
        // "Version ".
        versionTextView.text = "Version "+appVersion()

        binding.apply {
            websiteButton.setOnClickListener {
                openWebUrl()
            }
            logoButton.setOnClickListener {
                openWebUrl()
            }
            appLogoImageView.setOnClickListener{
                showAppInfoDialog()
            }
            rateUsButton.setOnClickListener{
                val appPackageName: String = requireActivity().packageName
                try {
                    // Tries the store app's market scheme first. If starting it throws, for
                    // example because nothing handles that scheme, it falls back to the store's
                    // web page.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(playStoreAppLink())))
                } catch (anfe: Exception) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(playStoreWebLink())))
                }
            }
            infoEmailButton.setOnClickListener {
                val subjectTitle = appName()+" - "+appVersion()
                // The subject is the name and version joined by " - ", for example "Name - 1.2.0",
                // and the body reuses it.
                launchEmail(subjectTitle, "Info for $subjectTitle")
            }
            tellAFriendButton.setOnClickListener {
                // Passing false leaves the recipient empty so the user can pick the friend's
                // address; the body embeds the web store link.
                launchEmail("Must try app - "+appName(),
                        "Hey, \n\nDid you try this new archery scoring app - ${appName()}? It is simple and easy to use. \nGet it from Play Store:\n${playStoreWebLink()}", false)
            }
            requestNewFeatureButton.setOnClickListener {
                launchEmail("${appName()} - ${appVersion()}", "Please let us know any new features that you would like to have OR any issues with the existing app. We will take it as high priority and add the features / fix issues in coming releases")
            }
            termsButton.setOnClickListener {
                // Opens the terms page inside the app's web view activity, passing the page
                // address and screen title as the "urlStr" and "title" extras.
                val intent = Intent(requireActivity(), GenericWebViewActivity::class.java)
                intent.putExtra("urlStr", "https://www.archery-studio.example/site/terms?app=true")
                intent.putExtra("title", "Terms and Conditions")
                startActivity(intent)
            }
            privacyButton.setOnClickListener {
                val intent = Intent(requireActivity(), GenericWebViewActivity::class.java)
                // Same pattern as the terms button, with the privacy page address and title.
                intent.putExtra("urlStr", "https://www.archery-studio.example/site/privacy?app=true")
                intent.putExtra("title", "Privacy Policy")
                startActivity(intent)
            }

        }
        Analytics.logCrashMessage("AboutFragment: onViewCreated: end")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears any items already in the menu before inflating this screen's own menu, so only
        // the About entries show.
        menu.clear()
        inflater.inflate(R.menu.menu_top_about, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled items return true to consume the event; any other item is passed to the
        // superclass.
        when (item.itemId) {
            R.id.topNavAboutFeedback -> {
                val subjectTitle = appName()+" - "+appVersion()
                launchEmail(subjectTitle, "Feedback for $subjectTitle")
            }
            R.id.topNavAboutHelp -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(helpUrl())))
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    // main functional methods
    private fun openWebUrl() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.archery-studio.example")))
    }
    /**
     * sendTo decides whether the info address is prefilled as the recipient; it defaults to true.
     */
    private fun launchEmail(subject: String, message: String, sendTo: Boolean = true) {
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            // A bare mailto: data URI limits SENDTO matching to email apps, while the subject,
            // body and recipients travel as extras.
            data = Uri.parse("mailto:")
        }

        if (sendTo) {
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("info@archery-studio.example"))
        }
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        emailIntent.putExtra(Intent.EXTRA_TEXT, message)
        try {
            startActivity(emailIntent)
        } catch (ex: ActivityNotFoundException) {
            Analytics.logCrashMessage("launchEmail from About with error: "+ex.message)
        }
    }

    private fun appName(): String {
        return Common.appNameDesc()
    }

    private fun helpUrl(): String {
        return Common.helpUrl()
    }

    private fun appVersion(): String {
        return try {
            requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    private fun playStoreWebLink(): String {
        // Both store links are keyed by the running app's package name, so they point at whichever
        // package is installed.
        return "https://play.google.com/store/apps/details?id=${requireActivity().packageName}"
    }

    private fun playStoreAppLink(): String {
        return "market://details?id=${requireActivity().packageName}"
    }

    // shows version details after ten taps on the app logo
    private fun showAppInfoDialog() {
        // Taps 1 to 9 only increment the counter. The tenth reaches 10, resets the counter to 0
        // and shows the snackbar, so another ten taps are needed to show it again.
        appLogoTapCount += 1
        if (appLogoTapCount >= 10) {
            appLogoTapCount = 0

            try {
                val pInfo = requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0)
                val versionName = pInfo.versionName
                // PackageInfoCompat returns the version code as a long on every API level.
                val versionCode = PackageInfoCompat.getLongVersionCode(pInfo)
                // LENGTH_INDEFINITE keeps the snackbar on screen until its OK action dismisses it.
                val snackbar = Snackbar.make(binding.aboutLinearLayoutRoot, "App Version: $versionName, Code: $versionCode", Snackbar.LENGTH_INDEFINITE).apply {
                    setAction("OK") {
                        this.dismiss()
                    }
                }
                snackbar.show()
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }
    }

}
