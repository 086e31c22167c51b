package com.pelratro.app.companion

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelratro.app.companion.ui.navigation.NavigationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app starts as the launcher starts it: the splash hands over to the home tab, and each tab opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class AppStartTest {

    /** MainApplication starts Koin for each test; the next test starts it again. */
    @After
    fun stop() = stopKoin()

    @Test
    fun startsOnHomeAndOpensEachTab() {
        val activity = AppRunner.launch()
        assertTrue(activity.javaClass.name, activity is NavigationActivity)
        val navController = navController(activity as FragmentActivity)
        assertEquals(R.id.homeFragment, navController.currentDestination?.id)
        // Without a customer the home feed greets the visitor.
        val texts = AppRunner.texts(activity)
        assertTrue(texts.toString(), activity.getString(R.string.Home_Welcome_Anonymous_Header) in texts)

        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        for (tab in listOf(R.id.main_menu_promotion, R.id.main_menu_metro_card, R.id.main_menu_personal_list, R.id.main_menu_more, R.id.main_menu_home)) {
            tabs.selectedItemId = tab
            AppRunner.idle()
            assertEquals(activity.resources.getResourceEntryName(tab), tab, navController.currentDestination?.parent?.id)
        }
    }

    private fun navController(activity: FragmentActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment).navController
}
