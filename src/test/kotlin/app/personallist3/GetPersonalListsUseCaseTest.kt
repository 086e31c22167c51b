/*
 * Checks when the personal lists use case answers from the cache of each store and when it asks
 * the server, and that a pending business customer gets no lists. The repository stub serves
 * cached lists by store id. On getLists it logs its arguments and fills that store's cache with
 * one server list. The other stubs fix store 345, Germany and a customer whose single card is
 * selected.
 */
package app.personallist3

import app.auth.BearerToken
import app.auth2.CustomerSaver
import app.eligibility2.GetSelectedCustomer
import app.store.GetSelectedStore
import app.tallevik.CountryRepository2
import com.pelratro.app.companion.data.errors.personallists.PersonalListsErrors
import com.pelratro.app.companion.data.models.countries.Country
import com.pelratro.app.companion.data.models.customer.CustomerCardUi
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.stores.Store
import com.pelratro.app.companion.data.repositories.personallist.PersonalListRepository
import com.pelratro.app.companion.data.repositories.personallist.uimodels.PersonalListUi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.unused
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class GetPersonalListsUseCaseTest {

    /**
     * Both identifying strings are set to id, and the assertions compare them through listId.
     */
    private fun list(id: String) = PersonalListUi(0, emptyList(), true, false, Date(0), id, id, false, 345)

    private val cached = mutableMapOf<Int, List<PersonalListUi>>()
    private val serverCalls = mutableListOf<String>()
    private val token = BearerToken("t", expiresIn = 60, expiresAt = Date())

    private val repository = object : PersonalListRepository by unused() {
        override suspend fun getCachedLists(storeId: Int) = cached[storeId]
        override suspend fun getLists(refresh: Boolean, token: BearerToken, storeId: Int, countryCode: String, cardholderId: String): Result<List<PersonalListUi>> {
            serverCalls += "refresh=$refresh store=$storeId $countryCode holder=$cardholderId"
            // Fills the store's cache, so a later call without refresh could be answered from it.
            cached[storeId] = listOf(list("server"))
            return Result.success(listOf(list("server")))
        }
    }

    /**
     * pending sets the card's isPendingBusiness flag, which is the only difference between the
     * customers built here.
     */
    private fun useCase(pending: Boolean = false) = GetPersonalListsUseCase(
        repository,
        object : CustomerSaver {
            override suspend fun saveCustomer(customerUi: CustomerUi) = Result.success(token)
        },
        object : CountryRepository2 by unused() {
            override var country: Country = object : Country {
                override val codeLowerCase = "de"
                override val codeUpperCase = "DE"
                override val nameRes = 0
                override val legalName: String? = null
            }
        },
        object : GetSelectedCustomer {
            override suspend fun invoke() = Result.success(
                CustomerUi(
                    "c", null, null, null, null, null,
                    listOf(
                        CustomerCardUi(
                            "card", "2761200345000012345001", businessName = "shop", businessBranch = null, businessId = null, email = null,
                            egatBarcodeNumber = null, cardType = null, loyaltyPoints = null, loyaltyQualificationPoints = null,
                            customerSegmentRealm = null, isPendingBusiness = pending, isSelected = true, allowLists = emptyList()
                        )
                    ),
                    isPasswordless = false
                )
            )
        },
        object : GetSelectedStore {
            override fun invoke() = Store(345, false)
        }
    )

    @Test
    fun theStoresCachedListsAreServedAndOnlyAnEmptyCacheOrARefreshAsksTheServer() = runBlocking {
        cached[345] = listOf(list("cached"))
        // With a cached list for store 345 and no refresh, the cache is used and the server is not
        // called.
        assertEquals(listOf("cached"), useCase()(false).getOrThrow().map { it.listId })
        assertEquals(emptyList<String>(), serverCalls)

        // refresh = true goes to the server even though the cache is filled.
        assertEquals(listOf("server"), useCase()(true).getOrThrow().map { it.listId })
        cached.clear()
        // After the cache is cleared, a call without refresh also goes to the server.
        assertEquals(listOf("server"), useCase()(false).getOrThrow().map { it.listId })
        // The server gets store 345 from the selected store and the lower-case country code.
        assertEquals(listOf("refresh=true store=345 de holder=DE_345_12345_1", "refresh=false store=345 de holder=DE_345_12345_1"), serverCalls)
    }

    @Test
    fun aCustomerWithoutAnActiveBusinessGetsNoLists() = runBlocking {
        // The pending check comes before any server call, even when a refresh is requested.
        assertEquals(PersonalListsErrors.NoActiveUserError, useCase(pending = true)(true).exceptionOrNull())
        assertEquals(emptyList<String>(), serverCalls)
    }
}
