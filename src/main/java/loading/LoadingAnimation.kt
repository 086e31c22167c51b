/*
 * Pairs each loading animation with its raw resource ID and a float length.
 * ANIMATION_MAX_DURATION, set to 1.5, is a single constant shared by all of them.
 */
package loading

import androidx.annotation.RawRes
import com.pelratro.app.companion.R

enum class LoadingAnimation(@RawRes val res: Int, val length: Float) {
    CARROTS(R.raw.lottie_loading_carrots, length = 8.2f),
    WHIP(R.raw.lottie_loading_whip, length = 1f),
    TRUCK(R.raw.lottie_loading_truck, length = 4f),
    PAN(R.raw.lottie_loading_fryingpan, length =  4f);

    companion object{
        const val ANIMATION_MAX_DURATION = 1.5f
    }
}
