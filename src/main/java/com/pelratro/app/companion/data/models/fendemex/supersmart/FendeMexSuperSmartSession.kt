/*
 * Holds the state of a SuperSmart session (cart code, scale code, order id, basket and start
 * time). The secondary constructor builds it from a stored session entity and an optional stored
 * basket, converting the stored basket into a FendeMexBasket.
 */
package com.pelratro.app.companion.data.models.fendemex.supersmart

import com.pelratro.app.companion.data.models.fendemex.FendeMexBasket
import com.pelratro.app.companion.database.model.fendemex.RoomFendeMexBasket
import com.pelratro.app.companion.database.model.fendemex.RoomFendeMexSuperSmartSessionEntity
import java.util.Date

/**
 * Every field defaults to null, so an empty session can be created before any codes or basket
 * exist.
 */
data class FendeMexSuperSmartSession(
    var cartCode: Long? = null,
    var scaleCode: Long? = null,
    var superSmartOrderId: Long? = null,
    var fendeMexBasket: FendeMexBasket? = null,
    var startTime: Date? = null
) {
    /**
     * A null basket leaves fendeMexBasket null rather than creating an empty basket.
     */
    constructor(session: RoomFendeMexSuperSmartSessionEntity, basket: RoomFendeMexBasket?) : this(
        cartCode = session.cartCode,
        scaleCode = session.scaleCode,
        superSmartOrderId = session.superSmartOrderId,
        fendeMexBasket = basket?.let { FendeMexBasket(it) },
        startTime = session.startTime
    )
}
