/*
 * Gives typed access to the promotions screen, which the caller inflates and passes to bind. bind
 * looks up sixteen required children in sorted order of their id names and, for the toolbar,
 * delegates to PromotionsToolbarBinding.bind so the toolbar's own children are checked as well.
 * The fields form two parallel sets, one for catalogues and one for offers, each with a card,
 * title, RecyclerView and show-more button. The first absent view aborts binding with an error
 * naming its id, so any instance carries every field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pelratro.app.companion.R;
import com.pelratro.app.companion.ui.lottie.LottieProgressView;
import com.pelratro.app.companion.ui.storeselector.StoreSelectorComponent;
import com.pelratro.app.companion.utils.customviews.EmptyState;
import com.pelratro.app.companion.utils.customviews.OnlyVerticalSwipeRefreshLayout;

public final class PromotionCataloguesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout barrier is a layout helper rather than visible content, yet bind still
   * requires it to be present.
   */
  @NonNull
  public final Barrier catalogsHeadBarBarrier;

  @NonNull
  public final RecyclerView catalogueRecyclerView;

  @NonNull
  public final LottieProgressView lottieProgress;

  @NonNull
  public final CardView promotionCataloguesCardView;

  @NonNull
  public final MaterialButton promotionCataloguesShowMoreButton;

  @NonNull
  public final TextView promotionCataloguesTitle;

  @NonNull
  public final EmptyState promotionEmptyStateContainer;

  /**
   * A plain SwipeRefreshLayout, separate from promotionSwipeRefreshLayout, which uses the
   * OnlyVerticalSwipeRefreshLayout subclass; being different objects, each needs its own refresh
   * listener.
   */
  @NonNull
  public final SwipeRefreshLayout promotionErrorSwipeRefreshLayout;

  @NonNull
  public final CardView promotionOffersCardView;

  @NonNull
  public final RecyclerView promotionOffersRecyclerView;

  @NonNull
  public final MaterialButton promotionOffersShowMoreButton;

  @NonNull
  public final TextView promotionOffersTitle;

  @NonNull
  public final OnlyVerticalSwipeRefreshLayout promotionSwipeRefreshLayout;

  @NonNull
  public final Barrier promotionsHeadBarBarrier;

  @NonNull
  public final StoreSelectorComponent storeSelectorComponent;

  /**
   * A nested binding rather than a view: the toolbar view itself is toolbar.getRoot() or
   * toolbar.toolbar, which are the same object.
   */
  @NonNull
  public final PromotionsToolbarBinding toolbar;

  private PromotionCataloguesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier catalogsHeadBarBarrier, @NonNull RecyclerView catalogueRecyclerView,
      @NonNull LottieProgressView lottieProgress, @NonNull CardView promotionCataloguesCardView,
      @NonNull MaterialButton promotionCataloguesShowMoreButton,
      @NonNull TextView promotionCataloguesTitle,
      @NonNull EmptyState promotionEmptyStateContainer,
      @NonNull SwipeRefreshLayout promotionErrorSwipeRefreshLayout,
      @NonNull CardView promotionOffersCardView,
      @NonNull RecyclerView promotionOffersRecyclerView,
      @NonNull MaterialButton promotionOffersShowMoreButton, @NonNull TextView promotionOffersTitle,
      @NonNull OnlyVerticalSwipeRefreshLayout promotionSwipeRefreshLayout,
      @NonNull Barrier promotionsHeadBarBarrier,
      @NonNull StoreSelectorComponent storeSelectorComponent,
      @NonNull PromotionsToolbarBinding toolbar) {
    // Only bind calls this constructor, and only after every lookup has succeeded, so no argument
    // is null.
    this.rootView = rootView;
    this.catalogsHeadBarBarrier = catalogsHeadBarBarrier;
    this.catalogueRecyclerView = catalogueRecyclerView;
    this.lottieProgress = lottieProgress;
    this.promotionCataloguesCardView = promotionCataloguesCardView;
    this.promotionCataloguesShowMoreButton = promotionCataloguesShowMoreButton;
    this.promotionCataloguesTitle = promotionCataloguesTitle;
    this.promotionEmptyStateContainer = promotionEmptyStateContainer;
    this.promotionErrorSwipeRefreshLayout = promotionErrorSwipeRefreshLayout;
    this.promotionOffersCardView = promotionOffersCardView;
    this.promotionOffersRecyclerView = promotionOffersRecyclerView;
    this.promotionOffersShowMoreButton = promotionOffersShowMoreButton;
    this.promotionOffersTitle = promotionOffersTitle;
    this.promotionSwipeRefreshLayout = promotionSwipeRefreshLayout;
    this.promotionsHeadBarBarrier = promotionsHeadBarBarrier;
    this.storeSelectorComponent = storeSelectorComponent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionCataloguesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    missingId: {
      // Sorting is case-sensitive, so promotionSwipeRefreshLayout is looked up before
      // promotionsHeadBarBarrier; when several views are absent, the error names whichever comes
      // first in this sequence.
      id = R.id.catalogsHeadBarBarrier;
      Barrier catalogsHeadBarBarrier = ViewBindings.findChildViewById(rootView, id);
      if (catalogsHeadBarBarrier == null) {
        break missingId;
      }

      id = R.id.catalogueRecyclerView;
      RecyclerView catalogueRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (catalogueRecyclerView == null) {
        break missingId;
      }

      id = R.id.lottieProgress;
      // The generic lookup casts to the declared type, so a view under lottieProgress of some
      // other class throws ClassCastException here instead of the missing-view error.
      LottieProgressView lottieProgress = ViewBindings.findChildViewById(rootView, id);
      if (lottieProgress == null) {
        break missingId;
      }

      id = R.id.promotionCataloguesCardView;
      CardView promotionCataloguesCardView = ViewBindings.findChildViewById(rootView, id);
      if (promotionCataloguesCardView == null) {
        break missingId;
      }

      id = R.id.promotionCataloguesShowMoreButton;
      MaterialButton promotionCataloguesShowMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (promotionCataloguesShowMoreButton == null) {
        break missingId;
      }

      id = R.id.promotionCataloguesTitle;
      TextView promotionCataloguesTitle = ViewBindings.findChildViewById(rootView, id);
      if (promotionCataloguesTitle == null) {
        break missingId;
      }

      id = R.id.promotionEmptyStateContainer;
      EmptyState promotionEmptyStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (promotionEmptyStateContainer == null) {
        break missingId;
      }

      id = R.id.promotionErrorSwipeRefreshLayout;
      SwipeRefreshLayout promotionErrorSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (promotionErrorSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.promotionOffersCardView;
      CardView promotionOffersCardView = ViewBindings.findChildViewById(rootView, id);
      if (promotionOffersCardView == null) {
        break missingId;
      }

      id = R.id.promotionOffersRecyclerView;
      RecyclerView promotionOffersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (promotionOffersRecyclerView == null) {
        break missingId;
      }

      id = R.id.promotionOffersShowMoreButton;
      MaterialButton promotionOffersShowMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (promotionOffersShowMoreButton == null) {
        break missingId;
      }

      id = R.id.promotionOffersTitle;
      TextView promotionOffersTitle = ViewBindings.findChildViewById(rootView, id);
      if (promotionOffersTitle == null) {
        break missingId;
      }

      id = R.id.promotionSwipeRefreshLayout;
      // The declared type is the OnlyVerticalSwipeRefreshLayout subclass, so the layout must use
      // that class for this id, not a plain SwipeRefreshLayout.
      OnlyVerticalSwipeRefreshLayout promotionSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (promotionSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.promotionsHeadBarBarrier;
      Barrier promotionsHeadBarBarrier = ViewBindings.findChildViewById(rootView, id);
      if (promotionsHeadBarBarrier == null) {
        break missingId;
      }

      id = R.id.storeSelectorComponent;
      StoreSelectorComponent storeSelectorComponent = ViewBindings.findChildViewById(rootView, id);
      if (storeSelectorComponent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because its type is checked in the nested bind, which casts it
      // to Toolbar and then looks for its two children.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // A ClassCastException or missing-view error from the nested bind surfaces directly from
      // here, and its message names the toolbar's inner id, such as searchBarHeadline, not
      // toolbar.
      PromotionsToolbarBinding binding_toolbar = PromotionsToolbarBinding.bind(toolbar);

      // Several arguments share a type (two CardViews, two RecyclerViews, two MaterialButtons, two
      // TextViews, two Barriers), so a swapped pair would compile yet bind the wrong views; the
      // order must match the constructor.
      return new PromotionCataloguesBinding((ConstraintLayout) rootView, catalogsHeadBarBarrier,
          catalogueRecyclerView, lottieProgress, promotionCataloguesCardView,
          promotionCataloguesShowMoreButton, promotionCataloguesTitle, promotionEmptyStateContainer,
          promotionErrorSwipeRefreshLayout, promotionOffersCardView, promotionOffersRecyclerView,
          promotionOffersShowMoreButton, promotionOffersTitle, promotionSwipeRefreshLayout,
          promotionsHeadBarBarrier, storeSelectorComponent, binding_toolbar);
    }
    // The failed id is turned into its full resource name, so an absent storeSelectorComponent is
    // reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
