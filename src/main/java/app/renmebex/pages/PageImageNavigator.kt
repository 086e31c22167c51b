/*
 * Tracks which image of a page is shown and publishes it through a state flow as a pair of the
 * page's preview URL and the current image's URL, starting at null. showFull must run first,
 * because until then goPrevious has no current image and does nothing.
 */
package app.renmebex.pages

import com.pelratro.app.companion.data.models.ecatalogs.RenmeBexPage
import com.pelratro.app.companion.data.models.ecatalogs.RenmeBexSlug
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class PageImageNavigator(private val page: RenmeBexPage) {
	private var currentImage: RenmeBexSlug.RenmeBexSpread.Images.Image? = null
	private val mutableFlow = MutableStateFlow<Pair<String, String>?>(null)

	fun goPrevious() {
		// Stops at the first image, where prev is null, without emitting.
		if (currentImage?.prev != null) {
			currentImage = currentImage!!.prev!!
			mutableFlow.tryEmit(page.image.preview().url to currentImage!!.url)
		}
	}

	fun showFull() {
		currentImage = page.image.full()
		mutableFlow.tryEmit(page.image.preview().url to currentImage!!.url)
	}

	val flow: Flow<Pair<String, String>?> = mutableFlow
}
