/*
 * Renders a scrollable list of mock sections. Each section shows a clickable header followed by
 * its mocks, and each mock row shows its tag and URL with a switch. MockList walks the sections in
 * order and hands each one to addMockSection, which adds a header item and one item per mock to
 * the same LazyColumn. Rows are animated in and out by the section's isExpanded flag rather than
 * removed. All state comes from the passed MockSection list, and clicks and toggles only go out
 * through callbacks, so the caller must update that list for any change to show.
 */
package mocks.edit

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bundle.ui.ThemeColors
import app.bundle.ui.TypographyStyles
import com.pelratro.app.companion.data.models.mocks.Mock
import mocks.MockSection

@Composable
fun MockList(
    mocks: List<MockSection>,
    onHeaderClicked: (Int) -> Unit,
    onItemClicked: (Mock) -> Unit,
    onChecked: (Mock, Boolean) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        // The index passed to onHeaderClicked is the section's position in mocks, so the caller
        // must resolve it against the same list in the same order.
        mocks.forEachIndexed { i, section ->
            addMockSection(
                sectionData = section,
                isExpanded = section.isExpanded,
                onHeaderClicked = { onHeaderClicked(i) },
                onItemClicked = onItemClicked,
                onChecked = { mock, isEnabled ->
                    onChecked(mock, isEnabled)
                }
            )
        }
    }
}

fun LazyListScope.addMockSection(
    sectionData: MockSection,
    isExpanded: Boolean,
    onHeaderClicked: () -> Unit,
    onItemClicked: (Mock) -> Unit,
    onChecked: (Mock, Boolean) -> Unit
) {
    // The header turns red when at least one mock in the section is enabled. It stays black when
    // none are enabled or the section has no mocks.
    item {
        sectionHeader(
            text = sectionData.sectionName,
            color = if (sectionData.mocks.any { it.isEnable }) Color.Red else Color.Black,
            onHeaderClicked = onHeaderClicked
        )
    }
    // Rows of a collapsed section stay in the list as items. AnimatedVisibility hides them with a
    // 100 ms fade plus a vertical shrink, and reverses this on expand, so toggling isExpanded
    // animates instead of rebuilding the list.
    itemsIndexed(sectionData.mocks) { _, item ->
        AnimatedVisibility(
            visible = isExpanded,
            enter = fadeIn(animationSpec = tween(100)) +
                expandVertically(animationSpec = tween(100)),
            exit = fadeOut(animationSpec = tween(100)) + shrinkVertically(animationSpec = tween
                (100))
        ) {
            // A row click reports the row's Mock, while the switch reports the Mock together with
            // its requested new state.
            mockItem(item, { onItemClicked(item) }) { mock, isEnabled ->
                onChecked(mock, isEnabled)
            }
        }
    }
}

@Composable
fun sectionHeader(
    text: String,
    color: Color,
    onHeaderClicked: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onHeaderClicked() }
            .background(ThemeColors.pale),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, bottom = 8.dp),
            color = color,
            fontSize = 20.sp,
            fontFamily = FontFamily.SansSerif
        )
    }
}

@Composable
fun mockItem(
    item: Mock,
    onItemClicked: () -> Unit,
    onChecked: (Mock, Boolean) -> Unit
) {
    // Because clickable comes before padding, the bottom padding is part of the tappable area.
    Row(
        modifier = Modifier
            .clickable { onItemClicked() }
            .padding(bottom = 8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weights 0.9 and 0.1 split the row width nine to one between the text column and the
        // switch.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .weight(weight = 0.9f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = item.tag,
                modifier = Modifier
                    .padding(top = 8.dp),
                color = ThemeColors.black,
                style = TypographyStyles.bodyLarge.copy(fontWeight = FontWeight.Medium)
            )
            Text(
                text = item.mockUrl,
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 4.dp),
                color = ThemeColors.black
            )
        }
        // The checked state is read only from item.isEnable, so the switch does not visibly flip
        // until the caller handles onChecked and supplies an updated Mock.
        Switch(
            checked = item.isEnable,
            onCheckedChange = { onChecked(item, it) },
            modifier = Modifier
                .padding(end = 16.dp)
                .weight(weight = 0.1f)
        )
    }
}
