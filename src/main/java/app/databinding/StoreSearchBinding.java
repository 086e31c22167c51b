/*
 * Binds a store search screen whose ConstraintLayout root holds two RecyclerViews, a general
 * toolbar, a LottieProgressView, an EmptyState, a StoreSelectorComponent and an included search
 * toolbar. bind resolves seven children by id and reuses the root as contentLayout. It also wraps
 * the included toolbar view in its own AssortmentSearchToolbarBinding before building the
 * instance. If any lookup returns null, the search stops and a NullPointerException names that id.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;
import com.pelratro.app.companion.ui.lottie.LottieProgressView;
import com.pelratro.app.companion.ui.storeselector.StoreSelectorComponent;
import com.pelratro.app.companion.utils.customviews.EmptyState;

public final class StoreSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView categoriesRecyclerView;

  @NonNull
  public final Toolbar generalToolbar;

  @NonNull
  public final LottieProgressView lottieProgress;

  @NonNull
  public final EmptyState orderListErrorContainer;

  /**
   * contentLayout is the root view itself, not a separate child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView searchRecyclerView;

  /**
   * Holds a nested binding rather than a View, so callers reach the included toolbar through
   * another binding object.
   */
  @NonNull
  public final AssortmentSearchToolbarBinding searchToolbar;

  @NonNull
  public final StoreSelectorComponent storeSelectorComponent;

  private StoreSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categoriesRecyclerView, @NonNull Toolbar generalToolbar,
      @NonNull LottieProgressView lottieProgress, @NonNull EmptyState orderListErrorContainer,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView searchRecyclerView,
      @NonNull AssortmentSearchToolbarBinding searchToolbar,
      @NonNull StoreSelectorComponent storeSelectorComponent) {
    this.rootView = rootView;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.generalToolbar = generalToolbar;
    this.lottieProgress = lottieProgress;
    this.orderListErrorContainer = orderListErrorContainer;
    this.contentLayout = contentLayout;
    this.searchRecyclerView = searchRecyclerView;
    this.searchToolbar = searchToolbar;
    this.storeSelectorComponent = storeSelectorComponent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.categoriesRecyclerView;
      RecyclerView categoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.generalToolbar;
      Toolbar generalToolbar = ViewBindings.findChildViewById(rootView, id);
      if (generalToolbar == null) {
        break missingId;
      }

      id = R.id.lottieProgress;
      LottieProgressView lottieProgress = ViewBindings.findChildViewById(rootView, id);
      if (lottieProgress == null) {
        break missingId;
      }

      id = R.id.orderListErrorContainer;
      EmptyState orderListErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderListErrorContainer == null) {
        break missingId;
      }

      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.searchRecyclerView;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchToolbar;
      // Looked up as a plain View. After the null check, it is passed to
      // AssortmentSearchToolbarBinding.bind, and the result of that call is what the field stores.
      View searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }
      // Anything this call throws is not caught here, so it passes straight to the caller of
      // StoreSearchBinding.bind instead of going through the missingId path. By this point id has
      // already moved to searchToolbar.
      AssortmentSearchToolbarBinding binding_searchToolbar = AssortmentSearchToolbarBinding.bind(searchToolbar);

      id = R.id.storeSelectorComponent;
      // storeSelectorComponent is searched only after the nested bind has completed, so a failure
      // inside that call means this view is never checked.
      StoreSelectorComponent storeSelectorComponent = ViewBindings.findChildViewById(rootView, id);
      if (storeSelectorComponent == null) {
        break missingId;
      }

      return new StoreSearchBinding((ConstraintLayout) rootView, categoriesRecyclerView,
          generalToolbar, lottieProgress, orderListErrorContainer, contentLayout,
          searchRecyclerView, binding_searchToolbar, storeSelectorComponent);
    }
    // Reached only through a break, with id set to the absent view's id, whose resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
