/*
 * Screen for entering an allowance id and submitting it for activation, from either the button or
 * the keyboard's GO action. Both paths read the trimmed id, then either pass it to the view model
 * or mark the input layout as errored. The view model's loading, success, failure and
 * error-message flows are collected for the view's lifetime. They drive a loading dialog, the
 * onSuccess callback, an inline error or an error dialog. A code from newInstance prefills the
 * field and picks which opening event the view model receives; without a code, the field takes
 * focus and requests the soft keyboard.
 */
package allowance

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import app.companion.util.DialogBuilder
import app.errors.ApiException
import androidx.core.widget.doAfterTextChanged
import app.errors2.setErrorMessage
import app.errors2.setErrorWithoutMessage
import by.kirich1409.viewbindingdelegate.viewBinding
import com.pelratro.app.companion.R
import app.databinding.AllowanceInputBinding
import com.pelratro.app.companion.utils.base.BaseFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import loading.LoadingDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class ActivateAllowanceFragment :
    BaseFragment(R.layout.activate_allowance_fragment) {

    private val binding by viewBinding(AllowanceInputBinding::bind)

    private val viewModel by viewModel<ActivateAllowanceViewModel>()

    /**
     * Invoked after every success emission, whether or not an id was saved; it defaults to the
     * no-op unitResult.
     */
    var onSuccess: () -> Unit = ::unitResult

    private fun unitResult() {}

    /**
     * Replaced with a new instance each time loading starts, so dismiss acts on the dialog shown
     * most recently.
     */
    private var loadingDialog = LoadingDialog()

    // Trimmed allowance id from the input field; fails when it is blank.
    private fun readAllowanceId(): Result<String> {
        val id = binding.allowanceIdInput.text.toString().trim()
        return if (id.isBlank()) {
            Result.failure(Throwable())
        } else {
            Result.success(id)
        }
    }

    override fun bindActions() {
        binding.allowanceButton.setOnClickListener {
            // Reported before validation, so it fires even when the id turns out to be blank.
            viewModel.onActivateClick()

            readAllowanceId()
                .onSuccess(viewModel::activateAllowance)
                .onFailure {
                    // A blank id sets an error state with no text, and no activation request is
                    // made.
                    binding.allowanceIdLayout.setErrorWithoutMessage()
                }
        }
    }

    override fun bindLiveData() {
        super.bindLiveData()

        viewModel.loading
            .onEach { isLoading ->
                if (isLoading) {
                    // A fresh dialog is created for each loading start rather than reshowing one
                    // that was already dismissed.
                    loadingDialog = LoadingDialog()
                    loadingDialog.show(childFragmentManager, "")
                } else {
                    loadingDialog.dismiss()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The second component of the success pair is what gets saved. When personDetails is null,
        // nothing is saved but onSuccess still runs.
        viewModel.success
            .onEach { (response, token) ->
                if (response.personDetails != null) {
                    viewModel.saveAllowanceId(token)
                }

                onSuccess()
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.failure
            .onEach { (throwable, body) ->
                showActivationError(throwable, body)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Each emitted message opens its own dialog under the generic unknown-error title.
        viewModel.errorMessages
            .onEach { message ->
                DialogBuilder(requireContext())
                    .setFormattedTitle(R.string.General_Error_Unknown_Header)
                    .setBodyText(message)
                    .setPositiveButtonDismissing(R.string.General_OK)
                    .show()
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun showDialog(
        @StringRes titleRes: Int,
        message: String,
    ) {
        DialogBuilder(requireContext())
            .setFormattedTitle(titleRes)
            .setBodyText(message)
            .setPositiveButtonDismissing(R.string.General_OK)
            .show()
    }

    private fun showActivationError(throwable: Throwable, body: String?) {
        // A bad request shows the failure body, or the generic unknown-error body when it is null.
        // A not-found error is shown inline on the input layout. Any other throwable gets the
        // generic unknown-error dialog.
        when (throwable) {
            is ApiException.BadRequestException -> showDialog(
                R.string.General_Error,
                body ?: getString(R.string.General_Error_Unknown_Body),
            )
            is ApiException.NotFoundException -> binding.allowanceIdLayout.setErrorMessage(
                getString(R.string.Home_Allowance_Activate_Error_404),
            )
            else -> showDialog(
                R.string.General_Error_Unknown_Header,
                getString(R.string.General_Error_Unknown_Body),
            )
        }
    }

    /**
     * Tied to the fragment's destruction rather than its view's, so it is not reported when only
     * the view is torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.onCloseClick()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // With no transformation method, the id is displayed exactly as typed.
        binding.allowanceIdInput.transformationMethod = null
        val code = arguments?.getString(ARG_CODE)

        code?.let { binding.allowanceIdInput.setText(it, TextView.BufferType.EDITABLE) }

        binding.allowanceIdInput.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                // Same path as the button, except that viewModel.onActivateClick() is not called. Returning
                // true consumes the GO action.
                readAllowanceId()
                    .onSuccess(viewModel::activateAllowance)
                    .onFailure {
                        binding.allowanceIdLayout.setErrorWithoutMessage()
                    }

                true
            } else false
        }

        // Clears the error only once the text is non-blank; typing only whitespace leaves the
        // error visible.
        binding.allowanceIdInput.doAfterTextChanged {
            val text = binding.allowanceIdInput.text
            if (text.isNullOrBlank().not()) {
                binding.allowanceIdLayout.isErrorEnabled = false
            }
        }

        // Focus and the forced soft keyboard are requested only when no code prefilled the field.
        if (code == null) {
            binding.allowanceIdInput.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    activity?.let {
                        (
                            it.getSystemService(Context.INPUT_METHOD_SERVICE)
                                as? InputMethodManager
                        )?.showSoftInput(
                            /* view = */ binding.allowanceIdInput,
                            /* flags = */
                            InputMethodManager.SHOW_FORCED,
                        )
                    }
                }
            }
            binding.allowanceIdInput.requestFocus()
        }
        // The opening event depends only on whether a code argument was present.
        if (code != null) viewModel.onOpenByUrl() else viewModel.onOpenScreen()
    }

    companion object {
        private const val ARG_CODE = "args_code"

        /**
         * A null code leaves the bundle empty, so the lookup in onViewCreated yields null and the
         * screen takes the no-code path.
         */
        fun newInstance(code: String?): ActivateAllowanceFragment {
            return ActivateAllowanceFragment().apply {
                val argsBundle = Bundle()
                code?.let {
                    argsBundle.putString(ARG_CODE, code)
                }
                arguments = argsBundle
            }
        }
    }
}
