/*
 * Binds a layout whose root is itself an appcompat Toolbar containing an EditText. The root is
 * cast first, and then only the EditText is resolved by id. rootView and toolbar end up holding
 * the same Toolbar object.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class ToolbarEditTextBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText toolbarEditText;

  private ToolbarEditTextBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
      @NonNull EditText toolbarEditText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarEditText = toolbarEditText;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarEditTextBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a Toolbar throws ClassCastException
    // without the EditText ever being checked. The toolbar is not looked up by id because it is
    // the view passed in.
    Toolbar toolbar = (Toolbar) rootView;

    // A missing child view breaks out to the error that names its resource id.
    int id;
    // With one child, the only id this block can exit with is R.id.toolbarEditText.
    missingId: {
      id = R.id.toolbarEditText;
      EditText toolbarEditText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarEditText == null) {
        break missingId;
      }

      // The first two arguments are the same object, so getRoot() and the toolbar field always
      // return the same view.
      return new ToolbarEditTextBinding((Toolbar) rootView, toolbar, toolbarEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
