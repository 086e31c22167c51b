package com.pelratro.app.companion.utils.base

/**
 * Lifecycle steps BaseActivity and BaseFragment record between two resumes, to tell a return from
 * another screen from a return from the background.
 */
enum class NavigationAction {
    DID_NAVIGATE_FORWARD,
    DID_STOP,
}
