/*
 * Looks up a LoginPromptController in the Koin scope of the given component, passing the optional
 * qualifier and parameter factory through unchanged.
 */
package com.pelratro.app.companion.ui.orderlists.fragment

import android.content.ComponentCallbacks
import koin.ext.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.companion.util.LoginPromptController

/**
 * Lazily resolves a [LoginPromptController] from the scope of [callbacks].
 */
class KoinLazyResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?,
) :
    () -> LoginPromptController {
    /**
     * Nothing is cached here, so each call performs a fresh scope lookup.
     */
    override fun invoke(): LoginPromptController {
        return callbacks.getKoinScope().get(LoginPromptController::class, qualifier, parameters)
    }
}
