/*
 * Stores webshop order lists in a Room database through OrderListRoomDao, marking each row with
 * two flags: recently bought, CIP, or neither for an ordinary list. The write methods turn each
 * OrderListUi into a RoomOrderList and give it a random UUID when its list id is missing or blank.
 * Before the recently bought or CIP list is written, the old rows of that kind are deleted.
 * getLists reads every row back and splits the rows into an OrderListTriple. The article methods
 * save one list's variant and bundle ids and read them back as a map.
 */
package com.pelratro.app.companion.data.storages.models

import com.pelratro.app.companion.data.models.orderlist.OrderListTriple
import com.pelratro.app.companion.data.models.webshop.OrderListUi
import com.pelratro.app.companion.data.services.webshop.models.OrderListArticleResponse
import com.pelratro.app.companion.database.model.orderlist.OrderListRoomDao
import com.pelratro.app.companion.database.model.orderlist.RoomOrderList
import com.pelratro.app.companion.database.model.orderlist.RoomOrderListArticleEntity
import com.pelratro.app.companion.database.model.orderlist.RoomOrderListEntity
import java.util.UUID

class OrderListsStorage(private val orderListRoomDao: OrderListRoomDao) {

    private suspend fun insertOrderListUi(
        orderList: OrderListUi,
        isRecentlyBoughtList: Boolean,
        isCipList: Boolean,
    ) {
        // A blank id is set to null so that the fallback below creates a UUID. This changes the
        // caller's OrderListUi, which then holds null and not the id that was stored.
        if (orderList.listId?.isBlank() == true) {
            orderList.listId = null
        }

        val orderListEntity = RoomOrderList(
            orderList = orderList,
            listId = orderList.listId ?: UUID.randomUUID().toString(),
            isCipList = isCipList,
            isRecentlyBoughtList = isRecentlyBoughtList,
        )

        orderListRoomDao.insert(orderListEntity, orderListEntity.articles.orEmpty())
    }

    private suspend fun insertOrderListUiList(
        orderLists: List<OrderListUi>,
        isRecentlyBoughtList: Boolean,
        isCipList: Boolean
    ) {
        val orderListEntitiesList = orderLists.map { orderList ->
            if (orderList.listId?.isBlank() == true) {
                orderList.listId = null
            }

            RoomOrderList(
                orderList = orderList,
                listId = orderList.listId ?: UUID.randomUUID().toString(),
                isCipList = isCipList,
                isRecentlyBoughtList = isRecentlyBoughtList,
            )
        }

        // Lists whose articles are null add nothing here. All articles go into a single flat list
        // and are written with every list in one DAO call.
        val articles = orderListEntitiesList.mapNotNull { it.articles }.flatten()

        orderListRoomDao.insert(orderListEntitiesList, articles)
    }

    suspend fun clearLists() {
        orderListRoomDao.deleteAllOrderList()
    }

    suspend fun getCipList(): RoomOrderList? {
        return orderListRoomDao.getCipList()
    }

    suspend fun getLists(): OrderListTriple {
        val listsFromDb = orderListRoomDao.getOrderList()

        // If the DAO returns several rows with the same flag, only the first is used. The rest are
        // also left out of allOtherLists, because the filterNot below removes every flagged row.
        val recentlyBoughtList = listsFromDb
            .firstOrNull { it.isRecentlyBoughtList }
        val cipList = listsFromDb.firstOrNull { it.isCipList }
        val allOtherLists = listsFromDb
            .filterNot { it.isRecentlyBoughtList || it.isCipList }
            .sortedBy { it.name }

        return OrderListTriple(
            recentlyBoughtList = recentlyBoughtList?.let { OrderListUi(it) },
            cipList = cipList?.let { OrderListUi(it) },
            allOtherLists = allOtherLists
                .map { OrderListUi(it) },
        )
    }

    /**
     * Returns null when listId is null, no list matches, or the list has no articles. Missing ids
     * become empty strings. Example: articles (v1,b1), (v1,b2) and (v2,null) give {v1=[b1,b2],
     * v2=[""]}.
     */
    suspend fun getOrderListDetailsByListId(listId: String?): Map<String, List<String>>? {
        val articles = listId?.let {
            orderListRoomDao.getOrderListById(it)
        }?.articles.orEmpty()

        return articles
            .takeIf { it.isNotEmpty() }
            ?.fold(mutableMapOf<String, List<String>>()) { acc, orderListArticle ->
                val key = orderListArticle.shopVariantId.orEmpty()
                val bundleId = orderListArticle.shopBundleId.orEmpty()
                val bundleIds = acc[key] ?: emptyList()
                acc[key] = bundleIds.plus(bundleId)

                acc
            }
    }

    suspend fun getRecentlyBoughtList(): RoomOrderList? {
        return orderListRoomDao.getRecentlyBoughtList()
    }

    suspend fun insertCipList(orderList: OrderListUi) {
        // Old CIP rows are deleted before the insert, so a new list id does not leave an older CIP
        // row in the table.
        orderListRoomDao.deleteAllCipList()
        insertOrderListUi(orderList, isRecentlyBoughtList = false, isCipList = true)
    }

    /**
     * The recently bought and CIP lists are replaced only when the triple has them; a null entry
     * keeps the stored list. Ordinary lists are inserted without clearing, so a stored list that
     * is absent from the triple stays in the database.
     */
    suspend fun insertOrUpdateLists(orderListTriple: OrderListTriple) {
        orderListTriple.recentlyBoughtList?.let {
            orderListRoomDao.deleteAllRecentlyBoughtList()
            insertOrderListUi(it, isRecentlyBoughtList = true, isCipList = false)
        }
        orderListTriple.cipList?.let {
            orderListRoomDao.deleteAllCipList()
            insertOrderListUi(it, isRecentlyBoughtList = false, isCipList = true)
        }
        insertOrderListUiList(orderListTriple.allOtherLists, isRecentlyBoughtList = false, isCipList = false)
    }

    suspend fun insertRecentlyBoughtList(orderList: OrderListUi) {
        orderListRoomDao.deleteAllRecentlyBoughtList()
        insertOrderListUi(orderList, isRecentlyBoughtList = true, isCipList = false)
    }

    suspend fun storeOrderListDetails(
        listId: String?,
        articleResponses: List<OrderListArticleResponse>,
    ) {
        // Nothing is written when no stored list matches. The stored row is written again with the
        // article count set to articles.size, while its name, store number and flags are copied
        // over.
        orderListRoomDao.getOrderListById(listId.toString())?.let { orderListEntity ->
            val articles = articleResponses.map { articleResponse ->
                RoomOrderListArticleEntity(
                    listId = listId.toString(),
                    shopBundleId = articleResponse.shopBundleId,
                    shopVariantId = articleResponse.shopVariantId,
                )
            }

            orderListRoomDao.insert(
                RoomOrderListEntity(
                    orderListEntity.listId,
                    articles.size,
                    orderListEntity.name,
                    orderListEntity.storeNumber,
                    orderListEntity.isCipList,
                    orderListEntity.isRecentlyBoughtList
                ),
                articles
            )
        }
    }
}
