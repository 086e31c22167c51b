/*
 * Exception with a fixed message for a failed webshop token call.
 */
package com.pelratro.app.companion.domain.managers.webshop

class WebshopTokenFailedException : Exception("Webshop token call failed")
