/*
 * Implements TypeBinding around a feature checker, adding no members of its own.
 */
package app.coupon

import app.companion.util.CustomerFeatureChecker

class TypeMatcherBinding(
    private val userTypeMatcher: CustomerFeatureChecker,
) : TypeBinding {

}
