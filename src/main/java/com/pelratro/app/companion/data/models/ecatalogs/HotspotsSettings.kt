/*
 * Two singleton markers for hotspot settings: one needs a tooltip, one needs a toggle.
 */
package com.pelratro.app.companion.data.models.ecatalogs

sealed class HotspotsSettings {

  object TooltipRequired : HotspotsSettings()
  object ToggleRequired : HotspotsSettings()
}
