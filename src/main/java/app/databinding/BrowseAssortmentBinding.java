/*
 * Wraps an existing screen tree whose root is a CoordinatorLayout; the class has no inflate, so
 * the caller supplies the root. bind looks up the app bar, the search EditText, the progress view,
 * the SwipeRefreshLayout, the RecyclerView and the toolbar, stopping at the first missing id with
 * a NullPointerException. The root itself is kept twice, as the private root and as contentLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.pelratro.app.companion.R;
import com.pelratro.app.companion.ui.lottie.LottieProgressView;
import com.pelratro.app.companion.ui.toolbar.HomeToolbar;

public final class BrowseAssortmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout actionBar;

  @NonNull
  public final EditText browseAssortmentEditText;

  /**
   * Not looked up: bind stores rootView here, so this is the same object getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final LottieProgressView lottie;

  @NonNull
  public final SwipeRefreshLayout parentSwipeRefreshView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HomeToolbar toolbar;

  /**
   * The parameter order differs from the field order: contentLayout is the seventh argument, not
   * the fourth. Since it shares its type with rootView, swapping those two would compile without
   * any error.
   */
  private BrowseAssortmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout actionBar, @NonNull EditText browseAssortmentEditText,
      @NonNull LottieProgressView lottie, @NonNull SwipeRefreshLayout parentSwipeRefreshView,
      @NonNull RecyclerView recyclerView, @NonNull CoordinatorLayout contentLayout,
      @NonNull HomeToolbar toolbar) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.browseAssortmentEditText = browseAssortmentEditText;
    this.contentLayout = contentLayout;
    this.lottie = lottie;
    this.parentSwipeRefreshView = parentSwipeRefreshView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order written, so when several ids are missing, actionBar is reported
   * before the others.
   */
  @NonNull
  public static BrowseAssortmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionBar;
      AppBarLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.browseAssortmentEditText;
      EditText browseAssortmentEditText = ViewBindings.findChildViewById(rootView, id);
      if (browseAssortmentEditText == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieProgressView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.parentSwipeRefreshView;
      SwipeRefreshLayout parentSwipeRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (parentSwipeRefreshView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Cast after the recyclerView lookup; a wrong root type throws ClassCastException here, but
      // only if every earlier lookup succeeded.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      HomeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // contentLayout is passed as the root and again in the seventh position.
      return new BrowseAssortmentBinding(contentLayout, actionBar,
          browseAssortmentEditText, lottie, parentSwipeRefreshView, recyclerView, contentLayout,
          toolbar);
    }
    // Names the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
