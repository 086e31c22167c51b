/*
 * Shows a bottom sheet with one row per region from the view model and shades the row whose
 * country equals the selected one. Tapping a row passes its country to the listener, logs whether
 * the country stayed the same, and dismisses the sheet. Creating and destroying the sheet logs the
 * picker appearing and disappearing. Both argument keys must be set before onCreate, because
 * onCreate first touches viewModel, which reads source from the arguments.
 */
package countryselection

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.databinding.CountrySelectionBottomSheetBinding
import app.databinding.CountrySelectionBottomSheetItemBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.countries.Country
import com.pelratro.app.companion.data.models.countries.Region
import com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The selected country and source arrive through the constructor and are kept in the arguments, so
 * a sheet the system recreates has them too. The listener exists only in this instance; the caller
 * sets it again on a recreated sheet.
 */
class CountrySelectionSheet() : BottomSheetDialogFragment() {

    /**
     * Stores both values in the arguments Bundle, so Country and FirebaseSource must be
     * Serializable for bundleOf to accept them.
     */
    constructor(selectedCountry: Country, source: FirebaseSource, listener: (Country) -> Unit) : this() {
        arguments = bundleOf("selectedCountry" to selectedCountry, "source" to source)
        this.listener = listener
    }

    /**
     * Read lazily on first use, once the arguments exist; the non-null cast fails if the key is
     * missing.
     */
    private val selectedCountry by lazy { requireArguments().getSerializable("selectedCountry") as Country }
    private val source by lazy { requireArguments().getSerializable("source") as FirebaseSource }
    /**
     * The default does nothing, so taps on a recreated sheet whose listener was not set again only
     * log and dismiss.
     */
    internal var listener: (Country) -> Unit = {}

    /**
     * The view model receives source as a Koin parameter when it is first created.
     */
    private val viewModel by viewModel<CountrySelectionViewModel> { parametersOf(source) }

    private fun addRegionView(layout: LinearLayout, region: Region) {
        val binding = CountrySelectionBottomSheetItemBinding.inflate(LayoutInflater.from(requireContext()), layout, false)

        val root = binding.root
        val imageView = binding.imageView
        val textView = binding.textView

        textView.text = region.countryCompany
        imageView.setImageResource(region.countryIcon)

        // Only a row whose country equals selectedCountry gets the disabled-white background;
        // every other row keeps the layout's own background.
        if (region.country == selectedCountry) {
            root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white_disabled))
        }

        root.setOnClickListener {
            onRegionClicked(region, it)
        }

        layout.addView(root)
    }

    private fun onRegionClicked(
        region: Region,
        view: View
    ) {
        // The listener runs before logging and dismiss, so the caller sees the choice even if the
        // pick was the country already selected.
        listener(region.country)
        viewModel.logCountryDone(region.country == selectedCountry)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.logPickerAppear()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.logPickerDisappear()
    }

    /**
     * The content is built here, not in onCreateView. Rows are appended in the order the
     * repository returns them.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        val binding = CountrySelectionBottomSheetBinding.inflate(LayoutInflater.from(requireContext()))
        dialog.setContentView(binding.root)
        viewModel.getCountries().forEach { addRegionView(binding.itemContainer, it) }
    }
}
