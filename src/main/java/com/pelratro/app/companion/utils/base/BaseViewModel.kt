package com.pelratro.app.companion.utils.base

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * A StateViewModel that also carries a loading indicator state for its screen.
 */
abstract class BaseViewModel : StateViewModel() {

    /**
     * Posted, so showLoading and hideLoading may be called from any thread.
     */
    private val loadingData = MutableLiveData(false)
    val loadingView: LiveData<Boolean> = loadingData

    protected fun showLoading() {
        loadingData.postValue(true)
    }

    protected fun hideLoading() {
        loadingData.postValue(false)
    }

    /**
     * Shows the message on the screen through errorView.
     */
    fun showError(@StringRes messageRes: Int) {
        errorData.postValue(messageRes)
    }
}
