/*
 * Caches a DepotList in shared preferences through SharedPrefsCache, adding no behaviour.
 */
package app.storage

import android.content.Context
import com.pelratro.app.companion.data.services.depots.models.DepotList
import storage.cache.SharedPrefsCache

class DepotListStore(context: Context) : SharedPrefsCache<DepotList>(context, DepotList::class.java)
