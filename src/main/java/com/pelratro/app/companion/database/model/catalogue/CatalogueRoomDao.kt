/*
 * Room DAO for the catalogue cache: a list of catalogues, per-catalogue details with their
 * spreads, and hotspot, product and image rows. Each insert with IGNORE returns -1 for a row that
 * conflicts with an existing one. Each upsert method uses that -1 to decide which rows to pass to
 * the matching @Update call. getCatalogueDetails builds its result from two queries: the details
 * row first, then the spreads keyed by that row's id.
 */
package com.pelratro.app.companion.database.model.catalogue

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import java.util.Date

@Dao
interface CatalogueRoomDao {
    /**
     * Room returns null when Catalogues_entity has no rows.
     */
    @Transaction
    @Query("SELECT * FROM Catalogues_entity")
    suspend fun getCatalogues(): RoomCatalogues?

    @Transaction
    suspend fun getCatalogueDetails(catalogueId: Long): RoomCatalogDetails? {
        // With no details row for this catalogueId, the spreads are never queried and the caller
        // gets null.
        val details = getDetails(catalogueId) ?: return null
        // Spreads are keyed by the details row's own id, not by catalogueId, so the details row
        // must be read first.
        val spreads = getSpreads(details.id)
        return RoomCatalogDetails(
            details.id,
            details.catalogueId,
            details.lastFetchDate,
            spreads
        )
    }

    /**
     * REPLACE overwrites a conflicting row, unlike the IGNORE inserts below, which leave it
     * untouched.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCatalogue(catalogue: RoomCataloguesEntity)

    /**
     * Returns the new rowId, or -1 when the insert was ignored because of a conflict;
     * upsertCataloguesList relies on this.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertCataloguesList(catalogue: RoomCataloguesEntity): Long

    /**
     * Returns no ids, so callers cannot tell which rows were ignored.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertCataloguesList(
        catalogue: RoomCataloguesEntity,
        catalogues: List<RoomCatalogueEntity>
    )

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertRenmeBexProduct(product: RoomRenmeBexProductEntity): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertCatalogueDetails(catalogueDetails: RoomCatalogDetailsEntity): Long

    /**
     * Returns one id per element, in input order, with -1 for each ignored element.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertCatalogues(catalogues: List<RoomCatalogueEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertSpread(spread: RoomCatalogueSpreadEntity): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertHotspots(hotspots: List<RoomCatalogueHotspotEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertProducts(products: List<RoomHotspotProductEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertImages(images: List<RoomImagesEntity>): List<Long>

    @Update
    suspend fun updateCatalogueDetails(catalogueDetails: RoomCatalogDetailsEntity)

    @Update
    suspend fun updateCataloguesList(catalogue: RoomCataloguesEntity)

    @Update
    suspend fun updateCatalogues(catalogues: List<RoomCatalogueEntity>)

    @Update
    suspend fun updateRenmeBexProduct(product: RoomRenmeBexProductEntity)

    @Update
    suspend fun updateSpread(spread: RoomCatalogueSpreadEntity)

    @Update
    suspend fun updateHotspots(hotspots: List<RoomCatalogueHotspotEntity>)

    @Update
    suspend fun updateProducts(products: List<RoomHotspotProductEntity>)

    @Update
    suspend fun updateImages(images: List<RoomImagesEntity>)

    @Transaction
    suspend fun upsertCatalogueDetails(catalogueDetails: RoomCatalogDetailsEntity) {
        // Insert and update run in one transaction, so the update is reached only when the row
        // already exists.
        if (insertCatalogueDetails(catalogueDetails) == -1L) {
            updateCatalogueDetails(catalogueDetails)
        }
    }

    @Transaction
    suspend fun upsertCataloguesList(catalogue: RoomCataloguesEntity) {
        if (insertCataloguesList(catalogue) == -1L) {
            updateCataloguesList(catalogue)
        }

    }

    @Transaction
    suspend fun upsertRenmeBexProduct(product: RoomRenmeBexProductEntity) {
        if (insertRenmeBexProduct(product) == -1L) {
            updateRenmeBexProduct(product)
        }
    }

    @Transaction
    suspend fun upsertCatalogues(catalogues: List<RoomCatalogueEntity>) {
        val inserted = insertCatalogues(catalogues)
        val toBeUpdate = mutableListOf<RoomCatalogueEntity>()
        // inserted[i] belongs to catalogues[i]; ids [5, -1, 7] send only the second catalogue to
        // updateCatalogues.
        for ((index, id) in inserted.withIndex()) {
            if (id == -1L) {
                toBeUpdate.add(catalogues[index])
            }
        }

        // When every row was inserted, no update call is made.
        if (toBeUpdate.isEmpty()) return
        updateCatalogues(toBeUpdate)
    }

    @Transaction
    suspend fun upsertSpread(spread: RoomCatalogueSpreadEntity) {
        if (insertSpread(spread) == -1L) {
            updateSpread(spread)
        }
    }

    @Transaction
    suspend fun upsertHotspots(hotspots: List<RoomCatalogueHotspotEntity>) {
        // Uses the same index pairing as upsertCatalogues: each hotspot whose id is -1 is updated
        // instead.
        val inserted = insertHotspots(hotspots)
        val toBeUpdate = mutableListOf<RoomCatalogueHotspotEntity>()
        for ((index, id) in inserted.withIndex()) {
            if (id == -1L) {
                toBeUpdate.add(hotspots[index])
            }
        }

        if (toBeUpdate.isEmpty()) return
        updateHotspots(toBeUpdate)
    }

    @Transaction
    suspend fun upsertProducts(products: List<RoomHotspotProductEntity>) {
        // Only products whose insert returned -1 are passed to updateProducts.
        val inserted = insertProducts(products)
        val toBeUpdate = mutableListOf<RoomHotspotProductEntity>()
        for ((index, id) in inserted.withIndex()) {
            if (id == -1L) {
                toBeUpdate.add(products[index])
            }
        }

        if (toBeUpdate.isEmpty()) return
        updateProducts(toBeUpdate)
    }

    @Transaction
    suspend fun upsertImages(images: List<RoomImagesEntity>) {
        // Images whose insert returned -1 already exist and are collected for updateImages.
        val inserted = insertImages(images)
        val toBeUpdate = mutableListOf<RoomImagesEntity>()
        for ((index, id) in inserted.withIndex()) {
            if (id == -1L) {
                toBeUpdate.add(images[index])
            }
        }

        if (toBeUpdate.isEmpty()) return
        updateImages(toBeUpdate)
    }

    /**
     * detailsId is a String here, matching the details row's id that getCatalogueDetails passes
     * in.
     */
    @Query("SELECT * FROM catalogue_spread WHERE detailsId=:detailsId")
    @Transaction
    suspend fun getSpreads(detailsId: String): List<RoomCatalogueSpread>

