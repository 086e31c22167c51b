package app.dravanex

import com.pelratro.app.companion.UserSteps
import com.pelratro.app.companion.MainApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class DravaNexDialogTest {

    @After
    fun stop() = stopKoin()

    /** The screen turns while the dialog shows: the dialog the system recreates logs its opening with the search source again. */
    @Test
    fun aRecreatedDialogKeepsItsSource() {
        UserSteps.screenTurnedWhileShowing { DravaNexDialog.create("search", null).show(it, null) }
        val opens = ShadowLog.getLogs().map { it.msg }.filter { "Feature.Open" in it && "dravaNex-alert" in it }
        assertEquals(opens.toString(), listOf(true, true), opens.map { "[k=source, v=search]" in it })
    }
}
