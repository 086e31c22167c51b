/*
 * Gives typed access to the child views of one inflated result screen, so callers do not look each
 * view up by id. The static bind method finds every required child under a given root in a fixed
 * order, then passes them with the root to the private constructor. If any child is absent, bind
 * throws an exception that names the missing id.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.pelratro.app.companion.R;

public final class ActionResultBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final FragmentContainerView digitalFragmentContainer;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Toolbar toolbar;

  private ActionResultBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton actionButton,
      @NonNull FragmentContainerView digitalFragmentContainer,
      @NonNull LottieAnimationView lottieView, @NonNull TextView messageText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.digitalFragmentContainer = digitalFragmentContainer;
    this.lottieView = lottieView;
    this.messageText = messageText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionResultBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the shared error path below, with id still
    // holding the lookup that failed. Reaching the return means all five children were found.
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.digitalFragmentContainer;
      FragmentContainerView digitalFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (digitalFragmentContainer == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // The field messageText is found under the message id, so an error for this view reports
      // message rather than the field name.
      id = R.id.message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a CoordinatorLayout
      // but has all five children throws ClassCastException here.
      return new ActionResultBinding((CoordinatorLayout) rootView, actionButton,
          digitalFragmentContainer, lottieView, messageText, toolbar);
    }
    // getResourceName turns the failed numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
