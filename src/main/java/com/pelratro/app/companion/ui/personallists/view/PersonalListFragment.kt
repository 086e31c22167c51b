/*
 * Shows one personal shopping list in a Compose view that sits inside a View-based layout, with a
 * horizontal sheet of recently bought suggestions below it. PersonalListViewModel's flows (list,
 * errors, loading, search state, price config) feed ListView, which splits into TopAppbar and
 * MainContent and then ListItems. AddToBasketViewModel supplies cart state and quantity events,
 * and BasketViewModel emits the events that open the address picker or the basket web view. The
 * visible index fields are updated on scroll and after each load, so the assortment tracker can
 * ask getVisibleArticles which articles are on screen. Keyboard visibility, the view state and the
 * sheet state together set the compose view's bottom margin and whether the sheet accepts touches.
 */
package com.pelratro.app.companion.ui.personallists.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshContainer
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.assortment.tracking2.AssortmentListener
import app.assortment.tracking2.AssortmentTracker
import app.basket3.BasketBadge
import app.basket2.AddToBasketViewModel
import app.basket2.BasketAddressBottomSheet
import app.basket2.BasketViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import app.cart.BasketAction
import app.cart.BasketEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.product.ProductArgs
import com.pelratro.app.companion.data.models.tracking.assortment.SessionFeature
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.data.repositories.personallist.uimodels.ArticleUi
import com.pelratro.app.companion.data.services.webshop.models.WebshopCart
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import app.databinding.SuggestionsBinding
import com.pelratro.app.companion.utils.base.BaseFragment
import com.pelratro.app.companion.utils.tracking.FirebaseEvents
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import app.bundle.ui.drawSearchAppBar
import app.bundle.ui.ConnectionErrorState
import app.bundle.ui.EmptyRefreshState
import app.bundle.ui.LocationSelector
import app.bundle.ui.ThemeColors
import app.bundle.ui.TypographyStyles
import app.bundle.ui.CametroFonts
import app.bundle.ui.defaultTopAppBarColors
import app.errors.ApiException
import app.errors2.orFalse
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.permission.CameraPermission
import app.permission.ICameraPermissionRequest
import loading.LottieProgressFragment
import app.bulk.QuantityDialogLauncher
import app.personallist.PersonalListViewState
import app.suggestions2.SuggestionsSheetHelper
import app.personallist2.PersonalListViewModel
import app.view.setMargins
import androidx.core.view.doOnLayout

/**
 * Registers itself as the tracker's visible article source while resumed and clears it in
 * onDestroyView. Edit mode and the share request are Compose state fields, so the composables
 * recompose when they change.
 */
