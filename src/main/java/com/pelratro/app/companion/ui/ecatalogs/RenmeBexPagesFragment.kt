/*
 * Shows a paged catalogue in a ViewPager and passes user input (page swipes, zoom, hotspot
 * touches, toolbar buttons, the hotspot toggle) to RenmeBexSingleViewModel, which answers through
 * LiveData and one flow that this fragment observes. Those outputs open product screens, the
 * browser, the share sheet, tooltips, dialogs, snackbars and full-screen video. Launch arguments
 * are read from the host activity's intent and handed to the view model as Koin parameters when it
 * is first created. Most one-shot outputs arrive wrapped in ConsumableValue, and each handler acts
 * only on a non-null consume() result.
 */
package com.pelratro.app.companion.ui.ecatalogs

import app.renmebex.adapters.CatalogPagerAdapter
import android.animation.Animator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import androidx.viewpager.widget.ViewPager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.ecatalogs.RenmeBexProduct
import com.pelratro.app.companion.data.models.product.ProductArgs
import com.pelratro.app.companion.data.models.tracking.assortment.SessionFeature
import app.databinding.HotspotSettingsBinding
import com.pelratro.app.companion.ui.veldevo.VeldeVoDialog
import com.pelratro.app.companion.ui.product.ProductActivity
import com.pelratro.app.companion.utils.base.BaseFragment
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import ui.dialogs.DebugECatalogsDialog
import ui.dialogs.ECatalogsTooltipDialog
import app.errors2.ConsumableValue
import app.hotspot.Hotspot
import java.io.Serializable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import pages.PageActionListener
import app.renmebex.pages.TooltipController
import app.renmebex.pages.TooltipPresenter
import app.player.FullScreenVideoFragment
import states.CatalogDetailedInfoEvent
import states.FeatureIntroductionEvent
import states.HotspotState
import states.HotspotToggle
import app.promotions.renmebex.RenmeBexSingleViewModel

@UnstableApi
class RenmeBexPagesFragment : BaseFragment(R.layout.renmebex_page_fragment) {

    private val binding by viewBinding(HotspotSettingsBinding::bind)

    /**
     * Built on first use from the binding's tooltipContainer, so it must not be touched before the
     * view exists.
     */
    private val tooltipController by lazy { createTooltipController() }

    /**
     * The parameter lambda runs once, when the view model is first created (at the latest by
     * start() in onCreate), so the activity and its intent must already be available then.
     */
    private val viewModel: RenmeBexSingleViewModel by viewModel { readLaunchArgs() }

    /**
     * One adapter per fragment instance; its action listener forwards zoom and hotspot touches to
     * the view model.
     */
    private val pagerAdapter by lazy { createPagerAdapter() }

