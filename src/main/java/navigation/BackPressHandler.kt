package navigation

/**
 * A screen that handles the system back press itself while isBackPressedDispatcherActive is true.
 */
interface BackPressHandler {
    fun isBackPressedDispatcherActive(): Boolean

    fun onBackPressed()
}
