/*
 * Response body of getUserInfo, reporting whether the user is passwordless.
 */
package com.pelratro.app.companion.data.services.companioncard.model

data class GetUserInfoResponse(
  val isPasswordless: Boolean,
)
