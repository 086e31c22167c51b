/*
 * Shows a ProductQuantityDialog through QuantityDialogLauncher while the screen turns, under
 * MainApplication, and checks that the dialog exists again afterwards.
 */
package app.bulk

import com.pelratro.app.companion.UserSteps
import com.pelratro.app.companion.MainApplication
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class ProductQuantityDialogTest {

    /**
     * Stops the global Koin context after each test so the next test's application can start a new
     * one.
     */
    @After
    fun stop() = stopKoin()

    /** The screen turns while the quantity dialog shows: the system recreates the dialog. */
    @Test
    fun aQuantityDialogShownWhileTheScreenTurnsIsRecreated() {
        val manager = UserSteps.screenTurnedWhileShowing { QuantityDialogLauncher(CompanionBundle("Milk"), 2, {}, it, "test").show() }
        assertTrue(manager.fragments.any { it is ProductQuantityDialog })
    }
}
