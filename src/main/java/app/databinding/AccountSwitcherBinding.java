/*
 * Binds the views of an inflated account-switcher layout to typed final fields, so callers can
 * reach them without repeated lookups. The static bind method is the only way to get an instance.
 * It finds each required child by resource id in a fixed order and stops at the first one that is
 * absent, throwing an exception that names that id. The layout root is a ConstraintLayout and is
 * exposed through both getRoot and contentLayout, which refer to the same object.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class AccountSwitcherBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as contentLayout, because bind casts the root view
   * for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button accountSwitcherRefresh;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView buttonLogout;

  /**
   * Not found by id like the other fields: bind stores the root view itself here.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout detailsContainer;

  /**
   * Guideline and Barrier are ConstraintLayout helpers that draw nothing, yet bind still requires
   * each one to be present.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ProgressBar pendingRefreshProgressBar;

  @NonNull
  public final TextView switcherAddress;

  @NonNull
  public final FrameLayout switcherAvatar;

  @NonNull
  public final TextView switcherAvatarText;

  @NonNull
  public final ImageView switcherCheckmark;

  @NonNull
  public final TextView switcherPendingHint;

  @NonNull
  public final Barrier switcherPendingRefreshBarrier;

  @NonNull
  public final TextView switcherUser;

  /**
   * Private, so instances come only from bind, after every required view has been found; all
   * fields are final and set once here.
   */
  private AccountSwitcherBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button accountSwitcherRefresh, @NonNull Barrier barrier,
      @NonNull TextView buttonLogout, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout detailsContainer, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineTop, @NonNull ProgressBar pendingRefreshProgressBar,
      @NonNull TextView switcherAddress, @NonNull FrameLayout switcherAvatar,
      @NonNull TextView switcherAvatarText, @NonNull ImageView switcherCheckmark,
      @NonNull TextView switcherPendingHint, @NonNull Barrier switcherPendingRefreshBarrier,
      @NonNull TextView switcherUser) {
    this.rootView = rootView;
    this.accountSwitcherRefresh = accountSwitcherRefresh;
    this.barrier = barrier;
    this.buttonLogout = buttonLogout;
    this.contentLayout = contentLayout;
    this.detailsContainer = detailsContainer;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.pendingRefreshProgressBar = pendingRefreshProgressBar;
    this.switcherAddress = switcherAddress;
    this.switcherAvatar = switcherAvatar;
    this.switcherAvatarText = switcherAvatarText;
    this.switcherCheckmark = switcherCheckmark;
    this.switcherPendingHint = switcherPendingHint;
    this.switcherPendingRefreshBarrier = switcherPendingRefreshBarrier;
    this.switcherUser = switcherUser;
  }

  /**
   * Returns the ConstraintLayout type rather than a plain View, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The lookups share one id variable and run in the order below. Each failed lookup breaks out of
   * the labeled block with id still holding the id that was not found. For example, if
   * buttonLogout is absent, the refresh button and barrier are found first, id equals
   * R.id.buttonLogout at the break, and the exception names that resource. Only the first missing
   * view is reported, even if several are absent.
   */
  @NonNull
  public static AccountSwitcherBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives the break and can be
    // turned into a resource name.
    int id;
    missingId: {
      id = R.id.AccountSwitcher_Refresh;
      Button accountSwitcherRefresh = ViewBindings.findChildViewById(rootView, id);
      if (accountSwitcherRefresh == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.buttonLogout;
      TextView buttonLogout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups. A root that is not a ConstraintLayout
      // therefore fails here with ClassCastException, even when views looked up later are also
      // absent.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.detailsContainer;
      ConstraintLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.pendingRefreshProgressBar;
      ProgressBar pendingRefreshProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pendingRefreshProgressBar == null) {
        break missingId;
      }

      id = R.id.switcherAddress;
      TextView switcherAddress = ViewBindings.findChildViewById(rootView, id);
      if (switcherAddress == null) {
        break missingId;
      }

      id = R.id.switcherAvatar;
      FrameLayout switcherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (switcherAvatar == null) {
        break missingId;
      }

      id = R.id.switcherAvatarText;
      TextView switcherAvatarText = ViewBindings.findChildViewById(rootView, id);
      if (switcherAvatarText == null) {
        break missingId;
      }

      id = R.id.switcherCheckmark;
      ImageView switcherCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (switcherCheckmark == null) {
        break missingId;
      }

      id = R.id.switcherPendingHint;
      TextView switcherPendingHint = ViewBindings.findChildViewById(rootView, id);
      if (switcherPendingHint == null) {
        break missingId;
      }

      id = R.id.switcherPendingRefreshBarrier;
      Barrier switcherPendingRefreshBarrier = ViewBindings.findChildViewById(rootView, id);
      if (switcherPendingRefreshBarrier == null) {
        break missingId;
      }

      id = R.id.switcherUser;
      TextView switcherUser = ViewBindings.findChildViewById(rootView, id);
      if (switcherUser == null) {
        break missingId;
      }

      // Casting the root again cannot fail here, because the same cast already succeeded for
      // contentLayout.
      return new AccountSwitcherBinding((ConstraintLayout) rootView, accountSwitcherRefresh,
          barrier, buttonLogout, contentLayout, detailsContainer, guidelineBottom, guidelineEnd,
          guidelineStart, guidelineTop, pendingRefreshProgressBar, switcherAddress, switcherAvatar,
          switcherAvatarText, switcherCheckmark, switcherPendingHint, switcherPendingRefreshBarrier,
          switcherUser);
    }
    // getResourceName returns the id in package:type/entry form, so the message names the layout
    // id rather than the Java field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
