/*
 * Shows the country picker through UserSteps.screenTurnedWhileShowing under MainApplication, then
 * checks that a fragment with its tag is present afterwards.
 */
package countryselection

import com.pelratro.app.companion.UserSteps
import com.pelratro.app.companion.MainApplication
import com.pelratro.app.companion.data.repositories.Countries
import com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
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
        val manager = UserSteps.screenTurnedWhileShowing {
            // The selection callback is empty; only the picker's presence after recreation is
            // checked.
            CountrySelectionSheet(Countries.GERMANY, FirebaseSource.Home) {}.show(it, "CountrySelectionSheet")
        }
        assertNotNull(manager.findFragmentByTag("CountrySelectionSheet"))
    }
}