class PersonalListFragment :
	BaseFragment(R.layout.personal_list_fragment),
	AssortmentListener.VisibleArticleSource {

	private val args by navArgs<PersonalListFragmentArgs>()

	/**
	 * The view model is keyed by the list id, so it reads the navigation arguments when it is
	 * first accessed.
	 */
	internal val viewModel: PersonalListViewModel by viewModel {
		parametersOf(args.listId)
	}
	private val binding by viewBinding(SuggestionsBinding::bind)

	private val basketViewModel: BasketViewModel by activityViewModel()
	/**
	 * Built with the PersonalLists feature and the combined PersonalLists plus Articles tracking
	 * source. The scanner navigation in scanWithPermissionGranted passes the same combined source.
	 */
	internal val addToBasketViewModel: AddToBasketViewModel by viewModel {
		parametersOf(
			Feature.PersonalLists,
			FirebaseParameters.FirebaseSource.PersonalLists.plus(FirebaseParameters.FirebaseSource.Articles)
		)
	}

	/**
	 * Read by AppBarActions and changed by the Edit and Done buttons and by onBackPressed. A back
	 * press in edit mode only leaves edit mode.
	 */
	internal var inEditMode = mutableStateOf(false)
	/**
	 * Set by the share button in the app bar. ListItems consumes it on its next recomposition: it
	 * builds and sends the share text, then resets the flag to false.
	 */
	private var share = mutableStateOf(false)

	/**
	 * Lazy because it needs a context and resource strings. Its result flow is collected in
	 * onViewCreated, and a granted result opens the scanner.
	 */
	private val cameraPermission: ICameraPermissionRequest by lazy {
		CameraPermission(
			requireContext(),
			getPermissionRequest(),
			getString(R.string.General_CameraPermissionWarning_Title),
			getString(
				R.string.ShoppingList_Scan_CameraPermissionInfo_Body,
				getString(R.string.Main_Company_Name)
			),
			listener = null
		)
	}

	/**
	 * Used by both the suggestions adapter and the sheet code. They ask it for row and column
	 * counts and for the bottom offset that matches each sheet state.
	 */
	private val bottomSheetHelper by lazy {
		SuggestionsSheetHelper(requireContext())
	}
	private val suggestionsAdapter by lazy {
		PersonalListSuggestionsAdapter(
			PersonalListFragmentSuggestionsInteracter(this),
			bottomSheetHelper
		)
	}
	/**
	 * Set in onViewCreated and cleared in onDestroyView. Every use goes through a null check, so a
	 * late callback leaves the sheet alone once the view is gone.
	 */
	private var bottomSheetBehavior: PersonalListsBottomSheetBehaviour<LinearLayout>? = null

	/**
	 * Written by the keyboard listener. Read when the view state returns to Idle, so the sheet
	 * stays locked while the keyboard is up.
	 */
	private var isKeyBoardVisible = false

	/**
	 * Range of list rows on screen. ListItems writes it on scroll and after loads, and
	 * getVisibleArticles reads it for the personal list tag and for any unmatched tag.
	 */
	internal var firstVisibleItemIndex by Delegates.observable(0) { _, _, _ -> }
	internal var lastVisibleItemIndex by Delegates.observable(0) { _, _, _ -> }
	/**
	 * Range of rows on screen in the search results dialog, fed through the dialog's interacter
	 * callbacks.
	 */
	private var firstVisibleSearchArticleIndex by Delegates.observable(0) { _, _, _ -> }
	private var lastVisibleSearchArticleIndex by Delegates.observable(0) { _, _, _ -> }

	/**
	 * Computed once, on first use in TopAppbar, and passed to the search dialog. It logs the id of
	 * each installed accessibility service. It yields false if the lookup or the call throws, or
	 * if the call returns something other than a Boolean.
	 */
	val isHighContrastEnabled by lazy {
		val a11yManager = requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
		val services = a11yManager.installedAccessibilityServiceList
		services.forEach { Log.d("isAccessibilityVoiceOverActive", "isAccessibilityVoiceOverActive: ${it.id}") }
		// isHighTextContrastEnabled is a hidden API, so it is looked up via reflection
		try {
			val method = a11yManager::class.java.getMethod("isHighTextContrastEnabled")
			method.invoke(a11yManager) as? Boolean ?: false
		} catch (e: Throwable) {
			e.printStackTrace()
			false
		}
	}
	/**
	 * Holds the progress dialog shown while loadingStateFlow is true, so it can be dismissed when
	 * loading ends.
	 */
	private var lottieProgress: LottieProgressFragment? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Runs once per fragment instance rather than once per view. A view rebuilt after
		// returning from the back stack does not call it again.
		viewModel.onStart()
	}

	override fun onDestroy() {
		viewModel.onPersonalListOpened()
		super.onDestroy()
	}

	override fun onPermissionRequestResult(granted: Boolean) {
		// The granted flag is ignored here. The permission helper handles the outcome and reports
		// it through its result flow.
		cameraPermission.handleResult()
	}

	override fun onReturnFromFragment() {
		super.onReturnFromFragment()
		viewModel.onBasketUpdated()
	}

	override fun onResume() {
		super.onResume()
		AssortmentTracker.setVisibleArticleSource(this)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Cleared together with the keyboard listener and the sheet behaviour, so nothing keeps
		// calling into the destroyed view.
		AssortmentTracker.setVisibleArticleSource(null)
		removeKeyboardListener()
		bottomSheetBehavior = null
	}

	override fun onBackPressed() {
		super.onBackPressed()
		if (inEditMode.value) {
			inEditMode.value = false
		} else {
			navigateBackWithNavController()
		}
	}

	/**
	 * Returning true keeps back presses routed to onBackPressed above, so edit mode can intercept
	 * them.
	 */
	override fun isBackPressedDispatcherActive() = true

	@Composable
	internal fun ListView() {
		val price by viewModel.priceConfigFlow.collectAsState()
		val isNetPrimary = price?.primaryPrice == ConfigurationModel.Default.Price.PrimaryPrice.NET
		val shouldDisplayNetLabel = price?.net?.shouldDisplayLabel.orFalse()
		val shouldDisplayGrossLabel = price?.gross?.shouldDisplayLabel.orFalse()
		// Before a price config arrives, currency is empty and both label flags fall back to false
		// through orFalse.
		val currency = price?.currency ?: ""
		Scaffold(
			topBar = {
				TopAppbar(isNetPrimary, shouldDisplayNetLabel, shouldDisplayGrossLabel, currency)
			}
		) { padding ->
			MainContent(padding, isNetPrimary, shouldDisplayNetLabel, shouldDisplayGrossLabel, currency)
		}
	}

	@OptIn(ExperimentalMaterial3Api::class)
	@Composable
	internal fun TopAppbar(
		isNetPrimary: Boolean,
		shouldDisplayNetLabel: Boolean,
		shouldDisplayGrossLabel: Boolean,
		currency: String
	) {
		// Decides what sits under the search bar: the location selector while Idle, and the search
		// results dialog in any other state.
		val activeSearchState by viewModel.viewStateFlow.collectAsState()
		val isBasketVisible by viewModel.basketEligibleFlow.collectAsState(false)

		Column(
			horizontalAlignment = Alignment.Start,
			verticalArrangement = Arrangement.Top,
			modifier = Modifier
		) {
			val title = args.listName
			val colors = defaultTopAppBarColors()
			// Remembered so the typed text survives recomposition. Each change is also forwarded
			// to onSearchTermChanged.
			val searchText = remember { mutableStateOf("") }
			drawSearchAppBar(
				modifier = Modifier,
				navIconRes = R.drawable.ic_arrow_back_white_24dp,
				navIconLabelRes = R.string.Voiceover_TopBar_BackButton,
				titleText = title,
				topAppBar = colors,
				preText = searchText,
				onNavClick = { navigateBackWithNavController() },
				onTextChange = viewModel::onSearchTermChanged,
				rightRowScope = {
					AppBarActions(
						isBasketVisible,
						{ share.value = true }
					)
				}
			)

			if (activeSearchState == PersonalListViewState.Idle) {
				LocationSelector(
					Modifier, null
				)
			} else {
				// Results come from getSearchResults() on each recomposition of this branch, not
				// from a collected flow.
				ArticlesSearchDialog(
					Modifier,
					activeSearchState,
					viewModel.getSearchResults(),
					isHighContrastEnabled,
					shouldDisplayNetLabel,
					shouldDisplayGrossLabel,
					isNetPrimary,
					currency,
					object : ArticlesSearchDialogInteracter {
						override fun onDismiss() {
							viewModel.onScreenClosed()
						}

						override fun onArticleAddClicked(shopBundleId: String?, shopVariantId: String?) {
							viewModel.addArticleToList(shopBundleId, shopVariantId)
						}

						override fun onFirstVisibleItemIndexChanged(index: Int) {
							// These two callbacks keep the search range current for
							// PERSONAL_LIST_SEARCH tracking requests.
							firstVisibleSearchArticleIndex = index
						}

						override fun onLastVisibleItemIndexChanged(index: Int) {
							lastVisibleSearchArticleIndex = index
						}

						// Search rows show the basket quantity that the add-to-basket view model
						// holds for that bundle.
						override fun getQuantityInBasket(bundle: CompanionBundle): Int {
							return addToBasketViewModel.getBundleQuantity(bundle)
						}
					}
				)
			}
		}
	}

	@OptIn(ExperimentalMaterial3Api::class)
	@Composable
	private fun MainContent(
		padding: PaddingValues,
		isNetPrimary: Boolean,
		shouldDisplayNetLabel: Boolean,
		shouldDisplayGrossLabel: Boolean,
		currency: String
	) {
		// When the user pulls, the effect runs refreshList and then endRefresh. refreshList only
		// starts the view model work and returns, so the indicator hides at once. The loading
		// dialog then covers the reload.
		val pullRefreshState = rememberPullToRefreshState()
		if (pullRefreshState.isRefreshing) {
			LaunchedEffect(true) {
				refreshList()
				pullRefreshState.endRefresh()
			}
		}

		val personalListState = viewModel.loadedListFlow.collectAsState(null)
		val errorState = viewModel.errorsFlow.collectAsState(null)
		val isLoadingState = viewModel.loadingStateFlow.collectAsState(false)
		// A null cart is passed down as is while the basket has not loaded.
		val cartState = addToBasketViewModel.getCartFlow().collectAsState(null)
		val searchFiltersState = viewModel.searchFiltersFlow.collectAsState()

		// nestedScroll links the pull-to-refresh state to the list's scrolling, so an overscroll
		// at the top starts a refresh.
		Box(
			modifier = Modifier
				.background(ThemeColors.white)
				.nestedScroll(pullRefreshState.nestedScrollConnection)
				.padding(padding),
			contentAlignment = Alignment.TopStart
		) {
			val error = errorState.value
			if (error != null) {
				// A network error offers a retry. Any other error shows the generic refresh state.
				// Both call refreshList.
				if (error is ApiException.NetworkException) {
					ConnectionErrorState(onRetry = { refreshList() })
				} else {
					EmptyRefreshState(onRefresh = { refreshList() })
				}
			} else {
				// The list is re-sorted on each recomposition. A null list (nothing loaded yet)
				// draws only the refresh indicator. An empty list draws the placeholder.
				val articles = personalListState.value?.articles
					?.sortedWith(ArticleNameComparator(nullsLast()))
				if (articles != null && articles.isEmpty()) {
					EmptyListView()
				} else if (articles != null) {
					ListItems(
						isLoadingState.value,
						articles,
						cartState.value,
						searchFiltersState.value?.fulfillmentType ?: emptyList(),
						shouldDisplayNetLabel,
						shouldDisplayGrossLabel,
						isNetPrimary,
						currency
					)
				}
			}

			// Drawn last so the indicator stays on top of the list, centred at the top.
			PullToRefreshContainer(
				modifier = Modifier.align(Alignment.TopCenter),
				state = pullRefreshState
			)
		}
	}

	@Composable
	private fun ListItems(
		isLoading: Boolean,
		articles: List<ArticleUi>,
		cart: WebshopCart?,
		fulfillmentType: List<String>,
		shouldDisplayNetLabel: Boolean,
		shouldDisplayGrossLabel: Boolean,
		isNetPrimary: Boolean,
		currency: String
	) {
		val listState = rememberLazyListState()
		// first and last visible item index, (0, 0) while the list is empty
		val visibleItemsRange = remember {
			derivedStateOf {
				val layoutInfo = listState.layoutInfo
				val visibleItems = layoutInfo.visibleItemsInfo
				if (layoutInfo.totalItemsCount == 0) 0 to 0
				else visibleItems.first().index to visibleItems.last().index
			}
		}
		// Records the visible range after every scroll step. It returns Offset.Zero, so it
		// consumes none of the scroll and pull-to-refresh still receives it.
		val nestedScrollConnection = remember {
			object : NestedScrollConnection {
				override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
					firstVisibleItemIndex = visibleItemsRange.value.first
					lastVisibleItemIndex = visibleItemsRange.value.second
					return Offset.Zero
				}
			}
		}

		if (share.value) {
			articles.shareList()
			share.value = false
		}
		LazyColumn(
			state = listState,
			modifier = Modifier
				.fillMaxSize()
				.nestedScroll(nestedScrollConnection)
		) {
			// Each row gets the whole sorted list plus its index. Row content is built by
			// PersonalListItemContent with the current cart, filters and price options.
			itemsIndexed(articles) { index, article ->
				val selectedBundle = article.articleDetails?.getBundleById(article.shopBundleId)
				with(PersonalListItemContent(
					items = articles,
					fragment = this@PersonalListFragment,
					cart = cart,
					fulfillmentType = fulfillmentType,
					shouldDisplayNetLabel = shouldDisplayNetLabel,
					shouldDisplayGrossLabel = shouldDisplayGrossLabel,
					isNetPrimary = isNetPrimary,
					currency = currency,
				)) { invoke(index) }
			}
		}
		// A new load or a changed list does not scroll, so the range is also written whenever the
		// loading flag or the article list changes. Tracking then reflects what is shown without
		// waiting for a scroll.
		LaunchedEffect(isLoading, articles) {
			firstVisibleItemIndex = visibleItemsRange.value.first
			lastVisibleItemIndex = visibleItemsRange.value.second
		}
	}

	/**
	 * The share text has the company name, then the list name, then one line per article. Each
	 * article line uses the selected bundle's description, else the article name, else an empty
	 * line. Two articles therefore give four lines.
	 */
	private fun List<ArticleUi>.shareList() {
		val listName = args.listName
		val shareText = buildString {
			append(getString(R.string.Main_Company_Name))
			append("\n")
			append(listName)
			this@shareList.forEach { article ->
				append("\n")
				val selectedBundle = article.articleDetails?.getBundleById(
					article.shopBundleId
				)?.description ?: article.articleDetails?.name ?: ""
				append(selectedBundle)
			}
		}
		val sendIntent: Intent = Intent().apply {
			action = Intent.ACTION_SEND
			putExtra(Intent.EXTRA_TEXT, shareText)
			type = "text/plain"
		}

		// The chooser is titled with the list name.
		requireActivity().startActivity(Intent.createChooser(sendIntent, listName))
	}

	@Composable
	private fun EmptyListView() {
		Column(
			modifier = Modifier.fillMaxSize(),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			Text(
				modifier = Modifier.padding(top = 32.dp, start = 12.dp, end = 12.dp),
				text = stringResource(id = R.string.MShopShoppingLists_Suggestions_Placeholder_Header),
				style = TypographyStyles.headlineSmall,
				fontWeight = FontWeight.ExtraBold,
				fontFamily = CametroFonts.getFontFamily(),
				fontSize = 32.sp,
				textAlign = TextAlign.Center
			)
			Text(
				modifier = Modifier.padding(top = 16.dp, start = 16.dp, end = 16.dp),
				style = TypographyStyles.bodyLarge,
				color = ThemeColors.navy,
				text = stringResource(id = R.string.MShopShoppingLists_Suggestions_Placeholder_Body),
				textAlign = TextAlign.Center
			)
			Image(
				painter = painterResource(R.drawable.ic_plus_circle_outlined),
				contentDescription = "",
				modifier = Modifier
					.padding(top = 24.dp)
					.size(100.dp)
			)
		}
	}

	@Composable
	private fun AppBarActions(
		backVisibilityOn: Boolean,
		onShare: () -> Unit
	) {
		// In edit mode, a single Done button replaces all other actions. Done leaves edit mode.
		if (inEditMode.value) {
			ElevatedButton(
				onClick = { inEditMode.value = false },
				modifier = Modifier.wrapContentSize(),
				colors = ButtonDefaults.buttonColors(
					containerColor = ThemeColors.green,
					contentColor = ThemeColors.white
				),
				content = {
					Text(stringResource(R.string.General_Done))
				}
			)
		} else {
			// These flows are collected only outside edit mode.
			val basketState = viewModel.basketArticleCountFlow.collectAsState(0)
			val hasArticlesState = viewModel.hasArticlesFlow.collectAsState()
			val isBasketVisibleState = viewModel.basketVisibleStateFlow.collectAsState()

			if (hasArticlesState.value && !inEditMode.value) {
				IconButton(
					onClick = { inEditMode.value = true },
					modifier = Modifier
						.size(42.dp)
						.fillMaxHeight()
						.padding(end = 12.dp),
					content = { Icon(Icons.Filled.Edit, contentDescription = null) }
				)
			}
			if (isBasketVisibleState.value) {
				// Goes through the permission request. Scanning starts only after the result flow
				// reports a grant.
				IconButton(
					onClick = { scanWithPermissionUnclear() },
					modifier = Modifier
						.size(42.dp)
						.fillMaxHeight()
						.padding(end = if (hasArticlesState.value) 12.dp else 0.dp),
					content = {
						Text(stringResource(R.string.Camera_TileButton_Active))
					}
				)
			}

			if (hasArticlesState.value) {
				IconButton(
					onClick = {
						onShare()
					},
					modifier = Modifier
						.size(42.dp)
						.fillMaxHeight()
						.padding(end = if (!backVisibilityOn) 12.dp else 0.dp),
					content = {
						Text(stringResource(R.string.Main_Button_Share))
					}
				)
			}

			// A badge click hands the feature and source to basketViewModel. Its resulting
			// basketEvents are handled in bindActions.
			BasketBadge(
				isVisible = backVisibilityOn,
				count = basketState.value,
				appFlavour = viewModel.getBuildInfo().flavor,
				onBasketButtonClicked = {
					basketViewModel.onFeatureSelected(
						Feature.PersonalLists,
						FirebaseParameters.FirebaseSource.PersonalLists
					)
				}
			)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Keyboard up with the suggestions sheet in use: the sheet is collapsed and locked, and
		// the list's bottom margin is set to the collapsed offset. Keyboard up without the sheet:
		// the margin becomes the keyboard height.
		registerKeyboardListener { isVisible, height ->
			isKeyBoardVisible = isVisible
			if (isVisible) {
				if (viewModel.basketVisibleStateFlow.value) {
					bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
					bottomSheetBehavior?.isInteractionsEnabled = false
					binding.composeView.setMargins(bottomMargin = bottomSheetHelper.getOffsetForState(BottomSheetBehavior.STATE_COLLAPSED)
					)
				} else {
					binding.composeView.setMargins(bottomMargin = height)
				}
			} else {
				// Keyboard down with the sheet in use: the sheet is unlocked unless
				// isViewStateLoaded() is true, and the margin matches the sheet's current state.
				// Keyboard down without the sheet: the margin resets to 0.
				if (viewModel.basketVisibleStateFlow.value) {
					// If the view is already gone, nothing is changed.
					val sheet = bottomSheetBehavior ?: return@registerKeyboardListener
					val state = sheet.state
					sheet.isInteractionsEnabled = !viewModel.isViewStateLoaded()
					binding.composeView.setMargins(bottomMargin = bottomSheetHelper.getOffsetForState(state))
				} else {
					binding.composeView.setMargins(bottomMargin = 0)
				}
			}
		}
		// Loads depot status and the basket once per view, before the list needs them for buy
		// buttons.
		initSnackBarContainer(binding.root)
		addToBasketViewModel.loadDepotStatus()
		addToBasketViewModel.reloadBasket()
		// The behaviour comes from the layout's sheet view. The callback below re-syncs the list's
		// bottom margin on each state change, so no rows hide behind the sheet.
		bottomSheetBehavior = PersonalListsBottomSheetBehaviour.from(binding.suggestionsBottomSheet)
			.apply {
				addBottomSheetCallback(
					object : BottomSheetBehavior.BottomSheetCallback() {
						override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

						override fun onStateChanged(bottomSheet: View, newState: Int) {
							binding.composeView.setMargins(bottomMargin = bottomSheetHelper.getOffsetForState(newState))
							when (newState) {
								BottomSheetBehavior.STATE_EXPANDED -> {
									binding.suggestionsBottomSheet.contentDescription = constructContentDescription(
										R.string.Voiceover_OverlayController_Title,
										R.string.Voiceover_OverlayController_Maximized
									)
									// Expanded uses the helper's span count and half-expanded uses
									// its max rows. Collapsed leaves itemsPerColumn unchanged and
									// only updates the description.
									suggestionsAdapter.itemsPerColumn = bottomSheetHelper.getSpanCount()
								}

								BottomSheetBehavior.STATE_HALF_EXPANDED -> {
									binding.suggestionsBottomSheet.contentDescription = constructContentDescription(
										R.string.Voiceover_OverlayController_Title,
										R.string.Voiceover_OverlayController_Maximized
									)
									suggestionsAdapter.itemsPerColumn = bottomSheetHelper.getMaxRows()
								}

								BottomSheetBehavior.STATE_COLLAPSED -> {
									binding.suggestionsBottomSheet.contentDescription = constructContentDescription(
										R.string.Voiceover_OverlayController_Subtitle,
										R.string.Voiceover_OverlayController_Minimized
									)
								}
							}
						}
					}
				)
			}

		binding.suggestionsRecyclerView.apply {
			layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
			adapter = suggestionsAdapter
			addOnChildAttachStateChangeListener(
				object : RecyclerView.OnChildAttachStateChangeListener {
					override fun onChildViewAttachedToWindow(view: View) {
					}

					override fun onChildViewDetachedFromWindow(view: View) {
					}
				}
			)
		}
		binding.composeView.apply {
			// The composition is disposed with the view tree's lifecycle, so it follows the
			// fragment's view rather than the fragment.
			setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
			setContent {
				MaterialTheme {
					ListView()
				}
			}
		}
		// Collected in the view lifecycle scope. Only a grant triggers the scan.
		cameraPermission.result.onEach { permitted ->
			if (permitted) {
				scanWithPermissionGranted()
			}
		}.launchIn(viewLifecycleOwner.lifecycleScope)
		// Any search state locks the sheet. Returning to Idle unlocks it, unless the keyboard is
		// still up.
		viewModel.viewStateFlow.onEach {
			val sheet = bottomSheetBehavior
			when (it) {
				is PersonalListViewState.Idle -> {
					sheet?.isInteractionsEnabled = !isKeyBoardVisible
				}
				else -> {
					sheet?.isInteractionsEnabled = false
				}
			}
		}.launchIn(viewLifecycleOwner.lifecycleScope)
		binding.coordinatorLayout.apply {
			// doOnLayout runs once the coordinator has been laid out. The height check matters
			// because the helper uses this height as the sheet's parent height.
			doOnLayout {
				if (binding.coordinatorLayout.measuredHeight > 0 && viewModel.basketVisibleStateFlow.value) {
					openSuggestionBottomSheet()
				}
			}
		}
		// Runs on every view creation, including after returning from another screen.
		viewModel.onPersonalListOpened()
	}

	/**
	 * Called after the first layout and on every non-empty suggestions emission. It sizes the
	 * helper to the coordinator, applies its settings to the behaviour, and picks the state from
	 * getVisibleCount().
	 */
	private fun openSuggestionBottomSheet() {
		val bottomSheetBehavior = this.bottomSheetBehavior ?: return
		binding.suggestionsBottomSheet.isVisible = true
		binding.suggestionsBottomSheetShadow.isVisible = true

		bottomSheetHelper.setParentHeight(binding.coordinatorLayout.measuredHeight)
		bottomSheetHelper.refreshLayout()
		bottomSheetHelper.applyTo(bottomSheetBehavior)

		val bottomSheetState = bottomSheetHelper.getVisibleCount()

		this.bottomSheetBehavior?.state = bottomSheetState
		// The margin is set here directly because BottomSheetBehavior does not call onStateChanged
		// when the new state equals the current one.
		binding.composeView.setMargins(bottomMargin = bottomSheetHelper.getOffsetForState(bottomSheetState))
	}

	private fun scanWithPermissionUnclear() {
		cameraPermission.request()
	}

	override fun bindActions() {
		// ShowSelectionDialog opens the address sheet and sends the chosen address back with the
		// PersonalLists source. CartLoaded opens the basket web view, with the session as
		// authorization and the event's url.
		basketViewModel.basketEvents.onEach { state ->
			when (state) {
				is BasketEvent.ShowSelectionDialog -> {
					BasketAddressBottomSheet.show(childFragmentManager) {
						basketViewModel.selectAddress(it, FirebaseParameters.FirebaseSource.PersonalLists)
					}
				}

				is BasketEvent.CartLoaded -> {
					openWebView(
						authorization = state.session.toString(),
						title = "",
						event = FirebaseEvents.TrackingEvent(
							"mShopBasket",
							"mShopBasket",
							"mShopBasket_feature",
							FirebaseParameters.FirebaseSource.PersonalLists
						),
						url = state.url
					)
				}
			}
		}.launchIn(viewLifecycleOwner.lifecycleScope)
	}

	override fun bindLiveData() {
		super.bindLiveData()
		// The third component of the event is the quantity. It is shown in the dialog and sent
		// again with the submitted bundle.
		addToBasketViewModel.getQuantityEventsFlow().onEach { (bundle, _, quantity) ->
			QuantityDialogLauncher(
				bundle = bundle,
				quantity = quantity,
				onSubmitListener = { quantityBundle -> addToBasketViewModel.addQuantityBundle(quantityBundle, quantity) },
				fragmentManager = childFragmentManager,
				trackingSource = addToBasketViewModel.getScreenName(),
				editable = true
			).show()
		}.launchIn(viewLifecycleOwner.lifecycleScope)
		// Every basket state refreshes the cart count. Only the three ArticleAction variants also
		// show a short snackbar.
		addToBasketViewModel.getBasketState().onEach { state ->
			fun showBasketActionSnackBar(@StringRes messageResId: Int) {
				Snackbar.make(requireView(), messageResId, Snackbar.LENGTH_SHORT).show()
			}

			viewModel.refreshCartCount()
			if (state is BasketAction.ArticleAction) {
				when (state) {
					is BasketAction.ArticleAction.ArticleAdded -> showBasketActionSnackBar(R.string.General_AddedToBasket_Snackbar_Message)
					is BasketAction.ArticleAction.ArticleChanged -> showBasketActionSnackBar(R.string.General_QuantityChanged_Basket_Snackbar_Message)
					is BasketAction.ArticleAction.ArticleRemoved -> showBasketActionSnackBar(R.string.General_RemovedFromBasket_Snackbar_Message)
				}
			}
		}.launchIn(viewLifecycleOwner.lifecycleScope)
		// An empty list hides the sheet and its shadow. Any other list reopens the sheet, which
		// resets its state from the helper on each emission.
		viewModel.recentlyBoughtStateFlow.onEach { suggestions ->
			suggestionsAdapter.submitList(suggestions)
			if (suggestions.isEmpty()) {
				binding.suggestionsBottomSheet.isVisible = false
				binding.suggestionsBottomSheetShadow.isVisible = false
			} else {
				openSuggestionBottomSheet()
			}
		}.launchIn(viewLifecycleOwner.lifecycleScope)
		// Each true value shows a new dialog, and false dismisses the current one.
		// dismissAllowingStateLoss avoids an exception if the state is already saved.
		viewModel.loadingStateFlow.onEach {
			if (!it) {
				lottieProgress?.dismissAllowingStateLoss()
				lottieProgress = null
			} else {
				val progress = LottieProgressFragment()
				lottieProgress = progress
				progress.show(childFragmentManager, "LottieProgressFragment")
			}
		}.launchIn(viewLifecycleOwner.lifecycleScope)
		viewModel.messageView.observe(viewLifecycleOwner) {
			// messageView is emitted once (the message, then null), so each message shows at most
			// once, even when the observer is attached again.
			it?.let { msg ->
				Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show()
			}
		}
	}

	/**
	 * Picks the index range by tracking tag. The list and search tags use the ranges stored from
	 * Compose. Recently bought asks the suggestions RecyclerView directly.
	 */
	override fun getVisibleArticles(tag: String?): List<WebshopArticle> {
		return when (tag) {
			SessionFeature.PERSONAL_LIST.tag -> {
				viewModel.getArticlesInRange(tag, firstVisibleItemIndex, lastVisibleItemIndex)
			}

			SessionFeature.PERSONAL_LIST_SEARCH.tag -> {
				viewModel.getArticlesInRange(tag, firstVisibleSearchArticleIndex, lastVisibleSearchArticleIndex)
			}

			SessionFeature.PERSONAL_LIST_RECENTLY_BOUGHT.tag -> {
				val layoutManager = binding.suggestionsRecyclerView.layoutManager as? LinearLayoutManager
					?: return emptyList()
				// The childCount check keeps NO_POSITION (-1) from the layout manager out of the
				// range.
				val isVisible = layoutManager.childCount > 0 && suggestionsAdapter.itemCount > 0
				if (isVisible) {
					viewModel.getArticlesInRange(
						tag,
						layoutManager.findFirstVisibleItemPosition(),
						layoutManager.findLastVisibleItemPosition()
					)
				} else {
					emptyList()
				}
			}

			else -> {
				// Unmatched tags, including null, fall back to the main list range.
				viewModel.getArticlesInRange(tag, firstVisibleItemIndex, lastVisibleItemIndex)
			}
		}
	}

	/**
	 * Maps an adapter item id to its position for the given tag, as the view model reports it.
	 */
	override fun getArticleIndex(tag: String?, adapterItemId: String): Int? {
		return viewModel.getArticleIndex(tag, adapterItemId)
	}

	/**
	 * Used by pull-to-refresh, the retry and refresh states, and row code. It also reloads depot
	 * status, which canAddToBasket relies on.
	 */
	internal fun refreshList() {
		viewModel.onRefresh()
		addToBasketViewModel.loadDepotStatus()
	}

	/**
	 * The scanner gets the combined PersonalLists plus Articles source and this list's id.
	 */
	private fun scanWithPermissionGranted() {
		navigateUsingNavController(
			PersonalListFragmentDirections.actionPersonalListFragmentToScanFragment(
				FirebaseParameters.FirebaseSource.PersonalLists + FirebaseParameters.FirebaseSource.Articles,
				args.listId
			)
		)
	}

	/**
	 * All three conditions must hold. A null buyable counts as false.
	 */
	internal fun canAddToBasket(bundle: CompanionBundle): Boolean {
		return viewModel.isDepot() && addToBasketViewModel.isDepotUser() && bundle.buyable.orFalse()
	}

	internal fun navigateToProductDetails(
		shopVariantId: String?,
		bundleId: String?,
		trackingSource: FirebaseParameters.FirebaseSource
	) {
		// Opens product details for the variant with the bundle preselected. No product name is
		// passed, and the caller supplies the tracking source.
		navigateUsingNavController(
			PersonalListFragmentDirections.actionPersonalListFragmentToProductFragment(
				ProductArgs(
					feature = Feature.PersonalLists,
					id = shopVariantId,
					preselectedBundleId = bundleId,
					productName = null,
					trackingSource = trackingSource
				)
			)
		)
	}

	companion object {
		/**
		 * Constant string tag for this fragment.
		 */
		const val TAG = "PersonalListFragment"
	}
}
