/*
 * Lists the outcomes that can be reported as a result: success, cancellation, server and lookup
 * errors, and validation failures or their cancellation.
 */
package com.pelratro.app.companion.data.models.qualtrics

/**
 * The strings, not the entry names, become the ZalmeLiaResult parameter value, so changing a string
 * changes what is sent.
 */
enum class QualtricsZalmeLiaResult(val result: String) {
    SUCCESS("success"),
    CANCEL("cancel"),
    SERVER_ERROR("serverError"),
    LOOKUP_FAILED("lookupFailed"),
    SERVER_NOT_REACHABLE("serverNotReachable"),
    /**
     * Validation failures share the prefix "validationNotSuccessful-" followed by a reason; for
     * example, scale over weight gives "validationNotSuccessful-scaleOverWeight".
     */
    VALIDATION_ERROR_UNKNOWN("validationNotSuccessful-unknown"),
    VALIDATION_ERROR_SCALE_OVER_WEIGHT("validationNotSuccessful-scaleOverWeight"),
    VALIDATION_ERROR_SCALE_UNDER_WEIGHT("validationNotSuccessful-scaleUnderWeight"),
    VALIDATION_ERROR_SCALE_ZERO_WEIGHT("validationNotSuccessful-scaleZeroWeight"),
    VALIDATION_ERROR_SCALE_NO_WEIGHT("validationNotSuccessful-scaleNoWeight"),
    VALIDATION_ERROR_NO_CART_WEIGHT("validationNotSuccessful-noCartWeight"),
    VALIDATION_ERROR_ITEM_WEIGHT_MISSING("validationNotSuccessful-itemWeightMissing"),
    VALIDATION_ERROR_ITEM_WEIGHT_MISSING_VALIDATION_OVER_WEIGHT("validationNotSuccessful-itemWeightMissingValidationOverWeight"),
    VALIDATION_ERROR_ITEM_WEIGHT_MISSING_VALIDATION_UNDER_WEIGHT("validationNotSuccessful-itemWeightMissingValidationUnderWeight"),
    VALIDATION_ERROR_VALIDATION_OVER_WEIGHT("validationNotSuccessful-validationOverWeight"),
    VALIDATION_ERROR_VALIDATION_UNDER_WEIGHT("validationNotSuccessful-validationUnderWeight"),
    /**
     * This bare "validationNotSuccessful" has no reason suffix, which sets it apart from
     * VALIDATION_ERROR_UNKNOWN and its "-unknown".
     */
    VALIDATION_ERROR("validationNotSuccessful"),
    /**
     * A cancelled validation has its own value, separate from both CANCEL and the validation
     * failures.
     */
    VALIDATION_CANCELLED("validationCancelled"),
}
