/*
 * Draws one row of a bundle list: a left column with an optional promotion badge and the product
 * image, and a right area with the description, prices, availability and a trailing action icon.
 * bundleListItem picks the cheapest fulfillment for the requested fulfillment types once. It hands
 * that fulfillment to fulfillmentPrice, and its bulk-discount flag to bundleActions, so the badge,
 * price colour, CIP icon and availability all follow the same fulfillment. Price strings come from
 * formatPrice with the PRIMARY, PRIMARY_OLD and SECONDARY price types. A tap on the row goes to
 * onItemClick, while the trailing icon routes to the delete or add-to callback depending on
 * isSelectable.
 */
package app.bundle.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.Fulfillment
import app.errors2.ArticleTagType
import app.errors2.PriceType
import app.errors2.bundleAvailability
import app.errors2.bundleDescription
import app.errors2.formatPrice
import app.errors2.fulfillmentAvailability
import app.errors2.promotionValidity
import app.errors2.isTrue
import app.errors2.systemPxToDp

/**
 * Lays out one list entry as a Row split by weight, 21% for the image column and 79% for text and
 * actions, followed by a divider. A null bundleItem still renders, with an empty description and
 * no promotion badge.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun bundleListItem(
    modifier: Modifier = Modifier,
    bundleItem: CompanionBundle?,
    fulfillmentTypes: List<String>?,
    highContrast: Boolean,
    availabilityForFSD: Boolean,
    onItemClick: () -> Unit,
    onDeleteItemClick: () -> Unit,
    onAddToClick: (() -> Unit)?,
    getBundleDnrLevel: ((CompanionBundle) -> Int)?,
    action: ShoppingListAction?,
    isSelectable: Boolean,
    showNetLabel: Boolean,
    showGrossLabel: Boolean,
    isNetPrimary: Boolean,
    currency: String
) {
    val context: Context = LocalContext.current
    // Computed once per composition and reused by the badge, the price colour and
    // fulfillmentPrice, so these three cannot disagree about which fulfillment they describe.
    val cheapestFulfillment: Fulfillment? = bundleItem?.getCheapestFulfilmentForType(fulfillmentTypes, isNetPrimary)
    // Only decides whether bundleActions draws the bulk tag; the fulfillments behind the tag are
    // looked up again inside bundleActions.
    var showBulk: Boolean = bundleItem?.areBulkDiscountsAvailable(fulfillmentTypes, isNetPrimary).isTrue
    Row(
        modifier = modifier
            .padding(top = 8.dp)
            .clickable {
                // The whole row, image column included, is the tap target for onItemClick. The
                // icons in bundleActions carry their own clickable, so a tap on them goes to their
                // callbacks instead.
                onItemClick()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The 0.21 and 0.79 weights of the two children share the row width after the row's own
        // padding.
        Column(
            modifier = Modifier
                .weight(0.21f)
                .padding(end = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Null when there is no bundle, and then the badge is never shown whatever the price
            // says.
            val promotionLabelText: String? = bundleItem?.let {
                it.promotionValidity(
                    context,
                    cheapestFulfillment
                )
            }
            // The lazy delegate means the price lookup only runs when promotionLabelText is
            // non-null, because of the short-circuit in the check below. A fulfillment whose price
            // is null counts as not visible; it does not fall back to the bundle price.
            val promotionLabelVisible: Boolean by lazy {
                if (cheapestFulfillment != null) {
                    cheapestFulfillment.price?.isPromotionsLabelVisible() == true
                } else bundleItem?.price?.isPromotionsLabelVisible() == true
            }
            if (promotionLabelText != null && promotionLabelVisible) {
                // Fixed 66x30dp badge with only the end corners rounded. The text may wrap to two
                // lines with zero letter spacing and a line height of 1em to fit the box.
                Box(
                    modifier = Modifier
                        .width(66.dp)
                        .height(30.dp)
                        .clip(
                            RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 2.dp,
                                bottomEnd = 2.dp,
                                bottomStart = 0.dp
                            )
                        )
                        .background(ThemeColors.coral),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        modifier = Modifier.padding(start = 6.dp, end = 6.dp),
                        text = promotionLabelText,
                        style = TypographyStyles.overline.copy(letterSpacing = 0.sp, lineHeight = 1.em),
                        color = ThemeColors.crimson,
                        overflow = TextOverflow.Ellipsis,
                        textAlign = TextAlign.Center,
                        maxLines = 2
                    )
                }
            }
            // Centres the image inside whatever height is left below the badge; without a badge
            // the image sits at the top of the column after the spacer.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .wrapContentHeight(align = Alignment.CenterVertically),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(8.dp))
                // The failure placeholder depends on highContrast. The empty contentDescription means
                // screen readers announce nothing for the image.
                GlideImage(
                    model = bundleItem?.getLargeImageUrls()?.first(),
                    contentDescription = "",
                    modifier = Modifier
                        .size(56.dp)
                        .align(Alignment.CenterHorizontally),
                    failure = placeholder(
                        if (highContrast)
                            R.drawable.ic_image_missing_placeholder_accessible_56dp
                        else
                            R.drawable.ic_image_placeholder_56dp
                    )
                )
            }
        }
        // IntrinsicSize.Min makes this row as tall as its tallest child, which lets bundleActions
        // use fillMaxHeight and centre its icon against the full price column.
        Row(
            modifier = Modifier
                .weight(0.79f)
                .height(IntrinsicSize.Min),
        ) {
            // The fulfillment price takes precedence; the bundle price is consulted only when that
            // expression yields null. For example, a cheapest fulfillment with a regular price
            // shows slate text even if the bundle price is a promotion.
            val isPromotion =
                cheapestFulfillment?.price?.isPromotionPrice() ?: (bundleItem?.price?.isPromotionPrice().isTrue)
            val color = if (isPromotion) ThemeColors.coral else ThemeColors.slate
            // Passed on as perKilogram, so weighted bundles get per-kilogram price formatting.
            val isWeighted = bundleItem?.isWeighted().isTrue
            Column(
                modifier = Modifier.weight(1f)
            ) {
                // The trailing 16dp spacer keeps the two-line description from running right up to
                // the actions column.
                Row {
                    Text(
                        modifier = Modifier.weight(1f),
                        text = bundleItem?.description ?: "",
                        style = TypographyStyles.bodySmall.copy(lineHeight = 1.5.em),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                }
                // Receives the same cheapestFulfillment and isNetPrimary flag that were used to
                // pick it, plus the promotion-based colour for both price lines.
                fulfillmentPrice(
                    bundle = bundleItem,
                    fulfillment = cheapestFulfillment,
                    availabilityForFSD = availabilityForFSD,
                    isNetPrimary = isNetPrimary,
                    perKilogram = isWeighted,
                    showNetLabel = showNetLabel,
                    showGrossLabel = showGrossLabel,
                    priceTextColor = color,
                    currency = currency
                )
            }
            // onAddToClick is optional, so it is wrapped in a lambda that does nothing when no
            // callback was given.
            bundleActions(
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight(),
                bundleItem = bundleItem,
                fulfillmentTypes = fulfillmentTypes,
                isNetPrimary = isNetPrimary,
                action = action,
                isSelectable = isSelectable,
                showBulk = showBulk,
                getBundleDnrLevel = getBundleDnrLevel,
                onDeleteClicked = { onDeleteItemClick() },
                onAddToClicked = { onAddToClick?.invoke() },
            )
        }
    }
    // Placed outside the clickable Row, so the divider and its 4dp top padding do not react to
    // taps.
    Divider(
        modifier = Modifier
            .padding(top = 4.dp)
            .fillMaxWidth()
    )
}

/**
 * Overlays two independent elements in one Box: a bulk-discount tag at the top start, shown when
 * showBulk is set, and one icon at the centre end. The icon is the delete icon when isSelectable
 * is set, otherwise the icon of the given ShoppingListAction.
 */
