/*
 * Loads one coupon from fetched media and hands it to observers as a CouponController, and logs
 * coupon view events. loadCouponById fetches media, picks the regular or personalized list by
 * couponType, keeps coupons usable at the selected store, then emits a controller. If building the
 * controller fails, a signal goes out on refreshFlow, and if the fetch fails, the error goes out
 * on errorFlow. The three shared flows have no replay, so only collectors already subscribed
 * receive emissions.
 */
package com.pelratro.app.companion.ui.coupon

import android.content.Context
import android.os.Bundle
import app.eligibility2.GetSelectedCustomer
import app.logging2.logErrorByName
import app.store.GetSelectedStore
import com.pelratro.app.companion.data.models.customer.CustomerUi
import media.MediaManager
import com.pelratro.app.companion.data.services.media.models.CouponType
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class CouponViewModel(
    private val source: FirebaseParameters.FirebaseSource,
    private val couponId: String,
    private val couponType: CouponType,
    private val mediaManager: MediaManager,
    private val trackingClient: TrackingClient,
    private val getSelectedStore: GetSelectedStore,
    private val getSelectedCustomer: GetSelectedCustomer
) : StateViewModel() {
    private val _controllerFlow = MutableSharedFlow<CouponController>()
    val controllerFlow: SharedFlow<CouponController> = _controllerFlow

    private val _refreshFlow = MutableSharedFlow<Unit>()
    val refreshFlow: SharedFlow<Unit> = _refreshFlow

    private val _errorFlow = MutableSharedFlow<Throwable>()
    val errorFlow: SharedFlow<Throwable> = _errorFlow

    fun loadCouponById(context: Context) {
        launch {
            val mediaOrException = mediaManager.fetchWithRetry(false)
            if (mediaOrException.isSuccess) {
                val media = mediaOrException.getOrNull()
                // A coupon is kept when it has no store list or an empty one, or when the selected
                // store is not a depot and the coupon is available for that store's id; a null
                // media or null list makes coupons null.
                val coupons = when(couponType) {
                    CouponType.REGULAR_COUPON -> {
                        media?.coupons
                    }
                    CouponType.PERSONALIZED_COUPON -> {
                        media?.personalizedCoupons
                    }
                }?.filter { coupon ->
                    (coupon.stores?.let { it.isEmpty() || (!getSelectedStore().isDepot && coupon.isAvailableForStore(getSelectedStore().id)) } ?: true)
                }

                // Falls back to the first regular coupon when the requested one is not available
                val coupon = coupons?.find { it.id == couponId }
                    ?: media?.coupons?.firstOrNull()

                try {
                    // The CouponController constructor can throw CouponControllerException, which
                    // is logged and turned into a refresh signal instead of ending the coroutine;
                    // a null coupon is passed in as is.
                    _controllerFlow.emit(CouponController(coupon, couponType, context))
                } catch (e: CouponController.CouponControllerException) {
                    e.logErrorByName("CouponViewModel", "loadCouponById")
                    _refreshFlow.emit(Unit)
                }
            }
            // This check sits outside the success branch, so a failed fetch is both logged and
            // emitted on errorFlow.
            mediaOrException.exceptionOrNull()?.let {
                it.logErrorByName("CouponViewModel", "loadCouponById")
                _errorFlow.emit(it)
            }
        }
    }

    fun trackCouponView() {
        launch {
            // A failed customer lookup gives null, and the event is still logged without a
            // customer.
            val customer: CustomerUi? = getSelectedCustomer().getOrNull()

            val bundle = Bundle().apply {
                putString("source", source.trackingName)
                putString("coupon_type", couponType.trackingName)
            }
            trackingClient.logFeatureEvent(customer, "couponVoucher", "couponVoucher", "couponVoucher_feature", bundle)
        }
    }
}
