package app.coupon

import app.companion.util.UserTypeMatcher

/**
 * Declares no members beyond the stored userTypeMatcher.
 */
class TypeMatcherBinding(
    private val userTypeMatcher: UserTypeMatcher,
) : TypeBinding {

}
