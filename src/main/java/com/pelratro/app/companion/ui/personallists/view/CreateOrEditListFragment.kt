/*
 * Shows a Compose form for creating or editing a personal list: a name field, two switches and a
 * Done button that passes the entered values to the view model's createList. When list data is
 * passed in, it fills the form and selects the edit title. Without it the form starts empty for
 * creating a list. A loading overlay follows the view model's loading state. bindActions watches
 * the created state: success closes the screen through onBackPressed, and failure shows an error
 * snackbar. Where onBackPressed goes depends on the tracking source.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.pelratro.app.companion.ui.personallists.view

import androidx.compose.material3.ExperimentalMaterial3Api
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.base.BaseFragment2
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import app.bundle.ui.ColoredTextField
import app.bundle.ui.LoadingSpinner
import app.bundle.ui.SettingsSwitchRow
import app.bundle.ui.ThemeColors
import app.bundle.ui.TypographyStyles
import app.bundle.ui.defaultTopAppBarColors
import app.bundle.ui.drawTitleAppBar
import app.errors2.orFalse
import app.errors2.orTrue
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.enabledButton
import app.personallist2.CreatePersonalListViewModel

class CreateOrEditListFragment : BaseFragment2() {

    val navArgs: CreateOrEditListFragmentArgs by navArgs()
    /**
     * Koin builds the view model with the tracking source as a parameter. Because this delegate
     * reads navArgs, the fragment's arguments must already be set when it is first accessed.
     */
    val viewModel: CreatePersonalListViewModel by viewModel { parametersOf(navArgs.trackingSource) }

    companion object {
        /**
         * The keys match the listData and trackingSource properties read through navArgs, so
         * arguments built by instance can be read back the same way.
         */
        private const val LIST_DATA_EXTRA = "listData"
        const val TRACKING_SOURCE_EXTRA = "trackingSource"

        /**
         * Builds the fragment with its arguments bundle. Passing null listData opens the screen in
         * create mode with an empty form.
         */
        fun instance(
            listData: ListDataForNavigation?,
            trackingSource: FirebaseParameters.FirebaseSource
        ): CreateOrEditListFragment {
            return CreateOrEditListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(LIST_DATA_EXTRA, listData)
                    putSerializable(TRACKING_SOURCE_EXTRA, trackingSource)
                }
            }
        }
    }

    @SuppressLint("UnusedBoxWithConstraintsScope")
    @Composable
    fun CreateListView(listData: ListDataForNavigation?) {
        // The title switches on whether listData is null: non-null selects the edit title and null
        // selects the create title.
        Scaffold(
            topBar = {
                Column {
                    drawTitleAppBar(
                        modifier = Modifier,
                        titleText = stringResource(id = if (listData != null) R.string.MShopShoppingLists_Editor_Edit_Title else R.string.MShopShoppingLists_Editor_Create_Title),
                        navIconRes = R.drawable.ic_arrow_back_white_24dp,
                        navIconLabelRes = R.string.Voiceover_TopBar_BackButton,
                        onClick = { onBackPressed() },
                        topAppBar = defaultTopAppBarColors()
                    )
                }
            }
        ) { padding ->
            BoxWithConstraints(modifier = Modifier
                .fillMaxSize()
                .background(ThemeColors.white)
                .padding(padding)) {

                // These remembered states take their initial values from listData only once. When
                // listData is null, the name starts empty, allStores starts false through orFalse,
                // and readOnlyForEmployees starts true through orTrue.
                val text = remember { mutableStateOf(listData?.listName ?: "") }
                val allStoresToggle = remember { mutableStateOf(listData?.allStores.orFalse()) }
                val readOnlyForEmployeesToggle = remember { mutableStateOf(listData?.readOnlyForEmployees.orTrue()) }
                // The loading flow is collected with false as its initial value, so no overlay
                // shows before the first emission.
                val isLoading by viewModel.loadingStateView.collectAsState(false)

                // Loading overlay drawn above the form
                if (isLoading) {
                    // zIndex 2f draws this full-size box above the form column, which is declared
                    // later in the same box.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .zIndex(2f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The spinner is a square whose sides are 60% of the available width. For
                        // example, with a 360dp maxWidth each side is 216dp.
                        LoadingSpinner(
                            modifier = Modifier
                                .width(this@BoxWithConstraints.maxWidth * 0.6f)
                                .height(this@BoxWithConstraints.maxWidth * 0.6f)
                                .align(Alignment.Center),
                        )
                    }
                }

                Column {
                    ColoredTextField(
                        modifier = Modifier,
                        currentText = text.value,
                        onTextChange = { text.value = it },
                        onDone = { },
                        labelRes = R.string.MShopShoppingLists_Editor_Name_Placeholder
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    SettingsSwitchRow(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        label = R.string.MShopShoppingLists_Editor_AllStores_Toggle,
                        checked = allStoresToggle.value,
                        onCheckedChange = { allStoresToggle.value = it }
                    )
                    SettingsSwitchRow(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        label = R.string.MShopShoppingLists_Editor_ReadOnlyForEmployees_Toggle,
                        checked = readOnlyForEmployeesToggle.value,
                        onCheckedChange = { readOnlyForEmployeesToggle.value = it }
                    )
                    // The button is enabled only while the name contains at least one
                    // non-whitespace character.
                    enabledButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 24.dp),
                        textRes = R.string.General_Done,
                        textStyle = TypographyStyles.labelMedium,
                        contentDescription = stringResource(R.string.General_Done),
                        enabled = text.value.isNotBlank()
                    ) {
                        // The same non-blank check is repeated inside the click handler, so a
                        // blank name is never passed to createList.
                        if (text.value.isNotBlank()) {
                            // The soft keyboard is hidden before the request starts, so it does
                            // not cover the loading overlay or the snackbar.
                            hideSoftKeyboard(requireActivity())
                            // The listId comes from listData and is null when the screen was
                            // opened without list data. The name is passed as typed, without
                            // trimming.
                            viewModel.createList(
                                listId = listData?.listId,
                                listName = text.value,
                                allStores = allStoresToggle.value,
                                readOnlyForEmployees = readOnlyForEmployeesToggle.value
                            )
                        }
                    }
                }
            }
        }
    }

    override fun bindActions() {
        // Each emission of the created state is handled here. True leaves the screen, and false
        // shows an error while the form stays open for another try. Because the collection runs in
        // the view lifecycle scope, it stops when the view is destroyed.
        viewModel.createdStateView.onEach {
            if (it) {
                onBackPressed()
            } else {
                // The snackbar container is set to the root view before showSnackbar is called.
                initSnackBarContainer(requireView())
                showSnackbar(R.string.General_Error)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onBackPressed() {
        // Opened from the list selector: close the hosting activity instead of navigating back
        if (navArgs.trackingSource == FirebaseParameters.FirebaseSource.ListSelector) {
            requireActivity().finish()
        } else {
            // For every other tracking source, the screen pops back through the navigation
            // controller.
            navigateBackWithNavController()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so it
            // follows the fragment's view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    // The list data is read from the navigation arguments, and it is null when the
                    // screen is creating a new list.
                    CreateListView(navArgs.listData)
                }
            }
        }
    }

}
