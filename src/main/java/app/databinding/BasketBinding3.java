/*
 * Holds direct references to the views of a basket screen, including an included empty-state block
 * that is wrapped in its own binding. Instances come only from bind, which takes a view tree that
 * was already inflated. bind resolves each child by id in a fixed order and throws on the first
 * one absent. The nested EmptyStateBinding2 is bound in the same pass, so one call validates both
 * layouts.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelratro.app.companion.R;
import com.pelratro.app.companion.ui.lottie.LottieProgressView;

public final class BasketBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView basketRecyclerView;

  @NonNull
  public final MaterialButton checkoutButton;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final View divider;

  /**
   * Child binding for the included empty-state layout. Its views are reached through this object
   * rather than as fields here.
   */
  @NonNull
  public final EmptyStateBinding2 emptyInclude;

  @NonNull
  public final LottieProgressView lottieProgressView;

  @NonNull
  public final FloatingActionButton openSearchButton;

  @NonNull
  public final TextView storeSelectorTextView;

  @NonNull
  public final LinearLayout suggestionsBottomSheet;

  @NonNull
  public final View suggestionsBottomSheetShadow;

  @NonNull
  public final RecyclerView suggestionsRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  private BasketBinding3(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView basketRecyclerView, @NonNull MaterialButton checkoutButton,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull View divider,
      @NonNull EmptyStateBinding2 emptyInclude, @NonNull LottieProgressView lottieProgressView,
      @NonNull FloatingActionButton openSearchButton, @NonNull TextView storeSelectorTextView,
      @NonNull LinearLayout suggestionsBottomSheet, @NonNull View suggestionsBottomSheetShadow,
      @NonNull RecyclerView suggestionsRecyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.basketRecyclerView = basketRecyclerView;
    this.checkoutButton = checkoutButton;
    this.coordinatorLayout = coordinatorLayout;
    this.divider = divider;
    this.emptyInclude = emptyInclude;
    this.lottieProgressView = lottieProgressView;
    this.openSearchButton = openSearchButton;
    this.storeSelectorTextView = storeSelectorTextView;
    this.suggestionsBottomSheet = suggestionsBottomSheet;
    this.suggestionsBottomSheetShadow = suggestionsBottomSheetShadow;
    this.suggestionsRecyclerView = suggestionsRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only way to create the binding. rootView must be the inflated basket layout, and
   * its top element must be a ConstraintLayout.
   */
  @NonNull
  public static BasketBinding3 bind(@NonNull View rootView) {
    // Breaks out to the error below at the first required child that is missing.
    int id;
    missingId: {
      id = R.id.basketRecyclerView;
      RecyclerView basketRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (basketRecyclerView == null) {
        break missingId;
      }

      id = R.id.checkoutButton;
      MaterialButton checkoutButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutButton == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emptyInclude;
      // The include is first found as a plain View by its include id. It is then handed to
      // EmptyStateBinding2.bind, which checks its own seven children.
      View emptyInclude = ViewBindings.findChildViewById(rootView, id);
      if (emptyInclude == null) {
        break missingId;
      }
      // If a child inside the include is absent, EmptyStateBinding2.bind throws its own
      // missing-view error here, before the remaining basket children below are checked.
      EmptyStateBinding2 binding_emptyInclude = EmptyStateBinding2.bind(emptyInclude);

      id = R.id.lottieProgressView;
      LottieProgressView lottieProgressView = ViewBindings.findChildViewById(rootView, id);
      if (lottieProgressView == null) {
        break missingId;
      }

      id = R.id.openSearchButton;
      FloatingActionButton openSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (openSearchButton == null) {
        break missingId;
      }

      id = R.id.storeSelectorTextView;
      TextView storeSelectorTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeSelectorTextView == null) {
        break missingId;
      }

      id = R.id.suggestionsBottomSheet;
      LinearLayout suggestionsBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsBottomSheet == null) {
        break missingId;
      }

      id = R.id.suggestionsBottomSheetShadow;
      View suggestionsBottomSheetShadow = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsBottomSheetShadow == null) {
        break missingId;
      }

      id = R.id.suggestionsRecyclerView;
      RecyclerView suggestionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsRecyclerView == null) {
        break missingId;
      }

      // Toolbar is the AndroidX appcompat class. findChildViewById casts to the declared type, so
      // a view with this id of another class throws ClassCastException instead of breaking out.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reaching this point means all twelve children were found. The cast to ConstraintLayout
      // throws ClassCastException if the root is another type.
      return new BasketBinding3((ConstraintLayout) rootView, basketRecyclerView, checkoutButton,
          coordinatorLayout, divider, binding_emptyInclude, lottieProgressView, openSearchButton,
          storeSelectorTextView, suggestionsBottomSheet, suggestionsBottomSheetShadow,
          suggestionsRecyclerView, toolbar);
    }
    // For example, if storeSelectorTextView is absent, id holds that id when the block is left, so
    // the message ends with its full resource name as the resources report it.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException carrying the resource name, so it points at the layout
    // rather than at the calling code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
