/*
 * Contract giving tracking helpers an analytics instance and a logger for event output.
 */
package com.pelratro.app.companion.utils.tracking

import org.slf4j.Logger

import com.google.firebase.analytics.FirebaseAnalytics

interface FirebaseTracking {
    val firebaseAnalytics: FirebaseAnalytics
    val firebaseLogger: Logger
}
