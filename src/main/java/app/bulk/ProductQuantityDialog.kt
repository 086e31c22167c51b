/*
 * Shows a bottom sheet where the user picks a quantity for a product bundle with stepper buttons,
 * by typing, or by tapping a bulk discount level. The caller builds it with the two-argument
 * constructor, then calls setQuantityBundle and setQuantityListener before showing it. setupDialog
 * fills the shared binding and attaches the handlers. Every text change clamps the typed value,
 * stores it in quantityBundle.newQuantity, and reports it to the view model and the bulk adapter.
 * Confirm and delete each hand a new QuantityBundle to the listener, which first disables the
 * confirm button.
 */
package app.bulk

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.companion.util.MinMaxInputFilter
import app.errors2.expand
import app.view.binding.fragmentViewBinding
import app.view.setThrottledClickListener
import app.view.setVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.webshop.Fulfillment
import app.databinding.ProductQuantityDialogBinding
import com.pelratro.app.companion.utils.data.QuantityBundle
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.min

/**
 * The tracking source, the bulk flag and the bundle are kept in the arguments, so a dialog the
 * system recreates has them too. The listener exists only in this instance.
 */
class ProductQuantityDialog() : BottomSheetDialogFragment() {

    /**
     * The arguments bundle created here is required: setQuantityBundle writes into it, and
     * requireArguments throws without it.
     */
    constructor(trackingSource: String, allowBulk: Boolean) : this() {
        arguments = bundleOf("trackingSource" to trackingSource, "allowBulk" to allowBulk)
    }

    /**
     * A missing key becomes an empty string, not null.
     */
    private val trackingSource by lazy { requireArguments().getString("trackingSource").orEmpty() }
    private val allowBulk by lazy { requireArguments().getBoolean("allowBulk") }

    /**
     * Lower bound for clampToRange and the input filter. setQuantityBundle sets it to 1 when
     * oldQuantity is 0, otherwise to 0.
     */
    private var minQuantity = 1

    /**
     * Must be set through setQuantityBundle, or restored in onCreate, before any lazy property or
     * binding step reads it.
     */
    private lateinit var quantityBundle: QuantityBundle

    /**
     * Cleared by onBulkDiscountClick so that the text change it causes skips onQuantityChanged
     * once, then set back by dispatchQuantityChange.
     */
    private var shouldSyncBundle = true

    /**
     * The default drops confirmations until setQuantityListener is called, and a recreated dialog
     * is back on this default.
     */
    private var quantityListener: (QuantityBundle) -> Unit = ::ignoreBundle

    private val dialogBinding by fragmentViewBinding { inflateBinding() }

    private val viewModel: ChangeQuantityPresenter by viewModel()

    /**
     * Built with the quantity current at first access; later values reach it through setQuantity.
     */
    private val bulkAdapter by lazy {
        createBulkAdapter()
    }

    /**
     * First read in onCreate for logAppear, so the value is fixed from then on for this instance.
     */
    private val hasBulkDiscounts by lazy {
        computeHasBulkDiscounts()
    }

    private val fulfillment by lazy {
        computeFulfillment()
    }

    /**
     * The descriptions get the raw value, but the field gets the clamped one. Once bindActions has
     * attached the watcher, setting the text stores and dispatches the quantity. The first call in
     * setupDialog runs before that, so it only fills the field.
     */
    private fun updateQuantityUi(quantity: Int) {
        requireBinding().stepperLayout.stepperDecrease.contentDescription = requireBinding().root.context.getString(R.string.Voiceover_DecreaseValue) + " " + quantity
        requireBinding().stepperLayout.stepperIncrease.contentDescription = requireBinding().root.context.getString(R.string.Voiceover_IncreaseValue) + " " + quantity
        requireBinding().stepperLayout.stepperValue.setText(clampToRange(quantity).toString())
    }

