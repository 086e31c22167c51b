package com.pelratro.app.companion

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Locale

/** A visitor signs up from the login the card tab offers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class SignUpJobTest {

    @After
    fun stop() = stopKoin()

    /** The registration form names a bad email and stays on the form. */
    @Test
    fun registrationRejectsABadEmail() {
        val app = AppRunner.launch()
        UserSteps.tab(app, R.id.main_menu_metro_card)
        UserSteps.tap(app, app.getString(R.string.General_Login_Action).uppercase(Locale.ROOT))
        val login = AppRunner.open(shadowOf(app).nextStartedActivity)
        UserSteps.tap(login, R.id.loginSignUpButton)
        val registration = AppRunner.open(shadowOf(login).nextStartedActivity)
        registration.findViewById<EditText>(R.id.emailEditText).setText("not-an-email")
        registration.findViewById<EditText>(R.id.passwordEditText).setText("Secret-Passw0rd!")
        UserSteps.tap(registration, R.id.registrationButton)
        assertEquals(app.getString(R.string.General_Error_InvalidEmail_Body), registration.findViewById<TextInputLayout>(R.id.emailInput).error)
        assertEquals(R.id.registrationFragment, UserSteps.navController(registration).currentDestination?.id)
    }
}
