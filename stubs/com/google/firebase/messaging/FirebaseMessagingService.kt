// Stand-in for FirebaseMessagingService (com.google.firebase:firebase-messaging), which no
// registry here serves. A plain Service with the two callbacks the app overrides; nothing calls
// them from a server here: a host (e.g. a test) calls onMessageReceived/onNewToken itself.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    /** A data message has arrived. */
    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    /** The push token of this install has changed. */
    open fun onNewToken(newToken: String) {}

    /** Messages reach the service by intent only, never by binding. */
    override fun onBind(intent: Intent?): IBinder? = null
}
