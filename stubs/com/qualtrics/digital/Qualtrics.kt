// Stand-in for the Qualtrics Digital (intercept survey) SDK, which no registry here serves.
// It has only the members the app calls. It talks to no network: a project is "initialized"
// at once, intercepts are known only once evaluated, and none of them passes targeting, since
// their definitions would come from the Qualtrics servers. Properties are kept in memory.
package com.qualtrics.digital

import android.content.Context

class Qualtrics private constructor() {

    /** Custom properties sent along with the surveys (key -> value), kept in memory. */
    val properties: Properties = Properties()

    var brandId: String? = null
        private set
    var projectId: String? = null
        private set
    private var embeddedFeedbackDialogCloseListener: (() -> Unit)? = null
    private val evaluatedIntercepts = mutableMapOf<String, TargetingResult>()

    val isInitialized: Boolean get() = brandId != null && projectId != null

    /**
     * Keeps the project ids and reports back at once; the map of results holds one entry per
     * intercept known to the project, which is none without the Qualtrics servers.
     */
    fun initializeProject(
        brandId: String,
        projectId: String,
        context: Context,
        callback: IQualtricsProjectInitializationCallback,
    ) {
        this.brandId = brandId
        this.projectId = projectId
        callback.run(evaluatedIntercepts.mapValues { it.value.passed() })
    }

    /**
     * Evaluates the targeting of one intercept and hands the result to the callback: not
     * initialized before initializeProject, else the intercept is unknown to the stand-in.
     */
    fun evaluateIntercept(interceptId: String, callback: IQualtricsCallback) {
        val status = if (!isInitialized) {
            TargetingResultStatus.NOT_INITIALIZED
        } else {
            TargetingResultStatus.INTERCEPT_NOT_FOUND
        }
        val result = TargetingResult(status)
        evaluatedIntercepts[interceptId] = result
        callback.run(result)
    }

    /**
     * Shows the intercept when its last evaluation passed; returns whether it was shown. A shown
     * intercept is closed at once, which reaches the close listener.
     */
    fun displayIntercept(context: Context, interceptId: String): Boolean {
        val shown = evaluatedIntercepts[interceptId]?.passed() == true
        if (shown) embeddedFeedbackDialogCloseListener?.invoke()
        return shown
    }

    fun setEmbeddedFeedbackDialogCloseListener(listener: () -> Unit) {
        embeddedFeedbackDialogCloseListener = listener
    }

    class Properties {
        private val values = mutableMapOf<String, String>()

        fun setString(key: String, value: String) {
            values[key] = value
        }

        fun getString(key: String): String? = values[key]
    }

    companion object {
        private val INSTANCE = Qualtrics()

        /** The one SDK instance of the process. */
        @JvmStatic
        fun instance(): Qualtrics = INSTANCE
    }
}
