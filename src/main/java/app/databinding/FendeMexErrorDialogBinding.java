/*
 * Inflates and binds the scan_and_go_error_dialog layout, whose ConstraintLayout root holds a
 * SwitchMaterial, a headline, a subtitle and a text view for the switch. Instances are built only
 * through inflate or bind. bind returns a binding with every field set, or throws before creating
 * anything.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.pelratro.app.companion.R;

public final class FendeMexErrorDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial errorSwitch;

  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView switchText;

  private FendeMexErrorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial errorSwitch, @NonNull TextView headline,
      @NonNull TextView subtitle, @NonNull TextView switchText) {
    this.rootView = rootView;
    this.errorSwitch = errorSwitch;
    this.headline = headline;
    this.subtitle = subtitle;
    this.switchText = switchText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When a parent is given, the inflater uses it to build the root's layout parameters without
   * attaching. attachToParent true then appends the root as the parent's last child, which needs
   * parent to be non-null.
   */
  @NonNull
  public static FendeMexErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scan_and_go_error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for errorSwitch first and switchText last. All four must be present, and the root
   * must be a ConstraintLayout for the final cast.
   */
  @NonNull
  public static FendeMexErrorDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.errorSwitch;
      SwitchMaterial errorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (errorSwitch == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.switchText;
      TextView switchText = ViewBindings.findChildViewById(rootView, id);
      if (switchText == null) {
        break missingId;
      }

      return new FendeMexErrorDialogBinding((ConstraintLayout) rootView, errorSwitch, headline,
          subtitle, switchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
