/*
 * Renders a panel with rounded top corners in which the user ticks personal lists, then either
 * creates a new list or confirms. SelectPersonalListView stacks three things inside one box: a
 * fixed 60dp title bar, a body chosen from the load state, and a button block pinned to the
 * bottom. The bar and the buttons are raised above the body. Each row keeps its own checked flag
 * and reports every toggle upward as a list id and new value through onListSelected. The caller
 * owns the load state and decides what every callback does.
 */
package com.pelratro.app.companion.ui.personallists.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.zIndex
import app.bundle.ui.CircularSpinner
import app.bundle.ui.PillIndicator
import app.bundle.ui.TypographyStyles
import app.bundle.ui.checkboxColors
import app.personallist.LoadState2
import app.personallist.PersonalListItem
import com.pelratro.app.companion.R
import unnamed.filledButton
import unnamed.textButtonRes

/**
 * Picks the body from listState: a spinner while loading, the checkable rows when items exist, or
 * an empty-state message. The title bar and the buttons are drawn in every state.
 */
@Composable
fun SelectPersonalListView(
  listState: LoadState2.ListState,
  onListSelected: (String, Boolean) -> Unit,
  onCreateClicked: () -> Unit,
  onDoneClicked: () -> Unit,
) {
  // The nested-scroll interop connection lets the lazy list's scrolling cooperate with a
  // View-based scrolling parent that hosts this Compose content.
  Surface(
    modifier = Modifier
      .nestedScroll(rememberNestedScrollInteropConnection())
      .background(colorResource(R.color.background_white)),
    shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
  ) {
    // Children of this box overlap from its top-start corner, so the header, body and buttons are
    // placed by padding, alignment and zIndex rather than laid out in sequence.
    BoxWithConstraints(modifier = Modifier.padding(bottom = 8.dp)) {
      // This 60dp height has to match the list's 60dp top padding in ListOfLists. zIndex 1 keeps
      // the header painted over body content that scrolls beneath it.
      Box(
        modifier = Modifier
          .height(60.dp)
          .fillMaxWidth()
          .zIndex(1f)
          .background(
            color = colorResource(R.color.background_white),
            shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
          )
      ) {
        PillIndicator()
        Text(
          text = stringResource(R.string.MShopShoppingLists_Selection_Title),
          modifier = Modifier.align(Alignment.Center),
          color = colorResource(R.color.text_brandBlue),
          textAlign = TextAlign.Center,
          style = TypographyStyles.bodyLarge.copy(fontWeight = FontWeight.Bold)
        )
        HorizontalDivider(
          modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.BottomCenter),
          thickness = 1.dp,
          color = colorResource(R.color.outline_divider)
        )
      }
      when (listState) {
        is LoadState2.ListState.Loading -> ProgressView()
        is LoadState2.ListState.Items ->
          ListOfLists(listState.items, onCheckedChanged = onListSelected)

        is LoadState2.ListState.Empty -> EmptyStateView()
      }
      // Aligned to the bottom and raised with zIndex 1, the button block is drawn over any body
      // content that reaches it, and its own white background hides that content.
      Buttons(
        modifier = Modifier
          .fillMaxWidth()
          .background(color = colorResource(R.color.background_white))
          .align(Alignment.BottomCenter)
          .zIndex(1f),
        onCreateClicked = onCreateClicked,
        onDoneClicked = onDoneClicked
      )
    }
  }
}

@Composable
fun ProgressView() {
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .background(colorResource(R.color.background_white)),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // The spinner column starts at the top of the box, so the header covers the first 60dp of this
    // 80dp spacer, leaving the spinner 20dp below the header.
    Spacer(modifier = Modifier.height(80.dp))
    CircularSpinner(
      color = colorResource(R.color.button_default),
      strokeWidth = 2.dp
    )
    Spacer(modifier = Modifier.height(112.dp))
  }
}

@Composable
fun ListOfLists(
  items: List<PersonalListItem>,
  onCheckedChanged: (String, Boolean) -> Unit
) {
  LazyColumn(
    modifier = Modifier
      .fillMaxWidth()
      .padding(top = 60.dp, bottom = 8.dp)
      .background(
        color = colorResource(R.color.background_white),
        shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
      ),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // isLast is true only for the final index. For example, with three lists only index 2 skips
    // its divider.
    itemsIndexed(items = items) { index, item ->
      ListItem(
        item = item,
        isLast = index == items.lastIndex,
        onCheckedChanged = onCheckedChanged
      )
    }
    item {
    }
  }
}

