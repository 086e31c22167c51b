package com.pelratro.app.companion.ui.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavHostController
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.NavHostFragment
import android.os.Bundle
import app.navigation.ArticleListHost
import androidx.navigation.fragment.FragmentNavigator
import app.navigation.NavigationViewModel
import com.pelratro.app.companion.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class HomeFragmentsNavHostFragment : NavHostFragment() {
    private val navigationViewModel by activityViewModel<NavigationViewModel>()

    /**
     * Uses its own navigator set, with a FragmentNavigator on the child fragment manager for fragment destinations;
     * NavGraphNavigator gets this provider so nested graphs resolve through the same navigators.
     */
    override fun onCreateNavHostController(navHostController: NavHostController) {
        val navigatorProvider = NavigatorProvider().apply {
            addNavigator(FragmentNavigator(requireContext(), childFragmentManager, id))
            addNavigator(ActivityNavigator(requireContext()))
            addNavigator(NavGraphNavigator(this))
        }
        navHostController.navigatorProvider = navigatorProvider
        val navGraph = navHostController.navInflater.inflate(R.navigation.navigation_activity_graph)
        // The graph is assigned only after the provider is in place, since its destinations must
        // find their navigators.
        navHostController.graph = navGraph
    }

    /**
     * The attach listener is registered before super.onCreate so that child fragments restored
     * from saved state during super.onCreate also update the tab bar flag.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Each attached child overwrites the flag: the tab bar is visible only while the latest
        // attached fragment is an ArticleListHost.
        childFragmentManager.addFragmentOnAttachListener { _: FragmentManager, fragment: Fragment ->
            navigationViewModel.setTabbarVisible(
                fragment is ArticleListHost,
            )
        }
        super.onCreate(savedInstanceState)
    }
}
