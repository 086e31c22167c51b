/*
 * Closed set of SuperSmart validation outcomes; only Success carries data, a price that may be
 * null.
 */
package com.pelratro.app.companion.data.models.fendemex.supersmart

sealed class ValidationResult {
    class Success(val price: Double?) : ValidationResult()
    class PurchaseCanceled : ValidationResult()
    class ScaleIsEmpty : ValidationResult()
    class ValidationFailed : ValidationResult()
    class StaffWillHelp : ValidationResult()
}
