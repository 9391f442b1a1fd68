// Stand-in for the Google Maps SDK (not the real library; it needs Play services and an API key): it draws nothing and keeps its markers and camera target.
package com.google.android.gms.maps

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}

/**
 * An empty view; getMapAsync hands its map to the callback on the main thread, after the caller
 * returns, as the real one does.
 */
class SupportMapFragment : Fragment() {

    val map = GoogleMap()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context)
    }

    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }
}

class GoogleMap {

    interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    val uiSettings = UiSettings()
    var isMyLocationEnabled = false
    val markers = mutableListOf<Marker>()
    var cameraTarget: LatLng? = null
    var cameraZoom = 0f
    private var onMarkerClickListener: OnMarkerClickListener? = null

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
        onMarkerClickListener = listener
    }

    fun addMarker(options: MarkerOptions): Marker? {
        val marker = Marker(options.position, options.title)
        markers.add(marker)
        return marker
    }

    fun animateCamera(update: CameraUpdate) {
        cameraTarget = update.target
        cameraZoom = update.zoom
    }

    fun clear() {
        markers.clear()
    }
}

class UiSettings {
    var isZoomControlsEnabled = false
}

class CameraUpdate(val target: LatLng, val zoom: Float)

object CameraUpdateFactory {

    fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate {
        return CameraUpdate(latLng, zoom)
    }
}
