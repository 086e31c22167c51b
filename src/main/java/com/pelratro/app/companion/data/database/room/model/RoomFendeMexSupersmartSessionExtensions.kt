/*
 * Converts a supersmart session into its Room entity under an id the caller supplies, copying the
 * cart code, scale code and order id unchanged.
 */
package com.pelratro.app.companion.data.database.room.model

import com.pelratro.app.companion.data.models.fendemex.supersmart.FendeMexSuperSmartSession
import com.pelratro.app.companion.database.model.fendemex.RoomFendeMexSuperSmartSessionEntity

fun RoomFendeMexSuperSmartSessionEntity(
    id: String,
    session: FendeMexSuperSmartSession
): RoomFendeMexSuperSmartSessionEntity {
    return RoomFendeMexSuperSmartSessionEntity(
        id = id,
        basketId = session.fendeMexBasket?.let { RoomFendeMexBasketEntity(it) }?.uuid,
        cartCode = session.cartCode,
        scaleCode = session.scaleCode,
        superSmartOrderId = session.superSmartOrderId
    )
}
