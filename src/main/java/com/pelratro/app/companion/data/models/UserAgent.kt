/*
 * Redeclaring toString abstract forces each implementation to supply its own text.
 */
package com.pelratro.app.companion.data.models

interface UserAgent {
    override fun toString(): String
}
