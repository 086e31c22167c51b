/*
 * Carries one page of OverviewOrder values plus current and next cursor marks.
 */
package com.pelratro.app.companion.data.models.orderoverview

data class OverviewOrdersPage(val currentCursorMark: String,
                              val nextCursorMark: String,
                              val subOrders: List<OverviewOrder>)
