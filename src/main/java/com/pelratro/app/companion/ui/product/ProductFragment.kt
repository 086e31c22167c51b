/*
 * Shows the details of one product: an image pager, a list of selectable bundles with optional
 * bulk-discount rows, description, product-information and ingredients tabs, and buttons that add
 * the chosen bundle to a basket, a click-and-collect list or a shopping list. Arguments come from
 * the navigation bundle or, failing that, from the activity intent, and they seed a
 * ProductViewModel whose LiveData and flows drive every UI update wired in bindLiveData. The
 * fragment keeps the loaded article, the selected bundle and a quantity in its own fields.
 * updateDallaBex stores an article, updateBundleSelection picks a bundle, and updateBundles
 * rebuilds the list and the details for it. Label updates for the cart, collect and list buttons
 * take effect only when the event's bundle equals the selected one.
 */
package com.pelratro.app.companion.ui.product

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.personallist.PersonalListsAction
import com.pelratro.app.companion.data.models.product.ProductArgs
import com.pelratro.app.companion.data.models.qualtrics.QualtricsTrigger
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.DnrLevel
import com.pelratro.app.companion.data.models.webshop.Fulfillment
import app.databinding.ProductBinding
import com.pelratro.app.companion.ui.personallists.view.SelectPersonalListFragment
import com.pelratro.app.companion.ui.product.ProductItemsAdapter.ProductItem
import com.pelratro.app.companion.ui.personallists.view.SelectPersonalListFragment.Companion as SelectPersonalList
import com.pelratro.app.companion.utils.base.BaseFragment
import com.pelratro.app.companion.utils.data.QuantityBundle
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.Parameters
import app.decor.ListDivider
import app.companion.util.DialogBuilder
import app.companion.util.LoginPromptController
import app.errors2.isAfterToday
import app.errors2.isBeforeEndOfToday
import app.errors2.isBeforeToday
import app.errors2.isAccessibilityEnabled as isScreenReaderActive
import app.errors2.isSameDay as isToday
import app.errors2.orFalse
import app.errors2.orTrue
import app.errors2.setOnTabSelectedListener
import app.errors2.errorMessages as toUserMessage
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.article.price.WebshopArticleController
import app.survey.SurveyViewModel
import app.bulk.QuantityDialogLauncher
import app.view.binding.fragmentViewBinding
import app.view.setThrottledClickListener
import app.view.setVisible