    /**
     * Returns null when no details row exists for the catalogueId.
     */
    @Query("SELECT * FROM catalogue_details WHERE catalogueId=:catalogueId")
    suspend fun getDetails(catalogueId: Long): RoomCatalogDetailsEntity?

    @Query("SELECT * FROM Hotspot_product WHERE id=:id")
    @Transaction
    suspend fun getProduct(id: Long): RoomHotspotProduct?

    @Query("SELECT * FROM RenmeBex_product WHERE productId=:productId")
    suspend fun getRenmeBexProduct(productId: Long): RoomRenmeBexProductEntity?

    @Query("DELETE FROM catalogue_details WHERE catalogueId in (:catalogIDs)")
    suspend fun deleteCatalogsDetail(catalogIDs: List<Long>)

    /**
     * Clears only catalogue_details; Catalogues_entity is cleared separately by
     * deleteAllCatalogue.
     */
    @Query("Delete from catalogue_details")
    suspend fun deleteAllDetails()

    /**
     * Removes every row of Catalogues_entity; detail rows stay unless deleteAllDetails is also
     * called.
     */
    @Query("Delete from Catalogues_entity")
    suspend fun deleteAllCatalogue()

    /**
     * Looks up a single catalogue by its Int id; returns null when no row matches.
     */
    @Query("Select * from catalogue where id=:catalogueId")
    @Transaction
    suspend fun getCatalogue(catalogueId: Int): RoomCatalogueEntity?

    @Query("Select id from catalogue where groupSlug=:groupSlug AND slug=:slug")
    suspend fun getCatalougIdByGroupSlugAndSlug(groupSlug: String, slug: String): Int

    /**
     * Counts only catalogue rows whose isFromNativeBanner column is 0.
     */
    @Query("SELECT count() FROM catalogue where isFromNativeBanner=0")
    suspend fun catalogsCount(): Int

    /**
     * The query has no WHERE clause, so Room reads the first row returned; the result is null when
     * the table is empty.
     */
    @Query("SELECT lastFetchDate FROM Catalogues_entity")
    suspend fun getFetchDate(): Date?

    @Query("SELECT storeId FROM Catalogues_entity")
    suspend fun getStore(): Int?
}
