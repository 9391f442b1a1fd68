package com.selmerix.archeryandroid.models

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Log
import com.selmerix.archeryandroid.utils.AppPreferences
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import java.util.Calendar

object RateAppViewModel {

    /**
     * Offered only once at least five sessions have been counted and no version has been recorded
     * as shown.
     */
    private fun shouldShowRateApp(context: Context): Boolean {
        // An empty version means the lookup failed, and "" must never be stored because it would
        // make the dialog eligible again.
        if(appVersion(context) == "") { return false } /* Indicates something went wrong */
        if(AppPreferences.rateAppDialogAlreadyShownForVersion != "") { return false } /* Don't show this again */
        if(AppPreferences.rateAppDialogSessionsCount < 5) { return false }

        return true
    }

    private fun updateRateAppShown(context: Context) {
        // Any non-empty stored version blocks the dialog for good, even after an app update.
        AppPreferences.rateAppDialogAlreadyShownForVersion = appVersion(context)
        AppPreferences.rateAppDialogAlreadyShownOnDate = Calendar.getInstance().timeInMillis
    }

    /* Call this method to show the Rate Your App pop up */
    fun showRateAppDialog(activity: Activity) {
        if(!shouldShowRateApp(activity)) { return } /* Conditions do not match to show the rate app dialog */

        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo: ReviewInfo = task.result
                // The prompt is recorded as shown once the flow is launched, whatever the user
                // does. A failed request records nothing, so a later call retries.
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener { result ->
                    /* Wither the completeListener is successful or not, we will consider rate app shown */
                    Log.d("JORDAN:", "Review process result: ${result}")
                }

                /* Update shared Prefs that Rate App was shown */
                updateRateAppShown(activity)
            }
        }
        // These listeners only log; the decision logic sits in the complete listener.
        request.addOnSuccessListener { reviewInfo: ReviewInfo ->
            Log.d("JORDAN:", "Review process result: $reviewInfo")
        }
        request.addOnFailureListener { t: Exception ->
            Log.d("JORDAN:", "Review process result: ${t.message}")
        }
    }

    /**
     * Returns "" when the package lookup fails or the version name is null or empty.
     */
    private fun appVersion(context: Context) : String {
        try {
            val pInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val version = pInfo.versionName
            version?.let {
                if(it.isNotEmpty()) {
                    return version
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return ""
    }
}
