package app.preview.ui

/**
 * Kotlin builds entries once from values(), so entries returns the same object on every call.
 */
enum class PreviewState {
    ACTIVE,
    STOPPED;
}
