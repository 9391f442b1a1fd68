// Stand-in for Firebase Crashlytics (not the real SDK): it only logs what it is given.
package com.google.firebase.crashlytics

import android.util.Log
import com.google.firebase.Firebase

class FirebaseCrashlytics internal constructor() {

    fun log(message: String) {
        Log.d("FirebaseCrashlytics", message)
    }

    fun recordException(throwable: Throwable) {
        Log.e("FirebaseCrashlytics", "recorded exception", throwable)
    }
}

private val crashlyticsInstance = FirebaseCrashlytics()

val Firebase.crashlytics: FirebaseCrashlytics
    get() = crashlyticsInstance
