/*
 * Runs the store selector sheet under MainApplication through UserSteps.screenTurnedWhileShowing,
 * then inspects the sheet found afterwards by its tag.
 */
package com.pelratro.app.companion.ui.fendemex.fragments

import android.view.View
import com.pelratro.app.companion.UserSteps
import com.pelratro.app.companion.MainApplication
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.stores.MetroStore
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class FendeMexStoreSelectorFragmentTest {

    @After
    fun stop() = stopKoin()

    /** The screen turns while the store selector shows: the recreated sheet still has the store it was given, so start stays enabled. */
    @Test
    fun aRecreatedSheetKeepsItsStore() {
        // Only the first four arguments are set; the rest are null.
        val store = MetroStore(7, "Harbour Store", "Town", "harbour", null, null, null, null, null, null, null, null, null, null, null, null)
        val manager = UserSteps.screenTurnedWhileShowing { FendeMexStoreSelectorFragment.show(store, it, null) }
        // The lookup uses the class name as the tag, and !! fails the test if no fragment has it.
        val sheet = manager.findFragmentByTag("FendeMexStoreSelectorFragment")!!
        assertTrue(sheet.requireView().findViewById<View>(R.id.startButton).isEnabled)
    }
}
