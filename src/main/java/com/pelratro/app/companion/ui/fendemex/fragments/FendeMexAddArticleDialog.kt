/*
 * A non-cancelable dialog shows one FendeMexArticle taken from the fragment arguments and lets the
 * user change its quantity before confirming or cancelling. The companion show() puts the article
 * into the arguments and keeps the two callbacks on the instance. onViewCreated wires the stepper
 * and buttons, then bindArticle reads the article back and fills the views. Stepper changes reach
 * updateAmount, which compares the new value with the article's stored amount to tell the view
 * model about an increase or decrease, then stores the value. Both buttons dismiss the dialog
 * first and then run their callback.
 */
package com.pelratro.app.companion.ui.fendemex.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.fendemex.FendeMexArticle
import com.pelratro.app.companion.data.services.webshop.models.CompanionCurrency
import app.databinding.AddArticleDialogBinding
import app.errors2.isHighTextContrast
import app.errors2.loadImageWithRetry
import app.errors2.orFalse
import app.errors2.setDialogSize
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.brivevik.AddToBasketViewModel

class FendeMexAddArticleDialog : DialogFragment() {
    private lateinit var binding: AddArticleDialogBinding
    private var article: FendeMexArticle? = null
    /**
     * The callbacks are held only in fields, not in the arguments bundle, so each invoke uses a
     * null-safe call.
     */
    private var onAddToBasketClick: (() -> Unit)? = null
    private var onCancelClick: (() -> Unit)? = null

    /**
     * The Koin view model is resolved lazily on first access, which here is in onViewCreated or
     * later.
     */
    private val viewModel by viewModel<AddToBasketViewModel>()

    companion object {
        // The article travels as a Serializable under "article_extra", the same key bindArticle
        // reads.
        fun show(fragmentManager: FragmentManager, article: FendeMexArticle, onAddToBasketClick: () -> Unit, onCancelClick: () -> Unit) {
            val fragment = FendeMexAddArticleDialog()
            val bundle = Bundle().apply {
                putSerializable(
                    "article_extra", article
                )
            }
            fragment.arguments = bundle
            fragment.onAddToBasketClick = onAddToBasketClick
            fragment.onCancelClick = onCancelClick
            fragment.show(fragmentManager, "FendeMexAddArticleDialog")
        }
    }

    private fun bindArticle() {
        // From API 33 the typed getSerializable is used; older versions use the untyped call with
        // a safe cast, so a missing or wrongly typed extra leaves article null and no view gets
        // bound.
        article = arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable("article_extra", FendeMexArticle::class.java)
            } else {
                @Suppress("DEPRECATION")
                getSerializable("article_extra") as? FendeMexArticle
            }
        }

        article?.run {
            binding.descriptionTextView.text = description
            // A null flag counts as false and hides the stepper.
            binding.customStepper.isVisible = isQuantityChangeAllowed.orFalse()

            // ignoreCallback = true keeps the initial amount from firing onAmountChanged, so the
            // view model sees no increase or decrease while the dialog opens.
            binding.customStepper.setAmountQuietly(amount, ignoreCallback = true)
            // The view model's net-pricing setting decides whether the net or gross total is
            // formatted with its currency.
            val priceToBeDisplayed = if (viewModel.isNetPricing()) netTotalPrice else grossTotalPrice
            binding.priceTextView.text = CompanionCurrency.format(priceToBeDisplayed.toFloat(), viewModel.getCurrency())
            // Promoted articles use the promotion colour and also show the validity text below;
            // anything else uses brand1.
            binding.priceTextView.setTextColor(ContextCompat.getColor(requireContext(), if (isPromoted.orFalse()) R.color.promotionColor else R.color.brand1))
            binding.promotionValidityTextView.isVisible = isPromoted.orFalse()
            // A null imageUrl leaves the image view as the layout defines it, while an empty
            // string shows the placeholder.
            imageUrl?.run {
                if (isNotEmpty()) {
                    binding.productImage.loadImageWithRetry(this, isHighTextContrast())
                } else {
                    binding.productImage.setImageResource(R.drawable.ic_image_placeholder_56dp)
                }
            }
        }
    }

    /**
     * A null value disables the add button and keeps the old amount. Only one view model call is
     * made per change, whatever its size: amount 2 and value 5 give one onQuantityIncrease, and
     * value 2 gives none.
     */
    private fun updateAmount(value: Int?) {
        binding.addToBasketButton.isEnabled = value != null
        if (value != null) {
            article?.run {
                if (amount < value) {
                    viewModel.onQuantityIncrease()
                } else if (amount > value) {
                    viewModel.onQuantityDecrease()
                }
            }
            // The value is stored after the comparison, so the next change is compared with this
            // one.
            article?.amount = value
        }
    }

    private fun onAmountChanged(value: Int?) {
        updateAmount(value)
    }

    private fun onAddClick(view: View) {
        // Dismissal allows state loss, so the click still closes the dialog after the host has
        // saved its state.
        dismissAllowingStateLoss()
        onAddToBasketClick?.invoke()
    }

    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
        onCancelClick?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        // With isCancelable false, back presses and outside touches do not close the dialog, so
        // only the two buttons do.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AddArticleDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        viewModel.onAddToBasketDisappear()
    }

    override fun onResume() {
        super.onResume()
        // The size is set on every resume: full width, with height wrapping the content.
        setDialogSize(width = ViewGroup.LayoutParams.MATCH_PARENT, height = ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.onAddToBasketAppear()
        // The listeners are wired before bindArticle fills the views.
        binding.customStepper.onAmountChanged = ::onAmountChanged
        binding.addToBasketButton.setOnClickListener { view: View -> onAddClick(view) }
        binding.cancelButton.setOnClickListener { view: View -> onCancelClick(view) }
        bindArticle()
    }
}
