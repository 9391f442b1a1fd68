// Stand-in for the Google Maps SDK's map objects (not the real library): plain holders of their values.
package com.google.android.gms.maps.model

data class LatLng(val latitude: Double, val longitude: Double)

class BitmapDescriptor(val hue: Float)

object BitmapDescriptorFactory {
    const val HUE_ORANGE = 30.0f

    fun defaultMarker(hue: Float): BitmapDescriptor {
        return BitmapDescriptor(hue)
    }
}

class MarkerOptions {
    var position: LatLng? = null
        private set
    var title: String? = null
        private set
    var icon: BitmapDescriptor? = null
        private set

    fun position(latLng: LatLng): MarkerOptions {
        position = latLng
        return this
    }

    fun title(title: String?): MarkerOptions {
        this.title = title
        return this
    }

    fun icon(icon: BitmapDescriptor?): MarkerOptions {
        this.icon = icon
        return this
    }
}

class Marker(val position: LatLng?, val title: String?) {
    var isInfoWindowShown = false
        private set

    /**
     * This stub only sets the flag, whereas the SDK's marker opens its info window on the map.
     */
    fun showInfoWindow() {
        isInfoWindowShown = true
    }
}