    private fun bindActions() {
        val edt = requireBinding().stepperLayout.stepperValue

        // Typed input is limited to minQuantity through 9999, the same bounds clampToRange uses.
        edt.filters = arrayOf<InputFilter>(MinMaxInputFilter(minQuantity, 9999))
        requireBinding().stepperLayout.stepperIncrease.setOnClickListener(::onIncreaseClick)
        requireBinding().stepperLayout.stepperDecrease.setOnClickListener(::onDecreaseClick)

        requireBinding().productTitle.text = getString(R.string.General_ChooseQuantity)
        requireBinding().productBasketSheetButton.text = getString(
            if (quantityBundle.oldQuantity == 0) R.string.General_Add
            else R.string.General_Change
        )
        requireBinding().productBasketSheetButton.setThrottledClickListener(::onAddClick)
        requireBinding().stepperLayout.stepperWrapper.setOnClickListener(::focusQuantityInput)
        edt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text only disables confirm; newQuantity keeps its last value.
                if (s.isNullOrEmpty()) {
                    requireBinding().productBasketSheetButton.isEnabled = false
                } else {
                    requireBinding().productBasketSheetButton.isEnabled = true
                    // Clamped again, since stepper text may be set outside the filter's range.
                    quantityBundle.newQuantity = clampToRange(s.toString().toInt())
                    dispatchQuantityChange()
                }
            }
        })
        // Delete is shown only when oldQuantity is not 0.
        requireBinding().productBasketSheetDelete.setVisible(quantityBundle.oldQuantity != 0)
        requireBinding().productBasketSheetDelete.setThrottledClickListener(::onDeleteClick)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.trackCancel()
    }

    private fun createBulkAdapter(): DnrLevelAdapter {
        return DnrLevelAdapter(
            netPrice = viewModel.isNet(),
            quantity = quantityBundle.newQuantity,
            onDiscountClick = ::onBulkDiscountClick
        )
    }

    /**
     * Short-circuits to false when bulk is not allowed, without querying the bundle.
     */
    private fun computeHasBulkDiscounts(): Boolean {
        return allowBulk && quantityBundle.bundle.areBulkDiscountsAvailable(
            types = viewModel.getFulfillmentTypes(),
            isNetPrimary = viewModel.isNet()
        )
    }

    private fun inflateBinding(): ProductQuantityDialogBinding {
        return ProductQuantityDialogBinding.inflate(
            LayoutInflater.from(requireContext()),
            null,
            false
        )
    }

    /**
     * Takes the first fulfillment the bundle reports with bulk discounts, or null if that call
     * returns null.
     */
    private fun computeFulfillment(): Fulfillment? {
        return quantityBundle.bundle.getFulfillmentsWithBulkDiscounts(
            isNetPrimary = viewModel.isNet(),
            types = viewModel.loadFilterResult().fulfillmentType
        )?.get(0)
    }

    /**
     * Always reports oldQuantity 1 and newQuantity 0, whatever the bundle's real quantities are.
     */
    private fun onDeleteClick(v: View) {
        viewModel.trackRemove()
        quantityListener(
            QuantityBundle(
                bundle = quantityBundle.bundle,
                oldQuantity = 1,
                newQuantity = 0
            )
        )
    }

    /**
     * Goes through the text field so the watcher clamps and stores the value. For example, at 9999
     * the field stays 9999.
     */
    private fun onIncreaseClick(v: View) {
        viewModel.trackPlus()
        updateQuantityUi(quantityBundle.newQuantity + 1)
    }

    private fun onDecreaseClick(v: View) {
        viewModel.trackMinus()
        updateQuantityUi(quantityBundle.newQuantity - 1)
    }

    /**
     * trackChange gets whether the quantity was left unchanged. The listener receives a fresh
     * QuantityBundle built from the current values.
     */
    private fun onAddClick(v: View) {
        if (quantityBundle.oldQuantity == 0) {
            viewModel.trackAdd()
        } else {
            viewModel.trackChange(quantityBundle.oldQuantity == quantityBundle.newQuantity)
        }

        quantityListener(
            QuantityBundle(
                bundle = quantityBundle.bundle,
                oldQuantity = quantityBundle.oldQuantity,
                newQuantity = quantityBundle.newQuantity
            )
        )
    }

    /**
     * Focuses the field and asks for the soft keyboard; the cast is nullable, so a missing service
     * just skips the request.
     */
    private fun focusQuantityInput(v: View) {
        requireBinding().stepperLayout.stepperValue.requestFocus()

        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(requireBinding().stepperLayout.stepperValue, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Caps at 9999 first, then raises to minQuantity. For example, 12000 becomes 9999, and -1
     * becomes 0 when minQuantity is 0 or 1 when it is 1.
     */
    private fun clampToRange(quantity: Int): Int {
        return min(quantity, 9999).coerceAtLeast(minQuantity)
    }

    /**
     * Stores the level's quantity and reports it through onQuantityIncreased. It clears the sync
     * flag before updateQuantityUi so the resulting text change is not reported again as
     * onQuantityChanged.
     */
    private fun onBulkDiscountClick(quantity: Int) {
        quantityBundle.newQuantity = quantity
        shouldSyncBundle = false
        viewModel.onQuantityIncreased(quantityBundle)
        updateQuantityUi(quantity)
    }

    /**
     * The adapter is updated on every change, whether or not the view model was notified.
     */
    private fun dispatchQuantityChange() {
        if (shouldSyncBundle) {
            viewModel.onQuantityChanged(
                quantityBundle
            )
        } else {
            shouldSyncBundle = true
        }
        bulkAdapter.setQuantity(quantityBundle.newQuantity)
    }

    private fun ignoreBundle(bundle: QuantityBundle) {}

    /**
     * Wraps both confirm and delete, so the button is disabled before the caller's listener runs.
     */
    private fun onBundleConfirmed(listener: (QuantityBundle) -> Unit, bundle: QuantityBundle) {
        requireBinding().productBasketSheetButton.isEnabled = false
        listener(bundle)
    }

    /**
     * Swaps the product section for the bulk section. Levels are sorted by ascending threshold,
     * with null thresholds first. A null fulfillment submits a null list.
     */
    private fun showBulkContent() {
        requireBinding().productData.isVisible = false
        requireBinding().bulkData.isVisible = true
        requireBinding().originalPrice.text = viewModel.formatBundlePrice(
            context = requireContext(),
            bundle = quantityBundle.bundle
        )
        requireBinding().bulkPriceHeader.text = viewModel.formatPriceHeader(requireContext())
        requireBinding().bulkQuantityRecyclerView.adapter = bulkAdapter
        bulkAdapter.submitList(
            fulfillment?.getValidDnrLevels(viewModel.isNet())?.sortedBy { it?.threshold }
        )
    }

    /**
     * Chooses between the layouts once, based on the value computed in onCreate.
     */
    private fun bindContent() {
        if (hasBulkDiscounts) {
            showBulkContent()
        } else {
            showProductContent()
        }
    }

    private fun showProductContent() {
        requireBinding().bulkData.isVisible = false
        requireBinding().productData.isVisible = true
        requireBinding().productTitle.text = quantityBundle.bundle.description.orEmpty()
        requireBinding().productInformation.text = viewModel.formatBundlePrice(
            context = requireContext(),
            bundle = quantityBundle.bundle
        )
    }

    fun setQuantityListener(listener: (QuantityBundle) -> Unit) {
        this.quantityListener = { bundle -> onBundleConfirmed(listener, bundle) }
    }

    /**
     * Sets the minimum from oldQuantity and stores the bundle as JSON in the arguments so onCreate
     * can rebuild it. Calling this before the arguments exist throws.
     */
    fun setQuantityBundle(_quantityBundle: QuantityBundle) {
        this.quantityBundle = _quantityBundle
        this.minQuantity = if (quantityBundle.oldQuantity == 0) 1 else 0
        requireArguments().putString("quantityBundle", Gson().toJson(_quantityBundle))
    }

    private fun requireBinding(): ProductQuantityDialogBinding {
        return dialogBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BasketStepperDialog)
        // A dialog the system recreated takes its bundle back from the arguments.
        if (!::quantityBundle.isInitialized) setQuantityBundle(Gson().fromJson(requireArguments().getString("quantityBundle"), QuantityBundle::class.java))
        viewModel.logAppear(trackingSource, quantityBundle.oldQuantity == 0, hasBulkDiscounts)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reports whether the bundle was new (oldQuantity 0), matching the flag sent in logAppear.
        viewModel.logDisappear(quantityBundle.oldQuantity == 0)
    }

    /**
     * Steps run in a fixed order: attach the root, fill the field, choose the layout, then attach
     * handlers so the initial fill does not fire the watcher. After that the sheet is expanded.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        // The binding outlives a dialog: a dialog made again (back from another screen) takes the root from the last one.
        (requireBinding().root.parent as? ViewGroup)?.removeView(requireBinding().root)
        dialog.setContentView(requireBinding().root)
        updateQuantityUi(quantityBundle.newQuantity)
        bindContent()
        bindActions()

        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(
            com.google.android.material.R.id.design_bottom_sheet
        )
        bottomSheet?.let { sheet ->
            val behavior = BottomSheetBehavior.from(sheet)
            behavior.expand()
            val bulkRecyclerView = requireBinding().bulkQuantityRecyclerView
            // Keep the sheet from being dragged while the list is scrolling.
            bulkRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Dragging or settling locks sheet dragging; any other state, such as idle,
                    // unlocks it.
                    when (newState) {
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            behavior.isDraggable = false
                        }

                        RecyclerView.SCROLL_STATE_SETTLING -> {
                            behavior.isDraggable = false
                        }

                        else -> {
                            behavior.isDraggable = true
                        }
                    }
                }
            })
        }
    }

    private companion object
}
