/*
 * Binds a ConstraintLayout-rooted view tree that holds an apply button, a RecyclerView and a
 * toolbar, giving callers typed references instead of repeated id lookups. bind resolves the three
 * ids in field order and hands the views to the private constructor, so an instance exists only
 * when every view was found.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class CategoriesFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final RecyclerView categoriesRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  private CategoriesFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button applyButton, @NonNull RecyclerView categoriesRecyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoriesFilterBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and lands on the exception, with id left at the
    // failing lookup. For example, with no toolbar in the layout, id is R.id.toolbar and the
    // message ends in that id's resource name.
    missingId: {
      id = R.id.applyButton;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.categoriesRecyclerView;
      RecyclerView categoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout. A different root type fails
      // with ClassCastException rather than with the missing-view message.
      return new CategoriesFilterBinding((ConstraintLayout) rootView, applyButton,
          categoriesRecyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
