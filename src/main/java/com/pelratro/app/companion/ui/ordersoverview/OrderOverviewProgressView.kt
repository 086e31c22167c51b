/*
 * Draws an order's progress as a chain of steps (ordered, confirmed, shipping, arrives) in a
 * ConstraintLayout inflated from a layout resource. Assigning state is the only entry point: the
 * setter stores the value and calls updateState. updateState branches on the States subtype and
 * calls the step helpers in a fixed order. The set*Visible helpers draw a step in its unreached
 * look and the show* helpers draw it as reached, so a later call overwrites an earlier one on the
 * same views. Canceled and Delivered reuse the arrives slot for their final label and icon.
 */
package com.pelratro.app.companion.ui.ordersoverview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.OrderTrackingBinding
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.orderoverview.States

class OrderOverviewProgressView constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {
    /**
     * Bound once in init; every helper writes to the layout's views through it.
     */
    private val binding: OrderTrackingBinding

    init {
        val inf = LayoutInflater.from(context)
        // With a non-null root, inflate attaches the layout's children to this view and returns
        // this view, which is then bound.
        val view = inf.inflate(R.layout.order_overview_progress_layout, this)
        binding = OrderTrackingBinding.bind(view)
    }

    /**
     * The setter does not run for this initial value, so nothing is drawn from it until state is
     * first assigned.
     */
    var state: States = States.InProgress(
        orderDate = "",
        arrivalDate = "",
        step = States.InProgress.Steps.Ordered
    )
        set(value) {
            field = value
            // Every assignment redraws the view, even when the new value equals the old one.
            updateState(field)
        }

    /**
     * Reuses the arrives group for the cancel label and icon, hides the path to confirmed and
     * draws the path to delivery as inactive.
     */
    private fun showCanceled() {
        binding.arrivesGroup.visibility = View.VISIBLE
        binding.stepArrivesText.text = context.getString(R.string.Orders_Status_Canceled)
        binding.stepArrives.setImageResource(R.drawable.ic_order_overview_cancel)
        binding.toConfirmedPath.visibility = View.GONE
        binding.toDeliveryPath.setBackgroundResource(R.drawable.ic_order_overview_order_status_bar_chain_inactive)
    }

    private fun showConfirmed() {
        binding.confirmedGroup.visibility = View.VISIBLE
        setStepIcon(binding.stepConfirmed, true)
        binding.toConfirmedPath.setBackgroundResource(R.drawable.ic_order_overview_order_status_bar_chain_active)
        binding.stepConfirmedText.text = context.getString(R.string.Orders_Status_Confirmed)
    }

    /**
     * deliverDate fills the format argument of the delivered string.
     */
    private fun showDelivered(deliverDate: String) {
        binding.arrivesGroup.visibility = View.VISIBLE
        binding.stepArrivesText.text =
            context.getString(R.string.Orders_Status_Date_Delivered, deliverDate)
        binding.stepArrives.setImageResource(R.drawable.ic_order_overview_delivered)
        binding.toConfirmedPath.visibility = View.GONE
        binding.toDeliveryPath.setBackgroundResource(R.drawable.ic_order_overview_order_status_bar_chain_inactive)
    }

    /**
     * Every branch of updateState calls this, so the ordered step is always shown as reached with
     * the order date.
     */
    private fun showOrdered(date: String) {
        binding.orderedGroup.visibility = View.VISIBLE
        setStepIcon(binding.stepOrdered, true)
        binding.stepOrderedText.text = context.getString(R.string.Orders_Status_Date_Ordered, date)
    }

    private fun showShipping() {
        binding.shippingGroup.visibility = View.VISIBLE
        setStepIcon(binding.stepShipping, true)
        binding.toShippingPath.setBackgroundResource(R.drawable.ic_order_overview_order_status_bar_chain_active)
        binding.stepShippingText.text = context.getString(R.string.Orders_Status_InShipment)
    }

    /**
     * Example: InProgress at Shipped calls showOrdered, showConfirmed, showShipping, then
     * showArriving, so three steps are reached and arrives shows the arrival date with an
     * unreached icon. At Ordered, confirmed and shipping stay visible but unreached.
     */
    private fun updateState(inputState: States) {
        when (inputState) {
            is States.InProgress -> {
                when (inputState.step) {
                    is States.InProgress.Steps.Ordered -> {
                        showOrdered(inputState.orderDate)
                        setConfirmedVisible(true)
                        setShippingVisible(true)
                        showArriving(date = inputState.arrivalDate, inputState.arrivalUpdated)
                    }
                    is States.InProgress.Steps.Confirmed -> {
                        showOrdered(inputState.orderDate)
                        showConfirmed()
                        setShippingVisible(true)
                        showArriving(date = inputState.arrivalDate, inputState.arrivalUpdated)
                    }
                    is States.InProgress.Steps.Shipped -> {
                        showOrdered(inputState.orderDate)
                        showConfirmed()
                        showShipping()
                        showArriving(date = inputState.arrivalDate, inputState.arrivalUpdated)
                    }
                }
            }
            is States.Canceled -> {
                // Canceled and Delivered hide the confirmed and shipping groups. Only ordered and
                // the arrives slot remain, and the arrives slot carries the final status.
                setConfirmedVisible(false)
                setShippingVisible(false)
                showOrdered(inputState.orderDate)
                showCanceled()
            }
            is States.Delivered -> {
                setConfirmedVisible(false)
                setShippingVisible(false)
                showOrdered(inputState.orderDate)
                showDelivered(inputState.deliverDate)
            }
        }
    }

    /**
     * The arrives step is always drawn unreached and its link inactive; its label is the arrives
     * string formatted with the given date.
     */
    private fun showArriving(date: String, isDateChanged: Boolean) {
        binding.arrivesGroup.visibility = View.VISIBLE
        setStepIcon(binding.stepArrives, false)
        binding.toArrivesPath.setBackgroundResource(R.drawable.ic_order_overview_order_status_bar_chain_inactive)
        if (isDateChanged) {
            binding.stepArrivesText.text =
                context.getString(R.string.Orders_Status_Date_Arrives, date)
        } else {
            binding.stepArrivesText.text =
                context.getString(R.string.Orders_Status_Date_Arrives, date)
        }
    }

    /**
     * Resets the confirmed step to its unreached icon, inactive link and default label. Only the
     * group's visibility follows the flag.
     */
    private fun setConfirmedVisible(isVisible: Boolean) {
        binding.confirmedGroup.visibility = if (isVisible) View.VISIBLE else View.GONE
        setStepIcon(binding.stepConfirmed, false)
        binding.toConfirmedPath.setBackgroundResource(R.drawable.ic_order_overview_order_status_bar_chain_inactive)
        binding.stepConfirmedText.text = context.getString(R.string.Orders_Status_Confirmed)
    }

    /**
     * Same reset as setConfirmedVisible, applied to the shipping step and its link.
     */
    private fun setShippingVisible(isVisible: Boolean) {
        binding.shippingGroup.visibility = if (isVisible) View.VISIBLE else View.GONE
        setStepIcon(binding.stepShipping, false)
        binding.toShippingPath.setBackgroundResource(R.drawable.ic_order_overview_order_status_bar_chain_inactive)
        binding.stepShippingText.text = context.getString(R.string.Orders_Status_InShipment)
    }

    /**
     * Only the icon drawable changes; the caller sets visibility and text.
     */
    private fun setStepIcon(img: ImageView, isActive: Boolean) {
        img.setImageResource(
            if (isActive)
                R.drawable.ic_order_overview_step_reached
            else
                R.drawable.ic_order_overview_step_unreached
        )
    }

}
