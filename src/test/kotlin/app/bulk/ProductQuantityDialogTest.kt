package app.bulk

import androidx.fragment.app.FragmentActivity
import com.pelratro.app.companion.AppRunner
import com.pelratro.app.companion.MainApplication
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class ProductQuantityDialogTest {

    @After
    fun stop() = stopKoin()

    /** The screen turns while the quantity dialog shows: the system recreates the dialog. */
    @Test
    fun aQuantityDialogShownWhileTheScreenTurnsIsRecreated() {
        val app = AppRunner.launch()
        val screen = Robolectric.buildActivity(app.javaClass, app.intent).setup()
        QuantityDialogLauncher(CompanionBundle("Milk"), 2, {}, (screen.get() as FragmentActivity).supportFragmentManager, "test").show()
        AppRunner.idle()
        screen.recreate()
        AppRunner.idle()
        assertTrue((screen.get() as FragmentActivity).supportFragmentManager.fragments.any { it is ProductQuantityDialog })
    }
}
