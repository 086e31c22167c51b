/*
 * Marker type: a UserAgent for the companion app, adding no members.
 */
package com.pelratro.app.companion.data.models

interface CompanionUserAgent : UserAgent {
}
