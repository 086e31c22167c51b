/*
 * Firebase Cloud Messaging entry point. Incoming data messages are handed to the injected payload
 * handler, and a refreshed token is stored and then re-registered. Koin resolves all dependencies
 * lazily on first use.
 */
package com.pelratro.app.companion.domain.firebase

import org.slf4j.Logger
import org.slf4j.LoggerFactory
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.payloads.PayloadHandler
import app.pushregistration.PushRegistrationManager
import app.storage.RegistrationStorage

class CompanionFirebaseMessagingService : FirebaseMessagingService(), KoinComponent {

    private val logger: Logger = LoggerFactory.getLogger(CompanionFirebaseMessagingService::class.java)

    private val pushHandler: PayloadHandler by inject()
    private val pushRegistrationManager: PushRegistrationManager by inject()
    private val tokenStore: RegistrationStorage by inject()
    private val scope: CoroutineScope by inject()

    /**
     * Firebase calls this off the main thread, and the handler runs synchronously within that
     * call.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        logger.debug("Push Notification (data message) received: ${remoteMessage.data}")
        pushHandler.handlePayload(remoteMessage.data)
    }

    override fun onNewToken(newToken: String) {
        // An unchanged token skips re-registration. Because the token is saved before the launch,
        // a repeated callback with the same token is skipped even while a registration is still
        // running.
        if (newToken != tokenStore.getFirebaseToken()) {
            tokenStore.setFirebaseToken(newToken)
            // Registration is suspending, so it runs in the injected scope instead of blocking
            // this callback. The new token is registered at once, not after the reregistration
            // interval.
            scope.launch {
                pushRegistrationManager.resetLastRegistrationTime()
                pushRegistrationManager.registerIfAvailable()
            }
        }
    }

}
