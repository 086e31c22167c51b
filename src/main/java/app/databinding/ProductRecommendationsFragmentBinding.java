/*
 * Resolves the views of the product recommendations screen into a binding with non-null fields.
 * bind searches the given root, in a fixed order, for the list, coordinator, error and search
 * pull-to-refresh layouts, progress view, empty state, store selector and toolbar. It stops at the
 * first missing one with an exception naming it. The root is not searched for; it is cast and
 * stored as both rootView and searchContainer. Because there is no inflate, the caller inflates
 * product_recommendations_fragment itself and passes the resulting root in.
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
 * Binds product_recommendations_fragment: the list, its two pull-to-refresh views, progress, empty
 * state, store selector and toolbar under the ConstraintLayout root (searchContainer). There is no
 * inflate method, so the view must already be inflated.
 */
public final class ProductRecommendationsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView articlesRecyclerView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * errorPullToRefresh and searchPullToRefresh are two separate SwipeRefreshLayout views with
   * their own ids; setting the refreshing state on one does not touch the other.
   */
  @NonNull
  public final SwipeRefreshLayout errorPullToRefresh;

  @NonNull
  public final LottieProgressView lottieProgress;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final EmptyState searchErrorContainer;

  @NonNull
  public final SwipeRefreshLayout searchPullToRefresh;

  @NonNull
  public final StoreSelectorComponent storeSelectorComponent;

  /**
   * The toolbar is typed as ProductRecommendationsToolbar. If the view with id toolbar is of any
   * other class, the assignment in bind fails with a ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final ProductRecommendationsToolbar toolbar;

  private ProductRecommendationsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView articlesRecyclerView,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull SwipeRefreshLayout errorPullToRefresh,
      @NonNull LottieProgressView lottieProgress,
      @NonNull ConstraintLayout searchContainer,
      @NonNull EmptyState searchErrorContainer,
      @NonNull SwipeRefreshLayout searchPullToRefresh,
      @NonNull StoreSelectorComponent storeSelectorComponent,
      @NonNull ProductRecommendationsToolbar toolbar) {
    this.rootView = rootView;
    this.articlesRecyclerView = articlesRecyclerView;
    this.coordinatorLayout = coordinatorLayout;
    this.errorPullToRefresh = errorPullToRefresh;
    this.lottieProgress = lottieProgress;
    this.searchContainer = searchContainer;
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
  public static ProductRecommendationsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups follow the fields in alphabetical order, skipping searchContainer, which is
      // the root and needs no search.
      id = R.id.articlesRecyclerView;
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

      // The root is the searchContainer itself.
      ConstraintLayout searchContainer = (ConstraintLayout) rootView;

      // searchContainer is passed twice, once as rootView and once as the searchContainer field,
      // so getRoot() and searchContainer return the same view.
      return new ProductRecommendationsFragmentBinding(searchContainer, articlesRecyclerView, coordinatorLayout, errorPullToRefresh, lottieProgress, searchContainer, searchErrorContainer, searchPullToRefresh, storeSelectorComponent, toolbar);
    }
    // This is reached only through a break. For example, if storeSelectorComponent is missing, id
    // holds R.id.storeSelectorComponent, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
