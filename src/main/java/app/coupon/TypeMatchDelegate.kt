/*
 * Answers the TypeMatch query by delegating to the coupon web portal feature check.
 */
package app.coupon

import app.companion.util.CustomerFeatureChecker

class TypeMatchDelegate(
    private val userTypeMatcher: CustomerFeatureChecker,
) : TypeMatch {

    override suspend fun match(): Boolean = userTypeMatcher.couponWebPortal()


}
