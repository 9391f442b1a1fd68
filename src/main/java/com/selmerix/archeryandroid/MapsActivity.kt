/*
 * Lets the user search for a place on a Google map and return it as a UserLocation, or shows a
 * saved UserLocation passed in through the intent. A submitted query goes through Geocoder to at
 * most five addresses, which are shown in the SearchMapAdapter list. Tapping a result clears the
 * map, drops an orange marker on it and stores it as selectedAddress. The save menu item then
 * opens a naming dialog, which puts a new UserLocation into the intent and finishes with
 * RESULT_OK. When a "userLocation" extra is present, the search box and save item are hidden and
 * only that location's marker is drawn once the map is ready.
 */
package com.selmerix.archeryandroid

import android.app.AlertDialog
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.SearchView
import android.widget.SearchView.OnQueryTextListener
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selmerix.archeryandroid.adapters.SearchMapAdapter
import com.selmerix.archeryandroid.databinding.ActivityMapsBinding
import com.selmerix.archeryandroid.db.UserLocation
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.utils.Common
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.snackbar.Snackbar
import java.io.IOException

class MapsActivity : AppCompatActivity(),
    OnMapReadyCallback, OnMarkerClickListener, SearchMapAdapter.SearchMapClickListener {

    private lateinit var map: GoogleMap
    private lateinit var binding: ActivityMapsBinding
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Set only from the "userLocation" extra. When it is non-null the screen is in view mode: the
     * title is the location's name, the save item is hidden and the search box is gone.
     */
    private var selectedUserLocation: UserLocation? = null
    /**
     * Last address picked from the search results, and null until one is tapped. The save item
     * refuses to open the naming dialog while this is null.
     */
    private var selectedAddress: Address? = null
    /**
     * Assigned in onCreateOptionsMenu, so it must not be read before the options menu has been
     * created.
     */
    private lateinit var saveButton: MenuItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMapsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Analytics.logCrashMessage("MapsActivity: onCreate: start")

        // existing user location passed in as intent extra
        intent.extras?.let {
            // Any extras bundle is treated as carrying a location to display, not one to pick.
            selectedUserLocation = it.getSerializable("userLocation") as UserLocation
        }

        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // Map setup continues in onMapReady. The lateinit map field is unset until then, so
        // nothing in onCreate may touch it.
        mapFragment.getMapAsync(this)
        title = if (selectedUserLocation == null) getString(R.string.screen_title_map) else selectedUserLocation!!.name
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // init search recycler view
        val searchRecyclerView = findViewById<RecyclerView>(R.id.searchMapRecyclerView)
        // The results list stays hidden until the first submitted search.
        searchRecyclerView.visibility = View.GONE

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        searchRecyclerView.layoutManager = layoutManager
        val mapAdapter = SearchMapAdapter(this)
        searchRecyclerView.adapter = mapAdapter

        val itemDecor =
            DividerItemDecoration(searchRecyclerView.context, layoutManager.orientation)
        itemDecor.setDrawable(resources.getDrawable(R.drawable.separator))
        searchRecyclerView.addItemDecoration(itemDecor)

        val searchView = findViewById<SearchView>(R.id.searchMap)
        searchView.setOnQueryTextListener(object : OnQueryTextListener {

            override fun onQueryTextSubmit(query: String): Boolean {
                var addresses: MutableList<Address>? = null
                // Blank queries are ignored; the method still returns false.
                if (query.isNotBlank()) {
                    val geocoder = Geocoder(this@MapsActivity)
                    try {
                        // Geocoder runs synchronously here on the UI thread, and asks for at most
                        // 5 matches.
                        addresses = geocoder.getFromLocationName(query, 5)
                        if (addresses == null || addresses.isEmpty())
                            Toast.makeText(this@MapsActivity, "No location found", Toast.LENGTH_SHORT).show()

                        // The list is made visible even when there are no matches, so earlier
                        // results are replaced by an empty list instead of lingering.
                        searchRecyclerView.visibility = View.VISIBLE

                        if (addresses != null && addresses.isNotEmpty()) {
                            mapAdapter.updateData(addresses)
                        } else {
                            mapAdapter.updateData(listOf())
                        }
                    } catch (e: IOException) {
                        // geocoder unavailable: clear earlier search results and tell the user
                        Toast.makeText(this@MapsActivity, "Location search unavailable", Toast.LENGTH_SHORT).show()
                        mapAdapter.updateData(listOf())
                    }
                    // Dropping focus from the search field after a non-blank submit closes the
                    // input and leaves the results list in view.
                    searchView.clearFocus()
                }
                return false
            }

            override fun onQueryTextChange(s: String): Boolean {
                return false
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_top_maps, menu)
        saveButton = menu.findItem(R.id.saveMapsButton)
        if (selectedUserLocation != null)
            // View mode offers nothing to save.
            saveButton.isVisible = false // for existing user locations, hide save button
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.saveMapsButton -> {
                // Example: opening the screen and pressing save before tapping any search result
                // shows the snackbar. After a result is tapped, the naming dialog opens instead.
                if (selectedAddress != null) {
                    showEditAdressNameDialog()
                } else {
                    val snackbar = Snackbar.make(binding.mapConstraintLayoutRoot, "Please search/select location to save", Snackbar.LENGTH_LONG)
                    snackbar.setAction("OK") {
                        snackbar.dismiss()
                    }
                    snackbar.show()
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        map.uiSettings.isZoomControlsEnabled = true
        map.setOnMarkerClickListener(this)
        setupMap()

        // The existing location's marker can only be placed here, after map is assigned.
        selectedUserLocation?.let { showExistingUserLocation(it) }
    }

    private fun setupMap() {
        // Without location permissions this only requests them. The my-location layer is switched
        // on only when permissions are already granted at this point.
        if (!Common.hasLocationPermissions(this)) {
            Common.setupLocationPermissions(this)
        } else {
            map.isMyLocationEnabled = true
            fusedLocationClient.lastLocation.addOnSuccessListener(this) { }
        }
    }

    private fun showExistingUserLocation(userLocation: UserLocation) {
        binding.searchMap.visibility = View.GONE
        // Coordinates are stored as strings on UserLocation and are parsed back to doubles here.
        // Both must be non-null.
        val location = LatLng(userLocation.latitude!!.toDouble(), userLocation.longitude!!.toDouble())
        placeMarkerOnMap(location, userLocation.name ?: "")
    }

    private fun showEditAdressNameDialog() {
        val ctx = this
        val builder = AlertDialog.Builder(ctx)
        // The dialog title and the editable field both start from Common.getAddressText of the
        // selected address.
        val addressName = Common.getAddressText(selectedAddress!!)
        builder.setTitle("Save address text as: $addressName")
        builder.setMessage("Or edit address text below")
        val editTextAddressName = EditText(ctx)
        editTextAddressName.setText(addressName)
        builder.setView(editTextAddressName)
        builder.setPositiveButton("Save") { _, _ ->
            if (editTextAddressName.text == null || editTextAddressName.text.toString().trim() == "") {
                Toast.makeText(ctx, "Please enter valid address name", Toast.LENGTH_LONG).show()
            } else {
                // The trimmed name is saved, and the coordinates are stored as strings, mirroring
                // how showExistingUserLocation parses them back.
                val userLocation = UserLocation(
                    editTextAddressName.text.toString().trim(),
                    selectedAddress!!.latitude.toString(),
                    selectedAddress!!.longitude.toString(), ""
                )
                // Add selected address to intent extra and return it as the result
                intent.putExtra("userLocation", userLocation)
                // The result is returned in the same intent that started this activity, under the
                // same "userLocation" key that onCreate reads.
                setResult(RESULT_OK, intent)
                finish()
            }
        }
        builder.setNeutralButton("Cancel") { _, _ -> }
        val dialog = builder.create()
        dialog.show()
    }

    private fun getAddress(latLng: LatLng): String {
        val geocoder = Geocoder(this)
        val addresses: MutableList<Address>?
        var address = ""
        try {
            addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)
            if (addresses != null && addresses.isNotEmpty()) {
                val addr = addresses[0]
                val maxAddressLineIndex: Int = addr.maxAddressLineIndex
                for (i in 0..maxAddressLineIndex) {
                    address += if (i == 0) addr.getAddressLine(i) else "\n" + addr.getAddressLine(i)
                }
            }
        } catch (e: IOException) {
            // no address available: return empty text
        }
        return address
    }

    private fun placeMarkerOnMap(location: LatLng, title: String) {
        val markerOptions = MarkerOptions().position(location)
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE))
        markerOptions.title(title)
        val marker = map.addMarker(markerOptions)
        // Zoom level 12 is used for both search results and existing locations.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 12f))
        // addMarker can return null, so the info window is opened only when a marker was actually
        // added.
        marker?.showInfoWindow()
    }

    private fun placeMarkerOnMap(address: Address) {
        val location = LatLng(address.latitude, address.longitude)
        placeMarkerOnMap(location, Common.getAddressText(address))
    }

    private fun resetSearch() {
        binding.searchMap.clearFocus()
        binding.searchMap.setQuery("", false)
        binding.searchMap.setIconifiedByDefault(false)
    }

    /**
     * Returning true consumes the click, so the map skips its default handling and only opens the
     * info window.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        marker.showInfoWindow()
        return true
    }

    override fun onLocationItemClick(location: Address) {
        binding.searchMapRecyclerView.visibility = View.GONE
        // Clearing first keeps at most one marker on the map, the current selection.
        map.clear()
        placeMarkerOnMap(location)
        // Stored last, after the marker is drawn; this is what enables the save dialog.
        selectedAddress = location
    }
}
