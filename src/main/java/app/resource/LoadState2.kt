package app.resource

/**
 * Sealed, so only PlaceholderState and SuccessState in this package extend it.
 */
sealed class LoadState2 {

    /**
     * Constructors check this status against what each state type allows.
     */
    abstract val status: LoadStatus
}
