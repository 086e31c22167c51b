package countryselection

import androidx.fragment.app.FragmentActivity
import com.pelratro.app.companion.AppRunner
import com.pelratro.app.companion.MainApplication
import com.pelratro.app.companion.data.repositories.Countries
import com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class CountrySelectionSheetTest {

    @After
    fun stop() = stopKoin()

    /** The screen turns while the country picker shows: the system recreates the picker. */
    @Test
    fun aPickerShownWhileTheScreenTurnsIsRecreated() {
        val app = AppRunner.launch()
        val screen = Robolectric.buildActivity(app.javaClass, app.intent).setup()
        CountrySelectionSheet(Countries.GERMANY, FirebaseSource.Home) {}
            .show((screen.get() as FragmentActivity).supportFragmentManager, "CountrySelectionSheet")
        AppRunner.idle()
        screen.recreate()
        AppRunner.idle()
        assertNotNull((screen.get() as FragmentActivity).supportFragmentManager.findFragmentByTag("CountrySelectionSheet"))
    }
}
