package com.pelratro.app.companion.domain.firebase

import M7.c_2
import M7.e
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import push.PayloadHandler
import app.pushregistration.PushRegistrationManager
import app.storage.RegistrationStorage

class CompanionFirebaseMessagingService : FirebaseMessagingService(), KoinComponent {

    private val logger: c_2 = e.k(CompanionFirebaseMessagingService::class.java)

    private val pushHandler: PayloadHandler by inject()
    private val repository: PushRegistrationManager by inject()
    private val tokenStore: RegistrationStorage by inject()
    private val scope: CoroutineScope by inject()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        logger.debug("Push Notification (data message) received: ${remoteMessage.data}")
        pushHandler.handle(remoteMessage.data)
    }

    override fun onNewToken(newToken: String) {
        // Registration runs only when the token has changed, so a repeated callback with the same
        // token does nothing.
        if (newToken != tokenStore.firebaseToken) {
            tokenStore.firebaseToken = newToken
            // Registration is suspending, so it runs in the injected scope instead of blocking
            // this callback.
            scope.launch {
                repository.registerIfAvailable()
            }
        }
    }

}
