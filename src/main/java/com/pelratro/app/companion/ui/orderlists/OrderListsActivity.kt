/*
 * Hosts the order-list navigation screens and picks their start screen from the launching intent.
 * onCreate must set the layout first, because the NavHostFragment is looked up in it. createIntent
 * stores the order list as JSON under the extra key applyNavGraph checks. When that extra is
 * present, the graph starts at the details fragment, and all intent extras become the start
 * destination's arguments.
 */
package com.pelratro.app.companion.ui.orderlists

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.fragment.NavHostFragment
import app.errors2.toJson
import app.logging2.logErrorByName
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.orderlist.SimpleOrderList
import com.pelratro.app.companion.utils.base.BaseActivity

@StabilityInferred(parameters = 1)
class OrderListsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_list)
        setupNavGraph()
    }

    private fun setupNavGraph() {
        // An exception while finding the host or inflating and setting the graph is logged, and
        // the activity closes instead of showing an empty host.
        try {
            applyNavGraph(this)
        } catch (exception: Exception) {
            logErrorByName(exception, "OrderListActivity", "Can not set graph to nav controller")
            finish()
        }
    }

    override fun bindActions() {
        /*No implementation*/
    }

    companion object {

        fun createIntent(context: Context, orderList: SimpleOrderList): Intent {
            return Intent(context, OrderListsActivity::class.java)
                .putExtra("OrderListDetailsExtra", orderList.toJson())
        }

        private fun applyNavGraph(activity: OrderListsActivity) {
            // The cast throws if the container holds no NavHostFragment, and setupNavGraph catches
            // that.
            val navController = (activity.supportFragmentManager.findFragmentById(R.id.orderListNavId) as NavHostFragment).navController
            val navInflater = navController.navInflater
            val graph = navInflater.inflate(R.navigation.order_list_graph)
            val hasOrderListDetails = activity.intent.hasExtra("OrderListDetailsExtra")
            // With an order list passed in, open its details directly
            if (hasOrderListDetails) {
                graph.setStartDestination(R.id.orderListDetailsFragment)
            }
            navController.setGraph(graph, activity.intent.extras)
        }
    }
}
