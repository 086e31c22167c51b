/*
 * Shows one coupon screen. The view model is built from the navigation arguments, loads the
 * coupon, and emits a CouponController that fills in the texts and starts two Glide image loads.
 * The progress animation is hidden only after both image loads have reported back through
 * onImageLoaded. A refresh or error emission navigates back. The view is tracked in onCreate, and
 * loading starts in onViewCreated after the toolbar is set up.
 */
package com.pelratro.app.companion.ui.coupon

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.view.binding.fragmentViewBinding
import com.bumptech.glide.Glide
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.services.media.models.CouponType
import app.databinding.BarcodeBinding
import com.pelratro.app.companion.utils.base.BaseFragment
import app.companion.util.ImageLoadListener
import app.companion.util.ImageRequestOptions
import kotlin.reflect.KMutableProperty0
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.coupon.args.CouponFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CouponFragment : BaseFragment(R.layout.coupon_fragment) {

    companion object

    private val viewModel: CouponViewModel by viewModel {
        // CouponType.valueOf throws IllegalArgumentException if the couponType argument does not
        // exactly match an enum constant name.
        parametersOf(navArgs.source, navArgs.couponId, CouponType.valueOf(navArgs.couponType))
    }
    private val navArgs: CouponFragmentArgs by navArgs()
    private val binding by fragmentViewBinding { fragment -> BarcodeBinding.bind(fragment.requireView()) }
    private var couponImageLoaded = false
    private var barcodeImageLoaded = false

    /**
     * The flag is set through a property reference, so one handler serves both images, and the
     * progress animation hides whichever image reports last.
     */
    private fun onImageLoaded(loadingCheck: KMutableProperty0<Boolean>) {
        loadingCheck.set(true)
        if (couponImageLoaded && barcodeImageLoaded) {
            binding.lottieProgress.setProgressVisible(false)
        }
    }

    private fun loadImage(url: String, view: ImageView, loadingCheck: KMutableProperty0<Boolean>) {
        Glide.with(requireActivity())
            .load(url)
            .apply(ImageRequestOptions.defaultOptions())
            .listener(object : ImageLoadListener() {
                override fun onLoadStarted() {
                    onImageLoaded(loadingCheck)
                }

                // A failed load also counts as reported, so a broken image URL does not leave the
                // progress animation showing.
                override fun onLoadFailed() {
                    onImageLoaded(loadingCheck)
                }
            })
            .into(view)
    }

    private fun bindCoupon(couponController: CouponController) {
        // Load coupon and barcode images
        loadImage(couponController.image, binding.couponImage, ::couponImageLoaded)
        loadImage(couponController.barcodeImage, binding.barcodeImage, ::barcodeImageLoaded)

        // Bind coupon data
        (activity as AppCompatActivity).supportActionBar?.title = couponController.title
        binding.validityText.text = couponController.validity
        binding.validDateText.text = couponController.dateRange
        binding.conditionText.text = couponController.conditions
    }

    private fun onNavigationClick(view: View) {
        // Navigates back when the toolbar's navigation button is pressed
        navigateBackWithNavController()
    }

    override fun bindActions() {
        // The collectors are tied to the view lifecycle, so they stop when the view is destroyed
        // and never touch a dead binding.
        viewModel.controllerFlow
            .onEach { bindCoupon(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.refreshFlow
            .onEach { navigateBackWithNavController() }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.errorFlow
            .onEach { navigateBackWithNavController() }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // onCreate runs once per fragment instance, so the view is tracked once even if the view
        // is recreated from the back stack.
        viewModel.trackCouponView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.title = navArgs.couponTitle
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)

        // The toolbar already shows the title from the navigation arguments while the coupon
        // loads; the load restarts whenever the view is recreated.
        viewModel.loadCouponById(requireContext())
    }
}
