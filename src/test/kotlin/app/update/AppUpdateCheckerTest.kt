/*
 * Checks how AppUpdateChecker turns a version code and a deprecation notice into an update type.
 * DeprecationNoticeCache reads the DAO stub's rows and a real UpdateTimePreferences that holds the
 * last update time. It also uses the service stub, which always fails and logs the build type and
 * country it was asked for.
 */
package app.update

import app.bravivan.DeprecationNoticeCache
import app.errors.ApiException
import app.logging2.BuildInfo
import app.storage.DeprecationNoticeRepository
import app.storage.UpdateTimePreferences
import app.tallevik.CountryRepository2
import app.update.AppUpdateChecker.UpdateType
import com.pelratro.app.companion.data.models.countries.Country
import com.pelratro.app.companion.data.services.configuration.DeprecationService
import com.pelratro.app.companion.database.model.depricationnotice.DepricationNoticeRoomDao
import com.pelratro.app.companion.database.model.depricationnotice.RoomDeprecationNoticeEntity
import com.pelratro.app.companion.networking.NetworkResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.unused

@RunWith(RobolectricTestRunner::class)
class AppUpdateCheckerTest {

    private val notices = mutableListOf<RoomDeprecationNoticeEntity>()
    private val requests = mutableListOf<String>()
    /**
     * The cache reads this same preferences instance; each test sets the time that decides whether
     * the stored notice is still fresh.
     */
    private val times = UpdateTimePreferences(RuntimeEnvironment.getApplication())

    private val dao = object : DepricationNoticeRoomDao by unused() {
        override suspend fun get() = notices
    }

    private val serviceError = ApiException.BadRequestException(Exception(), 500, "down")
    private val service = object : DeprecationService {
        override suspend fun getDeprecationNotice(buildType: String, countryCode: String): NetworkResponse<RoomDeprecationNoticeEntity> {
            requests += "$buildType/$countryCode"
            return NetworkResponse.Error(serviceError)
        }
    }

    private val staging = object : BuildInfo by unused() {
        // The build type is STAGING, yet the service is asked for release, as the second test's
        // request shows.
        override val buildType = BuildInfo.BuildType.STAGING
    }

    private val germany = object : CountryRepository2 by unused() {
        override var country: Country = object : Country {
            override val codeLowerCase = "de"
            override val codeUpperCase = "DE"
            override val nameRes = 0
            override val legalName: String? = null
        }
    }

    private val checker = AppUpdateChecker(germany, DeprecationNoticeCache(DeprecationNoticeRepository(dao, times), service, staging))

    @Test
    fun aStoredNoticeForcesUpToItsErrorVersionAndOffersUpToItsWarningVersion() = runBlocking {
        // Error 10 and warning 20 set the limits; info 30 leaves version 21 with no update needed.
        notices += RoomDeprecationNoticeEntity(1, info = 30, warning = 20, error = 10)
        // A time just written keeps the stored notice fresh, so the service is not asked.
        times.setDeprecationNoticeUpdateTime(System.currentTimeMillis())

        assertEquals(
            listOf(UpdateType.IMMEDIATE_UPDATE_NECESSARY, UpdateType.FLEXIBLE_UPDATE_POSSIBLE, UpdateType.FLEXIBLE_UPDATE_POSSIBLE, UpdateType.NO_UPDATE_NEEDED),
            listOf(10, 11, 20, 21).map { checker.checkUpdateType(it).getOrThrow() }
        )
        assertEquals(emptyList<String>(), requests)
    }

    @Test
    fun anOutdatedNoticeIsFetchedForTheCountryAndAFailedFetchIsTheFailure() = runBlocking {
        notices += RoomDeprecationNoticeEntity(1, warning = 20, error = 10)
        // An update time two days old makes the stored notice outdated, so it is fetched again for
        // Germany.
        times.setDeprecationNoticeUpdateTime(System.currentTimeMillis() - 2 * 24 * 3600_000L)

        // Although the stored notice would force version 5 to update, the failed fetch is returned
        // as the failure.
        assertEquals(serviceError, checker.checkUpdateType(5).exceptionOrNull())
        assertEquals(listOf("release/de"), requests)
    }
}
