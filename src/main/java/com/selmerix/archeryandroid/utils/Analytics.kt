/*
 * Puts Firebase Analytics screen logging and Crashlytics messages behind one singleton. setup must
 * run before logScreen, because firebaseAnalytics is lateinit and reading it earlier throws
 * UninitializedPropertyAccessException. The Crashlytics calls go through Firebase.crashlytics and
 * need no setup.
 */
package com.selmerix.archeryandroid.utils

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.crashlytics

object Analytics {
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    fun setup(context: Context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    fun logScreen(activity: AppCompatActivity, screenName: String) {
        firebaseAnalytics.setCurrentScreen(
            activity,
            screenName,
            null
        )
    }

    fun logEvent() {

    }

    fun logCrashMessage(message: String) {
        Firebase.crashlytics.log(message)
    }

    fun logCrashMessage(message: String, exception: Exception) {
        Firebase.crashlytics.log(message)
        // The message is logged before the exception is recorded, so it travels with that
        // exception's report.
        Firebase.crashlytics.recordException(exception)
    }
}
