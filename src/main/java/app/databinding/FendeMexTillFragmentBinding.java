/*
 * Turns the scan_and_go_till_fragment layout into a binding whose fields are never null. inflate
 * builds the view tree and passes its root to bind. bind finds the toolbar, then showCard, then
 * bottomSheet; if any of them is missing it throws, so a returned binding can be used without null
 * checks. bind casts the root to CoordinatorLayout, so the layout's root must be of that type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.pelratro.app.companion.R;

/**
 * The Scan &amp; Go till screen (scan_and_go_till_fragment): the toolbar, the show-card button and
 * the bottom sheet that holds the digital card, under a CoordinatorLayout root.
 */
public final class FendeMexTillFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialButton showCard;

  @NonNull
  public final FragmentContainerView bottomSheet;

  private FendeMexTillFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar toolbar,
      @NonNull MaterialButton showCard,
      @NonNull FragmentContainerView bottomSheet) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.showCard = showCard;
    this.bottomSheet = bottomSheet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FendeMexTillFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the parent supplies only layout params; the view is
    // added to the parent in the next step, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.scan_and_go_till_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FendeMexTillFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block straight to the throw below, and id
    // still holds the resource it was looking for. A successful run returns from inside the block.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.showCard;
      MaterialButton showCard = ViewBindings.findChildViewById(rootView, id);
      if (showCard == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      FragmentContainerView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      return new FendeMexTillFragmentBinding((CoordinatorLayout) rootView, toolbar, showCard, bottomSheet);
    }
    // getResourceName turns the numeric id into a name of the form package:id/showCard, so the
    // exception names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
