// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry here
// serves. It has only the members the app calls and sends nothing anywhere: it keeps, in memory,
// the events it is given and the collection switch, so that they can be read back (e.g. in tests).
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {

    /** One logged event: its name and a copy of its parameters as they were when logged. */
    data class LoggedEvent(val name: String, val params: Bundle?)

    private val events = mutableListOf<LoggedEvent>()

    /** Collection is on until the app switches it off, as in the real library's default. */
    @Volatile
    var isAnalyticsCollectionEnabled: Boolean = true
        private set

    /** The events logged while collection was on, oldest first. */
    val loggedEvents: List<LoggedEvent>
        get() = synchronized(events) { events.toList() }

    /** Like the real library, an event logged while collection is off is dropped. */
    fun logEvent(name: String, params: Bundle?) {
        if (!isAnalyticsCollectionEnabled) return
        synchronized(events) { events.add(LoggedEvent(name, params?.let { Bundle(it) })) }
    }

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        isAnalyticsCollectionEnabled = enabled
    }

    /** Forgets the recorded events (the collection switch stays as it is). */
    fun clearLoggedEvents() {
        synchronized(events) { events.clear() }
    }

    companion object {
        @Volatile
        private var instance: FirebaseAnalytics? = null

        /** One instance per process, whatever context is passed, as in the real library. */
        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics =
            instance ?: synchronized(this) { instance ?: FirebaseAnalytics().also { instance = it } }
    }
}
