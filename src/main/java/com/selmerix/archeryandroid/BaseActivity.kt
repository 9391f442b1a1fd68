package com.selmerix.archeryandroid

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.selmerix.archeryandroid.utils.AppPreferences

abstract class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Read the app theme value from preferences and set the correct theme.
        // It's important to call it before calling super.onCreate
        AppPreferences.init(this)
        // 1 selects the dark theme. Any other value, including an unset one, gives the orange
        // theme.
        if(AppPreferences.settingsAppTheme == 1) {
            // Dark Theme
            setTheme(R.style.Theme_App_Dark)
        } else {
            // Light Theme
            setTheme(R.style.Theme_App_Orange)
        }

        super.onCreate(savedInstanceState)
        // Set after super.onCreate, so every subclass stays portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT     // Lock screen orientation to portrait
    }
}
