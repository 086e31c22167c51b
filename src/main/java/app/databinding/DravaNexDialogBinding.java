/*
 * Binds a dialog layout rooted at a CoordinatorLayout with header, body, support and call-us
 * texts, three images and an OK control. inflate creates the layout from
 * R.layout.blocking_code_dialog, optionally adds it to a parent, and hands it to bind. bind looks
 * up each of the eight children in order and throws naming the first one that is missing. Field
 * names do not always match their ids; for example, logoImage is read from R.id.metroImageView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class DravaNexDialogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final ImageView callIcon;

  @NonNull
  public final TextView callUsText;

  @NonNull
  public final TextView frontDeskSupportText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView logoImage;

  /**
   * Typed as TextView, so if the layout gives this id a different view class, the implicit cast in
   * bind fails.
   */
  @NonNull
  public final TextView okButton;

  @NonNull
  public final ImageView warningImage;

  private DravaNexDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView bodyText, @NonNull ImageView callIcon, @NonNull TextView callUsText,
      @NonNull TextView frontDeskSupportText, @NonNull TextView headerText,
      @NonNull ImageView logoImage, @NonNull TextView okButton,
      @NonNull ImageView warningImage) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.callIcon = callIcon;
    this.callUsText = callUsText;
    this.frontDeskSupportText = frontDeskSupportText;
    this.headerText = headerText;
    this.logoImage = logoImage;
    this.okButton = okButton;
    this.warningImage = warningImage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DravaNexDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root itself rather than parent, while
    // parent, if given, still supplies layout parameters. This is why bind receives root.
    View root = inflater.inflate(R.layout.blocking_code_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to CoordinatorLayout only after all eight lookups succeed.
   */
  @NonNull
  public static DravaNexDialogBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.bodyTextView;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.callImageView;
      ImageView callIcon = ViewBindings.findChildViewById(rootView, id);
      if (callIcon == null) {
        break missingId;
      }

      id = R.id.callUsTextView;
      TextView callUsText = ViewBindings.findChildViewById(rootView, id);
      if (callUsText == null) {
        break missingId;
      }

      id = R.id.frontDeskSupportTextView;
      TextView frontDeskSupportText = ViewBindings.findChildViewById(rootView, id);
      if (frontDeskSupportText == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The id is read into logoImage, so renaming either one does not change the other.
      id = R.id.metroImageView;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.okButton;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.warningImageView;
      ImageView warningImage = ViewBindings.findChildViewById(rootView, id);
      if (warningImage == null) {
        break missingId;
      }

      return new DravaNexDialogBinding((CoordinatorLayout) rootView, bodyText, callIcon,
          callUsText, frontDeskSupportText, headerText, logoImage, okButton, warningImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
