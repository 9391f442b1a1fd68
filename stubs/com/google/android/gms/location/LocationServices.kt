// Stand-in for the Play services fused location provider (not the real library): there is no device, so no location ever comes.
package com.google.android.gms.location

import android.app.Activity
import android.location.Location
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

object LocationServices {

    fun getFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient {
        return FusedLocationProviderClient()
    }
}

class FusedLocationProviderClient {

    /**
     * A task that never completes, so its success listeners are never called.
     */
    val lastLocation: Task<Location>
        get() = TaskCompletionSource<Location>().task
}
