/*
 * Publishes connectivity as one-shot ConsumableValue<Boolean> updates. A receiver for
 * CONNECTIVITY_ACTION is registered only while observers are active. Each broadcast rechecks
 * whether an active network exists and posts the result.
 */
package app.companion.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.lifecycle.LiveData
import app.errors2.ConsumableValue

class NetworkStatusLiveData(private val context: Context) : LiveData<ConsumableValue<Boolean>>() {

    private val connectivityManager by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    private val networkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateNetworkState()
        }
    }

    private fun updateNetworkState() {
        // True whenever any active network exists, without checking whether it reaches the
        // internet.
        val isConnected = connectivityManager.activeNetwork != null
        // postValue delivers the value on the main thread, whichever thread the receiver runs on.
        postValue(ConsumableValue(isConnected))
    }

    override fun onActive() {
        super.onActive()
        // Registration and unregistration are paired with the active state, so no broadcasts
        // arrive while nobody observes.
        context.registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onInactive() {
        super.onInactive()
        context.unregisterReceiver(networkReceiver)
    }
}
