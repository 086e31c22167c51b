/*
 * Pairs a consent permission name with its state, for requests and responses.
 */
package com.pelratro.app.companion.data.services.consent.model

import com.pelratro.app.companion.data.models.consent.ConsentPermissionState

data class ConsentPermission(val name: String, val value: ConsentPermissionState)
