// Stand-in for FirebaseMessaging (com.google.firebase:firebase-messaging), which no registry here
// serves. It has only the members the app calls and registers with no server: the push token is
// made once per process (a random id) and handed out as an already completed Task.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseMessaging private constructor(val app: FirebaseApp) {

    private val localToken: String by lazy { UUID.randomUUID().toString().replace("-", "") }

    /** The push token of this install, as a completed Task. */
    val token: Task<String>
        get() = Tasks.forResult(localToken)

    companion object {
        private var instance: FirebaseMessaging? = null

        /** Needs the default FirebaseApp, as the real library does. */
        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseMessaging {
            val app = FirebaseApp.getInstance()
            val messaging = instance?.takeIf { it.app === app } ?: FirebaseMessaging(app)
            instance = messaging
            return messaging
        }
    }
}
