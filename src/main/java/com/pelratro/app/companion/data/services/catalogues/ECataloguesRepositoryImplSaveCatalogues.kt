package com.pelratro.app.companion.data.services.catalogues

import com.pelratro.app.companion.data.database.room.model.RoomCatalogueEntity
import com.pelratro.app.companion.data.services.catalogues.model.Catalogue
import com.pelratro.app.companion.database.model.catalogue.RoomCataloguesEntity
import java.util.Date

/**
 * When clearOldData is set, existing data is cleared before the new package is written.
 */
internal suspend fun ECataloguesRepositoryImpl.saveCatalogues(
    clearOldData: Boolean,
    isFromNativeBanner: Boolean,
    selectedStore: Int,
    catalogues: List<Catalogue>
): RoomCataloguesEntity {
    if (clearOldData) {
        clear()
    }
    // Banner packages get no update time and store id 0, whatever selectedStore is.
    val cataloguesPackageInfo =
        if (isFromNativeBanner) {
            RoomCataloguesEntity(
                lastUpdatedTime = null,
                storeId = 0
            )
        } else {
            RoomCataloguesEntity(
                lastUpdatedTime = Date(),
                storeId = selectedStore
            )
        }

    // Each row takes the id the package holds at this point; the package and its rows go to the
    // DAO in one call.
    val cataloguesEntityList = catalogues.map { catalogue ->
        RoomCatalogueEntity(
            cataloguePackageId = cataloguesPackageInfo.id,
            catalogue = catalogue,
            isFromNativeBanner = isFromNativeBanner
        )
    }
    catalogueRoomDao.insertCataloguesList(cataloguesPackageInfo, cataloguesEntityList)
    return cataloguesPackageInfo
}
