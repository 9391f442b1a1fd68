// Stand-in for Firebase Analytics (not the real SDK): it only logs what it is given.
package com.google.firebase.analytics

import android.app.Activity
import android.content.Context
import android.util.Log

class FirebaseAnalytics private constructor() {

    fun setCurrentScreen(activity: Activity, screenName: String?, screenClassOverride: String?) {
        Log.d("FirebaseAnalytics", "screen: $screenName")
    }

    companion object {
        private val instance = FirebaseAnalytics()

        fun getInstance(context: Context): FirebaseAnalytics {
            return instance
        }
    }
}
