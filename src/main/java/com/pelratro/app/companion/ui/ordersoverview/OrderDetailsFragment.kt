/*
 * Shows one order's details: number, progress state, payment and address rows, and gross and net
 * prices. newInstance puts the order id and a refresh flag into the fragment arguments. The view
 * model is built from that id and starts loading in onCreate. Once the view exists, the observed
 * order fills the layout, and any event on the view model's event flow brings up an
 * order-not-found dialog. Hosts react through the two callback properties, and the view model
 * hears of view appear and disappear.
 */
package com.pelratro.app.companion.ui.ordersoverview

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.orderoverview.OverviewOrder
import com.pelratro.app.companion.data.services.webshop.models.CompanionCurrency
import app.databinding.OrderOverviewDetailsBinding
import com.pelratro.app.companion.utils.base.BaseFragment
import app.companion.util.DialogBuilder
import app.errors2.orFalse
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import app.view.binding.fragmentViewBinding
import app.orders.ui.OrderDetailsViewModel
import app.view.setVisible

class OrderDetailsFragment :
    BaseFragment(R.layout.overview_order_details_fragment) {

    companion object {
        private const val ORDER_ID = "ORDER_ID"
        private const val ORDER_REFRESH_NEEDED = "ORDER_REFRESH_NEEDED"

        /**
         * Both values go into the arguments bundle, so they are read back after the fragment is
         * recreated; orderIdProvider reads the id when the view model is first resolved.
         */
        fun newInstance(orderId: String, orderRefreshNeeded: Boolean): OrderDetailsFragment {
            val fragment = OrderDetailsFragment()
            val bundle = Bundle()
            bundle.putString(ORDER_ID, orderId)
            bundle.putBoolean(ORDER_REFRESH_NEEDED, orderRefreshNeeded)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Koin builds the view model lazily with the order id as its parameter; its first use is in
     * onCreate.
     */
    private val viewModel by viewModel<OrderDetailsViewModel> { orderIdProvider() }

    private val binding by fragmentViewBinding { fragment: OrderDetailsFragment ->
        OrderOverviewDetailsBinding.bind(fragment.requireView())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val refresh = arguments?.getBoolean(ORDER_REFRESH_NEEDED).orFalse()
        // Loading begins before any view exists, so the result reaches the layout only through the
        // order observer set up in onViewCreated.
        viewModel.loadOrder(refresh)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with onViewAppear at the end of onViewCreated, so each view creation gets one
        // appear and one disappear.
        viewModel.onViewDisappear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The progress animation stays visible until bindOrder or an error event hides it.
        binding.lottie.setProgressVisible(true)
        viewModel.order.observe(viewLifecycleOwner) { bindOrder(it) }
        // Every emitted event is treated as order not found. Collection runs in the view lifecycle
        // scope, so it stops with the view.
        viewModel.eventFlowReadOnly.onEach {
            binding.lottie.setProgressVisible(false)
            showOrderNotFoundDialog()
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        val boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // Only one price row is bold: net when the view model reports net prices, otherwise
        // gross. This is read once per view creation.
        if (viewModel.isNetPriceEnabled()) {
            binding.priceNet.typeface = boldTypeface
            binding.billingDescriptionNet.typeface = boldTypeface
        } else {
            binding.priceGross.typeface = boldTypeface
            binding.billingDescriptionGross.typeface = boldTypeface
        }
        binding.articlesButton.setOnClickListener { onPrimaryClicked(it) }
        viewModel.onViewAppear()
    }

    /**
     * The host assigns these callbacks; each defaults to doing nothing.
     */
    var onPrimaryAction: () -> Unit = {}

    var onErrorDismissed: () -> Unit = {}

    override fun bindActions() {}

    private fun bindOrder(order: OverviewOrder) {
        binding.orderNumber.text = getString(R.string.Orders_Detail_OrderNo, order.orderNumber)
        binding.viewOrderProgress.state = order.adaptedState()

        val orderDetailsConstraintSet = ConstraintSet()
        orderDetailsConstraintSet.clone(binding.parentOrderOverViewDetails)

        // When payment is disabled, the payment rows are hidden and the address title takes their
        // place 32 below the progress view in the constraint set.
        if (versionProvider.isPaymentEnabled) {
            binding.paymentDescription.setVisible(true)
            binding.paymentTitle.setVisible(true)
            orderDetailsConstraintSet.connect(
                binding.paymentTitle.id,
                ConstraintSet.TOP,
                binding.viewOrderProgress.id,
                ConstraintSet.BOTTOM,
                32
            )
            binding.paymentDescription.text = "Direct debit ***800 / NA"
        } else {
            binding.paymentDescription.setVisible(false)
            binding.paymentTitle.setVisible(false)
            orderDetailsConstraintSet.connect(
                binding.addressTitle.id,
                ConstraintSet.TOP,
                binding.viewOrderProgress.id,
                ConstraintSet.BOTTOM,
                32
            )
        }
        // Address lines are joined with a comma and a space, so ["Main St 1", "Town"] becomes
        // "Main St 1, Town".
        binding.addressDescription.text = order.deliveryInformation.addressLines.joinToString(", ")
        // Only the gross price gets the including-VAT suffix. Both amounts are turned into Float
        // before they are formatted in the view model's currency.
        binding.priceGross.text = CompanionCurrency.format(order.priceSummary.gross.toFloat(), viewModel.getCurrency()) + " " +
            requireContext().getText(R.string.General_Pricing_IncludingVat)
        binding.priceNet.text = CompanionCurrency.format(order.priceSummary.net.toFloat(), viewModel.getCurrency())

        binding.lottie.setProgressVisible(visible = false)

        binding.parentOrderOverViewDetails.setVisible(true)
    }

    private fun onPrimaryClicked(v: View) {
        // The click is reported to the view model before the host callback runs.
        viewModel.onViewArticlesClicked()
        onPrimaryAction()
    }

    private fun showOrderNotFoundDialog() {
        // The dialog can't be cancelled, so it only closes through OK, which calls
        // onErrorDismissed.
        DialogBuilder(requireContext())
            .setFormattedTitle(R.string.Orders_Error_OrderNotFound_Title)
            .setBody(R.string.Orders_Error_OrderNotFound_Body)
            .setPositiveButtonDismissing(R.string.General_OK, { onErrorDismissedAction() })
            .setCancelable(false)
            .show()
    }

    private fun onErrorDismissedAction() {
        onErrorDismissed()
    }

    // The order id is required to create the view model.
    private fun orderIdProvider(): ParametersHolder {
        val orderId = arguments?.getString(ORDER_ID)
        // A missing id throws IllegalArgumentException as soon as the view model is first resolved
        // in onCreate.
        if (orderId != null) {
            return parametersOf(orderId)
        } else {
            throw IllegalArgumentException()
        }
    }
}
