/*
 * Base view model that runs its coroutines on the main dispatcher under its own supervisor job and
 * exposes message, login, logout, screen state and error signals as LiveData and flows. Clearing
 * the model cancels both that job and viewModelScope.
 */
package com.pelratro.app.companion.utils.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.errors2.ConsumableValue
import app.errors2.emitOnce
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

@Suppress("LeakingThis")
abstract class StateViewModel : ViewModel(), CoroutineScope {

    /**
     * A SupervisorJob lets one failing child coroutine end without cancelling the others launched
     * from this scope.
     */
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext = Dispatchers.Main + job

    /**
     * Has no replay and no buffer, so emit waits for the current collectors, and a message sent
     * while nobody collects is dropped.
     */
    private val messageEvents = MutableSharedFlow<Int?>()
    val messageFlow: SharedFlow<Int?> = messageEvents
    private val messageData = MutableLiveData<Int?>()
    val messageView: LiveData<Int?> = messageData

    /**
     * Replay 1 gives a late collector the latest login status, and the extra slot lets emit return
     * without waiting for slow collectors.
     */
    private val loginState = MutableSharedFlow<Boolean>(1, 1)
    val loginFlow: Flow<Boolean> = loginState

    private val stateData = MutableLiveData<ConsumableValue<Int>>()
    val stateView: LiveData<ConsumableValue<Int>> = stateData

    protected val errorData = MutableLiveData<Int?>()
    val errorView: LiveData<Int?> = errorData

    /**
     * Has no replay, so a logout event reaches only collectors active when it is sent, and the
     * single buffer slot keeps emit from waiting.
     */
    protected val logoutEvents = MutableSharedFlow<Unit>(0, 1)
    val logoutFlow: Flow<Unit> = logoutEvents

    override fun onCleared() {
        viewModelScope.coroutineContext.cancel()
        job.cancel()
    }

    fun markLoggedOut() {
        launch { loginState.emit(false) }
    }

    /**
     * Sends the same message both ways: once through the LiveData for observers and once through
     * the flow from a main-dispatcher coroutine.
     */
    fun loggingOut(message: Int? = null) {
        messageData.emitOnce(message)
        launch {
            messageEvents.emit(message)
        }
    }

    fun setState(state: Int) {
        // Sets the value directly, so it must be called on the main thread, and each state is
        // wrapped in a fresh ConsumableValue.
        stateData.value = ConsumableValue(state)
    }

    fun markLoggedIn() {
        launch { loginState.emit(true) }
    }
}
