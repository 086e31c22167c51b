/*
 * Gson model of an error body: a message, a status and nested lists of code-and-message results,
 * with every field nullable.
 */
package com.pelratro.app.companion.data.services.oauth.model

import com.google.gson.annotations.SerializedName

data class IdamErrorResponse(
	@SerializedName("message")
	val message: String?,
	@SerializedName("results")
	val results: List<List<Result>>?,
	@SerializedName("status")
	val status: Int?
) {
	data class Result(
		@SerializedName("errorCode")
		val errorCode: String?,
		@SerializedName("errorMessage")
		val errorMessage: String?
	)
}
