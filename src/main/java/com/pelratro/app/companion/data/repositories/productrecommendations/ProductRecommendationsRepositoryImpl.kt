package com.pelratro.app.companion.data.repositories.productrecommendations

/**
 * Pages here are numbered from one, not zero.
 */
private const val FIRST_PAGE = 1
