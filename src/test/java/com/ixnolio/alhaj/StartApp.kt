package com.ixnolio.alhaj

import com.ixnolio.alhaj.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: the manifest's HajApp, then the launcher MainActivity, optionally one
 * section opened by its menu item id (-Dscreen=N); prints the texts shown and saves a picture.
 * Not part of the test run (surefire excludes it unless named with -Dtest).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {
    @Test
    fun start() {
        var shown: android.app.Activity = AppRun.start(MainActivity::class.java)
        System.getProperty("screen")?.toIntOrNull()?.let {
            (shown as MainActivity).onItemClick(it)
            shown = AppRun.next(shown)
        }
        AppRun.waitFor(System.getProperty("wait", "3000").toLong())
        println("== " + shown.javaClass.simpleName)
        AppRun.texts(shown.window.decorView).forEach { println(it) }
        val file = File(System.getProperty("picture", "target/screen.png"))
        AppRun.picture(shown, file)
        println("== picture: " + file.absolutePath)
    }
}
