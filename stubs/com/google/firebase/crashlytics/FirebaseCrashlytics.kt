// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which no registry
// here serves. It has only the members the app calls and reports nothing anywhere: the log lines
// and the non-fatal exceptions it is given are kept in memory, so that they can be read back.
package com.google.firebase.crashlytics

import com.google.firebase.Firebase

class FirebaseCrashlytics private constructor() {

    private val logLines = mutableListOf<String>()
    private val exceptions = mutableListOf<Throwable>()

    /** Adds a line to the log that goes with the next report. */
    @Synchronized
    fun log(message: String) {
        logLines.add(message)
    }

    /** Records a non-fatal exception. */
    @Synchronized
    fun recordException(throwable: Throwable) {
        exceptions.add(throwable)
    }

    @Synchronized
    fun loggedLines(): List<String> = logLines.toList()

    @Synchronized
    fun recordedExceptions(): List<Throwable> = exceptions.toList()

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}

/** The Crashlytics instance of the default app, as `Firebase.crashlytics`. */
val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
