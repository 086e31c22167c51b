/*
 * Empty marker interface; implementers share only this type.
 */
package com.pelratro.app.companion.data.models

interface HomeFeatureNavigationItem {
}
