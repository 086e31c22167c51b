package app.errors2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.pelratro.app.companion.R

/**
 * Availability of an article, bundle or fulfillment, matched by name against the raw availability
 * string. Each status has a coloured icon (with a variant for FSD customers) and a label.
 */
enum class ArticleTagType(
    @DrawableRes val imageResId: Int,
    @DrawableRes val imageResIdFsd: Int,
    @StringRes val textResId: Int,
) {
    AVAILABLE(
        R.drawable.ic_availability_green,
        R.drawable.ic_availability_fsd_green,
        R.string.ArticleDetails_Availability_Available,
    ),
    LIMITED(
        R.drawable.ic_availability_yellow,
        R.drawable.ic_availability_fsd_yellow,
        R.string.ArticleDetails_Availability_Limited,
    ),
    UNAVAILABLE(
        R.drawable.ic_availability_red,
        R.drawable.ic_availability_fsd_red,
        R.string.ArticleDetails_Availability_Unavailable,
    ),
    UNKNOWN(
        R.drawable.ic_availability_grey,
        R.drawable.ic_availability_fsd_grey,
        R.string.ArticleDetails_Availability_Unknown,
    ),
}
