/*
 * Shows a product with selectable merchandise items and flavors, driven by a
 * ClickAndCollectAdapter view model built from the item info in the fragment arguments. bindViews
 * must run first, because it creates the dialog builder and both adapters that bindActions and
 * bindData then fill from LiveData. bindActions wires the cart controls, toolbar, survey prompts
 * and the back button's leave confirmation. bindData reacts to the loaded item, its bulk-discount
 * levels and the selected product, and switches between a progress view and the single-item panel.
 * Most view references go through inline getters that read the binding.
 */
package com.pelratro.app.companion.ui.product

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.companion.util.DialogBuilder
import app.companion.util.LoginPromptController
import app.databinding.ProductBinding
import app.survey.SurveyViewModel
import com.bumptech.glide.Glide
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.DnrLevel
import java.io.Serializable
import java.util.EnumSet
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ProductFragment : BaseFragment(R.layout.product) {

    /**
     * Without item info in the arguments, the view model gets empty parameters. Otherwise it
     * receives the list and selectedItemId, which reads the arguments.
     */
    private val viewModel by viewModel<ClickAndCollectAdapter>(parameters = {
        ItemInfo.getItemInfoList(requireArguments())?.let { list ->
            ItemInfo.ExtraParams(list, null, selectedItemId)
        } ?: parametersOf()
    })

    private val surveyViewModel by viewModel<SurveyViewModel>()

    private val binding by viewBinding(ProductBinding::bind)

    private val loginPromptController: LoginPromptController by inject()

    /**
     * Assigned in bindViews; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var dialogBuilder: DialogBuilder

    private lateinit var adapterMerch: ProductItemsAdapter
    private lateinit var adapterFlavors: FlavorsAdapter

    /**
     * Read from the arguments on first access.
     */
    private val selectedItemId by lazy { ProductArgs(requireArguments()).selectedItem }


    override fun bindViews() {
        dialogBuilder = DialogBuilder(requireContext())

        // The merchandise adapter enables bulk-discount and bundle rows and reports bundle taps
        // through ProductBundleListener.
        adapterMerch = ProductItemsAdapter(requireContext(), EnumSet.of(BULK_DISCOUNT, BUNDLE), ProductBundleListener(this))
        adapterFlavors = FlavorsAdapter()

        // Both lists get layout managers that refuse vertical scrolling, and spacing of 8
        // converted with the display metrics.
        rvMerch.layoutManager = object : LinearLayoutManager(requireContext()) {
            override fun canScrollVertically() = false
        }
        rvMerch.addItemDecoration(GridDivider.Builder(requireContext()).setSpacing(8f, resources.displayMetrics).build())
        rvMerch.adapter = adapterMerch
        rvFlavors.layoutManager = object : LinearLayoutManager(requireContext()) {
            override fun canScrollVertically() = false
        }
        rvFlavors.addItemDecoration(GridDivider.Builder(requireContext()).setSpacing(8f, resources.displayMetrics).build())
        rvFlavors.adapter = adapterFlavors
    }

    override fun bindActions() {
        super.bindActions()

        // Cart controls are wired only if the cart is enabled at this moment; a later change of
        // isCartEnabled does not wire them.
        if (viewModel.isCartEnabled.value == true) {
            binding.bottomLayout.visibility = View.VISIBLE
            endAdornmentIconView.setOnClickListener {
                // With an expired token, the survey flag is cleared and the login dialog replaces
                // the cart. Otherwise an unfilled notifications survey comes first. Next comes an
                // unfilled feedback survey, if one exists, but only when it is active for the
                // products screen; if not, the cart opens instead. In every other case the cart
                // opens.
                if (viewModel.isTokenExpired()) {
                    surveyViewModel.removeSurveyFilledFlag()
                    loginPromptController.showLoginDialog()
                    return@setOnClickListener
                } else {
                    surveyViewModel.isNotificationsSurveyFilled().observe(viewLifecycleOwner) { filled ->
                        when {
                            !filled -> Survey.newInstance(Screen.NOTIFICATIONS, viewLifecycleOwner, surveyViewModel, true)
                                .attachTo(childFragmentManager, "notifications_survey")

                            // The non-short-circuit and calls getSurvey even when the feedback
                            // survey is already filled.
                            !surveyViewModel.isFeedbackSurveyFilled() and (viewModel.getSurvey() != null) -> {
                                val survey = viewModel.getSurvey() ?: return@observe

                                if (!surveyViewModel.isActiveLocationSurvey(survey, "{productsScreen}")) {
                                    navController.navigate(Uri.parse("companion-app://cart.example"))
                                    return@observe
                                }

                                Survey.newInstance(survey, viewLifecycleOwner, surveyViewModel)
                                    .attachTo(childFragmentManager, "feedback_survey")
                            }

                            else -> navController.navigate(Uri.parse("companion-app://cart.example"))
                        }
                    }
                }
            }
        }

        viewModel.run {
            name.observe(viewLifecycleOwner) { toolbarTitle.text = it }
            // A non-null value is loaded as the image URI of the toolbar logo; null hides the
            // logo.
            logoVisibility.observe(viewLifecycleOwner) {
                if (it != null) {
                    Glide.with(requireContext())
                            .load(Uri.parse(it))
                            .into(toolbarLogo)
                    toolbarLogo.show()
                } else toolbarLogo.hide()
            }
            // When the cart is enabled and a feedback survey is unfilled, that survey is shown if
            // it is active for the products screen; otherwise the feedback-shown screen appears.
            isCartEnabled.observe(viewLifecycleOwner) { isCartEnabled ->
                val screenProductSurvey = getSurvey()
                if (isCartEnabled && screenProductSurvey != null && !surveyViewModel.isFeedbackSurveyFilled()) {
                    when (surveyViewModel.isActiveLocationSurvey(screenProductSurvey, "{productsScreen}")) {
                        true -> Survey.newInstance(screenProductSurvey, viewLifecycleOwner, surveyViewModel)
                            .attachTo(childFragmentManager, "feedback_survey")
                        else -> Survey.newInstance(Screen.FEEDBACK_SHOW, viewLifecycleOwner, surveyViewModel, true)
                            .attachTo(childFragmentManager, "feedback_shown")
                    }
                }
            }
            // The cart amount feeds both the toolbar and the collapsed cart button.
            if (viewModel.isCartEnabled.value == true) {
                cartAmount.observe(viewLifecycleOwner) { toolbarCartAmount.text = it }
                cartAmount.observe(viewLifecycleOwner) { collapsedCartAmount.text = it }
                cartFraction.observe(viewLifecycleOwner) { toolbarCartFraction.text = it }
            }

            // Each item list is shown with one fixed extra bundle row appended, paired with 0.
            getItems().observe(viewLifecycleOwner) {
                val defaultSyntax = TextSyntax.getImageDescription(requireContext()) { TextSyntax.DnrImageSyntax.Merchandise }
                adapterMerch.productItems = it + (CompanionBundle("MMV-400-35ST", "MMV-400-35ST (Transparent)", 9.98.toBigDecimal(), 10.98.toBigDecimal(), defaultSyntax, null).let(::AdaptersDataModel) to 0)
            }
            // Each branding emission sets the flavor to consumable, builds one WebBranding from
            // its image sets, and registers the name and flavor observers again. It then selects
            // either the adapter's selected flavor or the default consumable.
            getBranding().observe(viewLifecycleOwner, Observer { branding ->
                adapterFlavors.flavor = "consumable"
                adapterFlavors.items = listOf(WebBranding(branding.consumableImgs.small, branding.consumableImgs.medium, branding.consumableImgs.large, branding.merchandiseImgs.original, branding.bundlesImgs.original))
                name.observe(viewLifecycleOwner) { adapterFlavors.productName = it }
                adapterFlavors.run {
                    getBundleFlavors.observe(viewLifecycleOwner) { flavors = it }
                    getProductFlavors.observe(viewLifecycleOwner) { productFlavors = it }
                    getWebBranding.observe(viewLifecycleOwner) { webBranding = it }
                    productImageLiveData = this@ProductFragment.viewModel.getSingleImage
                    isPreSelectFlavor = viewModel.isPreSelectFlavor
                    latestSurvey.observe(viewLifecycleOwner) { getSurveyProducer.accept(it.orElse(null)) }
                    selectedProductLiveData.observe(viewLifecycleOwner) { selectedProduct = if (it != null) 0 else RecyclerView.NO_POSITION }
                }
                if (defaultSelectedConsumable == null) adapterFlavors.selectedFlavor?.let(viewModel::setSelectedProduct)
                else viewModel.setSelectedProduct(defaultSelectedConsumable)
            })
            // Runs only when the flavor is not preselected. Items holding a WebProduct are ordered
            // consumable first, then merchandise, and grouped by lowercase category. A category
            // outside that order gets index -1 and sorts ahead of both.
            if (viewModel.isPreSelectFlavor.not()) viewModel.getItems().observe(viewLifecycleOwner, object : Observer<List<AdaptersDataModel?>?> {
                private val itemOrder = listOf("consumable", "merchandise")
                override fun onChanged(adaptersDataModels: List<AdaptersDataModel?>?) {
                    // The list must not be null. groupBy keeps the sorted order, so
                    // keys.elementAt(0) is the first category; for example, items in merchandise
                    // and consumable give consumable as the first key.
                    val sortedProductItemGroups = adaptersDataModels!!.asSequence()
                            .filter { it?.item is WebProduct }
                            .sortedBy {
                                val category = when (it?.item) {
                                    is WebProduct -> (it.item as WebProduct).category.lowercase()
                                    is CompanionBundle.Item -> (it.item as CompanionBundle.Item).price.category?.lowercase().orEmpty()
                                    else -> ""
                                }
                                itemOrder.indexOf(category)
                            }
                            .groupBy {
                                when (it?.item) {
                                    is WebProduct -> (it.item as WebProduct).category.lowercase()
                                    is CompanionBundle.Item -> (it.item as CompanionBundle.Item).price.category?.lowercase().orEmpty()
                                    else -> ""
                                }
                            }

                    when {
                        // When levels exist, the first product of the first group is selected at
                        // the index of the first item whose applied bulk level is the same object
                        // as the level for the cart amount; the amount counts as 0 when the cart
                        // is off. Otherwise a default consumable of type StoreSelectedProduct is
                        // used, and failing that the first product at index 0.
                        dnrLevels != null -> viewModel.setSelectedProduct(StoreSelectedProduct(sortedProductItemGroups[sortedProductItemGroups.keys.elementAt(0)]!![0].item as Serializable, null, false, sortedProductItemGroups[sortedProductItemGroups.keys.elementAt(0)]?.indexOfFirst { it?.dnrAppliedPrice?.dnrLevel === dnrLevel(if (viewModel.isCartEnabled.value == true) viewModel.cartAmount.value else 0) } ?: 0))
                        viewModel.getDefaultSelectedConsumable() != null && viewModel.getDefaultSelectedConsumable() is StoreSelectedProduct -> viewModel.setSelectedProduct(viewModel.getDefaultSelectedConsumable())
                        else -> viewModel.setSelectedProduct(StoreSelectedProduct(sortedProductItemGroups[sortedProductItemGroups.keys.elementAt(0)]!![0].item as Serializable, null, false, 0))
                    }
                }
            })
        }
        navigateBackBtn.setOnClickListener {
            // When checkout is active, leaving asks for confirmation: the store-picker text
            // without online ordering, and the general cancellation text for the checkout method
            // blink; any other online method leaves directly. The positive action navigates back.
            when (viewModel.productCheckoutActivated) {
                true -> {
                    if (viewModel.getRetailer().value?.onlineOrdering != true) {
                        dialogBuilder.setActions(
                            DialogBuilder.DialogAction.build(positive) { navigateBackWithNavController() },
                            DialogBuilder.DialogAction.build(negative)
                        )
                        dialogBuilder.setTitle(getString(R.string.cancellation_title))
                        dialogBuilder.setMessage(getString(R.string.cancellation_remark_storepicker)).show()
                    } else {
                        if (viewModel.getRetailer().value?.checkoutMethod == "blink") {
                            dialogBuilder.setActions(
                                DialogBuilder.DialogAction.build(positive) { navigateBackWithNavController() },
                                DialogBuilder.DialogAction.build(negative)
                            )
                            dialogBuilder.setTitle(getString(R.string.cancellation_title))
                            dialogBuilder.setMessage(getString(R.string.cancellation_remark)).show()
                        } else {
                            navigateBackWithNavController()
                        }
                    }
                }

                else -> navigateBackWithNavController()
            }
        }
    }

    override fun bindData() {
        super.bindData()

        // The view model receives a copy sorted by descending threshold, while loadDnrLevels gets
        // the list as delivered; a null list skips all three steps, and a null result from
        // loadDnrLevels skips the merchandise request.
        viewModel.item.observe(viewLifecycleOwner) { item ->
            item.dnrLevels
                    ?.also { viewModel.setDnrLevels(it.sortedWith(DnrLevelDescendingComparator())) }
                    ?.let { loadDnrLevels(it) }
                    ?.also { openMerchandiseIfRequested(item, it) }
        }
        viewModel.getDnrLevels().observe(viewLifecycleOwner) {
            if (it != null) setDnrDetailValues()
        }
        viewModel.getRetailer().observe(viewLifecycleOwner, Observer {
            if (viewModel.getDnrLevels().value == null) adapterMerch.productItems.filter { (first) -> first.item is CompanionBundle.Item && (first.item as CompanionBundle.Item).price.dnrLevel != null }.sortedWith(Comparator { adaptersDataModel: Pair<AdaptersDataModel, Int>, adaptersDataModels: Pair<AdaptersDataModel, Int> ->
                if ((adaptersDataModel.first.getDnrAppliedPrice()?.dnrLevel ?: 0) >= (adaptersDataModels.first.getDnrAppliedPrice()?.dnrLevel ?: 0)) -1 else 1
            })
        })

        // A present selection shows the progress view and hides the panels, then chooses images.
        // Own-brand items use the first merchandise and first bundle image. Other items use the
        // small, medium and large images of the consumable matching the flavor id, with medium in
        // place of a null large. Each URL has its density token replaced before it becomes a Uri,
        // and the first one is loaded into the single image. A selected item with a null flavor
        // ends the observer early. No selection hides the progress view and shows the flavor list.
        viewModel.selectedProductLiveData.observe(viewLifecycleOwner) { product ->
            val selectedItem = product.orElse(null)
            selectedItem?.let { item ->
                show()
                webBranding.run {
                    val selectedItemId = (selectedItem.flavor ?: return@observe).id
                    val loadMerchImage = (item.product as? PriceMatrixItem?)?.isOwnBrand

                    when {
                        loadMerchImage == true -> arrayOf(merchageImgs?.firstOrNull(), bundleImgs?.firstOrNull())
                        else -> {
                            consumableImgs.find { it.flavourId == selectedItemId }
                                ?.let {
                                    arrayOf(
                                        it.small, it.medium, it.large ?: it.medium, null
                                    )
                                } ?: emptyArray()
                        }
                    }.mapNotNull {
                        // Null entries are returned as null and so dropped by mapNotNull.
                        if (it == null) return@mapNotNull it

                        val parsedUri = it.replace(TextSyntax.ImageDensitySyntax.imageDensitySyntax, TextSyntax.ImageDensitySyntax.requestedImageDensity)

                        (parsedUri as? Uri) ?: parsedUri.toUri()
                    }
                }
                        .apply {
                            // Each new selection loads its first image into the single item and
                            // scrolls back to the top before the single-item panel appears.
                            Glide.with(requireContext()).load(firstOrNull()).into(soloImage)
                            nsv.fullScroll(ScrollView.FOCUS_UP)
                            singleItem.visibility = View.VISIBLE
                        }
            } ?: run {
                hide()

                rvFlavors.isVisible = true
            }

            progressView.hide()
        }
    }

    /**
     * Hides the scroll content and the single-item panel while the progress view shows.
     */
    private fun show() {
        nsv.isVisible = false
        singleItem.isVisible = false

        progressView.visibility = View.VISIBLE

    }

    /**
     * Restores the scroll content but leaves the single-item panel to the caller.
     */
    private fun hide() {
        progressView.visibility = View.GONE

        nsv.isVisible = true
    }

    /**
     * Pairs the bundle with the adapter's current selection index before storing it as the
     * selected product.
     */
    private fun selectBundle(bundle: CompanionBundle) {
        viewModel.setSelectedProduct((bundle to adapterMerch.selectedItemIndex).asStoreSelectedProduct())
    }

    /**
     * Returns early when the arguments hold no item info. The checks run in order and only the
     * first match acts. Merchandise selects the matching adapter product. Consumable makes the
     * first ordered flavor the default. A flavor id waits for the items and uses the first
     * WebProduct whose flavors include that id. Bundle makes a clone of the first item of the
     * first level the default bundle.
     */
    private fun openMerchandiseIfRequested(product: WebProduct, levels: List<DnrLevel>) {
        val itemInfo = ItemInfo.getItemInfo(requireArguments()).getOrElse { return }

        when {
            itemInfo.isMerchandise -> {
                adapterMerch.run { viewModel.setSelectedProduct(getProduct(product.id, first)) }
            }
            itemInfo.isConsumable -> viewModel.setDefaultSelectedConsumable(
                    StoreSelectedProduct(
                            product.flavorsOrdered[0],
                            null,
                            false,
                            0
                    )
            )
            itemInfo.flavorId != null -> viewModel.getItems().observe(viewLifecycleOwner) {
                it.find { it.item is WebProduct && itemInfo.flavorId in (it.item as WebProduct).flavors }
                        ?.let {
                            viewModel.setDefaultSelectedConsumable(
                                    StoreSelectedProduct(
                                            (it.item as WebProduct).flavorsOrdered[0],
                                            null,
                                            false,
                                            0
                                    )
                            )
                        }
            }
            itemInfo.isBundle -> viewModel.setDefaultSelectedBundle(
                    StoreSelectedProduct(
                            levels[0].items[0].clone(product),
                            null,
                            false,
                            0
                    )
            )
        }
    }

    /**
     * Orders higher thresholds first and counts null as 0, so thresholds 5, null and 20 give 20,
     * 5, null.
     */
    private class DnrLevelDescendingComparator : Comparator<DnrLevel> {
        override fun compare(item: DnrLevel, other: DnrLevel) =
            compareValues(other.threshold?.toInt() ?: 0, item.threshold?.toInt() ?: 0)
    }

    /**
     * Orders by ascending threshold through compareValues, which places null first.
     */
    private class DnrLevelComparator : Comparator<DnrLevel?> {
        override fun compare(o1: DnrLevel?, o2: DnrLevel?) = compareValues(o1?.threshold, o2?.threshold)
    }

    /**
     * Bulk-discount taps are ignored; only bundle taps reach the fragment.
     */
    private class ProductBundleListener(private val fragment: ProductFragment) : ProductItemsAdapter.ProductInteracter {
        override fun onBundleSelected(bundle: CompanionBundle) {
            fragment.selectBundle(bundle)
        }

        override fun onBulkDiscountClick(index: Int) {}
    }

    /**
     * These getters read the binding on each use, so they work only while the fragment's view
     * exists.
     */
    private inline val nsv: NestedScrollView
        inline get() = binding.nsv

    private inline val toolbarTitle: TextView
        inline get() = binding.toolbarTitle.toolbarTitle

    private inline val toolbarLogo: ImageView
        inline get() = binding.toolbarTitle.toolbarLogo

    private inline val collapsedCartAmount: TextView
        inline get() = binding.cartButton.cartAmount

    private inline val toolbarCartAmount: TextView
        inline get() = binding.toolbarTitle.toolbarCartAmountView.toolbarCartAmount

    private inline val toolbarCartFraction: TextView
        inline get() = binding.toolbarTitle.toolbarCartFractionView.toolbarCartFraction

    private inline val navigateBackBtn: ImageView
        inline get() = binding.toolbarTitle.toolbarNavigateBackButton

    private inline val endAdornmentIconView: ImageView
        inline get() = binding.cartButton.root

    private inline val singleItem: LinearLayout
        inline get() = binding.soloProdLay
    private inline val soloImage: ImageView
        inline get() = binding.soloProdImage
    private inline val soloDnrDetailLay: LinearLayout
        inline get() = binding.soloDnrDetailLay
    private inline val soloDrn10Lay: LinearLayout
        inline get() = binding.dnr10

    private inline val dnr30Lbl: TextView
        inline get() = binding.dnr30Lbl
    private inline val dnr30Value: TextView
        inline get() = binding.dnr30Value

    private inline val dnr25Lbl: TextView
        inline get() = binding.dnr25Lbl
    private inline val dnr25Value: TextView
        inline get() = binding.dnr25Value

    private inline val dnr10Lbl: TextView
        inline get() = binding.dnr10Lbl
    private inline val dnr10Value: TextView
        inline get() = binding.dnr10Value

    private inline val rvMerch: RecyclerView
        inline get() = binding.rvMerch
    private inline val rvFlavors: RecyclerView
        inline get() = binding.rvFlavors

    private inline val progressView: RelativeLayout
        inline get() = binding.progressBar.loadingIndicatorView
}
