package com.pelratro.app.companion

import android.app.Activity
import android.view.View
import android.widget.EditText
import app.auth.api.AuthApi
import com.google.android.material.textfield.TextInputLayout
import com.pelratro.app.companion.data.services.signup.EmailValidationService
import com.pelratro.app.companion.data.services.signup.SignUpService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

    /** The registration form, from the card tab's login. */
    private fun openRegistration(app: Activity): Activity {
        UserSteps.tab(app, R.id.main_menu_metro_card)
        UserSteps.tap(app, app.getString(R.string.General_Login_Action).uppercase(Locale.ROOT))
        val login = AppRunner.open(shadowOf(app).nextStartedActivity)
        UserSteps.tap(login, R.id.loginSignUpButton)
        return AppRunner.open(shadowOf(login).nextStartedActivity)
    }

    /** The registration form names a bad email and stays on the form. */
    @Test
    fun registrationRejectsABadEmail() {
        val registration = openRegistration(AppRunner.launch())
        registration.findViewById<EditText>(R.id.emailEditText).setText("not-an-email")
        registration.findViewById<EditText>(R.id.passwordEditText).setText("Secret-Passw0rd!")
        UserSteps.tap(registration, R.id.registrationButton)
        assertEquals(registration.getString(R.string.General_Error_InvalidEmail_Body), registration.findViewById<TextInputLayout>(R.id.emailInput).error)
        assertEquals(R.id.registrationFragment, UserSteps.navController(registration).currentDestination?.id)
    }

    /**
     * A valid sign-up leads to the add-card screen, whose "Scan card" asks for the camera with a
     * complete text.
     */
    @Test
    fun signUpOpensTheAddCardScreenAndItsCameraRequest() {
        val server = UserSteps.server(*UserSteps.tokenAndStore, "email-validation" to """{"ann@example.com":{"result":"GOOD","issues":[]}}""",
            "/person" to """{"idamUserId":"u1","cdmPersonId":"p1","challenge":"c1"}""")
        val registration = openRegistration(UserSteps.launchServed(UserSteps.served<AuthApi>(server),
            UserSteps.served<EmailValidationService>(server), UserSteps.served<SignUpService>(server)))
        registration.findViewById<EditText>(R.id.emailEditText).setText("ann@example.com")
        registration.findViewById<EditText>(R.id.passwordEditText).setText("Secret-Passw0rd!")
        // The first tap checks the email; once its spinner is gone, the next tap signs up.
        UserSteps.tap(registration, R.id.registrationButton)
        assertTrue(UserSteps.awaitUntil { !registration.findViewById<View>(R.id.emailValidationSpinner).isShown })
        UserSteps.tap(registration, R.id.registrationButton)
        assertTrue(UserSteps.awaitUntil { UserSteps.navController(registration).currentDestination?.id == R.id.addCardFragment })
        UserSteps.tap(registration, R.id.scanCardButton)
        val body = registration.getString(R.string.AddCard_CameraPermission_Body, registration.getString(R.string.Main_Company_Name))
        assertTrue(UserSteps.texts(registration).toString(), body in UserSteps.texts(registration))
    }
}
