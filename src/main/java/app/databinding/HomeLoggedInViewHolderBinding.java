/*
 * Wraps the home card layout (layout_home_logged_in_view_holder) in a typed holder, so callers
 * reach its header, body, icon and two buttons as fields instead of repeated lookups. inflate
 * builds the view tree and hands its root to bind. bind resolves each child by id and passes them
 * to the private constructor. bind can also be called on its own for a tree inflated elsewhere.
 * The holder only keeps references and does no further work.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pelratro.app.companion.R;

public final class HomeLoggedInViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardBody;

  @NonNull
  public final Button cardButton;

  @NonNull
  public final TextView cardHeader;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialButton showMyAllowanceButton;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private HomeLoggedInViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cardBody, @NonNull Button cardButton, @NonNull TextView cardHeader,
      @NonNull ImageView cardIcon, @NonNull ConstraintLayout rootLayout,
      @NonNull MaterialButton showMyAllowanceButton) {
    this.rootView = rootView;
    this.cardBody = cardBody;
    this.cardButton = cardButton;
    this.cardHeader = cardHeader;
    this.cardIcon = cardIcon;
    this.rootLayout = rootLayout;
    this.showMyAllowanceButton = showMyAllowanceButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLoggedInViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater size the root with the
    // parent's layout params, yet return the new root rather than the parent; attaching is done on
    // the next line instead.
    View root = inflater.inflate(R.layout.layout_home_logged_in_view_holder, parent, false);
    // parent is @Nullable, but it must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLoggedInViewHolderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was missing;
    // reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.cardBody;
      TextView cardBody = ViewBindings.findChildViewById(rootView, id);
      if (cardBody == null) {
        break missingId;
      }

      id = R.id.cardButton;
      Button cardButton = ViewBindings.findChildViewById(rootView, id);
      if (cardButton == null) {
        break missingId;
      }

      id = R.id.cardHeader;
      TextView cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      id = R.id.cardIcon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.showMyAllowanceButton;
      MaterialButton showMyAllowanceButton = ViewBindings.findChildViewById(rootView, id);
      if (showMyAllowanceButton == null) {
        break missingId;
      }

      return new HomeLoggedInViewHolderBinding((ConstraintLayout) rootView, cardBody, cardButton,
          cardHeader, cardIcon, rootLayout, showMyAllowanceButton);
    }
    // Only the first missing view in lookup order is reported; if both cardBody and cardIcon were
    // absent, the message would name cardBody.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
