package com.pelratro.app.companion.data.services.catalogues

import android.database.sqlite.SQLiteConstraintException
import app.logging2.logErrorByName
import com.pelratro.app.companion.data.database.room.model.RoomCatalogueHotspotEntity
import com.pelratro.app.companion.data.services.catalogues.model.Spread
import com.pelratro.app.companion.database.model.catalogue.RoomCatalogDetailsEntity
import com.pelratro.app.companion.database.model.catalogue.RoomCatalogueSpreadEntity
import com.pelratro.app.companion.database.model.catalogue.RoomHotspotProductEntity
import com.pelratro.app.companion.database.model.catalogue.RoomImagesEntity
import java.util.Date
import java.util.UUID

/**
 * Replaces the stored details of the catalogue with a new entry and saves the given spreads
 * with their images, hotspots and products. A constraint error skips the rest of that spread.
 */
private suspend fun ECataloguesRepositoryImpl.saveSpreadsBlock(
    catalogueId: Int,
    spreads: List<Spread>
) {
    // A new random id on every call, so the spreads saved here always hang off a fresh details row
    // rather than an earlier one.
    val detailsItem = RoomCatalogDetailsEntity(
        id = UUID.randomUUID().toString(),
        catalogueId = catalogueId.toLong(),
        createdAt = Date(),
    )

    // Delete by catalogue id before the upsert; in the reverse order this delete would also remove
    // the row just written.
    catalogueRoomDao.deleteCatalogsDetail(listOf(catalogueId))
    // The details row is written before any spread that stores its id as catalogueDetailsId.
    catalogueRoomDao.upsertCatalogueDetails(detailsItem)

    for (spread in spreads) {
        // Each spread has its own try, so a constraint error stops only that spread and the loop
        // goes on with the next one.
        try {
            // The returned row id becomes spreadId for this spread's image and hotspot rows.
            val spreadsId = catalogueRoomDao.insertSpread(
                RoomCatalogueSpreadEntity(
                    catalogueDetailsId = detailsItem.id,
                    catalogueId = catalogueId,
                )
            )

            // link image to spread.
            val images = spread.pages.map { page ->
                RoomImagesEntity(
                    spreadId = spreadsId,

                    size2400 = page.images.at2400,
                    size2000 = page.images.at2000,
                    size1600 = page.images.at1600,
                    size1200 = page.images.at1200,
                    size1000 = page.images.at1000,
                    size800 = page.images.at800,
                    size600 = page.images.at600,
                    size200 = page.images.at200,
                )
            }

            // link hotspot to spread.
            val hotspots = spread.hotspots.map { hotspot ->
                RoomCatalogueHotspotEntity(
                    spreadId = spreadsId,
                    hotspot = hotspot,
                )
            }

            // One image row per page, written only after the spread row exists.
            catalogueRoomDao.upsertImages(images)
            catalogueRoomDao.upsertHotspots(hotspots)


            // save products for hotspot
            for (hotspot in spread.hotspots) {
                val products = hotspot.products
                // Hotspots with null products add no product rows.
                if (products != null) {
                    val hotspotProducts = products.map { product ->
                        RoomHotspotProductEntity(
                            id = product.id,
                            hotspotId = hotspot.id,
                            stub = product.stub
                        )
                    }
                    catalogueRoomDao.upsertProducts(hotspotProducts)
                }
            }

        } catch (ex: SQLiteConstraintException) {
            // Only constraint errors are logged and swallowed; any other exception ends the whole
            // save.
            ex.logErrorByName(
                "ECataloguesRepository",
                "Error during saveSpreads(). CatalogueId: $catalogueId, detailsId: ${detailsItem.id}"
            )
        }
    }
}
