package com.pelratro.app.companion.data.services.oauth.model

import t1.c_2

/**
 * All fields are nullable, and results holds a list of Result lists.
 */
data class IdamErrorResponse(
	@c_2("message")
	val message: String?,
	@c_2("results")
	val results: List<List<Result>>?,
	@c_2("status")
	val status: Int?
) {
	data class Result(
		@c_2("errorCode")
		val errorCode: String?,
		@c_2("errorMessage")
		val errorMessage: String?
	)
}
