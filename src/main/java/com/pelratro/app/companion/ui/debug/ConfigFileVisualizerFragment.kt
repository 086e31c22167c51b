/*
 * Shows the locally stored cloud configuration for the current country as a list of collapsible
 * sections, and labels whether the latest data came from the remote source or fell back to the
 * local copy. onViewCreated first asks the view model to refresh and sets the title. It then
 * parses the local JSON and adds a divider, a header and a tap-to-expand text view to the
 * container for each top-level key. Finally it observes configFlow and errorFlow for the life of
 * the view, switching the source label and the commit and timestamp fields.
 */
package com.pelratro.app.companion.ui.debug

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.gson.Gson
import com.pelratro.app.companion.R
import app.databinding.ConfigFileBinding
import com.pelratro.app.companion.utils.base.BaseFragment
import app.debug2.CloudConfigViewModel
import app.errors2.systemDpToPx
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.view.setVisible

class ConfigFileVisualizerFragment : BaseFragment(R.layout.config_file_fragment) {

    // ---------------------------------------------------------------------------------------------
    // 🔹 View binding & ViewModel
    // ---------------------------------------------------------------------------------------------

    override fun bindActions() = Unit

    private val binding by viewBinding(ConfigFileBinding::bind)
    private val viewModel: CloudConfigViewModel by viewModel()

    // ---------------------------------------------------------------------------------------------
    // 🔹 UI helpers
    // ---------------------------------------------------------------------------------------------

    // Root container the sections are added to
    val container: LinearLayout by lazy { binding.configFileRoot }

    private val gson = Gson()

    /**
     * Adds a 1dp black divider with a 4dp top margin, then a bold 18sp title, in that order, so
     * every section begins with a line above its name.
     */
    private fun addSectionHeader(title: String) {
        val dividerView = View(requireContext()).apply {
            setBackgroundColor(Color.BLACK)
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                1.systemDpToPx()
            ).apply { setMargins(0, 4.systemDpToPx(), 0, 0) }
        }

        val titleView = TextView(requireContext()).apply {
            text = title
            setTextColor(Color.BLACK)
            // Use the 2-arg version to be explicit about the unit.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            setTypeface(null, Typeface.BOLD)
            setPadding(0, 16.systemDpToPx(), 0, 8.systemDpToPx())
        }

        container.addView(dividerView)
        container.addView(titleView)
    }

    // ---------------------------------------------------------------------------------------------
    // 🔹 Lifecycle
    // ---------------------------------------------------------------------------------------------

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.refreshCloudConfig()

        // The title joins the company name, the lowercase country code and the build type,
        // separated by single spaces.
        val familyTitle = "${getString(R.string.Main_Company_Name)} ${
            viewModel.countryManager.country.codeLowerCase
        } ${getString(R.string.build_type)}"
        binding.configFileTitle.text = familyTitle

        // When no local JSON exists for the country the method returns here, so no sections are
        // drawn and neither flow below is collected.
        val config = viewModel.cloudConfigurationManager.readLocalConfigurationJson(viewModel.countryManager.country) ?: return
        val root = JSONObject(config)
        // names() returns null for an empty JSON object, which also ends the method before the
        // flows are observed.
        val sections = root.names() ?: return

        // Each top-level key must map to a JSON object, because getJSONObject throws for any other
        // value type.
        for (i in 0 until sections.length()) {
            val key = sections.getString(i)
            addSectionHeader(key)

            // Pretty‑printed JSON for the section
            val sectionJson = root.getJSONObject(key).toString(4)
            container.addView(TextView(requireContext()).apply {
                setTextColor(Color.BLACK)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                val padding = 4.systemDpToPx()
                setPadding(padding, padding, padding, padding)
                text = "{ ... }"
                // Toggles between the placeholder and the full section JSON
                setOnClickListener {
                    // Only the placeholder text matches the comparison, so the first tap swaps in
                    // the indented JSON and the next tap restores the placeholder.
                    text = if (text.toString() != "{ ... }") "{ ... }" else sectionJson
                }
            })
        }

        // Collection is tied to the view's lifecycle scope, so it stops when the view is destroyed
        // and starts again when onViewCreated runs for a new view.
        viewModel.configFlow
            .onEach { entity ->
                binding.configFileSource.text = "remote"
                binding.configFileRemoteCommitHash.setVisible(true)
                binding.configFileRemoteCommitHash.text = entity.commit
                binding.configFileRemoteTimestamp.setVisible(true)
                binding.configFileRemoteTimestamp.text = entity.timestamp.toString()

            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Any error emission makes the screen report the local copy and hides the remote commit
        // and timestamp fields.
        viewModel.errorFlow
            .onEach {
                binding.configFileSource.text = "local"
                binding.configFileRemoteCommitHash.setVisible(false)
                binding.configFileRemoteTimestamp.setVisible(false)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object
}
