/*
 * Holds the fetched catalogues together with an optional date of their last fetch.
 */
package com.pelratro.app.companion.data.models.ecatalogs

import com.pelratro.app.companion.data.services.catalogues.model.Catalogue
import java.util.Date

data class ECatalogsList(
  val lastFetchDate: Date?,
  val eCatalogs: List<Catalogue>
)
