/*
 * Draws the top of the personal-lists overview: a titled app bar whose right-side actions depend
 * on edit mode and load state, and an optional store selector below it. In edit mode only a Done
 * button shows. Otherwise an edit icon appears once lists are loaded and nothing is pending,
 * followed by a plus icon that opens the create-or-edit screen. Done and edit flip the fragment's
 * shared inEditMode state, which ListOverviewItems also reads when it renders each row. Every
 * visibility choice reads a Compose State, so the bar recomposes whenever any of the four flags or
 * edit mode changes.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.pelratro.app.companion.ui.personallists.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.bundle.ui.LocationSelector
import app.bundle.ui.SurfaceColors
import app.bundle.ui.ThemeColors
import app.bundle.ui.TypographyStyles
import app.bundle.ui.drawTitledAppBar
import app.bundle.ui.defaultTopAppBarColors

import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.repositories.personallist.uimodels.PersonalListUi
import com.pelratro.app.companion.ui.storeselector.StoreSelectorArgs
import com.pelratro.app.companion.utils.tracking.FirebaseParameters

import unnamed.textButton

@Composable
internal fun PersonalListsOverviewFragment.ListOverviewViewContent(
    pendingContainerVisible: State<Boolean>,
    listsResult: State<List<PersonalListUi>?>,
    isCreateListButtonVisible: State<Boolean>,
    isStoreSelectorVisible: State<Boolean>
) {
    // Stacks the app bar above the store selector, top-aligned, so the selector sits directly
    // under the bar when it is visible.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        drawTitledAppBar(
            modifier = Modifier,
            titleRes = R.string.MShopShoppingLists_Title,
            navIconRes = R.drawable.ic_arrow_back_white_24dp,
            navIconLabelRes = R.string.Voiceover_TopBar_BackButton,
            onNavClick = { navigateBackWithNavController() },
            topAppBar = defaultTopAppBarColors(),
            rightRowScope = {
                if (inEditMode.value) {
                    // Done is uppercased from the string resource and drawn on a green container;
                    // tapping it leaves edit mode, which redraws the rows in normal mode.
                    textButton(
                        modifier = Modifier
                            .wrapContentSize(),
                        text = stringResource(R.string.General_Done).uppercase(),
                        textStyle = TypographyStyles.bodySmall.copy(fontWeight = FontWeight.Medium),
                        textColor = SurfaceColors.white,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = ThemeColors.green,
                            contentColor = SurfaceColors.white
                        ),
                        onClick = { inEditMode.value = false }
                    )
                    // Returning early skips the edit icon, the spacer and the plus icon, so while
                    // editing Done is the only action in the bar.
                    return@drawTitledAppBar
                }
                if (!pendingContainerVisible.value && !listsResult.value.isNullOrEmpty()) {
                    IconButton(
                        onClick = { inEditMode.value = true },
                        modifier = Modifier.size(32.dp)
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_edit),
                            contentDescription = stringResource(R.string.Voiceover_TopBar_Edit),
                            tint = ThemeColors.white,
                        )
                    }
                }
                Spacer(modifier = Modifier.width(4.dp))
                if (isCreateListButtonVisible.value) {
                    // The plus icon depends only on its own flag, so it can show even when the
                    // edit icon is hidden, for example for an empty list.
                    IconButton(
                        onClick = {
                            navigateUsingNavController(
                                PersonalListsOverviewFragmentDirections.actionPersonalListsOverviewFragmentToCreateOrEditListFragment(
                                    null,
                                    trackingSource = FirebaseParameters.FirebaseSource.Main
                                )
                            )
                        },
                        modifier = Modifier.size(32.dp)
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_plus),
                            contentDescription = stringResource(R.string.Voiceover_TopBar_Add),
                            tint = ThemeColors.white,
                        )
                    }
                }
            }
        )
        if (isStoreSelectorVisible.value) {
            LocationSelector {
                // Opens the store selector in search mode, tagged with the personal-lists feature
                // key and source; the chosen store comes back through storeChangeLauncher.
                // requireContext throws IllegalStateException if the fragment is not attached when
                // the selector is tapped.
                storeChangeLauncher.launch(
                    StoreSelectorArgs.Builder(
                        requireContext()
                    )
                        .setContentMode(
                            StoreSelectorArgs.ContentMode.SearchMode
                        )
                        .setFeature(
                            Feature.PersonalLists.key
                        )
                        .setSource(
                            FirebaseParameters.FirebaseSource.PersonalLists
                        )
                        .build()
                )
            }
        }
    }
}
