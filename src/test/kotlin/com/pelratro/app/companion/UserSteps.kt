package com.pelratro.app.companion

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelratro.app.companion.ui.more.fragments.MoreMenuFragment

/** What a user does on the started app: picks a bottom tab, taps what shows a text. */
object UserSteps {

    fun navController(activity: Activity): NavController =
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController

    /** Taps the bottom bar's tab. */
    fun tab(activity: Activity, id: Int) {
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = id
        AppRunner.idle()
    }

    /** Lets the app work (main looper and its background threads) until the condition holds, up to ten seconds. */
    fun awaitUntil(condition: () -> Boolean): Boolean {
        repeat(50) {
            AppRunner.idle()
            if (condition()) return true
            Thread.sleep(200)
        }
        return condition()
    }

    /** Opens the More tab at its menu and gives the menu's fragment. */
    fun moreMenu(activity: Activity): MoreMenuFragment {
        tab(activity, R.id.main_menu_more)
        return (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            .childFragmentManager.fragments.filterIsInstance<MoreMenuFragment>().single()
    }

    /** Taps the view with the id in the activity's window or a dialog on top. */
    fun tap(activity: Activity, id: Int) {
        val roots = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }.reversed() + activity.window.decorView
        roots.firstNotNullOf { it.findViewById<View>(id) }.performClick()
        AppRunner.idle()
    }

    /** Taps the view or Compose node that shows the text (or the nearest clickable around it). */
    fun tap(activity: Activity, text: String) {
        // The dialogs on top first, then the activity's window.
        val root = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }.reversed()
            .firstOrNull { shown(it, text) != null } ?: activity.window.decorView
        var view = shown(root, text)
        // A list lays out only the rows on screen: scroll each list down until the row shows.
        for (list in views(root).filterIsInstance<RecyclerView>()) {
            repeat(20) { if (view == null && list.canScrollVertically(1)) { list.scrollBy(0, list.height / 2); AppRunner.idle(); view = shown(root, text) } }
        }
        if (view != null) {
            var target: View = view!!
            while (!target.isClickable && target.parent is View) target = target.parent as View
            target.performClick()
        } else {
            val node = views(root).filterIsInstance<ViewRootForTest>()
                .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
                .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
                ?: error("nothing shows \"$text\": ${AppRunner.texts(activity)}")
            var target: SemanticsNode? = node
            while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
            (target ?: error("\"$text\" is not clickable")).config[SemanticsActions.OnClick].action!!.invoke()
        }
        AppRunner.idle()
    }

    /** The texts of the dialogs on top, then of the activity's window. */
    fun texts(activity: Activity): List<String> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().flatMap { AppRunner.texts(it.window!!.decorView) } + AppRunner.texts(activity)

    private fun shown(root: View, text: String) = views(root).firstOrNull { it is TextView && it.isShown && it.text?.toString() == text }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
}
