/*
 * Holds two untyped LiveData holders, each created lazily on first access and kept for the
 * ViewModel's lifetime.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LiveDataViewModel : ViewModel() {
    val primaryLiveData: MutableLiveData<Any?> by lazy {
        MutableLiveData<Any?>()
    }
    val secondaryLiveData: MutableLiveData<Any?> by lazy {
        MutableLiveData<Any?>()
    }
}
