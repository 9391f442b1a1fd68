package com.selmerix.archeryandroid

import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.lifecycle.ViewModelProvider
import com.selmerix.archeryandroid.db.ArcheryRepo
import com.selmerix.archeryandroid.utils.AppPreferences
import com.selmerix.archeryandroid.utils.ioThread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Base of the app's tests: Room's background work runs on the calling thread, results still reach
 * the main looper, and the database singletons start anew in each test.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUpApp() {
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) {
                android.os.Handler(Looper.getMainLooper()).post(runnable)
            }
            override fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()
        })
        // ViewModelProviders keeps the first test's Application in a static field.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "sInstance", null)
        AppPreferences.init(app)
        ArcheryRepo.openDB(app)
        drain()
    }

    @After
    fun tearDownApp() {
        drain()
        ArcheryRepo.closeDB()
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    /** Waits for the app's io thread and then runs what it posted to the main looper, a few rounds. */
    fun drain() {
        repeat(4) {
            val latch = CountDownLatch(1)
            ioThread { latch.countDown() }
            latch.await(20, TimeUnit.SECONDS)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** For work the app hands to coroutines: idles the main looper until [done]. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(20); drain() }
        assertEquals(true, done())
    }

    /** The app as the launcher starts it. */
    fun startApp(): ActivityController<HistoryActivity> {
        val controller = Robolectric.buildActivity(HistoryActivity::class.java).setup()
        drain()
        return controller
    }
}
