/*
 * Binds a screen with a ConstraintLayout root that contains two included sub-layouts, each wrapped
 * in its own binding class, plus a LottieAnimationView, a MaterialButton, a title and a toolbar.
 * bind finds each include's container by id and passes it to that binding's own bind, so checks on
 * the include's children happen there. Plain children are looked up in a fixed order, and the
 * first missing one raises a NullPointerException naming its id.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.pelratro.app.companion.R;

public final class LoginBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the view with id loginLayout, built by LoginHintBinding.bind rather than
   * held as a raw view.
   */
  @NonNull
  public final LoginHintBinding loginForm;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final PendingOrNoBusinessHintBinding pendingHint;

  /**
   * The root view again under a second name; bind fills it by cast, not by lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final MaterialButton startZalmeLiaButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private LoginBinding2(@NonNull ConstraintLayout rootView,
        @NonNull LoginHintBinding loginForm, @NonNull LottieAnimationView lottie,
        @NonNull PendingOrNoBusinessHintBinding pendingHint, @NonNull ConstraintLayout layout,
        @NonNull MaterialButton startZalmeLiaButton, @NonNull TextView title,
        @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.loginForm = loginForm;
    this.lottie = lottie;
    this.pendingHint = pendingHint;
    this.layout = layout;
    this.startZalmeLiaButton = startZalmeLiaButton;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups and nested binds run in field order, so a missing loginLayout is reported before
    // anything about the pending hint container or later views is checked.
    missingId: {
      id = R.id.loginLayout;
      View loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }
      // Called only after the container was found, so the nested bind never receives null from
      // this step.
      LoginHintBinding loginForm = LoginHintBinding.bind(loginLayout);

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.pendingOrNoBusinessHintContainer;
      View pendingOrNoBusinessHintContainer = ViewBindings.findChildViewById(rootView, id);
      if (pendingOrNoBusinessHintContainer == null) {
        break missingId;
      }
      // The container has id pendingOrNoBusinessHintContainer, while the field is named
      // pendingHint.
      PendingOrNoBusinessHintBinding pendingHint = PendingOrNoBusinessHintBinding.bind(pendingOrNoBusinessHintContainer);

      // Needs no lookup; a root that is not a ConstraintLayout throws ClassCastException here,
      // after both nested bindings have already been built.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.startZalmeLiaButton;
      MaterialButton startZalmeLiaButton = ViewBindings.findChildViewById(rootView, id);
      if (startZalmeLiaButton == null) {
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

      return new LoginBinding2((ConstraintLayout) rootView, loginForm, lottie, pendingHint, layout,
          startZalmeLiaButton, title, toolbar);
    }
    // Only reached via a break from one of the direct lookups; failures inside the nested bind
    // calls do not come through here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
