/*
 * Shows a settings screen with two toggles, for printouts and for mail notifications, styled by an
 * Appearance passed as a navigation argument. View-model flows drive each toggle's group
 * visibility, checked state, enabled state and loading swap. Switch taps go back to the view model
 * as update calls. The view model is told when the screen appears or disappears, and settings
 * reload on every appearance, while refresh errors show as a short snackbar.
 */
package com.pelratro.app.companion.ui.invoice

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import com.pelratro.app.companion.R
import app.databinding.NotificationSettingsBinding
import com.pelratro.app.companion.utils.Appearance
import com.pelratro.app.companion.utils.base.BaseFragment
import app.errors2.setBackgroundColorRes
import app.errors2.setTitleColorRes
import app.errors2.tintNavigationIcon
import app.invoicesettings2.InvoiceSettingsFragmentArgs
import app.invoicesettings2.InvoiceSettingsViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.view.binding.fragmentViewBinding

class InvoiceSettingsFragment : BaseFragment(R.layout.invoice_settings_fragment) {

    override fun isBackPressedDispatcherActive(): Boolean = false

    private val viewModel: InvoiceSettingsViewModel by viewModel()
    private val binding: NotificationSettingsBinding by fragmentViewBinding { fragment ->
        NotificationSettingsBinding.bind(fragment.requireView())
    }
    private val args by navArgs<InvoiceSettingsFragmentArgs>()
    /**
     * Lazy, so the navigation arguments are read only on first use; onViewCreated is the first
     * place that touches it.
     */
    private val appearance: Appearance by lazy {
        args.appearance
    }

    override fun onBackPressed() {
        navigateBackWithNavController()
    }

    override fun onPauseOrGoingIntoHidden() {
        // Runs before the base class handling, the reverse of the resume order below.
        viewModel.onDisappear()
        super.onPauseOrGoingIntoHidden()
    }

    override fun onResumeOrBackFromHidden() {
        super.onResumeOrBackFromHidden()
        viewModel.onAppear()
        // Reloads on every resume or return from hidden, so the toggles reflect current settings
        // rather than the values from the last visit.
        viewModel.loadSettings()
    }

    override fun bindActions() {
    }

    override fun bindLiveData() {
        super.bindLiveData()

        // Collected in the view lifecycle scope, so collection stops when the view is destroyed.
        // The switch is checked when printOutState emits false.
        viewModel.printOutState.onEach {
            binding.printoutSwitch.isChecked = !it
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // This same switchesEnabled flow also enables the mail switch below, so both switches are
        // always enabled or disabled together.
        viewModel.switchesEnabled.onEach {
            binding.printoutSwitch.isEnabled = it
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.printOutLoading.onEach {
            // The spinner and switch are swapped only while the group is shown. A loading emission
            // that arrives while the group is hidden leaves both views unchanged.
            if (binding.printoutGroup.isVisible) {
                binding.printoutProgressBar.isVisible = it
                binding.printoutSwitch.isVisible = !it
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.printOutSetting.onEach {
            binding.printoutGroup.isVisible = it
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.emailSetting.onEach {
            binding.mailGroup.isVisible = it
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.emailState.onEach {
            binding.mailNotificationSwitch.isChecked = it
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.switchesEnabled.onEach {
            binding.mailNotificationSwitch.isEnabled = it
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.emailLoading.onEach {
            if (binding.mailGroup.isVisible) {
                binding.mailNotificationProgressBar.isVisible = it
                binding.mailNotificationSwitch.isVisible = !it
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.refreshError.onEach {
            // The flow emits string resource ids, not text.
            showMessage(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun showMessage(stringResource: Int) {
        Snackbar.make(binding.root, stringResource, Snackbar.LENGTH_SHORT).show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarColor(appearance.statusBarColorRes, appearance.darkStatusBarTint)
        binding.toolbar.setBackgroundColorRes(appearance.toolbarColorRes)
        binding.toolbar.setTitleColorRes(appearance.toolbarTitleColorRes)
        binding.toolbar.tintNavigationIcon(appearance.toolbarIconsColorRes)
        binding.toolbar.setNavigationOnClickListener {
            navigateBackWithNavController()
        }
        // Only user-initiated toggles are forwarded, not programmatic updates
        binding.printoutSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                viewModel.updatePrintouts(isChecked)
            }
        }
        // Uses the same isPressed guard, so setting isChecked from emailState does not trigger
        // updateMailNotifications.
        binding.mailNotificationSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                viewModel.updateMailNotifications(isChecked)
            }
        }
    }

    companion object
}
