/*
 * Shows a kickback summary screen that fills itself from the Result the view model publishes. On
 * success it writes the period, the first target's amount and percentage, the revenue and the
 * current kickback. It then animates a progress bar from the revenue toward that target and
 * restyles the target badge when the animation ends. On failure it logs and leaves the screen, and
 * when there is no target it finishes the host activity. The running animator is kept in a field,
 * so that onStop can cancel it.
 */
package com.pelratro.app.companion.ui.kickback

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.kickback.Kickback
import com.pelratro.app.companion.data.services.webshop.models.CompanionCurrency
import app.databinding.KickbackAchievedBinding
import com.pelratro.app.companion.utils.base.BaseActivity
import com.pelratro.app.companion.utils.base.BaseFragment
import app.companion.util.DateFormatter
import kickback.KickBackFragmentArgs
import kickback.KickBackViewModel
import org.slf4j.LoggerFactory
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.view.binding.fragmentViewBinding
import app.view.setVisible

class KickBackFragment : BaseFragment(R.layout.fragment_kick_back) {
    private val binding by fragmentViewBinding { fragment -> KickbackAchievedBinding.bind(fragment.requireView()) }

    private val viewModel by viewModel<KickBackViewModel>()

    private val navArgs by navArgs<KickBackFragmentArgs>()

    /**
     * Lazy, so the currency is loaded from the view model once, on first formatting, and reused
     * for every amount for the lifetime of this fragment instance.
     */
    private val currencyLabel: String by lazy {
        CompanionCurrency.getCurrencySymbol(viewModel.loadCurrency())
    }

    /**
     * Replaced on every animateProgress call and read by onStop. It stays null until a kickback
     * with at least one target has been shown.
     */
    private var progressAnimator: ObjectAnimator? = null

    override fun bindLiveData() {
        super.bindLiveData()
        // Bound to the view lifecycle, so results stop arriving once the view is destroyed, even
        // though the fragment itself may live on.
        viewModel.result.observe(viewLifecycleOwner, ::handleViewState)
    }

    override fun bindActions() {
        binding.toolbar.setNavigationOnClickListener(::handleNavigationClick)
        viewModel.observeCustomer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Open tracking is tied to onCreate and close tracking to onDestroy. Each fires once per
        // fragment instance, not each time its view is recreated.
        viewModel.trackOpen(navArgs.trackingSource)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.trackClose()
    }

    override fun onStop() {
        super.onStop()
        // Cancelling an ObjectAnimator also delivers onAnimationEnd. A bar stopped short of its
        // maximum therefore gets the not-achieved styling.
        progressAnimator?.cancel()
    }

    private fun handleViewState(result: Result<Kickback?>) {
        // A success carrying null matches neither effect and leaves the screen unchanged.
        when {
            result.isFailure -> {
                // The cast needs the host to be a BaseActivity, otherwise it throws
                // ClassCastException.
                LoggerFactory.getLogger(javaClass).debug("loaded" + result.exceptionOrNull()?.localizedMessage)
                (requireActivity() as BaseActivity).onBackPressed()
            }
            result.isSuccess -> {
                result.getOrNull()?.let {
                    showKickback(it)
                }
            }
        }
    }

    private fun showKickback(kickback: Kickback) {
        showPeriod(
            "${DateFormatter().formatDotDateShort(kickback.date.start)} - " +
                    DateFormatter().formatDotDateShort(kickback.date.end)
        )
        // Only the first target drives the amount, percentage and progress bar. Any later targets
        // are ignored.
        val currentTarget = kickback.targets.firstOrNull()
        if (currentTarget != null) {
            updateCurrentAmount(
                currentTarget.targetValue,
                currentTarget.targetBenefitLabel
            )
            animateProgress(
                targetKickback = currentTarget.targetValue,
                currentRevenue = kickback.currentRevenue
            )
        } else {
            requireActivity().finish()
        }
        showRelevantRevenue(kickback.currentRevenue)
        updateKickbackAmount(kickback.currentKickback)
    }