@Composable
fun bundleActions(
    modifier: Modifier = Modifier,
    bundleItem: CompanionBundle?,
    fulfillmentTypes: List<String>?,
    isNetPrimary: Boolean,
    action: ShoppingListAction?,
    isSelectable: Boolean,
    showBulk: Boolean,
    getBundleDnrLevel: ((CompanionBundle) -> Int)?,
    onDeleteClicked: () -> Unit,
    onAddToClicked: () -> Unit,
    ) {
    Box(
        modifier = modifier,
    ) {
        // The tag is drawn in the Box's default top-start position; the icons below are pinned to
        // CenterEnd so the two do not stack at the same spot.
        if (showBulk) {
            val fulfillments: List<Fulfillment>? =
                bundleItem?.getFulfillmentsWithBulkDiscounts(
                    isNetPrimary,
                    fulfillmentTypes
                )
            // Only the first bulk-discount fulfillment is asked for its level. Without a
            // getBundleDnrLevel callback the lookup gets 0, and with no fulfillment list
            // highestLevel is null.
            var highestLevel =
                fulfillments?.get(0)?.getHighestMatchingDnrLevel(
                    getBundleDnrLevel?.invoke(bundleItem!!) ?: 0
                )
            // True if at least one fulfillment has a price advantage; this picks the
            // price-advantage wording of the tag instead of the plain bulk tag.
            var impliedVolumeDiscount: Boolean = fulfillments?.any { it.hasPriceAdvantage() } == true
            // A matching level yields an ash tag with white text; otherwise it is a dusty tag with
            // ash text, and the padding inside the background gives 6dp by 2dp of space around the
            // label.
            Text(
                modifier = Modifier
                    .wrapContentWidth()
                    .clip(
                        RoundedCornerShape(
                            topStart = 2.dp,
                            topEnd = 0.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 2.dp
                        )
                    )
                    .background(if (highestLevel != null) ThemeColors.ash else ThemeColors.dusty)
                    .padding(
                        top = 2.dp,
                        bottom = 2.dp,
                        start = 6.dp,
                        end = 6.dp
                    ),
                text = stringResource(
                    id = if (impliedVolumeDiscount)
                        R.string.Dnr_Bulk_Tag_PriceAdvantage
                    else
                        R.string.Dnr_Bulk_Tag
                ),
                style = TypographyStyles.overline.copy(lineHeight = 1.em),
                color = if (highestLevel != null) Color.White else ThemeColors.ash,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
        // In selection mode the delete icon replaces the action icon entirely and the action
        // argument is ignored.
        if (isSelectable) {
            Image(
                modifier = Modifier
                    .size(size = 40.dp)
                    .padding(end = 16.dp)
                    .align(Alignment.CenterEnd)
                    .clickable {
                        // Taps on the delete icon go only to onDeleteClicked, not to the row's
                        // onItemClick.
                        onDeleteClicked()
                    },
                painter = painterResource(id = R.drawable.ic_account_delete),
                contentDescription = stringResource(id = R.string.General_Delete),
                colorFilter = ColorFilter.tint(
                    color = ThemeColors.teal,
                )
            )
        } else {
            // A null action draws no trailing icon at all.
            action?.let { shoppingListAction: ShoppingListAction ->
                val colorFilter: ColorFilter? = when (shoppingListAction) {
                    // Only these two actions get a tint; for the other actions the colour filter
                    // is null, so their drawable is drawn in its own colours.
                    ShoppingListAction.ADD_TO_SHOPPING_LIST -> ColorFilter.tint(
                        color = StatusColors.onSurface
                    )

                    ShoppingListAction.INACTIVE_CHECKMARK -> ColorFilter.tint(
                        color = StatusColors.errorContainer
                    )

                    else -> null
                }
                // The icon comes from the action itself through iconDrawableRes; its empty
                // contentDescription gives screen readers no label for it.
                Image(
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .wrapContentHeight(align = Alignment.CenterVertically)
                        .align(Alignment.CenterEnd)
                        .clickable {
                            onAddToClicked()
                        },
                    painter = painterResource(id = shoppingListAction.iconDrawableRes),
                    contentDescription = "",
                    colorFilter = colorFilter
                )
            }
        }
    }
}

/**
 * Stacks up to four lines: the primary price with the bundle description, the old price, the
 * secondary price with an optional CIP icon, and availability. All price strings are formatted
 * from bundle.price; the fulfillment is only used for the CIP check and for availability.
 */
@Composable
fun fulfillmentPrice(
    modifier: Modifier = Modifier,
    bundle: CompanionBundle?,
    fulfillment: Fulfillment?,
    availabilityForFSD: Boolean,
    isNetPrimary: Boolean,
    perKilogram: Boolean,
    showNetLabel: Boolean,
    showGrossLabel: Boolean,
    priceTextColor: Color,
    currency: String
) {
    val context: Context = LocalContext.current
    val primaryTextStyle: TextStyle = TypographyStyles.price
    // An empty string when the bundle or its price is missing, so the Text and the measurement
    // below always get a value.
    val primaryText = bundle?.price?.let {
        it.formatPrice(
            context,
            PriceType.PRIMARY,
            currency,
            perKilogram,
            isNetPrimary,
            showNetLabel,
            showGrossLabel
        )
    } ?: ""
    Column(modifier = modifier) {
        Row(
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth()
        ) {
            // The primary text is measured so the vertical divider can be exactly one text line
            // high; remember is keyed on primaryText, so measuring runs again only when that text
            // changes.
            val textMeasurer = rememberTextMeasurer()
            val textLayout = remember(primaryText) {
                textMeasurer.measure(
                    text = primaryText,
                    style = primaryTextStyle
                )
            }
            Text(
                text = primaryText,
                style = primaryTextStyle,
                color = priceTextColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The divider and the bundle description appear only when a bundle is present, next to
            // the primary price on the same line.
            if (bundle != null) {
                VerticalDivider(
                    modifier = Modifier
                        .padding(start = 8.dp, end = 8.dp)
                        .height(textLayout.size.height.systemPxToDp().dp),
                    thickness = 1.dp,
                    color = ThemeColors.snow
                )
                Text(
                    text = bundle.bundleDescription(context),
                    style = TypographyStyles.bodySmall,
                    color = ThemeColors.grey,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        // The old-price line is omitted entirely, with no empty gap, when formatPrice returns null
        // for PRIMARY_OLD or the bundle has no price.
        bundle?.price?.let {
            it.formatPrice(
                context,
                PriceType.PRIMARY_OLD,
                currency,
                perKilogram,
                isNetPrimary,
                showNetLabel,
                showGrossLabel
            )
        }?.let {
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = it,
                style = TypographyStyles.bodySmall,
                color = ThemeColors.darkTranslucent,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        Row(
            modifier = Modifier.padding(top = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val secondaryTextStyle = TypographyStyles.bodySmall
            // Same arguments as the primary price apart from the SECONDARY price type, and again
            // an empty string when nothing can be formatted.
            val secondaryText = bundle?.price?.let {
                it.formatPrice(
                    context,
                    PriceType.SECONDARY,
                    currency,
                    perKilogram,
                    isNetPrimary,
                    showNetLabel,
                    showGrossLabel
                )
            } ?: ""
            // Measured in the secondary style so the divider next to the CIP icon matches the
            // height of this line, not the primary price.
            val textMeasurer = rememberTextMeasurer()
            val textLayout = remember(secondaryText) {
                textMeasurer.measure(
                    text = secondaryText,
                    style = secondaryTextStyle
                )
            }
            Text(
                text = secondaryText,
                style = secondaryTextStyle,
                color = priceTextColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The CIP icon and its divider appear only when the fulfillment flags a CIP price;
            // with no fulfillment nothing is drawn after the secondary price.
            if (fulfillment?.isCipPrice.isTrue) {
                VerticalDivider(
                    modifier = Modifier
                        .padding(start = 8.dp, end = 8.dp)
                        .height(textLayout.size.height.systemPxToDp().dp),
                    thickness = 1.dp,
                    color = ThemeColors.snow
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_cip),
                    contentDescription = ""
                )
            }
        }
        Row(
            modifier = Modifier.padding(top = 4.dp, bottom = 2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Availability comes from the fulfillment first, then from the bundle, and finally
            // falls back to UNKNOWN. For example, with no cheapest fulfillment but a bundle,
            // bundleAvailability decides the icon and text.
            val availability: ArticleTagType = fulfillment?.let {
                it.fulfillmentAvailability()
            } ?: bundle?.let {
                it.bundleAvailability()
            } ?: ArticleTagType.UNKNOWN
            // availabilityForFSD only switches which icon variant is used; the text below always
            // uses the same textResId.
            Image(
                modifier = Modifier.size(24.dp),
                painter = painterResource(id = if (availabilityForFSD) availability.imageResIdFsd else availability.imageResId),
                contentDescription = ""
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = stringResource(id = availability.textResId),
                style = TypographyStyles.captionLarge.copy(lineHeight = 1.em),
                color = ThemeColors.mist
            )
        }
    }
}
