/*
 * Binds a push notification preference screen inside a ScrollView root. The screen combines a
 * toolbar, a progress view, an enable-notifications prompt, a swipe-to-refresh list, an empty
 * state and two included layouts. bind is the only way to build an instance; it looks up twelve
 * children in order, and the two included layouts are found as plain views and at once wrapped by
 * their own binding classes' bind methods. The first missing ID stops binding with a
 * NullPointerException naming it.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;
import com.pelratro.app.companion.ui.lottie.LottieProgressView;
import com.pelratro.app.companion.utils.customviews.EmptyState;

public final class PushPreferenceBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button enableNotificationButton;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutEnablePushNotification;

  /**
   * Holds the binding object built from the view under R.id.loginLayout, not the view itself.
   */
  @NonNull
  public final LoginHintBinding loginLayout;

  @NonNull
  public final LottieProgressView lottieProgress;

  /**
   * Likewise a nested binding, built from the view under R.id.pendingOrNoBusinessHint.
   */
  @NonNull
  public final PendingNoBusinessBinding pendingOrNoBusinessHint;

  @NonNull
  public final EmptyState preferenceEmptyState;

  /**
   * Found under R.id.recyclerViewNotificationSettings.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Assigned from the constructor parameter swipeRefreshLayout; the field name matches the layout
   * ID R.id.swipeRefreshLayoutPushPreference.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutPushPreference;

  /**
   * Found under R.id.textviewEnablePushNotificationAllowus.
   */
  @NonNull
  public final TextView allowUsText;

  /**
   * Found under R.id.textviewEnablePushNotificationHeader.
   */
  @NonNull
  public final TextView headerText;

  @NonNull
  public final Toolbar toolbar;

  private PushPreferenceBinding(@NonNull ScrollView rootView,
      @NonNull Button enableNotificationButton, @NonNull ConstraintLayout layoutContent,
      @NonNull ConstraintLayout layoutEnablePushNotification, @NonNull LoginHintBinding loginLayout,
      @NonNull LottieProgressView lottieProgress,
      @NonNull PendingNoBusinessBinding pendingOrNoBusinessHint,
      @NonNull EmptyState preferenceEmptyState, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView allowUsText,
      @NonNull TextView headerText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.enableNotificationButton = enableNotificationButton;
    this.layoutContent = layoutContent;
    this.layoutEnablePushNotification = layoutEnablePushNotification;
    this.loginLayout = loginLayout;
    this.lottieProgress = lottieProgress;
    this.pendingOrNoBusinessHint = pendingOrNoBusinessHint;
    this.preferenceEmptyState = preferenceEmptyState;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayoutPushPreference = swipeRefreshLayout;
    this.allowUsText = allowUsText;
    this.headerText = headerText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PushPreferenceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonEnableNotification;
      Button enableNotificationButton = ViewBindings.findChildViewById(rootView, id);
      if (enableNotificationButton == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutEnablePushNotification;
      ConstraintLayout layoutEnablePushNotification = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnablePushNotification == null) {
        break missingId;
      }

      id = R.id.loginLayout;
      // Looked up as a plain View, so no cast can fail here; typed access comes from the nested
      // binding built next.
      View loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws surfaces before
      // lottieProgress and the later IDs are checked.
      LoginHintBinding binding_loginLayout = LoginHintBinding.bind(loginLayout);

      id = R.id.lottieProgress;
      LottieProgressView lottieProgress = ViewBindings.findChildViewById(rootView, id);
      if (lottieProgress == null) {
        break missingId;
      }

      id = R.id.pendingOrNoBusinessHint;
      View pendingOrNoBusinessHint = ViewBindings.findChildViewById(rootView, id);
      if (pendingOrNoBusinessHint == null) {
        break missingId;
      }
      // Same pattern as loginLayout: the raw view is replaced by a PendingNoBusinessBinding, and
      // only that binding is stored.
      PendingNoBusinessBinding binding_pendingOrNoBusinessHint = PendingNoBusinessBinding.bind(pendingOrNoBusinessHint);

      id = R.id.preferenceEmptyState;
      EmptyState preferenceEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (preferenceEmptyState == null) {
        break missingId;
      }

      id = R.id.recyclerViewNotificationSettings;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutPushPreference;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textviewEnablePushNotificationAllowus;
      TextView allowUsText = ViewBindings.findChildViewById(rootView, id);
      if (allowUsText == null) {
        break missingId;
      }

      id = R.id.textviewEnablePushNotificationHeader;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all twelve lookups and both nested binds have
      // succeeded.
      return new PushPreferenceBinding((ScrollView) rootView, enableNotificationButton,
          layoutContent, layoutEnablePushNotification, binding_loginLayout, lottieProgress,
          binding_pendingOrNoBusinessHint, preferenceEmptyState, recyclerView, swipeRefreshLayout,
          allowUsText, headerText, toolbar);
    }
    // id still holds the last ID assigned before the break, so the message names exactly the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
