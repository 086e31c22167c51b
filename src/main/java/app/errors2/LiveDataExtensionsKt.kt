/*
 * Sets a value and then null, so only observers active right now see the value.
 */
package app.errors2

import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<T>.emitOnce(value: T?) {
    this.value = value
    this.value = null
}
