package com.selmerix.archeryandroid.utils

import android.app.Application
import android.content.Context
import java.lang.ref.WeakReference

class ArcheryApp : Application() {

    // Called when the application is starting, before any other application objects have been created.
    override fun onCreate() {
        super.onCreate()
        // Replaces the placeholder instance so appContext() returns the running application's
        // context.
        instance = this
    }

    companion object {
        private var instance: ArcheryApp? = ArcheryApp()
        private var activityContext: WeakReference<Context>? = null

        fun appContext(): Context {
            return (instance as ArcheryApp).applicationContext
        }

        fun updateActivityContext(activity: Context) {
            ArcheryApp.activityContext = WeakReference(activity)
        }

        fun getActivityContext(): Context {
            // Throws if updateActivityContext has not been called yet, or its activity is gone.
            return activityContext?.get()!!
        }
    }
}
