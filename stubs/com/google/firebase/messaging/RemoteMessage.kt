// Stand-in for RemoteMessage (com.google.firebase:firebase-messaging), which no registry here
// serves: one push message with its data payload, as FirebaseMessagingService hands it on.
package com.google.firebase.messaging

class RemoteMessage(data: Map<String, String>) {

    /** The message's data payload (key/value pairs). */
    val data: Map<String, String> = HashMap(data)
}
