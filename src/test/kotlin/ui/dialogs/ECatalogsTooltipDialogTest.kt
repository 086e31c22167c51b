/*
 * Launches the app through AppRunner, builds that activity with Robolectric and uses its fragment
 * manager to show the eCatalogs tooltip. It then cancels the dialog and checks that the fragment
 * is gone.
 */
package ui.dialogs

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.pelratro.app.companion.AppRunner
import com.pelratro.app.companion.MainApplication
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class ECatalogsTooltipDialogTest {

    @After
    fun stop() = stopKoin()

    /** Back closes the help tooltip: its fragment leaves the fragment manager with the dialog. */
    @Test
    fun aTooltipClosedByBackIsRemoved() {
        val app = AppRunner.launch()
        // Robolectric's setup drives the activity to resumed, and the cast to FragmentActivity is
        // what gives access to supportFragmentManager.
        val manager = (Robolectric.buildActivity(app.javaClass, app.intent).setup().get() as FragmentActivity).supportFragmentManager
        ECatalogsTooltipDialog.show(manager) {}
        // The tag lookup runs only after this idle call, and the final check only after the second
        // one.
        AppRunner.idle()
        (manager.findFragmentByTag("ECatalogsTooltipDialog") as DialogFragment).requireDialog().cancel()
        AppRunner.idle()
        assertNull(manager.findFragmentByTag("ECatalogsTooltipDialog"))
    }
}
