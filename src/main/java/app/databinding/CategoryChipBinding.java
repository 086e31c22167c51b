/*
 * Inflates and binds a layout whose ConstraintLayout root holds a single chip. Both inflate
 * overloads build the view tree and pass its root to bind, which requires the categoriesChip
 * child.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.pelratro.app.companion.R;

public final class CategoryChipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip categoriesChip;

  private CategoryChipBinding(@NonNull ConstraintLayout rootView, @NonNull Chip categoriesChip) {
    this.rootView = rootView;
    this.categoriesChip = categoriesChip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryChipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root rather than the
    // parent, and bind receives the right view. The parent is used only to build layout params.
    View root = inflater.inflate(R.layout.order_list_categories_chip, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryChipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.categoriesChip;
      Chip categoriesChip = ViewBindings.findChildViewById(rootView, id);
      if (categoriesChip == null) {
        break missingId;
      }

      return new CategoryChipBinding((ConstraintLayout) rootView, categoriesChip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
