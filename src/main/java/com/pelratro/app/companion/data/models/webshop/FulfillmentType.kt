/*
 * Known fulfillment kinds; each type string equals its constant name.
 */
package com.pelratro.app.companion.data.models.webshop

enum class FulfillmentType(val type: String) {
    DROP_SHIPMENT("DROP_SHIPMENT"),
    FSD("FSD"),
    STORE("STORE"),
    API("API");
}
