/*
 * Clears the injected stores in a background coroutine and has the payload handler create all its
 * channels each time the system locale changes. Other broadcast actions and null intents are
 * ignored.
 */
package com.pelratro.app.companion.domain.managers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.payloads.PayloadHandler
import preferred.stores.ClearAllStoresUseCase

class LocaleChangeReceiver : BroadcastReceiver(), KoinComponent {
    private val payloadHandler: PayloadHandler by inject()
    private val clearAllStores: ClearAllStoresUseCase by inject()
    private val scope: CoroutineScope by inject()

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            if (intent.action != Intent.ACTION_LOCALE_CHANGED) return
            // launch returns at once, so channel creation runs straight away without waiting for
            // the stores to finish clearing.
            scope.launch {
                clearAllStores()
            }; payloadHandler.createAllChannels()
        }
    }
}
