/*
 * Binds a screen whose root is a CoordinatorLayout holding an AppBarLayout, a toolbar, a
 * RecyclerView, a LottieProgressView, a ConstraintLayout called logo, a MoreMenuLogoBackground and
 * a Space. bind looks up these seven children on an existing root and casts the root to
 * CoordinatorLayout. It returns a binding with every field non-null, or throws
 * NullPointerException naming the first child that is absent. No inflate method is present, so the
 * root must come from the caller.
 */
package app.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.pelratro.app.companion.R;
import com.pelratro.app.companion.ui.lottie.LottieProgressView;
import com.pelratro.app.companion.ui.more.views.MoreMenuLogoBackground;

public final class MoreMenuBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, so getRoot returns that class. A root of another layout type makes
   * bind fail with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout logo;

  @NonNull
  public final LottieProgressView lottie;

  @NonNull
  public final RecyclerView menuRecyclerView;

  @NonNull
  public final MoreMenuLogoBackground moreMenuLogoBackground;

  @NonNull
  public final Space space;

  @NonNull
  public final Toolbar toolbar;

  private MoreMenuBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout logo, @NonNull LottieProgressView lottie,
      @NonNull RecyclerView menuRecyclerView,
      @NonNull MoreMenuLogoBackground moreMenuLogoBackground, @NonNull Space space,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.logo = logo;
    this.lottie = lottie;
    this.menuRecyclerView = menuRecyclerView;
    this.moreMenuLogoBackground = moreMenuLogoBackground;
    this.space = space;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run appBar, logo, lottie, menuRecyclerView, moreMenuLogoBackground, space, toolbar.
   * The root cast at the return comes only after all seven succeed, so a wrong root type shows up
   * only when every child is present.
   */
  @NonNull
  public static MoreMenuBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.logo;
      ConstraintLayout logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieProgressView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.menuRecyclerView;
      RecyclerView menuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (menuRecyclerView == null) {
        break missingId;
      }

      id = R.id.moreMenuLogoBackground;
      MoreMenuLogoBackground moreMenuLogoBackground = ViewBindings.findChildViewById(rootView, id);
      if (moreMenuLogoBackground == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new MoreMenuBinding((CoordinatorLayout) rootView, appBar, logo, lottie,
          menuRecyclerView, moreMenuLogoBackground, space, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
