/*
 * Lists four consent permission states, each with a matching raw string value.
 */
package com.pelratro.app.companion.data.models.consent

enum class ConsentPermissionState(val rawValue: String) {
    ACTIVE("ACTIVE"), REVOKED("REVOKED"), DENIED("DENIED"), UNDEFINED("UNDEFINED");
}
