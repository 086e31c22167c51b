/*
 * Binds an already-inflated onboarding screen into one holder: two animation views, info text,
 * toolbar, shop button, and two included sub-layouts that get their own binding classes. bind
 * walks the ids in a fixed order, stops at the first view it cannot find, and throws with that
 * view's name. For each include it first finds the container view, then delegates to that layout's
 * own bind. There is no inflate method, so the caller inflates the layout and passes in its root.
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
import com.pelratro.app.companion.ui.lottie.LottieProgressView;

public final class OnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final LottieProgressView lottieProgressView;

  /**
   * A nested binding rather than a View; its root is the included container found by id in bind.
   */
  @NonNull
  public final OnboardingLoginBinding onboardingLoginView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialButton onboardingShopButton;

  /**
   * Also a nested binding, built from the container found under pendingOrNoBusinessHintContainer.
   */
  @NonNull
  public final PendingOrNoBusinessHintBinding pendingOrNoBusinessHintContainer;

  /**
   * Filled from the layout id textView3, so the field name and the id differ.
   */
  @NonNull
  public final TextView infoText;

  @NonNull
  public final Toolbar toolbar;

  private OnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieAnimationView,
      @NonNull LottieProgressView lottieProgressView,
      @NonNull OnboardingLoginBinding onboardingLoginView,
      @NonNull ConstraintLayout rootLayout,
      @NonNull MaterialButton onboardingShopButton,
      @NonNull PendingOrNoBusinessHintBinding pendingOrNoBusinessHintContainer,
      @NonNull TextView infoText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.lottieAnimationView = lottieAnimationView;
    this.lottieProgressView = lottieProgressView;
    this.onboardingLoginView = onboardingLoginView;
    this.rootLayout = rootLayout;
    this.onboardingShopButton = onboardingShopButton;
    this.pendingOrNoBusinessHintContainer = pendingOrNoBusinessHintContainer;
    this.infoText = infoText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.lottieProgressView;
      LottieProgressView lottieProgressView = ViewBindings.findChildViewById(rootView, id);
      if (lottieProgressView == null) {
        break missingId;
      }

      id = R.id.onboardingLoginView;
      View onboardingLoginView = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLoginView == null) {
        break missingId;
      }
      // Binding the include straight after finding it means a view missing inside it throws from
      // OnboardingLoginBinding.bind before the remaining ids here are checked.
      OnboardingLoginBinding binding_onboardingLoginView = OnboardingLoginBinding.bind(onboardingLoginView);

      // Root cast, not a lookup; it throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.onboardingShopButton;
      MaterialButton onboardingShopButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingShopButton == null) {
        break missingId;
      }

      id = R.id.pendingOrNoBusinessHintContainer;
      View pendingOrNoBusinessHintContainer = ViewBindings.findChildViewById(rootView, id);
      if (pendingOrNoBusinessHintContainer == null) {
        break missingId;
      }
      // A failure inside this include surfaces from the nested bind, with that class's message,
      // not from the code below.
      PendingOrNoBusinessHintBinding binding_pendingOrNoBusinessHintContainer = PendingOrNoBusinessHintBinding.bind(pendingOrNoBusinessHintContainer);

      // The lookup uses textView3, so if this view is missing the error message names textView3
      // rather than infoText.
      id = R.id.textView3;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new OnboardingBinding((ConstraintLayout) rootView, lottieAnimationView,
          lottieProgressView, binding_onboardingLoginView, rootLayout, onboardingShopButton,
          binding_pendingOrNoBusinessHintContainer, infoText, toolbar);
    }
    // id still holds the last attempted lookup, which is the missing one; getResourceName turns it
    // into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
