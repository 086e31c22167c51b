package app.debug2

/**
 * Host of a debug menu: the menu's crash tile calls onCrash, which throws a deliberate crash
 * in the host (BaseFragment, BaseFragment2 and the debug menus' callbacks).
 */
interface ShakeAndCrashListener {
    fun onCrash()
}
