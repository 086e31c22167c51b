package animation

import loading.LoadingAnimation

/**
 * The loading animation of this app run: picked at random on first use, then the same for every
 * spinner, so the loading look does not change from screen to screen.
 */
object LoadingAnimationSource {
    private val chosen: LoadingAnimation by lazy { LoadingAnimation.entries.random() }

    fun current(): LoadingAnimation = chosen
}
