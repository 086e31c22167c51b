/*
 * Provides typed access to a dialog layout rooted in a ConstraintLayout, with an image, three
 * buttons and two text views. Besides bind, it offers inflate, which creates the view tree from
 * R.layout.fsd_leads_dialog and then binds it. A caller can therefore go from an inflater to a
 * binding in one call.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pelratro.app.companion.R;

public final class LeadsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bellImage;

  @NonNull
  public final MaterialButton laterButton;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private LeadsDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bellImage,
      @NonNull MaterialButton laterButton, @NonNull MaterialButton negativeButton,
      @NonNull MaterialButton positiveButton, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bellImage = bellImage;
    this.laterButton = laterButton;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false and adds the view itself only when attachToParent is true;
   * when parent is given, it still supplies layout parameters. Passing attachToParent true with a
   * null parent fails at addView with NullPointerException. The returned binding's root is the
   * inflated view, not parent.
   */
  @NonNull
  public static LeadsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fsd_leads_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child is reported only after the view has already
    // been attached to parent.
    return bind(root);
  }

  /**
   * Lookups follow field order; the first absent id breaks out and is named in the thrown
   * exception.
   */
  @NonNull
  public static LeadsDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bellImage;
      ImageView bellImage = ViewBindings.findChildViewById(rootView, id);
      if (bellImage == null) {
        break missingId;
      }

      id = R.id.laterButton;
      MaterialButton laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // Found by R.id.subtitleTextView; the title below is found by R.id.titleTextView.
      id = R.id.subtitleTextView;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LeadsDialogBinding((ConstraintLayout) rootView, bellImage, laterButton,
          negativeButton, positiveButton, subtitle, title);
    }
    // Reached only via a break, with id holding the first view id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
