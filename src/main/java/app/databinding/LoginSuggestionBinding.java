/*
 * Inflates or binds a small login prompt laid out in a ConstraintLayout and exposes its hint text
 * and two MaterialButtons as typed fields. inflate creates the view tree from the layout resource
 * and always passes it to bind. bind checks the three child ids in order and throws naming the
 * first one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pelratro.app.companion.R;

public final class LoginSuggestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton hideForNowButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final MaterialButton loginButton;

  private LoginSuggestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton hideForNowButton, @NonNull TextView hintText,
      @NonNull MaterialButton loginButton) {
    this.rootView = rootView;
    this.hideForNowButton = hideForNowButton;
    this.hintText = hintText;
    this.loginButton = loginButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_login_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginSuggestionBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    missingId: {
      id = R.id.hideForNowButton;
      MaterialButton hideForNowButton = ViewBindings.findChildViewById(rootView, id);
      if (hideForNowButton == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.loginButton;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      return new LoginSuggestionBinding((ConstraintLayout) rootView, hideForNowButton, hintText,
          loginButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
