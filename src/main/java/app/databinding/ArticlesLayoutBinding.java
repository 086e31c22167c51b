/*
 * Holds typed references to the views of an articles screen whose root is a ConstraintLayout. bind
 * takes a view that was inflated elsewhere and looks up each required child by id in a fixed
 * order. It stops at the first child that is absent and throws with that child's resource name.
 * Otherwise it hands every view it found to the private constructor. The root is exposed twice,
 * through getRoot and through the public container field, so both refer to the same object.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;
import com.pelratro.app.companion.ui.lottie.LottieProgressView;
import com.pelratro.app.companion.ui.storeselector.StoreSelectorComponent;
import com.pelratro.app.companion.ui.toolbar.ProductRecommendationsToolbar;
import com.pelratro.app.companion.utils.customviews.EmptyState;

/**
 * Instances come only from bind, because the constructor is private and no inflate method is
 * offered. Callers supply an already inflated root.
 */
public final class ArticlesLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView articlesRecyclerView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final SwipeRefreshLayout errorPullToRefresh;

  @NonNull
  public final LottieProgressView lottieProgress;

  /**
   * Not a child lookup: bind fills this with the root view itself, so it is the object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EmptyState searchErrorContainer;

  @NonNull
  public final SwipeRefreshLayout searchPullToRefresh;

  @NonNull
  public final StoreSelectorComponent storeSelectorComponent;

  @NonNull
  public final ProductRecommendationsToolbar toolbar;

  private ArticlesLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView articlesRecyclerView, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull SwipeRefreshLayout errorPullToRefresh, @NonNull LottieProgressView lottieProgress,
      @NonNull ConstraintLayout container, @NonNull EmptyState searchErrorContainer,
      @NonNull SwipeRefreshLayout searchPullToRefresh,
      @NonNull StoreSelectorComponent storeSelectorComponent,
      @NonNull ProductRecommendationsToolbar toolbar) {
    this.rootView = rootView;
    this.articlesRecyclerView = articlesRecyclerView;
    this.coordinatorLayout = coordinatorLayout;
    this.errorPullToRefresh = errorPullToRefresh;
    this.lottieProgress = lottieProgress;
    this.container = container;
    this.searchErrorContainer = searchErrorContainer;
    this.searchPullToRefresh = searchPullToRefresh;
    this.storeSelectorComponent = storeSelectorComponent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticlesLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    missingId: {
      id = R.id.articlesRecyclerView;
      // The lookup result is cast to the declared type on assignment. A view with this id but of
      // another class throws ClassCastException instead of the missing-view error.
      RecyclerView articlesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (articlesRecyclerView == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.errorPullToRefresh;
      SwipeRefreshLayout errorPullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (errorPullToRefresh == null) {
        break missingId;
      }

      id = R.id.lottieProgress;
      LottieProgressView lottieProgress = ViewBindings.findChildViewById(rootView, id);
      if (lottieProgress == null) {
        break missingId;
      }

      // No id is assigned for this step, so id keeps its last value. A root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.searchErrorContainer;
      EmptyState searchErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchErrorContainer == null) {
        break missingId;
      }

      id = R.id.searchPullToRefresh;
      SwipeRefreshLayout searchPullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (searchPullToRefresh == null) {
        break missingId;
      }

      id = R.id.storeSelectorComponent;
      StoreSelectorComponent storeSelectorComponent = ViewBindings.findChildViewById(rootView, id);
      if (storeSelectorComponent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ProductRecommendationsToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ArticlesLayoutBinding((ConstraintLayout) rootView, articlesRecyclerView,
          coordinatorLayout, errorPullToRefresh, lottieProgress, container, searchErrorContainer,
          searchPullToRefresh, storeSelectorComponent, toolbar);
    }
    // Turns the numeric id left by the walk into its full resource name, in the form
    // package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
