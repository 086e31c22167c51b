/*
 * Binds an existing ConstraintLayout-rooted store selector layout and exposes its Lottie progress
 * view, bottom bar FrameLayout, MaterialButton and RecyclerView. No inflate method is present, so
 * callers bind a tree they already have. bind resolves the four ids in field order and produces a
 * binding only when all are found. Otherwise it throws with the resource name of the first absent
 * id.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pelratro.app.companion.R;
import com.pelratro.app.companion.ui.lottie.LottieProgressView;

public final class StoreSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieProgressView lottie;

  @NonNull
  public final FrameLayout storeSelectorBottomBar;

  @NonNull
  public final MaterialButton storeSelectorButton;

  @NonNull
  public final RecyclerView storeSelectorListView;

  private StoreSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieProgressView lottie, @NonNull FrameLayout storeSelectorBottomBar,
      @NonNull MaterialButton storeSelectorButton,
      @NonNull RecyclerView storeSelectorListView) {
    this.rootView = rootView;
    this.lottie = lottie;
    this.storeSelectorBottomBar = storeSelectorBottomBar;
    this.storeSelectorButton = storeSelectorButton;
    this.storeSelectorListView = storeSelectorListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup so the exception below can name the failing view. For
    // example, if the list view id is missing, the first three lookups pass and id is
    // R.id.storeSelectorListView when the block is left.
    missingId: {
      id = R.id.lottie;
      LottieProgressView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.storeSelectorBottomBar;
      FrameLayout storeSelectorBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (storeSelectorBottomBar == null) {
        break missingId;
      }

      id = R.id.storeSelectorButton;
      MaterialButton storeSelectorButton = ViewBindings.findChildViewById(rootView, id);
      if (storeSelectorButton == null) {
        break missingId;
      }

      id = R.id.storeSelectorListView;
      RecyclerView storeSelectorListView = ViewBindings.findChildViewById(rootView, id);
      if (storeSelectorListView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException instead
      // of the missing-view exception.
      return new StoreSelectorBinding((ConstraintLayout) rootView, lottie, storeSelectorBottomBar,
          storeSelectorButton, storeSelectorListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
