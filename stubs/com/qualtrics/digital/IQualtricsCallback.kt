// Stand-in for the Qualtrics Digital SDK (see Qualtrics.kt): receives the targeting result of
// an intercept evaluation.
package com.qualtrics.digital

fun interface IQualtricsCallback {
    fun run(result: TargetingResult)
}

/** Stand-in: receives, per intercept id, whether it passed, once the project is initialized. */
fun interface IQualtricsProjectInitializationCallback {
    fun run(initializationResults: Map<String, Boolean>)
}
