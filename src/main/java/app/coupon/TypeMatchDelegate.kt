package app.coupon

import app.companion.util.UserTypeMatcher

class TypeMatchDelegate(
    private val userTypeMatcher: UserTypeMatcher,
) : TypeMatch {

    /**
     * Queries userTypeMatcher on every call, so the result is never cached.
     */
    override suspend fun match(): String = userTypeMatcher.couponWebPortal()


}
