/*
 * Gives typed access to the catalogue screen: a ConstraintLayout root with eight required
 * children, one of which is exposed as a nested PromotionsToolbarBinding rather than a raw view.
 * bind resolves the children by id in field order and stops at the first one not found, throwing a
 * NullPointerException that names it. Only bind calls the private constructor, so callers supply a
 * view inflated elsewhere and get back either a fully populated binding or an exception, never a
 * partial one.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.pelratro.app.companion.R;
import com.pelratro.app.companion.ui.lottie.LottieProgressView;
import com.pelratro.app.companion.ui.storeselector.StoreSelectorComponent;
import com.pelratro.app.companion.utils.customviews.EmptyState;

public final class CatalogueLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyState catalogueEmptyState;

  /**
   * This SwipeRefreshLayout and promotionSwipeRefreshLayout share a type and are told apart only
   * by their ids.
   */
  @NonNull
  public final SwipeRefreshLayout catalogueErrorSwipeRefreshLayout;

  @NonNull
  public final RecyclerView catalogueRecyclerView;

  @NonNull
  public final LottieProgressView lottieProgress;

  @NonNull
  public final SwipeRefreshLayout promotionSwipeRefreshLayout;

  @NonNull
  public final TabLayout promotionTabLayout;

  @NonNull
  public final StoreSelectorComponent storeSelectorComponent;

  /**
   * Holds a nested binding rather than a view; the toolbar's own views are reached through its
   * fields.
   */
  @NonNull
  public final PromotionsToolbarBinding toolbarLayout;

  private CatalogueLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyState catalogueEmptyState,
      @NonNull SwipeRefreshLayout catalogueErrorSwipeRefreshLayout,
      @NonNull RecyclerView catalogueRecyclerView, @NonNull LottieProgressView lottieProgress,
      @NonNull SwipeRefreshLayout promotionSwipeRefreshLayout,
      @NonNull TabLayout promotionTabLayout, @NonNull StoreSelectorComponent storeSelectorComponent,
      @NonNull PromotionsToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.catalogueEmptyState = catalogueEmptyState;
    this.catalogueErrorSwipeRefreshLayout = catalogueErrorSwipeRefreshLayout;
    this.catalogueRecyclerView = catalogueRecyclerView;
    this.lottieProgress = lottieProgress;
    this.promotionSwipeRefreshLayout = promotionSwipeRefreshLayout;
    this.promotionTabLayout = promotionTabLayout;
    this.storeSelectorComponent = storeSelectorComponent;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Example of the lookup order: if both lottieProgress and storeSelectorComponent are absent,
   * lottieProgress is checked fourth and ends the search, so only its name appears in the message.
   */
  @NonNull
  public static CatalogueLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A break leaves this block and falls to the throw; a successful pass returns from inside the
    // block, so the throw runs only after a break, with id holding the id that was not found.
    missingId: {
      id = R.id.catalogueEmptyState;
      // findChildViewById is generic, so its result is cast on assignment; a view with this id but
      // another class throws ClassCastException here instead of reaching the null check.
      EmptyState catalogueEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (catalogueEmptyState == null) {
        break missingId;
      }

      id = R.id.catalogueErrorSwipeRefreshLayout;
      SwipeRefreshLayout catalogueErrorSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (catalogueErrorSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.catalogueRecyclerView;
      RecyclerView catalogueRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (catalogueRecyclerView == null) {
        break missingId;
      }

      id = R.id.lottieProgress;
      LottieProgressView lottieProgress = ViewBindings.findChildViewById(rootView, id);
      if (lottieProgress == null) {
        break missingId;
      }

      id = R.id.promotionSwipeRefreshLayout;
      SwipeRefreshLayout promotionSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (promotionSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.promotionTabLayout;
      TabLayout promotionTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (promotionTabLayout == null) {
        break missingId;
      }

      id = R.id.storeSelectorComponent;
      StoreSelectorComponent storeSelectorComponent = ViewBindings.findChildViewById(rootView, id);
      if (storeSelectorComponent == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Fetched as a plain View because only the nested binding below needs its concrete type.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // PromotionsToolbarBinding.bind may throw its own missing-view error, naming an id inside
      // the toolbar rather than toolbarLayout.
      PromotionsToolbarBinding binding_toolbarLayout = PromotionsToolbarBinding.bind(toolbarLayout);

      return new CatalogueLayoutBinding((ConstraintLayout) rootView, catalogueEmptyState,
          catalogueErrorSwipeRefreshLayout, catalogueRecyclerView, lottieProgress,
          promotionSwipeRefreshLayout, promotionTabLayout, storeSelectorComponent,
          binding_toolbarLayout);
    }
    // getResourceName turns the int id into its resource name, so the message names the view
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
