/*
 * Inflates the basket layout into this frame and drives it from a BasketViewModel taken from the
 * host activity. Nothing shows or responds until setup runs. setup stores the feature and source,
 * starts collectors in the activity's lifecycle scope, then asks for fresh data. The collectors
 * set visibility and the article count, open the address sheet and launch the web view. refresh,
 * onResume and openBasket do nothing before setup, and onDestroy stops the collectors.
 */
package com.pelratro.app.companion.ui.basket.legacy

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.basket.sheet.BasketAddressSwitchBottomSheet
import app.basket.sheet.BasketViewModel
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.ui.webview.WebViewActivity
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The basket button of the toolbars that are still views: the trolley with the number of articles
 * in the cart. A tap opens the webshop basket of the selected delivery address, or first lets the
 * customer choose the address (BasketAddressSwitchBottomSheet) when the feature asks for it.
 * Hidden until setup and while the customer may not use the basket.
 */
class BasketToolbarItemLegacy @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val label: TextView
    private var viewModel: BasketViewModel? = null
    private var feature: Feature? = null
    /**
     * Parent of the collectors launched in setup; cancelled before a new setup, so a second setup
     * call does not leave two sets of collectors running.
     */
    private var job: Job? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.basket_toolbar_item, this)
        label = findViewById<TextView>(R.id.productBasketLabel)
        // Stays hidden until loadingFlow emits true in the collector started by setup.
        isVisible = false
        setOnClickListener { openBasket() }
    }

    fun setup(activity: FragmentActivity, feature: Feature, source: FirebaseParameters.FirebaseSource) {
        this.feature = feature
        // The view model belongs to the activity, not to this view, so its state lives as long as
        // the activity does.
        val viewModel = activity.getViewModel<BasketViewModel>()
        viewModel.source = source
        this.viewModel = viewModel
        job?.cancel()
        // Runs in the activity's lifecycle scope, so the collectors keep going after this view is
        // detached unless onDestroy cancels them.
        job = activity.lifecycleScope.launch {
            launch { viewModel.loadingFlow.collect { isVisible = it } }
            // A cart without an article count shows "0".
            launch { viewModel.cartFlow.collect { label.text = (it.articleCount ?: 0).toString() } }
            launch {
                // Each refreshFlow emission shows a new address sheet, and the chosen id goes back
                // to the view model.
                viewModel.refreshFlow.collect {
                    val sheet = BasketAddressSwitchBottomSheet()
                    sheet.onAddressSelected = { addressId -> viewModel.selectAddressById(addressId) }
                    sheet.show(activity.supportFragmentManager, BasketAddressSwitchBottomSheet::class.java.simpleName)
                }
            }
            launch {
                // Each emission opens WebViewActivity, passing the url, the basket title and the
                // token under the keys "URL", "title" and "Authorization".
                viewModel.canShowBasketFlow.collect { (token, url) ->
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("URL", url)
                    intent.putExtra("title", context.getString(R.string.General_Basket))
                    intent.putExtra("Authorization", token)
                    context.startActivity(intent)
                }
            }
        }
        // Asks for the basket state and the cart as soon as the collectors are in place.
        refresh()
    }

    fun refresh() {
        viewModel?.refreshBasketState()
        viewModel?.refreshCart()
    }

    fun onResume() = refresh()

    fun onDestroy() {
        job?.cancel()
        job = null
    }

    fun openBasket() {
        // A tap before setup has no feature and is ignored.
        val feature = feature ?: return
        viewModel?.onFeatureClicked(feature)
    }
}
