/*
 * Shows a bottom sheet that opens fully expanded and hosts an ActivateAllowanceFragment, handing
 * it the optional code from its own arguments. newInstance packs that code and a tracking source
 * into the arguments bundle. The lazy trackingSource reads the source back and passes it to the
 * AllowanceTracker view model, which logs an event from onCreate. When the child reports success,
 * the host's onAllowanceActivated callback runs.
 */
package allowance

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.base.BaseBottomSheetFragment
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import com.google.android.material.R as MaterialR

class AllowanceFragment : BaseBottomSheetFragment(R.layout.activity) {

    /**
     * Set by the host and defaults to a no-op. It is not stored in the arguments, so a fragment
     * the system recreates starts with the no-op again.
     */
    var onAllowanceActivated: () -> Unit = {}

    // Falls back to Unknown when no source was passed in the arguments
    private val trackingSource by lazy {
        val bundle = requireArguments()
        // API 33 and up use the typed lookup; older versions use the untyped one with a safe cast,
        // so a value of the wrong type becomes null and then Unknown.
        val source = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getSerializable("trackingSource", FirebaseParameters.FirebaseSource::class.java)
        } else {
            bundle.getSerializable("trackingSource") as? FirebaseParameters.FirebaseSource
        }
        source ?: FirebaseParameters.FirebaseSource.Unknown
    }

    /**
     * Resolving this view model evaluates trackingSource, which calls requireArguments, so it must
     * not be touched before arguments are attached.
     */
    private val viewModel: AllowanceTracker by viewModel(
        parameters = {
            parametersOf(trackingSource)
        }
    )

    private fun onAllowanceSuccessfullyActivated() {
        onAllowanceActivated()
    }

    override fun bindActions() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.trackShoppingAllowance()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialog = getDialog()
        if (dialog != null) {
            // Forces the sheet to expanded once the dialog shows, instead of the default collapsed
            // peek height.
            dialog.setOnShowListener {
                val sheetInternal = dialog.findViewById<View>(MaterialR.id.design_bottom_sheet)
                // The !! throws if the dialog has no view with Material's bottom sheet id.
                BottomSheetBehavior.from(sheetInternal!!).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The code is null when newInstance was given null, because the key is then never written.
        val fragment = ActivateAllowanceFragment.newInstance(arguments?.getString("args_code")).apply {
            onSuccess = ::onAllowanceSuccessfullyActivated
        }

        // replace removes whatever is already in the container, such as a child restored after
        // recreation, instead of stacking a second copy.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    companion object {
        fun newInstance(code: String?, trackingSource: FirebaseParameters.FirebaseSource) = AllowanceFragment().apply {
            arguments = Bundle().apply {
                putSerializable("trackingSource", trackingSource)
                code?.let { putString("args_code", code) }
            }
        }
    }
}
