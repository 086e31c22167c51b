/*
 * Builds the typed view set of the Scan & Go introduction screen. inflate inflates
 * scan_and_go_introduction_fragment and hands the root to bind. bind looks up each direct view by
 * id. For the two included layouts it finds the root of the include and wraps it in that layout's
 * own binding. A view missing here ends in a NullPointerException naming its id, and the returned
 * binding holds every view non-null. The root also serves as the layout field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.pelratro.app.companion.R;

/**
 * The Scan &amp; Go introduction (scan_and_go_introduction_fragment): toolbar, animation, title, the
 * start button and the login and pending-or-no-business hints (bound from their includes), under
 * a ConstraintLayout root.
 */
public final class ScanAndGoIntroductionFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same view as rootView; bind passes the cast root for both fields.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * This field is a nested binding rather than a view; the children of the include are reached
   * through its own fields.
   */
  @NonNull
  public final LoginHintBinding loginLayout;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final PendingOrNoBusinessHintBinding pendingOrNoBusinessHintContainer;

  @NonNull
  public final MaterialButton startZalmeLiaButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private ScanAndGoIntroductionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout,
      @NonNull LoginHintBinding loginLayout,
      @NonNull LottieAnimationView lottie,
      @NonNull PendingOrNoBusinessHintBinding pendingOrNoBusinessHintContainer,
      @NonNull MaterialButton startZalmeLiaButton,
      @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.layout = layout;
    this.loginLayout = loginLayout;
    this.lottie = lottie;
    this.pendingOrNoBusinessHintContainer = pendingOrNoBusinessHintContainer;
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
  public static ScanAndGoIntroductionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scan_and_go_introduction_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanAndGoIntroductionFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loginLayout;
      // The include is found as a plain View, because it is typed through its own binding, built
      // on the next line.
      View loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }
      LoginHintBinding binding_loginLayout = LoginHintBinding.bind(loginLayout);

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
      // PendingOrNoBusinessHintBinding.bind casts this view to ConstraintLayout and looks up the
      // button, image and title inside it. If one of them is missing, the exception comes from
      // there and names that inner id, not pendingOrNoBusinessHintContainer.
      PendingOrNoBusinessHintBinding binding_pendingOrNoBusinessHintContainer = PendingOrNoBusinessHintBinding.bind(pendingOrNoBusinessHintContainer);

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

      // The root is cast twice, for rootView and for layout. A root that is not a ConstraintLayout
      // fails here, only after every lookup has passed.
      return new ScanAndGoIntroductionFragmentBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView,
          binding_loginLayout, lottie, binding_pendingOrNoBusinessHintContainer, startZalmeLiaButton, title, toolbar);
    }
    // For example, with the title missing, id holds R.id.title when the block breaks, and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
