/*
 * Adds, without replacing earlier ones, a tab listener that passes only the selected tab's
 * position; reselection and unselection are ignored.
 */
package app.errors2

import com.google.android.material.tabs.TabLayout

fun TabLayout.setOnTabSelectedListener(function: (position: Int) -> Unit){
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            function(tab.position)
        }
        override fun onTabReselected(tab: TabLayout.Tab) {}
        override fun onTabUnselected(tab: TabLayout.Tab) {}
    })
}
