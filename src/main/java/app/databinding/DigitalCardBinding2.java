/*
 * Binds a screen with a fragment container, a show-card button, an info text and a toolbar under a
 * CoordinatorLayout root. bind finds the four children in order. It returns a binding only if all
 * are present; otherwise it throws with the first missing id.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class DigitalCardBinding2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The binding holds only the container view, not any fragment placed inside it.
   */
  @NonNull
  public final FragmentContainerView digitalFragmentContainer;

  @NonNull
  public final Button showCardButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final Toolbar toolbar;

  private DigitalCardBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView digitalFragmentContainer, @NonNull Button showCardButton,
      @NonNull TextView infoText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.digitalFragmentContainer = digitalFragmentContainer;
    this.showCardButton = showCardButton;
    this.infoText = infoText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DigitalCardBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.digitalFragmentContainer;
      FragmentContainerView digitalFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (digitalFragmentContainer == null) {
        break missingId;
      }

      id = R.id.showCardButton;
      Button showCardButton = ViewBindings.findChildViewById(rootView, id);
      if (showCardButton == null) {
        break missingId;
      }

      // infoText is found under the textView7 id, so an error for this view names that id.
      id = R.id.textView7;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed. A non-CoordinatorLayout root throws
      // ClassCastException here.
      return new DigitalCardBinding2((CoordinatorLayout) rootView, digitalFragmentContainer,
          showCardButton, infoText, toolbar);
    }
    // id holds the failed lookup; its resource name becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
