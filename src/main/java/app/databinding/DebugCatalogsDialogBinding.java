/*
 * Gives typed access to the debug_e_catalogs_dialog layout: a LinearLayout root holding five
 * TextViews and one CheckBox. inflate builds the tree and hands its root to bind. bind resolves
 * each child by id and returns an instance only when all six are found; otherwise it throws with
 * the missing id's name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

/**
 * The private constructor is reached only from bind, after every lookup has passed its null check.
 */
public final class DebugCatalogsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clearVeldeVo;

  @NonNull
  public final TextView clearTokens;

  @NonNull
  public final TextView clearTooltip;

  @NonNull
  public final TextView debugCrashAppTextView;

  @NonNull
  public final CheckBox forceMockedProducts;

  @NonNull
  public final TextView mockAPI;

  private DebugCatalogsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView clearVeldeVo, @NonNull TextView clearTokens,
      @NonNull TextView clearTooltip, @NonNull TextView debugCrashAppTextView,
      @NonNull CheckBox forceMockedProducts, @NonNull TextView mockAPI) {
    this.rootView = rootView;
    this.clearVeldeVo = clearVeldeVo;
    this.clearTokens = clearTokens;
    this.clearTooltip = clearTooltip;
    this.debugCrashAppTextView = debugCrashAppTextView;
    this.forceMockedProducts = forceMockedProducts;
    this.mockAPI = mockAPI;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugCatalogsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent, so bind
    // gets the LinearLayout it casts below. Attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.debug_e_catalogs_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugCatalogsDialogBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is set before each search, so after a break it holds the id of the first
    // view not found, in the order listed below.
    missingId: {
      id = R.id.clearVeldeVo;
      TextView clearVeldeVo = ViewBindings.findChildViewById(rootView, id);
      if (clearVeldeVo == null) {
        break missingId;
      }

      id = R.id.clearTokens;
      TextView clearTokens = ViewBindings.findChildViewById(rootView, id);
      if (clearTokens == null) {
        break missingId;
      }

      id = R.id.clearTooltip;
      TextView clearTooltip = ViewBindings.findChildViewById(rootView, id);
      if (clearTooltip == null) {
        break missingId;
      }

      id = R.id.debugCrashAppTextView;
      TextView debugCrashAppTextView = ViewBindings.findChildViewById(rootView, id);
      if (debugCrashAppTextView == null) {
        break missingId;
      }

      id = R.id.forceMockedProducts;
      CheckBox forceMockedProducts = ViewBindings.findChildViewById(rootView, id);
      if (forceMockedProducts == null) {
        break missingId;
      }

      id = R.id.mockAPI;
      TextView mockAPI = ViewBindings.findChildViewById(rootView, id);
      if (mockAPI == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DebugCatalogsDialogBinding((LinearLayout) rootView, clearVeldeVo,
          clearTokens, clearTooltip, debugCrashAppTextView, forceMockedProducts, mockAPI);
    }
    // A failed lookup reaches this line with id still set, and that id's resource name goes into
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
