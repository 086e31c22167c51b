/*
 * Binds the registration screen's views: a ConstraintLayout root with a toolbar, a scroll view, a
 * logo, a title, email and password fields with their input layouts, an email validation spinner,
 * a PasswordHintView, a conditions text, a registration button and a LottieProgressView. bind
 * looks up fourteen children by id, uses the root itself as formLayout, and builds the instance
 * only when all lookups succeed. A missing child stops the search and raises a
 * NullPointerException naming that view's id, so later views in the order are not checked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelratro.app.companion.R;
import com.pelratro.app.companion.ui.lottie.LottieProgressView;
import com.pelratro.app.companion.ui.signup.views.PasswordHintView;

/**
 * The constructor is private, so every instance comes from bind with all fields non-null.
 */
public final class RegistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView conditions;

  /**
   * contentLayout is a child found under the id content, not the root; the root is held separately
   * as formLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailInput;

  @NonNull
  public final ProgressBar emailValidationSpinner;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final PasswordHintView passwordHint;

  @NonNull
  public final TextInputLayout passwordInput;

  @NonNull
  public final LottieProgressView progressView;

  @NonNull
  public final MaterialButton registrationButton;

  /**
   * formLayout and rootView refer to the same view.
   */
  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private RegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView conditions, @NonNull ConstraintLayout contentLayout,
      @NonNull TextInputEditText emailEditText, @NonNull TextInputLayout emailInput,
      @NonNull ProgressBar emailValidationSpinner, @NonNull ImageView logo,
      @NonNull TextInputEditText passwordEditText, @NonNull PasswordHintView passwordHint,
      @NonNull TextInputLayout passwordInput, @NonNull LottieProgressView progressView,
      @NonNull MaterialButton registrationButton, @NonNull ConstraintLayout formLayout,
      @NonNull ScrollView scrollView, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.conditions = conditions;
    this.contentLayout = contentLayout;
    this.emailEditText = emailEditText;
    this.emailInput = emailInput;
    this.emailValidationSpinner = emailValidationSpinner;
    this.logo = logo;
    this.passwordEditText = passwordEditText;
    this.passwordHint = passwordHint;
    this.passwordInput = passwordInput;
    this.progressView = progressView;
    this.registrationButton = registrationButton;
    this.formLayout = formLayout;
    this.scrollView = scrollView;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break leaves it on the failing view. For example, if
    // passwordHint is absent, the message names passwordHint's id, and passwordInput through
    // toolbar are never looked up.
    missingId: {
      id = R.id.conditions;
      AppCompatTextView conditions = ViewBindings.findChildViewById(rootView, id);
      if (conditions == null) {
        break missingId;
      }

      // The id name content differs from the field name contentLayout, so when this view is
      // missing the exception reports content.
      id = R.id.content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextInputLayout emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.emailValidationSpinner;
      ProgressBar emailValidationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (emailValidationSpinner == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.passwordHint;
      PasswordHintView passwordHint = ViewBindings.findChildViewById(rootView, id);
      if (passwordHint == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      TextInputLayout passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.progressView;
      LottieProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.registrationButton;
      MaterialButton registrationButton = ViewBindings.findChildViewById(rootView, id);
      if (registrationButton == null) {
        break missingId;
      }

      // The root is cast instead of looked up, since findChildViewById searches only beneath
      // rootView. This step leaves id unchanged because it cannot yield null.
      ConstraintLayout formLayout = (ConstraintLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Both the first argument and formLayout come from casting the same rootView, so a root that
      // is not a ConstraintLayout fails with ClassCastException at the earlier cast.
      return new RegistrationBinding((ConstraintLayout) rootView, conditions, contentLayout,
          emailEditText, emailInput, emailValidationSpinner, logo, passwordEditText, passwordHint,
          passwordInput, progressView, registrationButton, formLayout, scrollView, title, toolbar);
    }
    // Converts the numeric id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
