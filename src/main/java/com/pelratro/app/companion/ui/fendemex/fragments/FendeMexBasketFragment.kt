/*
 * Shows a shopping basket from the view model in a list and ranges for store beacons before
 * articles can be added. FendeMexViewModel and StoreBeaconMonitor publish LiveData events and
 * flows, which bindLiveData routes to views, to the ArticleAdapter and to dialogs; list and button
 * actions go back to the view model. Beacon ranging results go from the altbeacon BeaconManager
 * into StoreBeaconMonitor, and its scanStarted and scanStopped events start and stop that ranging.
 * Before a refresh, a location settings check leads into ensureBluetoothEnabled, which loops
 * through permission requests, settings screens and result launchers until Bluetooth is on.
 * Launchers must be registered in onCreate and onViewCreated before any of these paths can launch
 * them.
 */
package com.pelratro.app.companion.ui.fendemex.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import fendemex.basket.ArticleAdapter
import fendemex.basket.ArticleSwipeCallback
import org.altbeacon.beacon.RangeNotifier as BeaconRangeListener
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.Priority
import com.google.android.material.snackbar.Snackbar
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.product.ProductArgs
import com.pelratro.app.companion.data.models.fendemex.FendeMexArticleUiData
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import app.databinding.BasketBinding as FendeMexBasketFragmentBinding
import com.pelratro.app.companion.utils.base.BaseFragment
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import app.companion.util.DialogBuilder as AlertDialogBuilder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import app.logging2.logErrorByName
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.BeaconParser
import org.altbeacon.beacon.Region
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.permission.BluetoothScanPermission as BluetoothPermissionHandler
import app.permission.LocationPermission as LocationPermissionHandler
import app.permission.ICameraPermissionRequest as PermissionHandler
import app.zalmelia.FendeMexNavArgs as BasketFragmentArgs
import app.zalmelia.FendeMexBeaconPermissionFragment as LocationBottomSheet
import app.zalmelia.FendeMexBeaconDialog
import app.brivevik.FendeMexViewModel2 as FendeMexViewModel
import app.brivevik.StoreBeaconMonitor
import app.assortment.tracking2.AssortmentListener
import app.assortment.tracking2.AssortmentTracker
import app.errors2.ConsumableValue as Event
import fendemex.basket.BasketRecyclerItem
import fendemex.basket.FendeMexRecyclerItem
import app.errors2.ForwardingTouchListener
import app.view.binding.fragmentViewBinding
import app.view.setVisible

/**
 * Acts as the altbeacon range notifier and, from onResume until onDestroyView, as
 * AssortmentTracker's source of on-screen articles.
 */
