/*
 * Exception with a fixed message for an empty order list response.
 */
package com.pelratro.app.companion.domain.managers.orderlists

class OrderListResponseEmptyException : Exception("Order list response was empty")
