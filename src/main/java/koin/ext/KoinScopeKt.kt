package koin.ext

import android.content.ComponentCallbacks

/**
 * Receivers implementing y7.a_2 go through their own getKoin(); all others use z7.b_2.a.
 */
fun ComponentCallbacks.getKoinScope(): I7.a_2 {
    return when (this) {
        is y7.a_2 -> {
            this.getKoin().d().b()
        }
        else -> {
            z7.b_2.a.get().d().b()
        }
    }
}
