/*
 * Holds app-wide helpers in a singleton: runtime permission checks and requests, date formatting
 * with fixed patterns, screen and font size arithmetic, building text from an Address, and
 * recording the installed-version history in AppPreferences. Each permission flow checks the
 * grant, may show a rationale dialog, and then requests with a private request code. The result
 * arrives later in the activity's permission callback, tagged with 101 for storage or 102 for
 * location.
 */
package com.selmerix.archeryandroid.utils

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.location.Address
import android.os.Build
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.selmerix.archeryandroid.extensions.addMonths
import com.selmerix.archeryandroid.extensions.toString
import java.text.SimpleDateFormat
import java.util.Date

object Common {

    /**
     * A single drawable instance is shared by every caller, so state one caller sets on it, such
     * as bounds, is still there for the next caller.
     */
    val swipeBackground = ColorDrawable(Color.parseColor("#FF0000"))

    /**
     * Evaluated on every read, but it returns false in every case.
     */
    val isDebug: Boolean get() {
        return false
    }

    /**
     * On API 33 (TIRAMISU) and later this is the media-images permission, and below that the
     * external-storage write permission. Both are read from the mutable vars further down, so
     * reassigning them changes what is checked and requested.
     */
    fun permissions(): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return storage_permissions_33
        }
        else{
            return storage_permissions
        }
    }

    /**
     * The result is an unrounded Double in pixels, so callers must convert it to an Int
     * themselves.
     */
    fun dialogHeight(windowSize: Point): Double {
        return windowSize.y * Constants.MAX_HEIGHT_FACTOR
    }

    fun dialogWidth(windowSize: Point): Double {
        return windowSize.x * Constants.MAX_WIDTH_FACTOR
    }

    /**
     * A failed lookup is swallowed and the hard-coded name from appNameDesc is returned. Otherwise
     * the manifest label is returned as resolved by the package manager.
     */
    fun appName(context: Context): String {
        var appInfo: ApplicationInfo? = null
        try  {
            appInfo = context.packageManager.getApplicationInfo(context.applicationInfo.packageName, 0)

        } catch (e: PackageManager.NameNotFoundException) {}
        return if (appInfo != null) appInfo.loadLabel(context.packageManager).toString() else this.appNameDesc()
    }

    /**
     * Returns the pixel width of the window manager's default display, not the size of a view.
     */
    fun getScreenWidth(context: AppCompatActivity): Int {
        val size = Point()
        context.window.windowManager.defaultDisplay.getSize(size)
        return size.x
    }

    /**
     * s is in seconds and is scaled to milliseconds: 60 becomes 60000. The date is formatted in
     * the default time zone and locale. On failure the exception text is returned in place of a
     * date, so callers get a String either way.
     */
    fun getDateTime(s: Long): String {
        try{
            val sdf = SimpleDateFormat("dd MMM yyyy")
            val netDate = Date(s*1000)
            return sdf.format(netDate)
        }
        catch(e: Exception){
            return e.toString()
        }
    }

    /**
     * Each dateString helper passes a fixed pattern to the Date.toString(pattern) extension. Here
     * that is a two-digit day, the short month name and a four-digit year.
     */
    fun dateString(date: Date): String {
        val simpleDateFormat = "dd MMM yyyy"
        return date.toString(simpleDateFormat)
    }

    /**
     * dd is zero-padded, from 01 to 31.
     */
    fun dateStringDay(date: Date): String {
        val simpleDateFormat = "dd"
        return date.toString(simpleDateFormat)
    }

    fun dateStringDayMonth(date: Date): String {
        val simpleDateFormat = "dd MMM"
        return date.toString(simpleDateFormat)
    }

    fun dateStringMonth(date: Date): String {
        val simpleDateFormat = "MMM"
        return date.toString(simpleDateFormat)
    }

    /**
     * MM gives the month as a zero-padded number from 01 to 12, unlike MMM, which gives its short
     * name.
     */
    fun dateStringMonthNumber(date: Date): String {
        val simpleDateFormat = "MM"
        return date.toString(simpleDateFormat)
    }

    fun dateStringMonthYear(date: Date): String {
        val simpleDateFormat = "MMM yyyy"
        return date.toString(simpleDateFormat)
    }

    fun dateStringYear(date: Date): String {
        val simpleDateFormat = "yyyy"
        return date.toString(simpleDateFormat)
    }

    /**
     * HH uses the 24-hour clock, from 00 to 23.
     */
    fun dateStringHour(date: Date): String {
        val simpleDateFormat = "HH"
        return date.toString(simpleDateFormat)
    }

    fun daysInMonth(date: Date): Int {
        val d1 = date.addMonths(-1)
        // Whole days between date and date.addMonths(-1). Rounding keeps the count whole when a
        // daylight saving shift between them makes the span an hour short or long.
        return Math.round((date.time - d1.time) / 1000.0 / 60 / 60 / 24).toInt()
    }

    /**
     * widthPixels/320 is integer division done before the multiply, so the scale moves in whole
     * steps: 1080 pixels gives 3 and 719 gives 2. Any width below 320 gives 0.
     */
    fun appFontSize(minSize: Float): Float {
        return minSize * (Resources.getSystem().displayMetrics.widthPixels/320)
    }

    fun hasStoragePermissions(context: Context): Boolean{
        val permission = ContextCompat.checkSelfPermission(context, permissions())
        return (permission == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Does nothing once the permission is granted. When the system says a rationale is due, the
     * request is made only from the dialog's OK button, so dismissing the dialog another way sends
     * no request.
     */
    fun setupPermissions(activity: FragmentActivity) {
        if (!hasStoragePermissions(activity)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions())) {
                val builder = AlertDialog.Builder(activity)
                builder.setMessage("Permission to access storage is required for creating scoresheet.")
                    .setTitle("Permission required")
                builder.setPositiveButton("OK") { dialog, id ->
                    makeRequest(activity)
                }
                val dialog = builder.create()
                dialog.show()
            } else {
                makeRequest(activity)
            }
        }
    }

    private fun makeRequest(context: FragmentActivity) {
        ActivityCompat.requestPermissions(context, arrayOf(permissions()), RECORD_REQUEST_CODE)
    }

    /**
     * Multiplies by the density, so 10 at density 2.0 returns 20.0.
     */
    fun convertToDp(pixels: Float): Float {
        return pixels * getDensity()
    }

    /**
     * Read from system resources, so it reflects the whole device and ignores any configuration
     * the app overrides.
     */
    fun getDensity(): Float {
        return Resources.getSystem().displayMetrics.density
    }

    /**
     * Returns the user's font-size setting, which is 1.0 at the default size.
     */
    fun getfontScale(): Float {
        return Resources.getSystem().configuration.fontScale
     }

    fun hasLocationPermissions(context: Context): Boolean{
        val permission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        return (permission == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Follows the same flow as setupPermissions, but for fine location, and tags the result with
     * code 102.
     */
    fun setupLocationPermissions(context: FragmentActivity) {
        if (!hasLocationPermissions(context)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                val builder = AlertDialog.Builder(context)
                builder.setMessage("Permission to access location is required for searching locations.")
                    .setTitle("Permission required")
                builder.setPositiveButton("OK") { dialog, id ->
                    makeLocationRequest(context)
                }
                val dialog = builder.create()
                dialog.show()
            } else {
                makeLocationRequest(context)
            }
        }
    }

    private fun makeLocationRequest(context: FragmentActivity) {
        ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), RECORD_REQUEST_CODE_LOCATION)
    }


    /**
     * When there are no address lines, maxAddressLineIndex is -1 and the loop is skipped. Trace
     * with lines [A, B], feature C and locality D: the result is ", A, BC, D". Each line gets a
     * leading separator, and the feature name is appended with none.
     */
    fun getAddressText(address: Address): String {
        val addressStr = StringBuilder()
        for(i in 0..address.maxAddressLineIndex) {
            val addressLine = address.getAddressLine(i)
            if(addressLine != null){
                if (addressLine.isNotEmpty()) {
                    addressStr.append(", " + addressLine)
                }
            }
        }
        val featureName = address.featureName //get street address
        if(featureName != null){
            if (featureName.isNotEmpty()) {
                addressStr.append(featureName)
            }
        }

        val locality = address.locality //get city
        if(locality != null){
            if (locality.isNotEmpty()) {
                addressStr.append(", " + locality)
            }
        }

        return addressStr.toString()
    }

    /**
     * Version history kept in AppPreferences: an empty list is replaced by one holding only the
     * current version. A different last entry gets the current version appended. When the last
     * entry matches, nothing is written. Every write resets the identifier to appNameDesc and
     * stores the login flag again unchanged.
     */
    fun saveVersionInfoInDevice(appCurrentVersion: String){
        val appDetails = AppDetails()
        appDetails.appInstalledVersions = AppPreferences.appDetailsAppInstalledVersions
        appDetails.appIdentifier = AppPreferences.appDetailsAppIdentifier
        appDetails.isLoginSet = AppPreferences.appDetailsIsLoginSet

        // Only the last entry is compared, so [A, B] with current A becomes [A, B, A].
        if (appDetails.appInstalledVersions.isNotEmpty()){
            val lastAppVersion = appDetails.appInstalledVersions.last()
            Log.d("AppDetails", "App First Installed Version: " + appDetails.appInstalledVersions.first())
            Log.d("AppDetails", "App Latest Installed Version: " + lastAppVersion)
            Log.d("AppDetails", "App Current Version: " + appCurrentVersion)
            Log.d("AppDetails", "App Identifier: " + appDetails.appIdentifier)

            if (lastAppVersion != appCurrentVersion){
                // This is the same list object read from the getter. The assignment to the setter
                // below is what stores the appended version.
                val newAppInstalledVersions: MutableList<String> = appDetails.appInstalledVersions
                newAppInstalledVersions.add(appCurrentVersion)
                AppPreferences.appDetailsAppIdentifier = appNameDesc()
                AppPreferences.appDetailsAppInstalledVersions = newAppInstalledVersions
                AppPreferences.appDetailsIsLoginSet = appDetails.isLoginSet
            }
        }
        else{
            val newAppInstalledVersions: MutableList<String> = mutableListOf()
            newAppInstalledVersions.add(appCurrentVersion)
            AppPreferences.appDetailsAppIdentifier = appNameDesc()
            AppPreferences.appDetailsAppInstalledVersions = newAppInstalledVersions
            AppPreferences.appDetailsIsLoginSet = appDetails.isLoginSet
        }
    }

    /**
     * Request codes that tell the two permission requests apart when their results come back.
     */
    private const val RECORD_REQUEST_CODE = 101
    private const val RECORD_REQUEST_CODE_LOCATION = 102
    var storage_permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE
    var storage_permissions_33 = Manifest.permission.READ_MEDIA_IMAGES
    /**
     * Used as the fallback in appName and as the identifier stored by saveVersionInfoInDevice.
     */
    fun appNameDesc(): String{ return "Archery Scoresheets" }
    fun helpText(): String{ return "Please let us know any suggestions you may have, that will help us improve app in coming releases. Any feedback would be much appreciated." }
    fun helpUrl(): String{ return "https://www.studio.example/archery-scoresheets/help" }
    fun infoEmail(): String{ return "info@studio.example" }
    fun website(): String{ return "http://www.studio.example" }

}