/**
 * One selectable row, 52dp tall including its divider. Tapping the row or the checkbox flips the
 * selection and reports listId together with the new value.
 */
@Composable
fun ListItem(
  item: PersonalListItem,
  isLast: Boolean,
  onCheckedChanged: (String, Boolean) -> Unit
) {
  // Seeded from item.isIn on first composition only. remember has no key, so a later change to
  // isIn for the same slot does not reset this flag.
  var checked by remember { mutableStateOf(item.isIn) }
  Column(
    modifier = Modifier
      .height(52.dp)
      .padding(start = 16.dp, end = 16.dp),
  ) {
    // The row click toggles from the current local flag, so two quick taps report the opposite
    // values in turn rather than repeating one value.
    Row(
      modifier = Modifier.clickable(true, onClick = {
        checked = !checked
        onCheckedChanged(item.listId, checked)
      }),
      verticalAlignment = Alignment.CenterVertically
    ) {
      Text(
        text = item.name,
        modifier = Modifier
          .weight(1f)
          .padding(end = 8.dp),
        color = colorResource(R.color.text_brandBlue),
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = TypographyStyles.bodySmall
      )
      // Besides updating the local flag and notifying the caller, this handler writes the new
      // value onto item.isIn, mutating the PersonalListItem passed in.
      Checkbox(
        checked = checked,
        onCheckedChange = { isChecked ->
          checked = isChecked
          item.isIn = isChecked
          onCheckedChanged(item.listId, isChecked)
        },
        colors = checkboxColors()
      )
    }
    if (!isLast) {
      HorizontalDivider(
        modifier = Modifier
          .fillMaxWidth(),
        thickness = 1.dp,
        color = colorResource(R.color.outline_divider)
      )
    }
  }
}

@Composable
fun EmptyStateView() {
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .background(colorResource(R.color.background_white))
  ) {
    Spacer(modifier = Modifier.height(80.dp))
    // The title string takes the General_Create label as its format argument, so the message uses
    // the same word as the create control. It is capped at two lines.
    Text(
      text = stringResource(
        R.string.MShopShoppingLists_EmptyState_Title,
        stringResource(R.string.General_Create)
      ),
      modifier = Modifier.padding(start = 16.dp, end = 16.dp),
      color = colorResource(R.color.text_medium),
      textAlign = TextAlign.Center,
      maxLines = 2,
      style = TypographyStyles.bodySmall.copy(lineHeight = 1.5.em)
    )
    Spacer(modifier = Modifier.height(112.dp))
  }
}

/**
 * Stacks a divider, an 8dp gap, the create control, another 8dp gap and the done control. Each
 * control is given a 42dp height, so the block is 1 + 8 + 42 + 8 + 42 = 101dp tall.
 */
@Composable
fun Buttons(
  modifier: Modifier,
  onCreateClicked: () -> Unit,
  onDoneClicked: () -> Unit
) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    HorizontalDivider(
      modifier = Modifier
        .fillMaxWidth(),
      thickness = 1.dp,
      color = colorResource(R.color.outline_divider)
    )
    Spacer(modifier = Modifier.height(8.dp))
    textButtonRes(
      modifier = Modifier
        .fillMaxWidth()
        .padding(start = 16.dp, end = 16.dp)
        .height(42.dp),
      textRes = R.string.General_Create,
      textStyle = TypographyStyles.bodyLarge.copy(fontWeight = FontWeight.SemiBold),
      textColor = colorResource(R.color.text_interactive),
      onClick = onCreateClicked
    )
    Spacer(modifier = Modifier.height(8.dp))
    // The done control's content description reuses its visible label for accessibility services.
    filledButton(
      modifier = Modifier
        .fillMaxWidth()
        .padding(start = 16.dp, end = 16.dp)
        .height(42.dp),
      text = stringResource(R.string.General_Done),
      textStyle = TypographyStyles.bodySmall.copy(fontWeight = FontWeight.Bold),
      textColor = colorResource(R.color.text_inverted),
      contentDescription = stringResource(R.string.General_Done),
      onClick = onDoneClicked
    )
  }
}
