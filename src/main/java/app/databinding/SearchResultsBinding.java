/*
 * Binds a search results screen whose root must be a ConstraintLayout. Plain views and custom
 * components are looked up directly by id, while five included sub-layouts are found as plain
 * Views and wrapped by their own binding classes' bind methods, so those fields hold nested
 * binding objects. The root is exposed twice, through getRoot and the rootLayout field. bind is
 * the only factory; it checks ids in a fixed order and throws naming the first one missing.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.pelratro.app.companion.R;
import com.pelratro.app.companion.ui.login.LoginSuggestionView;
import com.pelratro.app.companion.ui.lottie.LottieProgressView;
import com.pelratro.app.companion.ui.storeselector.StoreSelectorComponent;
import com.pelratro.app.companion.utils.customviews.EmptyState;

public final class SearchResultsBinding implements ViewBinding {
  /**
   * The same object as rootLayout; both come from casting the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChipBinding assortmentFilterCategory;

  @NonNull
  public final ChipBinding2 assortmentFilterPromotion;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView articlesRecyclerView;

  @NonNull
  public final LinearLayout chipGroup;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LoginHintBinding loginHint;

  @NonNull
  public final LoginSuggestionView loginSuggestion;

  @NonNull
  public final LottieProgressView lottieProgress;

  @NonNull
  public final PendingNoBusinessBinding pendingOrNoBusinessHint;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EmptyState searchErrorContainer;

  @NonNull
  public final HorizontalScrollView searchFilterScrollView;

  @NonNull
  public final SwipeRefreshLayout searchPullToRefresh;

  @NonNull
  public final AssortmentSearchToolbarBinding searchToolbar;

  @NonNull
  public final StoreSelectorComponent storeSelectorComponent;

  private SearchResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipBinding assortmentFilterCategory,
      @NonNull ChipBinding2 assortmentFilterPromotion, @NonNull AppBarLayout appBarLayout,
      @NonNull RecyclerView articlesRecyclerView, @NonNull LinearLayout chipGroup,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LoginHintBinding loginHint,
      @NonNull LoginSuggestionView loginSuggestion, @NonNull LottieProgressView lottieProgress,
      @NonNull PendingNoBusinessBinding pendingOrNoBusinessHint,
      @NonNull ConstraintLayout rootLayout,
      @NonNull EmptyState searchErrorContainer,
      @NonNull HorizontalScrollView searchFilterScrollView,
      @NonNull SwipeRefreshLayout searchPullToRefresh,
      @NonNull AssortmentSearchToolbarBinding searchToolbar,
      @NonNull StoreSelectorComponent storeSelectorComponent) {
    this.rootView = rootView;
    this.assortmentFilterCategory = assortmentFilterCategory;
    this.assortmentFilterPromotion = assortmentFilterPromotion;
    this.appBarLayout = appBarLayout;
    this.articlesRecyclerView = articlesRecyclerView;
    this.chipGroup = chipGroup;
    this.coordinatorLayout = coordinatorLayout;
    this.loginHint = loginHint;
    this.loginSuggestion = loginSuggestion;
    this.lottieProgress = lottieProgress;
    this.pendingOrNoBusinessHint = pendingOrNoBusinessHint;
    this.rootLayout = rootLayout;
    this.searchErrorContainer = searchErrorContainer;
    this.searchFilterScrollView = searchFilterScrollView;
    this.searchPullToRefresh = searchPullToRefresh;
    this.searchToolbar = searchToolbar;
    this.storeSelectorComponent = storeSelectorComponent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.Assortment_Filter_Category;
      // Found as a plain View because the typed fields come from the nested binding; a null result
      // here still takes the missing-id exit like any other lookup.
      View AssortmentFilterCategory = ViewBindings.findChildViewById(rootView, id);
      if (AssortmentFilterCategory == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so anything it throws propagates straight out
      // of this method; only a null from a lookup here leads to the missingId message.
      ChipBinding binding_assortmentFilterCategory = ChipBinding.bind(AssortmentFilterCategory);

      id = R.id.Assortment_Filter_Promotion;
      View AssortmentFilterPromotion = ViewBindings.findChildViewById(rootView, id);
      if (AssortmentFilterPromotion == null) {
        break missingId;
      }
      ChipBinding2 binding_assortmentFilterPromotion = ChipBinding2.bind(AssortmentFilterPromotion);

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.articlesRecyclerView;
      RecyclerView articlesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (articlesRecyclerView == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      LinearLayout chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.loginHint;
      View loginHint = ViewBindings.findChildViewById(rootView, id);
      if (loginHint == null) {
        break missingId;
      }
      LoginHintBinding binding_loginHint = LoginHintBinding.bind(loginHint);

      id = R.id.loginSuggestion;
      // Custom component classes are looked up like platform views, and the assignment casts the
      // generic result, so a view of another class under this id throws ClassCastException.
      LoginSuggestionView loginSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (loginSuggestion == null) {
        break missingId;
      }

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
      PendingNoBusinessBinding binding_pendingOrNoBusinessHint = PendingNoBusinessBinding.bind(pendingOrNoBusinessHint);

      // The cast sits between the pendingOrNoBusinessHint and searchErrorContainer lookups, so a
      // root of another type fails with ClassCastException after the earlier ids were searched and
      // before the later ones are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.searchErrorContainer;
      EmptyState searchErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchErrorContainer == null) {
        break missingId;
      }

      id = R.id.searchFilterScrollView;
      HorizontalScrollView searchFilterScrollView = ViewBindings.findChildViewById(rootView, id);
      if (searchFilterScrollView == null) {
        break missingId;
      }

      id = R.id.searchPullToRefresh;
      SwipeRefreshLayout searchPullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (searchPullToRefresh == null) {
        break missingId;
      }

      id = R.id.searchToolbar;
      View searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }
      // As with the other sub-layouts, the nested bind runs before storeSelectorComponent is
      // searched, so an error from it surfaces before that last lookup.
      AssortmentSearchToolbarBinding binding_searchToolbar = AssortmentSearchToolbarBinding.bind(searchToolbar);

      id = R.id.storeSelectorComponent;
      StoreSelectorComponent storeSelectorComponent = ViewBindings.findChildViewById(rootView, id);
      if (storeSelectorComponent == null) {
        break missingId;
      }

      // rootLayout is passed twice, as the root and as the rootLayout field, so getRoot() and
      // rootLayout return the same object.
      return new SearchResultsBinding(rootLayout, binding_assortmentFilterCategory,
          binding_assortmentFilterPromotion, appBarLayout, articlesRecyclerView, chipGroup,
          coordinatorLayout, binding_loginHint, loginSuggestion, lottieProgress,
          binding_pendingOrNoBusinessHint, rootLayout, searchErrorContainer, searchFilterScrollView,
          searchPullToRefresh, binding_searchToolbar, storeSelectorComponent);
    }
    // id holds the last id assigned before a lookup returned null; errors thrown by the nested
    // bind calls or by the root cast never reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