@Suppress("TooManyFunctions")
class ProductFragment : BaseFragment(R.layout.product_fragment), ProductImagePagerAdapter.OnImageClickListener,
    ProductImagePagerAdapter.OnImagesAvailableListener {

    /**
     * Navigation arguments are used when present. Otherwise the activity intent must carry a
     * ProductArgs under the key ProductArgs, or the first access throws. API 33 and later use the
     * typed getSerializableExtra; older versions cast the untyped result.
     */
    private val args: ProductArgs by lazy {
        if (arguments != null) {
            ProductFragmentArgs.fromBundle(requireArguments()).productArgs
        } else {
            val intent = requireActivity().intent
            val serializableExtra = if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra("ProductArgs", ProductArgs::class.java)
            } else {
                intent.getSerializableExtra("ProductArgs") as? ProductArgs
            }
            serializableExtra ?: throw IllegalArgumentException("No product args provided")
        }
    }

    /**
     * The view model is created with args as its parameter, so its first access also resolves
     * args.
     */
    private val viewModel: ProductViewModel by viewModel { parametersOf(args) }
    private val qualtricsViewModel: SurveyViewModel by viewModel()
    private val dialogs: LoginPromptController by inject()

    /**
     * Created once and reused; the nutrition observer compares tab 1 with this same instance, so
     * the tab is inserted only when it is absent.
     */
    private val ingredientsTab: TabLayout.Tab by lazy {
        binding.productInfoTabLayout.newTab().apply {
            text = getString(R.string.ArticleDetails_Ingredients_Title)
        }
    }

    /**
     * Depot, price and filter settings are read from the view model once, on first use; the
     * adapter keeps those constructor values afterwards.
     */
    private val bundleAdapter: ProductItemsAdapter by lazy {
        val listener = object : ProductItemsAdapter.ProductInteracter {
            override fun onBundleSelected(bundle: CompanionBundle) {
                selectBundle(bundle)
            }

            // A bulk-discount row opens the quantity picker at that row's threshold.
            override fun onBulkDiscountClick(threshold: Int) {
                // Nothing happens while no bundle is selected.
                currentBundle?.let { showQuantityPicker(it, threshold.toFloat()) }
            }
        }
        ProductItemsAdapter(
            listener,
            viewModel.isDepotFlag(),
            viewModel.isCustomerPriceEnabled(),
            isScreenReaderActive(),
            viewModel.getFilters().fulfillmentType,
            ContextCompat.getColor(requireContext(), R.color.promotionColor),
            ContextCompat.getColor(requireContext(), R.color.brand1),
            viewModel.getPriceConfig().net.shouldDisplayLabel,
            viewModel.getPriceConfig().gross.shouldDisplayLabel,
            viewModel.getPriceConfig().currency
        )
    }
    /**
     * The fragment is passed both as the image click listener and as the images-available
     * listener.
     */
    private val imagePagerAdapter: ProductImagePagerAdapter by lazy {
        ProductImagePagerAdapter(this, this, Glide.with(requireContext()))
    }
    private val nutritionalInfoAdapter: NutritionalInformationAdapter by lazy { NutritionalInformationAdapter() }
    private val otherProductsAdapter: OtherProductInformationAdapter by lazy { OtherProductInformationAdapter() }

    private val binding by fragmentViewBinding(ProductBinding::bind)

    /**
     * Selected bundle. It is null until updateBundleSelection or a bundle tap sets it, and it is
     * compared by equality with the bundles carried by view model events.
     */
    private var currentBundle: CompanionBundle? = null
    /**
     * Quantity used to find the active bulk-discount level, and passed into each bulk row.
     */
    private var currentQuantity = 0
    /**
     * Last article from the click-and-collect state; its bundles drive selection and its large
     * images are the fallback for the pager.
     */
    private var currentResult: WebshopArticleController? = null

    // Touches are never consumed here, the pager handles them itself.
    private fun onImageTouch(view: View, event: MotionEvent): Boolean = false

    private fun setupImageTouch() {
        binding.productImagesViewPager.setOnTouchListener { view, event -> onImageTouch(view, event) }
    }

    /**
     * A count of 0 shows the placeholder, 1 shows the pager without the indicator tabs, and more
     * shows both. The tab row uses INVISIBLE rather than GONE, so it keeps its space in the
     * layout.
     */
    private fun updateImageVisibility(count: Int) {
        when {
            count == 0 -> {
                binding.productImagesViewPager.setVisible(false)
                binding.productImagesTabLayout.visibility = View.INVISIBLE
                binding.placeholderImageView.setVisible(true)
            }
            count == 1 -> {
                binding.productImagesViewPager.setVisible(true)
                binding.productImagesTabLayout.visibility = View.INVISIBLE
                binding.placeholderImageView.setVisible(false)
            }
            else -> {
                binding.productImagesViewPager.setVisible(true)
                binding.productImagesTabLayout.visibility = View.VISIBLE
                binding.placeholderImageView.setVisible(false)
            }
        }
    }

    /**
     * Rebuilds the info tabs from scratch, with description at 0 and product information at 1,
     * which drops the ingredients tab if it was present. Both lists get layout managers that
     * refuse vertical scrolling.
     */
    private fun setupTabs() {
        binding.productInfoTabLayout.removeAllTabs()
        binding.productInfoTabLayout.newTab().also { tab ->
            tab.text = getString(R.string.ArticleDetails_Description_Title)
            binding.productInfoTabLayout.addTab(tab)
        }
        binding.productInfoTabLayout.newTab().also { tab ->
            tab.text = getString(R.string.ArticleDetails_ProductInformation_Title)
            binding.productInfoTabLayout.addTab(tab)
        }
        binding.productInfoTabLayout.setOnTabSelectedListener { position -> onTabSelected(position) }
        binding.otherProductInformationRecyclerView.apply {
            adapter = otherProductsAdapter
            layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean = false
            }
        }
        binding.productNutritionalInfoRecyclerView.apply {
            adapter = nutritionalInfoAdapter
            layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean = false
            }
            addItemDecoration(ListDivider(requireContext()))
        }
    }

    /**
     * Position 1 means product information when there are two tabs, but ingredients once that tab
     * has been inserted at 1; with three tabs, position 2 is product information. For example, the
     * tabs Description, Ingredients, Product information with position 1 call
     * showNutritionalInfoTab.
     */
    private fun onTabSelected(position: Int) {
        when (position) {
            0 -> showDescriptionTab()
            1 -> {
                if (binding.productInfoTabLayout.tabCount == 2) {
                    showProductInfoTab()
                } else {
                    showNutritionalInfoTab()
                }
            }
            else -> {
                showProductInfoTab()
            }
        }
    }

    /**
     * Each tab logs its own view action, then shows exactly one of the three panels.
     */
    private fun showDescriptionTab() {
        viewModel.logViewAction("articleDetails-tab-description")
        binding.productInfoDescription.root.setVisible(true)
        binding.productNutritionalInfoRecyclerView.setVisible(false)
        binding.otherProductInformationRecyclerView.setVisible(false)
    }

    private fun showProductInfoTab() {
        viewModel.logViewAction("articleDetails-tab-productInformation")
        binding.productInfoDescription.root.setVisible(false)
        binding.productNutritionalInfoRecyclerView.setVisible(false)
        binding.otherProductInformationRecyclerView.setVisible(true)
    }

    private fun showNutritionalInfoTab() {
        viewModel.logViewAction("articleDetails-tab-ingredients")
        binding.productInfoDescription.root.setVisible(false)
        binding.productNutritionalInfoRecyclerView.setVisible(true)
        binding.otherProductInformationRecyclerView.setVisible(false)
    }

    override fun bindActions() {
        binding.productToolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        binding.productAddToShoppingListButton.setThrottledClickListener { onAddToListClicked(it) }
        binding.productAddToCartButton.setThrottledClickListener { onAddToCartClicked(it) }
        binding.productAddToCollectBasketButtonSingle.setThrottledClickListener { onCollectBasketClicked(it) }
        setupImageTouch()
    }

    @Suppress("LongMethod")
    override fun bindLiveData() {
        // Each LiveData flag shows or hides one element of the bottom bar.
        viewModel.getProcessingLiveData().observe(viewLifecycleOwner) { visible -> setBottomBarVisible(visible) }
        viewModel.getPersonalListLiveData().observe(viewLifecycleOwner) { visible -> setAddToListVisible(visible) }
        viewModel.getBundleInfoLiveData().observe(viewLifecycleOwner) { visible -> setAddToCartVisible(visible) }
        viewModel.getCartLiveData().observe(viewLifecycleOwner) { visible -> setCollectButtonVisible(visible) }
        viewModel.getSelectedBundleSource().observe(viewLifecycleOwner) { event ->
            if (event.consume() != null) {
                requireActivity().onBackPressed()
            }
        }

        // Add-to-cart is disabled while loading; the click-and-collect state below enables it
        // again when an article arrives.
        viewModel.getLoadingState().onEach { loading ->
            binding.productAddToCartButton.isEnabled = !loading
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // A new article, which may be null, resets the title and runs bundle selection again.
        viewModel.getClickAndCollectState().onEach { product: WebshopArticleController? ->
            binding.productAddToCartButton.isEnabled = true
            updateDallaBex(product)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.getWeightDialogState().onEach { (bundle, weight) ->
            showWeightDialog(bundle, weight)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Updates the selection mark, and the cart label only if this is the selected bundle.
        viewModel.getBundleCollectState().onEach { (bundle, isInCart, quantity) ->
            updateBundleCount(quantity, bundle)
            updateCartLabel(bundle, isInCart)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.getBundleInBasketState().onEach { bundleAndIsOnList ->
            updateCollectLabel(bundleAndIsOnList)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.getBundleInListState().onEach { (bundle, isOnList, quantity) ->
            updateBundleCount(quantity, bundle)
            updateShoppingListLabel(bundle, isOnList)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.getBasketState().onEach { (bundle, quantity) ->
            showQuantityPicker(bundle, quantity)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // After a click-and-collect change, the selected bundle is checked again and the snackbar
        // text is chosen: an old quantity of 0 means added, a new quantity of 0 means removed, and
        // anything else means changed. For example, 0 to 3 says added, 3 to 0 says removed and 3
        // to 5 says changed.
        viewModel.getCartState().onEach { quantityBundle ->
            currentBundle?.let { viewModel.checkBundleInCollectBasket(it, true) }
            val message = when {
                quantityBundle.oldQuantity == 0 -> R.string.General_AddedToClickCollectList_Snackbar_Message
                quantityBundle.newQuantity == 0 -> R.string.General_RemovedFromClickCollectList_Snackbar_Message
                else -> R.string.General_QuantityChanged_ClickCollectList_Snackbar_Message
            }
            Snackbar.make(binding.productContent, message, Snackbar.LENGTH_LONG).show()
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.errorFlow.onEach { error ->
            val message = error.toUserMessage(requireContext())
            Snackbar.make(binding.root, message.first, Snackbar.LENGTH_LONG).show()
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.bundleCountFlow.onEach { (bundle, quantity) ->
            onBundleCountChanged(bundle, quantity)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.getPersonalListState().onEach { action ->
            if (action is PersonalListsAction.BundleUpdatedInList) {
                Snackbar.make(
                    binding.productContent,
                    R.string.General_UpdatedInMShopShoppingLists_Snackbar_Message,
                    Snackbar.LENGTH_LONG
                ).show()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Uses the same old/new rule for shopping lists; the list button shows the on-list label
        // when newQuantity is above 0.
        viewModel.shoppingListUpdatedFlow.onEach { quantityBundle ->
            updateBundleQuantity(quantityBundle)
            updateShoppingListLabel(quantityBundle.bundle, quantityBundle.newQuantity > 0)
            val message = when {
                quantityBundle.oldQuantity == 0 -> R.string.General_AddedToShoppingList_Snackbar_Message
                quantityBundle.newQuantity == 0 -> R.string.General_RemovedFromShoppingList_Snackbar_Message
                else -> R.string.General_QuantityChanged_ShoppingList_Snackbar_Message
            }
            Snackbar.make(binding.productContent, message, Snackbar.LENGTH_LONG).show()
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Basket updates follow the same rule and add a snackbar action that logs the tap and
        // opens the toolbar basket.
        viewModel.getBasketUpdateState().onEach { quantityBundle ->
            updateBundleQuantity(quantityBundle)
            updateCartLabel(quantityBundle.bundle, quantityBundle.newQuantity > 0)
            val message = when {
                quantityBundle.oldQuantity == 0 -> R.string.General_AddedToBasket_Snackbar_Message
                quantityBundle.newQuantity == 0 -> R.string.General_RemovedFromBasket_Snackbar_Message
                else -> R.string.General_QuantityChanged_Basket_Snackbar_Message
            }
            val snackbar = Snackbar.make(binding.productContent, message, Snackbar.LENGTH_LONG)
            snackbar.setAction(R.string.Invoices_TurnOffPrinting_Snackbar_Button) {
                viewModel.logViewAction("articleDetails-snackbar-basket")
                binding.productBasketToolbarItem.openBasket()
            }
            snackbar.show()
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.getBasketErrorState().onEach { error ->
            val message = error.toUserMessage(requireContext())
            Snackbar.make(binding.root, message.first, Snackbar.LENGTH_LONG).show()
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Without product information, the tabs and the other-information list are hidden, and the
        // description panel is shown with its own title.
        viewModel.getInformationAvailableState().onEach { hasProductInformation ->
            if (hasProductInformation) {
                binding.productInfoTabLayout.setVisible(true)
                binding.productInfoDescription.productDescriptionTitle.setVisible(false)
            } else {
                binding.productInfoTabLayout.setVisible(false)
                binding.otherProductInformationRecyclerView.setVisible(false)
                binding.productInfoDescription.root.setVisible(true)
                binding.productInfoDescription.productDescriptionTitle.setVisible(true)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // An empty list leaves the tabs unchanged. A non-empty list inserts the ingredients tab at
        // position 1 once, makes the tabs scrollable, and loads the rows.
        viewModel.getNutritionalInformationState().onEach { items ->
            if (items.isNotEmpty()) {
                if (binding.productInfoTabLayout.getTabAt(1) != ingredientsTab) {
                    binding.productInfoTabLayout.addTab(ingredientsTab, 1)
                    binding.productInfoTabLayout.tabMode = TabLayout.MODE_SCROLLABLE
                }
                nutritionalInfoAdapter.setData(items)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.getOtherInformationState().onEach { items ->
            otherProductsAdapter.setData(items)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Any emission shows the not-available dialog; both OK and dismissing without confirming
        // leave the screen.
        viewModel.getMessageState().onEach {
            DialogBuilder(requireContext())
                .setBody(R.string.ArticleDetails_NotAvailable_Body)
                .setNegativeButton(R.string.General_OK, onClick = { navigateBackWithNavController() })
                .setOnDismissListener { confirmed ->
                    if (!confirmed) {
                        navigateBackWithNavController()
                    }
                }
                .show()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Open and close logging follow the fragment rather than its view, so each runs once per
     * fragment instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.logViewOpen()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.logViewClose()
    }

    /**
     * Returning to the screen refreshes the toolbar basket and queries the selected bundle's list
     * or basket state again; nothing is queried while no bundle is selected.
     */
    override fun onResume() {
        super.onResume()
        binding.productBasketToolbarItem.refresh()
        onBundleSelected(currentBundle)
    }

    @Suppress("MagicNumber")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.refreshPersonalList()

        val productName = args.productName
        binding.productBasketToolbarItem.setup(
            requireActivity(),
            Feature.Search,
            args.trackingSource + FirebaseParameters.FirebaseSource.ArticleDetails
        )
        binding.productToolbar.title = productName
        binding.productTitleView.text = productName

        binding.productImagesViewPager.adapter = imagePagerAdapter
        // A swipe is logged each time the pager comes to rest.
        binding.productImagesViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    viewModel.logViewAction("articleDetails-image-swipe")
                }
            }

            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) = Unit

            override fun onPageSelected(position: Int) = Unit
        })

        // Links the image tab row to the pager so it acts as a page indicator.
        binding.productImagesTabLayout.setupWithViewPager(binding.productImagesViewPager)
        binding.bundleRecyclerView.adapter = bundleAdapter

        // The placeholder image depends on whether the high-contrast accessibility setting is on.
        if (isAccessibilityHighContrastActive()) {
            binding.placeholderImageView.setImageResource(R.drawable.ic_image_missing_placeholder_accessible_360dp)
        } else {
            binding.placeholderImageView.setImageResource(R.drawable.ic_image_placeholder_360dp)
        }

        // Starts loading the product; the results come back through the view model states observed
        // in bindLiveData.
        viewModel.loadProduct(requireContext())

        qualtricsViewModel.surveyFlow.onEach { searchText ->
            qualtricsViewModel.displaySurveyIntercept(requireContext(), searchText, Parameters.Values.Source.ARTICLE_DETAILS)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        qualtricsViewModel.triggerSurvey(QualtricsTrigger.SEARCH_ARTICLES_PRESENTED)
    }

    /**
     * Stores the article, uses its name as the title (an empty title when the article or name is
     * null), and runs bundle selection again.
     */
    private fun updateDallaBex(result: WebshopArticleController?) {
        currentResult = result
        val name = result?.article?.name ?: ""
        binding.productTitleView.text = name
        binding.productToolbar.title = name
        updateBundleSelection()
    }

    /**
     * In click-and-collect mode the bundles are filtered first. The bundle is chosen in this
     * order: the one whose displayId matches subsysId when subsysId is set, else the one whose
     * shopBundleId matches preselectedBundleId; failing that, the bundle sharing the current
     * bundle's shopBundleId, or the article's default bundle when nothing was selected. For
     * example, with no preselection and a current bundle B, B stays selected if the new list still
     * contains it; otherwise currentBundle becomes null.
     */
    private fun updateBundleSelection() {
        var bundles: List<CompanionBundle> = currentResult?.bundles.orEmpty()
        if (viewModel.isClickAndCollect()) {
            bundles = viewModel.filterBundles(bundles)
        }
        val preselectedBundle = if (args.subsysId != null) {
            bundles.find { it.displayId == args.subsysId }
        } else {
            bundles.find { it.shopBundleId == args.preselectedBundleId }
        }
        currentBundle = preselectedBundle ?: if (currentBundle != null) {
            bundles.find { it.shopBundleId == currentBundle?.shopBundleId }
        } else {
            currentResult?.bundle
        }
        setupTabs()
        updateBundles(bundles)
    }

    /**
     * A tapped bundle replaces the selection, and the list is rebuilt from the article's
     * unfiltered bundles. A null buyable value leaves the button enabled.
     */
    private fun selectBundle(bundle: CompanionBundle) {
        viewModel.logViewAction("articleDetails-bundle")
        currentBundle = bundle
        updateBundles(currentResult?.bundles.orEmpty())
        binding.productAddToCartButton.isEnabled = currentBundle?.buyable.orTrue()
    }

    /**
     * Builds one row per distinct shopBundleId, with no divider on the last bundle. The selected
     * bundle also shows its details and, when bulk discounts apply for the current fulfilment
     * type, its header and level rows follow it directly. Every other bundle triggers list and
     * quantity loads instead. For example, bundles A, B and C, with B selected and two levels,
     * give A, B, header, level, level, C.
     */
    private fun updateBundles(bundles: List<CompanionBundle>) {
        val productItems = ArrayList<ProductItem>()
        bundles.distinctBy { it.shopBundleId.toString() }.forEach {
            val isSelected = currentBundle == it
            productItems.add(
                ProductItem.BundleItem(
                    bundle = it,
                    shouldShowItemDivider = bundles.last() != it,
                    isSelected = isSelected,
                    isBulkDiscountApplied = false
                )
            )
            if (isSelected) {
                showBundleDetails(it)
                if (it.areBulkDiscountsAvailable(viewModel.getFilters().fulfillmentType, viewModel.isCustomerPriceEnabled())) {
                    productItems.addAll(
                        buildDnrItems(
                            it.getCheapestFulfilmentForType(viewModel.getFilters().fulfillmentType, viewModel.isCustomerPriceEnabled())
                        )
                    )
                }
                binding.productAddToCartButton.isEnabled = currentBundle?.buyable.orTrue()
            } else {
                viewModel.loadPersonalListState(args.id, it)
                viewModel.loadBundleQuantity(it)
            }
        }
        bundleAdapter.submitList(productItems)
    }

    /**
     * Fills the page for the selected bundle in this order: its description as title when present,
     * the promotion label and date text when a fulfilment carries a promotion label, the images,
     * the nutrition and detail data, the long description (empty when null), and finally the list
     * or basket state.
     */
    private fun showBundleDetails(bundle: CompanionBundle) {
        bundle.description?.let { binding.productTitleView.text = bundle.description }

        val promotionFulfillment = bundle.getFulfilmentWithPromotionLabel(viewModel.getFilters().fulfillmentType)
        binding.productPromotionLabel.setVisible(promotionFulfillment != null)
        binding.productPromotionUntil.setVisible(promotionFulfillment != null)
        if (promotionFulfillment != null) {
            val startDate = promotionFulfillment.price?.promotion?.startDate
            val endDate = promotionFulfillment.price?.promotion?.endDate
            binding.productPromotionUntil.text = formatPromotionDates(startDate, endDate)
        }

        updateImagesFromBundle(bundle)

        viewModel.setNutritionalInformation(bundle, requireContext())
        viewModel.setDetails(bundle, requireContext())

        val description = bundle.longDescription
        binding.productInfoDescription.productDescriptionText.text = description ?: ""
        onBundleSelected(bundle)
    }

    private fun updateImagesFromBundle(bundle: CompanionBundle) {
        val images = ArrayList<String>()
        bundle.images?.let { bundleImages ->
            // remove missing and empty images
            images.addAll(bundleImages.mapNotNull { it?.large }.filter { it.isNotEmpty() })
        }
        // fall back to the images of the search result
        if (images.isEmpty()) {
            currentResult?.largeImageUrls?.takeIf { it.isNotEmpty() }?.let { images.addAll(it) }
        }
        updateImageVisibility(images.size)
        // The pager is reset to the first page before the new images are set; with no images it is
        // left unchanged behind the placeholder.
        if (images.isNotEmpty()) {
            binding.productImagesViewPager.setCurrentItem(0)
            imagePagerAdapter.setImages(images)
        }
    }

    /**
     * Click-and-collect mode checks whether the bundle is in the collect basket; otherwise the
     * quantity and shopping-list state are loaded. A null bundle does nothing in either mode.
     */
    private fun onBundleSelected(bundle: CompanionBundle?) {
        if (viewModel.isClickAndCollect()) {
            if (bundle == null) return
            viewModel.checkBundleInCollectBasket(bundle)
        } else {
            if (bundle == null) return
            viewModel.loadBundleQuantity(bundle)
            viewModel.loadPersonalListState(args.id, bundle)
        }
    }

    /**
     * When either date is missing, the promotion counts as currently valid. With both dates, the
     * checks run in order: ends today, already ended, not yet started, ends before the end of
     * today; a null result from a date check counts as false, and when nothing matches the text is
     * empty. For example, a start of tomorrow and an end next week give the valid-from text with
     * the start date.
     */
    private fun formatPromotionDates(startDate: Date?, endDate: Date?): String {
        val df = DateFormat.getDateInstance()
        return when {
            startDate != null && endDate != null -> {
                when {
                    endDate.isToday().orFalse() ->
                        getString(R.string.ArticleDetails_Promotion_ValidToday)
                    endDate.isBeforeToday().orFalse() ->
                        getString(R.string.ArticleDetails_Promotion_Expired)
                    startDate.isAfterToday().orFalse() ->
                        getString(R.string.ArticleDetails_Promotion_ValidFrom, df.format(startDate))
                    endDate.isBeforeEndOfToday().orFalse() ->
                        getString(R.string.ArticleDetails_Promotion_ValidUntil, df.format(endDate))
                    else -> ""
                }
            }
            else -> getString(R.string.ArticleDetails_Promotion_CurrentlyValid)
        }
    }

    /**
     * Picks the highest level whose threshold is at most currentQuantity, counting a null
     * threshold as 0. For example, thresholds 5, 10 and 20 with quantity 12 give the level at 10,
     * and quantity 3 gives null.
     */
    private fun findActiveDnrLevel(sorted: List<DnrLevel>): DnrLevel? =
            (sorted.filter { currentQuantity >= (it.threshold?.toInt() ?: 0) }).sortedByDescending { it.threshold }.firstOrNull()

    /**
     * Returns no rows for a null fulfilment, null levels or an empty level list. Otherwise the
     * levels are sorted by threshold with duplicates removed, and a header is followed by one row
     * per level. The active level is marked preferred, and every row except the last draws a
     * divider.
     */
    private fun buildDnrItems(fulfillment: Fulfillment?): List<ProductItem> {
        val dnrItems = ArrayList<ProductItem>()
        fulfillment?.let {
            val validDnrLevels = it.getValidDnrLevels(viewModel.isCustomerPriceEnabled())
            val sortedLevels = validDnrLevels?.sortedBy { level -> level.threshold }?.distinct() ?: return@let
            if (sortedLevels.isEmpty()) {
                return emptyList()
            }
            val activeLevel = findActiveDnrLevel(sortedLevels)
            dnrItems.add(ProductItem.BulkHeaderItem())
            sortedLevels.forEach { level ->
                val isPreferred = (activeLevel != null) && (activeLevel == level)
                val isDivider = (level != sortedLevels.last())
                dnrItems.add(ProductItem.BulkItem(level, isPreferred, isDivider, currentQuantity))
            }
        }
        return dnrItems
    }

    /**
     * Only in click-and-collect mode does this open a picker whose result goes to the collect
     * basket; otherwise the login prompt controller checks the selected customer. Weighted bundles
     * turn weight into pieces: a weight of 2.5 with 0.5 per piece gives 5, and a missing per-piece
     * weight divides by 1. Processing is switched on only for a positive quantity.
     */
    private fun showWeightDialog(bundle: CompanionBundle, quantity: Float?) {
        if (viewModel.isClickAndCollect()) {
            val initialQuantity = when {
                quantity == null -> 0
                bundle.isWeighted() -> (quantity / (bundle.weightPerPiece?.value?.toFloat() ?: 1f)).toInt()
                else -> quantity.toInt()
            }
            viewModel.setProcessing((quantity != null) && (quantity > 0))
            QuantityDialogLauncher(
                bundle, initialQuantity,
                { quantityBundle -> viewModel.addToClickAndCollectBasket(quantityBundle) },
                childFragmentManager, "articleDetails", true
            ).show()
        } else {
            dialogs.checkSelectedCustomer(requireActivity(), R.string.FSDLists_NonFSD_Body)
        }
    }

    /**
     * Opens the quantity picker for the bundle.
     *
     * @param bundle the bundle
     * @param quantity the current quantity, a weight for weighted bundles
     */
    private fun showQuantityPicker(bundle: CompanionBundle, quantity: Float?) {
        // Uses the same conversion as showWeightDialog, and toInt truncates, so 1.9 pieces gives
        // 1.
        val initialQuantity = when {
            quantity == null -> 0
            bundle.isWeighted() -> (quantity / (bundle.weightPerPiece?.value?.toFloat() ?: 1f)).toInt()
            else -> quantity.toInt()
        }
        // The chosen quantity is sent to the view model as a QuantityBundle.
        QuantityDialogLauncher(
            bundle, initialQuantity,
            { quantityBundle -> viewModel.addQuantityBundle(quantityBundle) },
            childFragmentManager, "articleDetails", true
        ).show()
    }

    /**
     * The in-list flag is updated only for articles that have an associated shopping list article.
     */
    private fun onBundleCountChanged(bundle: CompanionBundle, quantity: Int) {
        if (currentResult?.controllerCompanion?.associatedShoppingListArticle != null) {
            viewModel.setInShoppingList(quantity > 0)
        }
    }

    /**
     * The label changes only when the event is for the selected bundle, so state loaded for other
     * bundles cannot relabel the button.
     */
    private fun updateCartLabel(bundle: CompanionBundle, isInCart: Boolean) {
        if (currentBundle != bundle) return
        val text = if (isInCart) getString(R.string.ArticleDetails_InBasket_Button) else getString(R.string.General_AddToBasket)
        binding.productAddToCartButton.text = text
    }

    /**
     * Marks the bundle in the list and flags it preferred when the view model reports a bulk level
     * for this quantity.
     */
    private fun updateBundleCount(quantity: Int, bundle: CompanionBundle) {
        val isPreferred = viewModel.isDnrAvailable(quantity, bundle)
        bundleAdapter.setBundleSelected(bundle, isPreferred)
    }

    /**
     * Does the same as updateBundleCount, using the new quantity of the change.
     */
    private fun updateBundleQuantity(quantityBundle: QuantityBundle) {
        val isPreferred = viewModel.isDnrAvailable(quantityBundle.newQuantity, quantityBundle.bundle)
        bundleAdapter.setBundleSelected(quantityBundle.bundle, isPreferred)
    }

    private fun updateCollectLabel(bundleAndIsInCart: Pair<CompanionBundle, Boolean>) {
        val (bundle, isOnList) = bundleAndIsInCart
        if (currentBundle != bundle) return
        val text = if (isOnList) getString(R.string.ArticleDetails_OnClickAndCollectList_Button) else getString(R.string.ClickAndCollect_AddToClickAndCollectList)
        binding.productAddToCollectBasketButtonSingle.text = text
    }

    private fun updateShoppingListLabel(bundle: CompanionBundle, isOnList: Boolean) {
        if (currentBundle != bundle) return
        val text = if (isOnList)
            getString(R.string.ArticleDetails_OnMShopShoppingLists_Button)
        else
            getString(R.string.General_AddToMShopShoppingLists_Short)
        binding.productAddToShoppingListButton.text = text
    }

    /**
     * A missing article or bundle id is passed as an empty string and a missing position as 0.
     * After a list is picked, the callback adds whichever bundle is selected at that moment.
     */
    private fun onAddToListClicked(view: View) {
        val source = args.trackingSource + FirebaseParameters.FirebaseSource.ArticleDetails
        val position = args.position ?: 0
        val articleId = args.id ?: ""
        val bundleId = currentBundle?.shopBundleId ?: ""

        SelectPersonalListFragment.show(source, position, articleId, bundleId, childFragmentManager) {
            viewModel.addToShoppingList(args.id, currentBundle)
        }
    }

    /**
     * Add-to-cart asks the view model for the article of the selected bundle; without a selection
     * nothing happens.
     */
    private fun onAddToCartClicked(view: View) {
        currentBundle?.let {
            viewModel.getArticleForBundle(it)
        }
    }

    private fun onCollectBasketClicked(view: View) {
        currentBundle?.let {
            viewModel.refreshBundle(it)
        }
    }

    /**
     * Opens the full-screen viewer with a shared-element transition from the tapped image under
     * the transition name photoView.
     */
    override fun onImageClick(image: String, imageView: ImageView) {
        viewModel.logViewAction("articleDetails-image-tap")
        val intent = Intent(activity, FullScreenActivity::class.java)
        intent.putExtra("image", image)
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), imageView, "photoView")
        startActivity(intent, options.toBundle())
    }

    /**
     * Returns early when the fragment is no longer added, so a late callback does not touch the
     * view.
     */
    override fun onAllImagesAvailable(count: Int) {
        if (isAdded.not()) return
        updateImageVisibility(count)
    }

    private fun setBottomBarVisible(visible: Boolean) {
        binding.bottomBar.setVisible(visible)
    }

    private fun setAddToListVisible(visible: Boolean) {
        binding.productAddToShoppingListButton.setVisible(visible)
    }

    private fun setAddToCartVisible(visible: Boolean) {
        binding.productAddToCartButton.setVisible(visible)
    }

    private fun setCollectButtonVisible(visible: Boolean) {
        binding.productAddToCollectBasketButtonSingle.setVisible(visible)
    }
}