@SuppressLint("NewApi")
class FendeMexBasketFragment :
    BaseFragment(R.layout.scan_and_go_basket_fragment),
    BeaconRangeListener,
    AssortmentListener.VisibleArticleSource {

    private val fendeMexViewModel: FendeMexViewModel by viewModel()
    private val beaconMonitor: StoreBeaconMonitor by viewModel()

    /**
     * Binds lazily through requireView, so it may only be read while the fragment's view exists.
     */
    private val binding by fragmentViewBinding { fragment: Fragment ->
        FendeMexBasketFragmentBinding.bind(fragment.requireView())
    }
    /**
     * The adapter reports quantity changes, taps and deletions back to the handlers below, which
     * forward them to the view model or navigation.
     */
    private val articleAdapter by lazy { createArticleAdapter() }
    private val itemTouchHelper by lazy { createItemTouchHelper() }
    private val beaconManager by lazy { createBeaconManager() }
    private val settingsClient by lazy { createSettingsClient() }
    private val locationSettingsRequest by lazy { createLocationSettingsRequest() }
    /**
     * Created on first read, so it needs an attached context at that point; the three trailing
     * nulls are passed through unchanged.
     */
    private val locationPermissionDialog: PermissionHandler by lazy { createLocationPermissionDialog() }
    /**
     * Captures whatever bluetoothPermissionRequest holds at first read, so it must first be read
     * only after onCreate has registered that launcher.
     */
    private val bluetoothPermissionDialog: PermissionHandler by lazy { createBluetoothPermissionDialog() }
    /**
     * On cancel, the dialog tells the beacon monitor that the scan was cancelled.
     */
    private val progressDialog by lazy { createProgressDialog() }

    private val navArgs by navArgs<BasketFragmentArgs>()

    private var bluetoothPermissionRequest: ActivityResultLauncher<String>? = null
    /**
     * Makes resolveLocationSettings launch the settings resolution at most once; only
     * onCheckoutClicked clears it again.
     */
    private var bluetoothDialogShown = false
    private var enableBluetoothLauncher: ActivityResultLauncher<Intent>? = null
    private var resolutionLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    /**
     * Assigned only in registerBluetoothReceiver, so unregistering checks isInitialized first.
     */
    private lateinit var bluetoothStateBroadcastReceiver: BroadcastReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because activity-result launchers have to be registered before
        // the fragment is started.
        bluetoothPermissionRequest = registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            ::onPermissionResult,
        )
        fendeMexViewModel.openZalmeLia()
    }

    override fun bindActions() = Unit

    override fun bindLiveData() {
        // Both permission results lead back into ensureBluetoothEnabled, which checks again from
        // the start; a denial does nothing here.
        locationPermissionDialog.result
            .onEach { granted ->
                if (granted) ensureBluetoothEnabled()
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        bluetoothPermissionDialog.result
            .onEach { granted ->
                if (granted) ensureBluetoothEnabled()
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        fendeMexViewModel.articlesLiveData.observe(viewLifecycleOwner) { onArticlesChanged(it) }
        fendeMexViewModel.headlineEvent.observe(viewLifecycleOwner) { onStatusTextChanged(it) }
        fendeMexViewModel.itemChangedEvent.observe(viewLifecycleOwner) { onArticleChangedEvent(it) }
        fendeMexViewModel.itemRemovedEvent.observe(viewLifecycleOwner) { onArticleRemovedEvent(it) }
        fendeMexViewModel.startScanEvent.observe(viewLifecycleOwner) { onStartScanEvent(it) }
        // StoreBeaconMonitor posts rightStore once the selected store's beacon is found, storeMismatch
        // for a beacon of another store and searching while no beacon is in range yet.
        beaconMonitor.rightStore.observe(viewLifecycleOwner) { onRightStoreEvent(it) }

        // On a retry signal, ranging is stopped and the progress dialog closed before the timeout
        // dialog appears, so no scan keeps running behind it.
        beaconMonitor.retryFlow
            .onEach {
                stopBeaconManager()
                progressDialog.dismiss()
                ScanTimeoutDialog.show(childFragmentManager)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        beaconMonitor.storeMismatch.observe(viewLifecycleOwner) { onWrongStoreEvent(it) }
        // A searching event keeps the beacon progress dialog on screen while the monitor is still
        // looking.
        beaconMonitor.searching.observe(viewLifecycleOwner) { onLoadingEvent(it) }
        // Ranging follows the fragment's lifecycle, not the view's
        beaconMonitor.scanStarted.observe(this) { onStartBeaconEvent(it) }
        beaconMonitor.scanStopped.observe(this) { onStopBeaconEvent(it) }
        fendeMexViewModel.messageEvent.observe(viewLifecycleOwner) { onMessageEvent(it) }
        fendeMexViewModel.navigateToScaleEvent.observe(viewLifecycleOwner) { onNavigateToScaleEvent(it) }
        fendeMexViewModel.navigateToTillEvent.observe(viewLifecycleOwner) { onNavigateToTillEvent(it) }
        fendeMexViewModel.showLocationSheetEvent.observe(viewLifecycleOwner) { onShowLocationSheet(it) }
        fendeMexViewModel.checkLocationSettingsEvent.observe(viewLifecycleOwner) { onCheckLocationSettingsEvent(it) }
        fendeMexViewModel.storeSelectedEvent.observe(viewLifecycleOwner) { onStoreSelectedEvent(it) }

        // For example, a count of 3 gives the basket title formatted with 3, and a count of 0
        // gives the plain title with no number.
        fendeMexViewModel.basketCount
            .onEach { count ->
                if (count != 0) {
                    binding.toolbar.title = requireContext().getString(R.string.ZalmeLia_Basket_Title, count)
                } else {
                    binding.toolbar.setTitle(R.string.ZalmeLia_Title)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        fendeMexViewModel.isTotalFailedVisible
            .onEach { visible -> binding.bottomTotalFailedLayout.setVisible(visible) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        fendeMexViewModel.arePricesVisible
            .onEach { visible -> binding.pricesLayout.setVisible(visible) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        fendeMexViewModel.totalText
            .onEach { text ->
                binding.totalValue.text = text
                binding.totalValueText.contentDescription = text
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        fendeMexViewModel.subtotalText
            .onEach { text ->
                binding.netValue.text = text
                binding.netValueText.contentDescription = text
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        fendeMexViewModel.isProgressVisible
            .onEach { visible -> binding.progressLayout.setVisible(visible) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // A null event leaves the style unchanged, and no branch here restores the previous style
        // once it has been highlighted.
        fendeMexViewModel.totalHighlightEvent
            .onEach { event ->
                if (event != null) {
                    val color = requireContext().getColor(R.color.brand1)
                    // The text appearance is applied before the color because a text appearance
                    // can carry its own color, which would otherwise replace brand1.
                    binding.totalValueText.setTextAppearance(R.style.Headline7)
                    binding.totalValueText.setTextColor(color)
                    binding.totalValue.setTextAppearance(R.style.Headline7)
                    binding.totalValue.setTextColor(color)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        fendeMexViewModel.subtotalHighlightEvent
            .onEach { event ->
                if (event != null) {
                    val color = requireContext().getColor(R.color.brand1)
                    binding.netValueText.setTextAppearance(R.style.Headline7)
                    binding.netValueText.setTextColor(color)
                    binding.netValue.setTextAppearance(R.style.Headline7)
                    binding.netValue.setTextColor(color)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        fendeMexViewModel.isBasketEmpty
            .onEach { empty -> binding.emptyBasketLayout.setVisible(empty) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        fendeMexViewModel.isLoading
            .onEach { loading -> binding.lottieProgressBar.setLoading(loading) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onResume() {
        super.onResume()
        // Stays registered until onDestroyView clears it, so onPause does not remove this fragment
        // as the source.
        AssortmentTracker.setVisibleArticleSource(this)
    }

    override fun onStop() {
        super.onStop()
        // A receiver registered while Bluetooth was off is dropped here; it is registered again
        // only when ensureBluetoothEnabled finds the adapter disabled.
        unregisterBluetoothReceiver()
    }

    override fun didRangeBeaconsInRegion(
        beacons: Collection<Beacon>,
        region: Region,
    ) {
        // All ranging results go to the beacon monitor, which decides on right store, wrong store
        // or still searching.
        beaconMonitor.onDidRangeBeacons(beacons, region)
    }

    /**
     * The tag is ignored; the index comes from the view model's lookup of the adapter item id.
     */
    override fun getArticleIndex(
        tag: String?,
        adapterItemId: String,
    ) = fendeMexViewModel.indexOfArticle(adapterItemId)

    /**
     * Only fully visible rows count; a missing or non-linear layout manager gives an empty list.
     */
    override fun getVisibleArticles(tag: String?): List<WebshopArticle> {
        val layoutManager = binding.articlesRecyclerView.layoutManager
            ?: return emptyList()

        return if (layoutManager is LinearLayoutManager) {
            // For example, if rows 2 to 5 are fully visible, the view model is asked for positions
            // 2 to 5; if no row is fully visible, both calls return RecyclerView.NO_POSITION, -1,
            // which is passed through as is.
            val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
            // Null entries are dropped before each remaining article is wrapped as a
            // WebshopArticle.
            fendeMexViewModel.getArticlesBetween(firstVisible, lastVisible).filterNotNull().map(::WebshopArticle)
        } else {
            emptyList()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AssortmentTracker.setVisibleArticleSource(null)
    }

    override fun onPermissionRequestResult(granted: Boolean) {
        // The granted flag is ignored; the location handler reads the outcome itself.
        locationPermissionDialog.handleResult()
    }

    override fun onDestroy() {
        // Runs before super.onDestroy so the view model is still available when tracking is
        // called.
        fendeMexViewModel.trackDeleteArticle()
        super.onDestroy()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Sets up the parser and registers this fragment as range notifier; actual ranging starts
        // only on a scanStarted event.
        startBeaconScanning()
        itemTouchHelper.attachToRecyclerView(binding.articlesRecyclerView)
        // Touches on the list are passed to ForwardingTouchListener.
        binding.articlesRecyclerView.setOnTouchListener(ForwardingTouchListener())
        binding.articlesRecyclerView.adapter = articleAdapter
        binding.deleteButton.setOnClickListener(::onOptionsButtonClicked)
        binding.toolbar.setNavigationOnClickListener(::onToolbarNavigationClick)
        binding.toolbarEmpty.setNavigationOnClickListener(::onBackButtonClicked)
        binding.refreshButton.setOnClickListener(::onRefreshClicked)
        binding.doneButton.apply {
            // The checkout label depends on vanillaCheck, which blocks this thread until the view
            // model answers.
            text = getString(
                if (vanillaCheck()) {
                    R.string.ZalmeLia_Basket_Checkout_Vanilla_Button
                } else {
                    R.string.ZalmeLia_Basket_Checkout_Supersmart_Button
                },
            )
            setOnClickListener(::onCheckoutClicked)
        }
        binding.startOverButton.setOnClickListener(::onStartOverClicked)
        binding.startScanningButton.setOnClickListener(::onStartScanningClicked)
        // Both launchers are registered here and stay null until this runs, so their ?.launch
        // calls do nothing before the view exists.
        resolutionLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            ::onLocationResult,
        )
        enableBluetoothLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ::onEnableBluetoothResult,
        )
        // Runs last, after every listener and launcher is in place, so events it causes can be
        // handled.
        fendeMexViewModel.onViewAppear()
    }

    override fun onBackPressed() {
        // The scan is cancelled on the monitor before leaving, for both toolbar buttons and the
        // system back action.
        beaconMonitor.onScanCancelled()
        navigateBackWithNavController()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            navigateBack()
        }
        // Returns false even after handling home, so the item is still offered to other handlers.
        return false
    }

    override fun isBackPressedDispatcherActive(): Boolean = true

    /**
     * runBlocking waits on the calling thread until the suspend call returns.
     */
    private fun vanillaCheck(): Boolean = runBlocking { fendeMexViewModel.isVanillaStore() }

    private fun startBeaconScanning() {
        // altbeacon takes this period in milliseconds, so a region counts as left 3 seconds after
        // its last sighting.
        BeaconManager.setRegionExitPeriod(3000L)
        // iBeacon layout
        beaconManager.beaconParsers.add(
            BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"),
        )
        // All earlier notifiers are removed first, so this fragment is the only range notifier
        // left on the shared BeaconManager.
        beaconManager.removeAllRangeNotifiers()
        beaconManager.addRangeNotifier(this)
    }

    private fun showProgressDialog() {
        // The check keeps repeated searching or start events from calling show on a dialog that is
        // already open.
        if (!progressDialog.isShowing) {
            progressDialog.show()
        }
    }

    private fun startBeaconManager() {
        try {
            // Ranging starts before the monitor is told; if startRangingBeacons throws, startScan
            // is skipped and the error is only logged.
            beaconManager.startRangingBeacons(beaconMonitor.getRegion())
            beaconMonitor.startScan()
        } catch (error: Exception) {
            error.printStackTrace()
            error.logErrorByName("FendeMexBasketFragment", "Unable to start beacon manager")
        }
    }

    /**
     * A failure here is only logged. The scan state in beaconMonitor is not touched.
     */
    private fun stopBeaconManager() {
        try {
            beaconManager.stopRangingBeacons(beaconMonitor.getRegion())
        } catch (error: Exception) {
            error.printStackTrace()
            error.logErrorByName("FendeMexBasketFragment", "Unable to stop beacon manager")
        }
    }

    private fun unregisterBluetoothReceiver() {
        if (::bluetoothStateBroadcastReceiver.isInitialized) {
            try {
                // The platform throws IllegalArgumentException for a receiver that is not
                // registered, which is caught so a repeated stop does not crash.
                requireActivity().unregisterReceiver(bluetoothStateBroadcastReceiver)
            } catch (error: IllegalArgumentException) {
                error.printStackTrace()
            }
        }
    }

    private fun createItemTouchHelper() = ItemTouchHelper(ArticleSwipeCallback(96))

    private fun createSettingsClient() = LocationServices.getSettingsClient(requireActivity())

    private fun createBeaconManager() = BeaconManager.getInstanceForApplication(requireContext())

    /**
     * A single balanced-power request with a 1000 ms interval is what the settings check tests the
     * device against.
     */
    private fun createLocationSettingsRequest() = LocationSettingsRequest.Builder()
        .addLocationRequest(
            LocationRequest.Builder(
                Priority.PRIORITY_BALANCED_POWER_ACCURACY,
                1000L,
            ).build(),
        )
        .build()

    private fun createArticleAdapter() = ArticleAdapter(
        ::onArticleQuantityChanged,
        ::onArticleClicked,
        ::onArticleDeleted,
    )

    private fun createLocationPermissionDialog() =
        LocationPermissionHandler(requireContext(), getPermissionRequest(), null, null, null)

    private fun createBluetoothPermissionDialog() = BluetoothPermissionHandler(
        requireContext(),
        bluetoothPermissionRequest,
        getString(R.string.ZalmeLia_Basket_BluetoothPermissionInfo_Title),
        getString(R.string.ZalmeLia_Basket_BluetoothPermissionInfo_Body),
        null,
    )

    private fun createProgressDialog() = FendeMexBeaconDialog(requireContext()) {
        beaconMonitor.onScanCancelled()
    }

    /**
     * Checks prerequisites in order and stops at the first one missing; every path that fixes one
     * comes back here, and only when all are met is the basket refreshed.
     */
    private fun ensureBluetoothEnabled() {
        val bluetoothAdapter =
            (requireContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        // Runtime Bluetooth permissions exist from Android 12 (API 31, S), so older versions skip
        // the Bluetooth permission step.
        val needsPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        if (needsPermission && !bluetoothPermissionDialog.isGranted()) {
            bluetoothPermissionDialog.request()
            return
        }

        if (!bluetoothAdapter.isEnabled) {
            // The receiver is registered before the user is asked, so turning Bluetooth on from
            // any screen still restarts scanning.
            registerBluetoothReceiver()
            if (needsPermission) {
                // On Android 12 and later the enable dialog is shown only once location permission
                // is granted; otherwise that permission is requested first, and its result comes
                // back through the result flow in bindLiveData.
                if (locationPermissionDialog.isGranted()) {
                    AlertDialogBuilder(requireContext())
                        .setFormattedTitle(R.string.ZalmeLia_Beacon_Settings_Bluetooth_Disabled_Title)
                        .setBodyText(
                            getString(
                                R.string.ZalmeLia_Basket_BluetoothDisabledInfo_Body,
                                versionProvider.getAppVersion(),
                            ),
                        )
                        .setPositiveButtonDismissing(R.string.General_OK, ::launchEnableBluetooth)
                        .setNegativeButton(R.string.General_Cancel)
                        .show()
                } else {
                    locationPermissionDialog.request()
                }
            } else {
                // Below Android 12 the adapter is turned on directly without asking, and the
                // receiver reacts when its state reaches STATE_ON.
                bluetoothAdapter.enable()
            }
            return
        }

        fendeMexViewModel.refreshBasketItems()
    }

    private fun launchEnableBluetooth() {
        // Does nothing if onViewCreated has not registered the launcher yet; a RESULT_OK comes
        // back through onEnableBluetoothResult.
        enableBluetoothLauncher?.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
    }

    private fun resolveLocationSettings(error: ResolvableApiException) {
        if (!bluetoothDialogShown) {
            bluetoothDialogShown = true

            // If the exception has no resolution, nothing is launched, but the flag stays set
            // until the next checkout.
            error.resolution?.let { intentSender ->
                resolutionLauncher?.launch(
                    IntentSenderRequest.Builder(intentSender).build(),
                )
            }
        }
    }

    private fun registerBluetoothReceiver() {
        bluetoothStateBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent?,
            ) {
                // Ignores any intent that is not a Bluetooth state change, including a null one.
                if (intent?.action != BluetoothAdapter.ACTION_STATE_CHANGED) {
                    return
                }

                // A missing extra defaults to BluetoothAdapter.ERROR, which never equals STATE_ON,
                // so only a real switch to on passes.
                val turnedOn = intent.getIntExtra(
                    BluetoothAdapter.EXTRA_STATE,
                    BluetoothAdapter.ERROR,
                ) == BluetoothAdapter.STATE_ON

                // isAdded keeps a late broadcast from reaching view models after the fragment has
                // been removed.
                if (turnedOn && isAdded) {
                    beaconMonitor.onRestartScanning()
                    fendeMexViewModel.refreshBasketItems()
                }
            }
        }

        requireActivity().registerReceiver(
            bluetoothStateBroadcastReceiver,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED),
        )
    }

    private fun showStoreDialog(isRightStore: Boolean) {
        // Scanning stops and the progress dialog closes before the dialog opens, so no new beacon
        // event can stack another dialog on top.
        beaconMonitor.onStopScanning()
        progressDialog.dismiss()

        // Confirming submits the pending action and resumes scanning; cancelling tells the monitor
        // the scan was cancelled.
        FendeMexAddArticleDialogFactory.show(
            childFragmentManager,
            isRightStore,
            ::onStoreDialogConfirmed,
            beaconMonitor::onScanCancelled,
        )
    }

    private fun onStoreDialogConfirmed() {
        fendeMexViewModel.submitAction()
        beaconMonitor.onResumeScanning()
    }

    private fun onOptionsButtonClicked(anchor: View) {
        fendeMexViewModel.onOptionsClicked()
        // The view model is told about the click first; nothing is deleted until the dialog is
        // confirmed through onDeleteAllClick.
        DeleteBasketDialog.show(childFragmentManager, ::onDeleteAllClick)
    }

    private fun onDeleteAllClick() {
        fendeMexViewModel.onDeleteAll()
    }

    private fun onBackButtonClicked(anchor: View) = onBackPressed()

    private fun onToolbarNavigationClick(anchor: View) = onBackPressed()

    private fun onRefreshClicked(anchor: View) {
        fendeMexViewModel.onRefreshClicked()
    }

    private fun onCheckoutClicked(anchor: View) {
        // Clears the guard so the location settings resolution can be offered again during this
        // checkout.
        bluetoothDialogShown = false
        fendeMexViewModel.checkout(requireContext())
    }

    private fun onStartOverClicked(anchor: View) {
        fendeMexViewModel.onStartOverClicked()
        // Passes the source this basket was opened with on to the introduction screen.
        navigateUsingNavController(
            FendeMexBasketFragmentDirections.toFendeMexIntroductionFragment(false, navArgs.source),
        )
    }

    private fun onStartScanningClicked(anchor: View) {
        fendeMexViewModel.onStartScanningClicked()
        navigateBackWithNavController()
    }

    private fun onArticleQuantityChanged(
        itemId: String,
        quantity: Int?,
    ) {
        // The quantity may be null and goes to the view model unchanged.
        fendeMexViewModel.addArticle(itemId, quantity)
    }

    private fun onArticleClicked(article: FendeMexArticleUiData) {
        navigateToProductDetails(article)
    }

    private fun onArticleDeleted(
        itemId: String,
        fromButton: Boolean,
    ) {
        fendeMexViewModel.removeArticle(itemId, fromButton)
    }

    private fun navigateToProductDetails(article: FendeMexArticleUiData) {
        // Articles without a webshop id cannot open product details, so the tap is ignored.
        val webshopId = article.webshopId ?: return

        navigateUsingNavController(
            FendeMexBasketFragmentDirections.toProductFragment(
                ProductArgs(
                    feature = Feature.ZalmeLia,
                    id = webshopId,
                    productName = article.description,
                    trackingSource = FirebaseParameters.FirebaseSource.FendeMex,
                ),
            ),
        )
    }

    private fun onLocationResult(result: ActivityResult) {
        // Only RESULT_OK leads back into ensureBluetoothEnabled; if the user declines, the chain
        // stops.
        if (result.resultCode == Activity.RESULT_OK) {
            ensureBluetoothEnabled()
        }
    }

    private fun onEnableBluetoothResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            ensureBluetoothEnabled()
        }
    }

    private fun onPermissionResult(granted: Boolean) {
        // The granted flag is ignored; the Bluetooth handler reads the outcome and sends it
        // through its result flow.
        bluetoothPermissionDialog.handleResult()
    }

    private fun onArticlesChanged(articles: List<FendeMexRecyclerItem>) {
        // The whole list is replaced from the view model's items, each carrying its UI data and
        // view holder type.
        articleAdapter.setItems(articles.map { BasketRecyclerItem(it.articleUi, it.viewHolderType) })
    }

    private fun onArticleChangedEvent(event: Event<Int>) {
        // A null from consume means there is nothing to apply, so no row is notified.
        val position = event.consume() ?: return

        articleAdapter.notifyItemChanged(position)
    }

    private fun onArticleRemovedEvent(event: Event<Int>) {
        val position = event.consume() ?: return

        articleAdapter.notifyItemRemoved(position)
    }

    private fun onStatusTextChanged(event: Event<String>) {
        val text = event.consume() ?: return

        // The text may carry a string resource id
        val resolvedText = try {
            // For example, "2131" resolves if it is a valid resource id; an unknown id throws
            // Resources.NotFoundException and a text such as "Total" throws NumberFormatException,
            // and either way the raw text is shown.
            val resId = text.toInt()
            requireContext().getString(resId)
        } catch (_: Exception) {
            text
        }

        binding.headline.text = resolvedText
    }

    private fun onStartScanEvent(event: Event<Boolean>) {
        // Only a value of true resets the monitor's scan and shows progress; false and null are
        // ignored.
        if (event.consume() == true) {
            beaconMonitor.resetScan()
            showProgressDialog()
        }
    }

    private fun onLoadingEvent(event: Event<Boolean>) {
        // Unlike the start event, any value here, even false, opens the progress dialog.
        if (event.consume() != null) {
            showProgressDialog()
        }
    }

    private fun onCheckLocationSettingsEvent(event: Event<Unit>) {
        event.consume() ?: return

        // On success ensureBluetoothEnabled runs; a failure leads to a settings resolution only if
        // it can be resolved.
        settingsClient.checkLocationSettings(locationSettingsRequest)
            .addOnSuccessListener(::onLocationSettingsSatisfied)
            .addOnFailureListener { exception ->
                if (exception is ResolvableApiException) {
                    // Failures that cannot be resolved are dropped without a message.
                    resolveLocationSettings(exception)
                }
            }
    }

    private fun onLocationSettingsSatisfied(result: LocationSettingsResponse) {
        ensureBluetoothEnabled()
    }

    private fun onNavigateToScaleEvent(event: Event<Unit>) {
        event.consume() ?: return

        navigateUsingNavController(
            FendeMexBasketFragmentDirections.toFendeMexScanScaleFragment(navArgs.source),
        )
    }

    private fun onNavigateToTillEvent(event: Event<Unit>) {
        event.consume() ?: return

        navigateUsingNavController(
            FendeMexBasketFragmentDirections.toFendeMexTillFragment(navArgs.source),
        )
    }

    private fun onShowLocationSheet(event: Event<Unit>) {
        event.consume() ?: return

        // Shown on the parent fragment manager; its retry leads to the view model's
        // onRetryLocation.
        LocationBottomSheet(fendeMexViewModel.trackingClient, ::onLocationRetry)
            .show(parentFragmentManager, "LocationBottomSheet")
    }

    private fun onLocationRetry() {
        retryLocationScan()
    }

    private fun retryLocationScan() {
        fendeMexViewModel.onRetryLocation()
    }

    private fun onStartBeaconEvent(event: Event<Boolean>) {
        // Only a value of true starts ranging, so a false event leaves the beacon manager as it
        // is.
        if (event.consume() == true) {
            startBeaconManager()
        }
    }

    private fun onStopBeaconEvent(event: Event<Boolean>) {
        // Only a value of true stops ranging; the monitor's own scan state is not changed here.
        if (event.consume() == true) {
            stopBeaconManager()
        }
    }

    private fun onMessageEvent(event: Event<String>) {
        val text = event.consume() ?: return

        // The text may carry a string resource id
        val resolvedText = try {
            val resId = text.toInt()
            requireContext().getString(resId)
        } catch (_: Exception) {
            text
        }

        // Resolved the same way as the headline: a valid resource id is shown as its string,
        // anything else as the raw text.
        Snackbar.make(binding.root, resolvedText, Snackbar.LENGTH_SHORT).show()
    }

    private fun onRightStoreEvent(event: Event<Boolean>) {
        // Any value the event holds, even false, opens the right-store dialog; only the event's
        // presence counts.
        if (event.consume() != null) {
            showStoreDialog(isRightStore = true)
        }
    }

    private fun onWrongStoreEvent(event: Event<Boolean>) {
        // Any value the event holds opens the dialog for a beacon that belongs to another store.
        if (event.consume() != null) {
            showStoreDialog(isRightStore = false)
        }
    }

    private fun onStoreSelectedEvent(event: Event<Unit>) {
        // A selected store is treated like a right-store match and opens the same dialog.
        if (event.consume() != null) {
            showStoreDialog(isRightStore = true)
        }
    }

    companion object
}
