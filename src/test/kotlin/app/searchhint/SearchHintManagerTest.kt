/*
 * Checks that search hints kept in a real GeneralCompanionDatabase on the Robolectric application
 * are capped and ordered newest first. The manager works only through the hint DAO. Its web,
 * customer and token collaborators are delegated to unused(). The database is closed after each
 * test.
 */
package app.searchhint

import app.auth.BettyRealmClientTokenUseCase
import app.auth2.CustomerSaver
import app.companion.util.VersionProvider
import app.eligibility2.GetSelectedCustomer
import app.idam.token.TokenRepository
import com.pelratro.app.companion.data.services.webshop.WebshopMarsService
import com.pelratro.app.companion.database.GeneralCompanionDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.unused

@RunWith(RobolectricTestRunner::class)
class SearchHintManagerTest {

    private val database = GeneralCompanionDatabase.create(RuntimeEnvironment.getApplication(), VersionProvider())

    private val manager = SearchHintManager(
        database.searchHintDao(), unused<WebshopMarsService>(), unused<GetSelectedCustomer>(), unused<CustomerSaver>(),
        BettyRealmClientTokenUseCase(unused<TokenRepository>())
    )

    @After
    fun close() = database.close()

    @Test
    fun theTenNewestHintsAreKeptNewestFirstAndARepeatOnlyMovesToTheTop() = runBlocking {
        (1..11).forEach {
            manager.saveSearchHint("h$it")
            // The short sleep gives each hint a later save time, so the order newest first follows
            // the time of saving.
            Thread.sleep(2)
        }
        // Eleven saves leave ten hints; h1, the oldest, is dropped.
        assertEquals((11 downTo 2).map { "h$it" }, manager.getSearchHints())

        manager.saveSearchHint("h5")
        // Saving h5 again moves it to the top instead of adding a second copy.
        assertEquals(listOf("h5", "h11", "h10", "h9", "h8", "h7", "h6", "h4", "h3"), manager.getSearchHints())
    }
}
