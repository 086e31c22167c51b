package com.pelratro.app.companion

import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app under Robolectric: `bash tools/start.sh [screen]` (its name matches none of
 * surefire's test patterns, so the suite doesn't run it). Prints the texts of the screen it reaches
 * and saves it as target/screens/<screen>.png. A screen is an id of the navigation graph's
 * destinations (R.id) or the class name of an activity of the manifest.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MainApplication::class)
class StartApp {

    @Test
    fun start() {
        var activity = AppRunner.launch()
        val screen = System.getProperty("start.screen").orEmpty()
        if (screen.isNotEmpty()) {
            val id = activity.resources.getIdentifier(screen, "id", activity.packageName)
            if (id != 0) {
                (activity as FragmentActivity).supportFragmentManager.fragments
                    .filterIsInstance<NavHostFragment>().first().navController.navigate(id)
                AppRunner.idle()
            } else {
                val name = activity.packageManager.getPackageInfo(activity.packageName, android.content.pm.PackageManager.GET_ACTIVITIES)
                    .activities!!.first { it.name == screen || it.name.endsWith(".$screen") }.name
                activity = AppRunner.open(android.content.Intent().setClassName(activity, name))
            }
        }
        println("Screen: ${activity.javaClass.name}")
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.filterIsInstance<NavHostFragment>()
            ?.forEach { println("Destination: ${it.navController.currentDestination?.displayName}") }
        AppRunner.texts(activity).forEach { println("  $it") }
        val png = AppRunner.savePng(activity, File("target/screens/${screen.ifEmpty { "start" }}.png"))
        println("Saved ${png.absolutePath}")
    }
}
