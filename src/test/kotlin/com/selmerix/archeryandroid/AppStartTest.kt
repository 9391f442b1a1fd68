/*
 * Checks where a launcher start lands: the history tab is selected, its title is shown and a main
 * archer is stored.
 */
package com.selmerix.archeryandroid

import android.graphics.Bitmap
import android.graphics.Canvas
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.selmerix.archeryandroid.db.ArcheryRepo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as the launcher does and saves a picture of its first screen.
 */
class AppStartTest : AppTest() {

    /**
     * NATIVE graphics mode makes decor.draw paint real pixels into the bitmap.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun launcherShowsHistoryTabWithMainArcher() {
        // startApp has already drained the io thread and the main looper, so the screen's data is
        // loaded.
        val activity = startApp().get()
        val nav = activity.findViewById<BottomNavigationView>(R.id.navigationView)
        assertEquals(R.id.bottomNavHistory, nav.selectedItemId)
        assertEquals(activity.getString(R.string.screen_title_history), activity.title)
        // The start leaves one archer flagged as main, stored as 1L.
        assertEquals(1L, ArcheryRepo.selectMainArcher().isMain)

        val decor = activity.window.decorView
        // The decor view has been laid out by setup(), so its width and height are non-zero.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val out = File("target/screenshots/history.png").absoluteFile
        out.parentFile.mkdirs()
        // PNG is lossless, so the quality value of 100 has no effect.
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