    override fun prepareDebugDialog() = DebugECatalogsDialog()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)

        binding.viewPager.adapter = pagerAdapter

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // The neighbours of the new page get resumeInteraction and the selected page gets
            // pauseInteraction. Safe calls skip any neighbour without a view, as can happen at
            // either end of the catalogue. The page change is logged before swipePage reports the
            // new position.
            override fun onPageSelected(position: Int) {
                viewModel.logPageChange()
                pagerAdapter.getPageView(position - 1)?.resumeInteraction()
                pagerAdapter.getPageView(position + 1)?.resumeInteraction()
                pagerAdapter.getPageView(position)?.pauseInteraction()
                viewModel.swipePage(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        binding.shareButton.setOnClickListener(::onShareClick)
        binding.hotspotStateButton.setOnClickListener(::onHotspotInfoClick)

        binding.toggle.setOnClickListener(::onToggleClick)
        // A help tooltip the system recreated has lost its listener; it gets it back here.
        (childFragmentManager.findFragmentByTag("ECatalogsTooltipDialog") as? ECatalogsTooltipDialog)
            ?.setOnDismissedListener { notifyHelpDismissed() }

        // Collected in the view lifecycle's scope, so collection stops when the view is destroyed;
        // each emitted URL opens a new full-screen video fragment.
        viewModel.videoUrls.onEach {
            FullScreenVideoFragment.show(childFragmentManager, it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun bindActions() {
    }

    /**
     * Observers use viewLifecycleOwner, so they are removed with the view and are not duplicated
     * when the view is recreated.
     */
    override fun bindLiveData() {
        super.bindLiveData()
        viewModel.snackbarMessages.observe(viewLifecycleOwner, ::showSnackbar)
        viewModel.catalogTitle.observe(viewLifecycleOwner, ::applyTitle)
        // Each emission replaces the adapter's whole page list.
        viewModel.pages.observe(viewLifecycleOwner) { pages -> pagerAdapter.pages = pages }
        viewModel.openBrowser.observe(viewLifecycleOwner, ::openBrowserUrl)
        viewModel.openProductPage.observe(viewLifecycleOwner, ::openArticle)
        viewModel.openMultiProductPage.observe(viewLifecycleOwner, ::navigateToIds)
        viewModel.tooltipInfo.observe(viewLifecycleOwner, ::showTooltip)
        viewModel.currentPage.observe(viewLifecycleOwner, ::setCurrentPage)
        viewModel.shareText.observe(viewLifecycleOwner, ::shareText)
        viewModel.veldeVo.observe(viewLifecycleOwner, ::showVeldeVo)
        viewModel.catalogDetailedInfo.observe(viewLifecycleOwner, ::showHelpDialog)
        viewModel.hotspotHint.observe(viewLifecycleOwner, ::updateHotspotButton)
        viewModel.hotspotsToggle.observe(viewLifecycleOwner, ::updateToggleButton)
    }

    override fun isBackPressedDispatcherActive(): Boolean = true

    /**
     * Back finishes the host activity instead of popping a back stack, the same as the toolbar
     * navigation click.
     */
    override fun onBackPressed() {
        requireActivity().finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not per view, so a view recreation does not restart the
        // view model.
        viewModel.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onDisappear()
    }

    private fun createPagerAdapter(): CatalogPagerAdapter {
        return CatalogPagerAdapter().apply {
            actionListener = object : PageActionListener() {
                // Only the fact of zooming reaches the view model; the zoom value itself is not
                // forwarded.
                override fun onZoomChanged(zoom: Float) {
                    super.onZoomChanged(zoom)
                    viewModel.zoomPage()
                }

                override fun onHotspotTouch(
                    hotspot: Hotspot,
                    x: Float,
                    y: Float
                ) = dispatchHotspotTouch(hotspot, x, y)
            }
        }
    }

    private fun dispatchHotspotTouch(hotspot: Hotspot, x: Float, y: Float) {
        viewModel.onHotspotClick(hotspot, x, y)
    }

    private fun applyTitle(title: String) {
        binding.toolbar.title = title
    }

    private fun openBrowserUrl(url: ConsumableValue<String>) {
        url.consume()
            ?.let(::openBrowser)
    }

    private fun openArticle(data: ConsumableValue<RenmeBexProduct.Article>) {
        data.consume()
            ?.let(::openProductScreen)
    }

    /**
     * The id array becomes navigation directions, which then drive the nav controller; a consumed
     * event stops the chain at the first step.
     */
    private fun navigateToIds(ids: ConsumableValue<LongArray>) {
        ids.consume()
            ?.let(RenmeBexPageDirections.Companion::toProducts)
            ?.let(::navigateUsingNavController)
    }

    /**
     * The triple is destructured into the info text and the touch position, and the tooltip is
     * placed at that x and y inside tooltipContainer.
     */
    private fun showTooltip(selection: ConsumableValue<Triple<RenmeBexProduct.InfoText, Float, Float>>) {
        selection.consume()
            ?.let { (text, x, y) ->
                tooltipController.show(
                    tooltip = TooltipPresenter(
                        container = binding.tooltipContainer,
                        title = text.title,
                        description = text.description
                    ),
                    xPos = x,
                    yPos = y
                )
            }
    }

    /**
     * Smooth scroll; for a page other than the current one, ViewPager then fires onPageSelected,
     * which logs the change and calls swipePage again.
     */
    private fun setCurrentPage(pageEvent: ConsumableValue<Int>) {
        pageEvent.consume()
            ?.let { page -> binding.viewPager.setCurrentItem(page, true) }
    }

    private fun shareText(text: ConsumableValue<String>) {
        text.consume()?.let {
            ShareCompat.IntentBuilder(requireContext())
                .setType("text/plain")
                .setText(it)
                .startChooser()
        }
    }

    /**
     * Only NotificationSectionCompanion events open the dialog; any other event makes the chain
     * null and nothing is shown. Dismissing the dialog calls acknowledgeFeatureIntro.
     */
    private fun showVeldeVo(value: FeatureIntroductionEvent) {
        (value as? FeatureIntroductionEvent.NotificationSectionCompanion)
            ?.let { event ->
                VeldeVoDialog.newInstance(
                    args = VeldeVoDialog.Companion.DialogArgs.Args(
                        feature = event.feature,
                        source = FirebaseParameters.FirebaseSource.Catalogs
                    ),
                    onDismiss = ::acknowledgeFeatureIntro
                )
            }?.show(childFragmentManager, "VeldeVoDialog")
    }

    private fun acknowledgeFeatureIntro() {
        viewModel.refreshVeldeVo()
    }

    /**
     * Only ShowDialog opens the help dialog; its dismissal goes through notifyHelpDismissed, the
     * same path as a tooltip restored in onViewCreated.
     */
    private fun showHelpDialog(event: CatalogDetailedInfoEvent) {
        when (event) {
            is CatalogDetailedInfoEvent.ShowDialog -> {
                ECatalogsTooltipDialog.show(childFragmentManager) { notifyHelpDismissed() }
            }
            else -> {}
        }
    }

    private fun notifyHelpDismissed() {
        viewModel.dismissHotspotHint()
    }

    /**
     * ActionToProductFragment shows the button and plays its scale animation, Error shows it
     * without animation, and Companion hides it.
     */
    private fun updateHotspotButton(data: HotspotState) = when (data) {
        is HotspotState.ActionToProductFragment -> {
            with(binding.hotspotStateButton) {
                visibility = View.VISIBLE
                playButtonAnimation()
            }
        }
        is HotspotState.Error -> {
            binding.hotspotStateButton.visibility = View.VISIBLE
        }
        is HotspotState.Companion -> {
            binding.hotspotStateButton.visibility = View.GONE
        }
    }

    private fun updateToggleButton(toggle: HotspotToggle) {
        // The checked state always follows the view model first, including after the user's own
        // click, before the slide animation starts.
        binding.toggle.isChecked = toggle.isOn

        // Each branch installs its own listener because view.animate() returns the view's single
        // ViewPropertyAnimator, so a listener left from the previous toggle would otherwise still
        // run.
        when (toggle) {
            is HotspotToggle.On -> {
                // Sliding back to its rest position, the toggle gets its elevation back only once
                // the slide has finished.
                val animation = binding.toggle.animate().translationY(0f)
                animation.setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        binding.toggle.elevation = resources.getDimension(R.dimen.e_catalog_toggle_elevation)
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
            is HotspotToggle.Off -> {
                // Slides up by its own height, for example to -48 for a 48-pixel toggle, and drops
                // elevation to 0 as the slide starts.
                val animation = binding.toggle.animate().translationY(-binding.toggle.height.toFloat())
                animation.setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        binding.toggle.elevation = 0f
                    }

                    override fun onAnimationEnd(animation: Animator) {}

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
        }
    }

    /**
     * The message is a string resource id; an already consumed event shows nothing.
     */
    private fun showSnackbar(message: ConsumableValue<Int>) {
        val msg = message.consume() ?: return
        Snackbar.make(binding.root, msg, Snackbar.LENGTH_SHORT)
            .addCallback(object : Snackbar.Callback() {
                override fun onShown(sb: Snackbar?) {
                    super.onShown(sb)
                    viewModel.logErrorShow()
                }

                // Logged on every dismissal, whatever the event code, including swipes or
                // replacement by another snackbar.
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    viewModel.logErrorHideAuto()
                }
            })
            .show()
    }

    private fun onNavigationClick(view: View) {
        requireActivity().finish()
    }

    private fun onShareClick(view: View) {
        viewModel.shareCatalogue()
    }

    private fun onHotspotInfoClick(view: View) {
        viewModel.showHotspotSettings()
    }

    private fun onToggleClick(view: View) {
        // Sends the toggle's checked state as read at click time; updateToggleButton then resets
        // it from the view model's reply.
        viewModel.setToggleOn(binding.toggle.isChecked)
    }

    private fun openProductScreen(product: RenmeBexProduct.Article) {
        // The view model is told about the article before the product screen is launched.
        viewModel.openArticleDetails(product)
        launchActivity(
            Intent(activity, ProductActivity::class.java).putExtra(
                "ProductArgs", ProductArgs(
                    feature = Feature.Catalogues,
                    id = product.shopVariantId,
                    bundleIdToShow = product.shopBundleId,
                    productName = product.title,
                    trackingSource = FirebaseParameters.FirebaseSource.Catalogs +
                        FirebaseParameters.FirebaseSource.Hotspots,
                    sessionFeature = SessionFeature.E_CATALOGS
                )
            )
        )
    }

    private fun playButtonAnimation() {
        // Without the isAdded check, requireContext would throw if the hint arrived while the
        // fragment was detached.
        if (isAdded) {
            val animation = AnimationUtils.loadAnimation(
                requireContext(),
                R.anim.e_catalogs_setting_button_scale_animation
            )
            binding.hotspotStateButton.startAnimation(animation)
        }
    }

    private fun createTooltipController(): TooltipController {
        return TooltipController(binding.tooltipContainer)
    }

    private fun readLaunchArgs(): ParametersHolder {
        // Missing extras fall back to catalog id 0 and page -1; TrackingSource may be null.
        val id = requireActivity().intent.getIntExtra("catalog_id", 0)
        val page = requireActivity().intent.getIntExtra("page", -1)
        // On API 33 and above the type-safe getter is used, and on older versions the deprecated
        // untyped getter with a safe cast.
        val source = if (Build.VERSION.SDK_INT >= 33) {
            requireActivity().intent.getSerializableExtra("TrackingSource",
                Serializable::class.java)
        } else {
            @Suppress("deprecation") requireActivity().intent.getSerializableExtra(
                "TrackingSource"
            ) as? Serializable
        }
        // Koin passes these parameters by position, so the order id, page, source must match what
        // the view model's definition expects.
        return parametersOf(id, page, source)
    }
}