    private fun showPeriod(currentKickbackPeriod: String) {
        binding.currentKickbackDate.text = currentKickbackPeriod
    }

    private fun checkFilterActionVisibility(amount: Float) {
        val layoutCurrentAmount = binding.layoutCurrentAmount
        // Cloning copies the container's current constraints, so applying the set changes only the
        // one connection made below.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.container)
        // Keep a 16dp gap above the period label only while a kickback amount is shown
        val margin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            if (amount > 0f) 16f else 0f,
            requireContext().resources.displayMetrics
        ).toInt()
        // Example: an amount of 12.5 gives 16dp, which is 48px at density 3, and shows the layout.
        // An amount of 0 gives a 0 margin and hides it.
        constraintSet.connect(
            layoutCurrentAmount.id,
            ConstraintSet.BOTTOM,
            binding.currentKickbackDate.id,
            ConstraintSet.TOP,
            margin
        )
        constraintSet.applyTo(binding.container)
        layoutCurrentAmount.setVisible(amount > 0f)
    }

    private fun showRelevantRevenue(relevantRevenue: Float) {
        binding.relevantRevenue.text = CompanionCurrency.formatNumber(relevantRevenue) + " " + currencyLabel
    }

    private fun updateCurrentAmount(currentAmount: Float, kickbackPercentage: String?) {
        binding.kickbackAmountAchieved.text = CompanionCurrency.formatNumber(currentAmount) + " " + currencyLabel
        binding.kickbackPercentageAchieved.text = "$kickbackPercentage %"
    }

    private fun updateKickbackAmount(amount: Float) {
        binding.currentKickbackAmount.text = CompanionCurrency.formatNumber(amount) + " " + currencyLabel
        checkFilterActionVisibility(amount)
    }

    private fun animateProgress(
        targetKickback: Float,
        currentRevenue: Float
    ) {
        // Both values are truncated to Int. With target 1500.75 and revenue 1800.2, max becomes
        // 1500 and ProgressBar clamps the animated 1800 to 1500. That equals max, so the achieved
        // styling applies. A revenue of 900 stops at 900 instead.
        binding.kickbackProgress.max = targetKickback.toInt()
        // With a single value, the animator starts from the bar's current progress and moves to
        // the revenue through the progress setter.
        progressAnimator = ObjectAnimator.ofInt(
            binding.kickbackProgress,
            "progress",
            currentRevenue.toInt()
        ).apply {
            interpolator = DecelerateInterpolator()
            duration = 1000L
            // Auto-cancel stops any other running animator on the same bar and property when this
            // one starts, so repeated results do not fight over the bar.
            setAutoCancel(true)
        }

        // start
        progressAnimator?.start()

        // listener
        progressAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // nothing
            }

            // This compares the final progress with max, so only a bar that reached or was clamped
            // at its maximum counts as achieved.
            override fun onAnimationEnd(animation: Animator) {
                if (binding.kickbackProgress.progress == binding.kickbackProgress.max) {
                    binding.imageViewTargetAchievedCheck.setVisible(true)
                    binding.imageViewTargetAchieved.setColorFilter(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.brand1
                        )
                    )
                    // The background and check icon are set in both branches, so a later result
                    // can switch the badge back to the plain style.
                    binding.layoutTargetAchieved.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_kickback_target_amount_dark_background
                    )
                } else {
                    binding.imageViewTargetAchievedCheck.setVisible(false)
                    binding.imageViewTargetAchieved.setColorFilter(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.brand1_light5
                        )
                    )
                    binding.layoutTargetAchieved.background =
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_kickback_target_amount_background
                        )
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                // nothing
            }

            override fun onAnimationRepeat(animation: Animator) {
                // nothing
            }
        })
    }

    /**
     * Returns through the navigation controller, whereas the failure path goes through the
     * activity's back press.
     */
    private fun handleNavigationClick(view: View) {
        navigateBackWithNavController()
    }

    companion object
}
