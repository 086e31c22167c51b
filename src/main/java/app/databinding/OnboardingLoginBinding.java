/*
 * Wraps a ConstraintLayout login screen holding a button, a message text and a title text. bind
 * finds each child by ID in turn and stops at the first absent one, throwing with that ID's
 * resource name; otherwise it builds a binding whose fields are never null.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class OnboardingLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView loginMessage;

  @NonNull
  public final TextView loginTitle;

  private OnboardingLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button loginButton,
      @NonNull TextView loginMessage, @NonNull TextView loginTitle) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.loginMessage = loginMessage;
    this.loginTitle = loginTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names differ from the resource IDs (loginButton is looked up as
      // onboardingLoginButton, for example), so an error message shows the ID name, not the field
      // name.
      id = R.id.onboardingLoginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.onboardingLoginMessage;
      TextView loginMessage = ViewBindings.findChildViewById(rootView, id);
      if (loginMessage == null) {
        break missingId;
      }

      id = R.id.onboardingLoginTitleTextView;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      return new OnboardingLoginBinding((ConstraintLayout) rootView, loginButton, loginMessage,
          loginTitle);
    }
    // The message comes from id as it stood at the failed lookup, e.g. onboardingLoginMessage when
    // only the button was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
