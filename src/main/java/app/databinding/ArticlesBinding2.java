/*
 * Wraps an already inflated view tree whose root is a ConstraintLayout and exposes three of its
 * descendants as typed fields: a RecyclerView and two plain views. bind is the only entry point.
 * It looks up each child by id in a fixed order, then either builds the binding through the
 * private constructor or throws an exception naming the first id it could not find.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class ArticlesBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView articlesRecyclerView;

  @NonNull
  public final View divider;

  @NonNull
  public final View peek;

  private ArticlesBinding2(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView articlesRecyclerView, @NonNull View divider, @NonNull View peek) {
    this.rootView = rootView;
    this.articlesRecyclerView = articlesRecyclerView;
    this.divider = divider;
    this.peek = peek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticlesBinding2 bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block straight to the throw below, while id
    // still holds the id that failed. Reaching the return means all three views exist.
    missingId: {
      id = R.id.articlesRecyclerView;
      RecyclerView articlesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (articlesRecyclerView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.peek;
      View peek = ViewBindings.findChildViewById(rootView, id);
      if (peek == null) {
        break missingId;
      }

      return new ArticlesBinding2((ConstraintLayout) rootView, articlesRecyclerView, divider, peek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
