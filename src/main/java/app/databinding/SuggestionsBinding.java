/*
 * Binds a suggestions screen whose ConstraintLayout root holds a ComposeView, a CoordinatorLayout,
 * a bottom-sheet LinearLayout with a shadow view, and a RecyclerView. bind looks all five up by id
 * in field order and throws a NullPointerException naming the first one absent. The private
 * constructor leaves bind as the only entry point, fed with a root inflated elsewhere.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class SuggestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout suggestionsBottomSheet;

  /**
   * Held as a plain View, so any view class with this id is accepted and only View methods are
   * available.
   */
  @NonNull
  public final View suggestionsBottomSheetShadow;

  @NonNull
  public final RecyclerView suggestionsRecyclerView;

  private SuggestionsBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout suggestionsBottomSheet,
      @NonNull View suggestionsBottomSheetShadow, @NonNull RecyclerView suggestionsRecyclerView) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.coordinatorLayout = coordinatorLayout;
    this.suggestionsBottomSheet = suggestionsBottomSheet;
    this.suggestionsBottomSheetShadow = suggestionsBottomSheetShadow;
    this.suggestionsRecyclerView = suggestionsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups search below the root at any depth, so a child is found whether it sits directly under
   * the root or inside another container; the binding records no nesting. Example: if
   * suggestionsBottomSheet is missing, the search stops at the third lookup and names it.
   */
  @NonNull
  public static SuggestionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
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

      // The cast requires the root to be a ConstraintLayout, otherwise ClassCastException.
      return new SuggestionsBinding((ConstraintLayout) rootView, composeView, coordinatorLayout,
          suggestionsBottomSheet, suggestionsBottomSheetShadow, suggestionsRecyclerView);
    }
    // Reached only via a break, so id holds the first child not found and getResourceName turns it
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
