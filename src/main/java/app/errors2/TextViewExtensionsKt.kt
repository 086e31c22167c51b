/*
 * Fills article price and promotion TextViews from view-model state, applies two tag styles, and
 * exposes text edits as a flow.
 */
package app.errors2

import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.core.content.ContextCompat
import app.article.price.ArticlePriceViewModel.PriceText
import app.article.price.ArticlePriceViewModel.PromotionText
import app.article.price.ArticlePriceViewModel.UnitDescriptor
import com.pelratro.app.companion.R
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun TextView.setDarkTagStyle(){
    background = ContextCompat.getDrawable(context, R.drawable.bg_bulk_tag_dark_right)
    setTextColor(ContextCompat.getColor(context, R.color.white))
}

fun TextView.setLightTagStyle(){
    background = ContextCompat.getDrawable(context, R.drawable.bg_bulk_tag_light_right)
    setTextColor(ContextCompat.getColor(context, R.color.dnrTagDark))
}

/**
 * A null state gives empty text; a weighted bundle formats the value and unit joined together,
 * e.g. 500 and "g" as "500g", into its string resource.
 */
fun TextView.setTextFromState(state: UnitDescriptor?) {
    text = if (state != null) {
        when(state){
            is UnitDescriptor.CommonBundle -> {
                state.descriptor
            }
            is UnitDescriptor.WeightedBundle -> {
                context.getString(state.weightUnitRes, "${state.value}${state.unit}")
            }
        }
    } else {
        ""
    }
}

/**
 * A weight resource wins over everything; otherwise the price and the VAT string are joined by a
 * space when both exist, or the price stands alone, and with no price the text is empty.
 */
fun TextView.setTextWithOptionalSuffix(priceText: PriceText?) {
    val isWeightedForm = priceText?.weightTextRes != null
    val price = priceText?.text
    val suffix = priceText?.vat
    text = when {
        isWeightedForm -> {
            context.getString(priceText!!.weightTextRes!!, price)
        }
        price != null && suffix != null -> {
            "$price ${context.getString(suffix)}"
        }
        price != null -> price
        else -> ""
    }
}

fun TextView.setPromotionText(promotion: PromotionText?) {
    if(promotion != null){
        // With a duration, the day count and its unit string fill the promotion text; without one,
        // the text resource is used unformatted.
        promotion.duration?.let {
            val time = "${it.days} ${context.getString(it.daysTextRes)}"
            text = context.getString(promotion.textRes, time)
        } ?: kotlin.run {
            text = context.getString(promotion.textRes)
        }

        // The spoken description prefixes the shown text with the promotion caption.
        contentDescription = context.getString(R.string.ArticleDetails_Promotion_Caps) + " " + text
    } else {
        visibility = View.GONE
    }
}

/**
 * The text after each change, as a flow. The watcher it registers is handed to onWatcher, so the
 * caller can detach it while it sets the text itself; ending the collection detaches it too.
 */
fun TextView.textChangesFlow(onWatcher: (TextWatcher) -> Unit): Flow<CharSequence?> = callbackFlow {
    // trySend doesn't suspend, since the watcher runs outside the flow's coroutine.
    val watcher = doAfterTextChanged { trySend(it) }
    onWatcher(watcher)
    awaitClose { removeTextChangedListener(watcher) }
}
