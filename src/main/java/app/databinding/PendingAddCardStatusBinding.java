/*
 * Binds a status card with an icon, a title and a refresh button. Its ConstraintLayout root is
 * also exposed as the constraintLayout field. inflate builds the view and passes it to bind, which
 * looks up the three children by id and throws naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pelratro.app.companion.R;

public final class PendingAddCardStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonRefreshAccountStatus;

  @NonNull
  public final ImageView cardIcon;

  /**
   * Refers to the root itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView title;

  private PendingAddCardStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonRefreshAccountStatus, @NonNull ImageView cardIcon,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonRefreshAccountStatus = buttonRefreshAccountStatus;
    this.cardIcon = cardIcon;
    this.constraintLayout = constraintLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PendingAddCardStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation. addView attaches the root when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_pending_add_card_status_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PendingAddCardStatusBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first required child that is missing.
    int id;
    missingId: {
      id = R.id.buttonRefreshAccountStatus;
      MaterialButton buttonRefreshAccountStatus = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefreshAccountStatus == null) {
        break missingId;
      }

      id = R.id.cardIcon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      // There is no lookup here: the root is reused, so this line cannot break out. It throws
      // ClassCastException if the root is not a ConstraintLayout, and only after the button and
      // icon were found.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast again here, giving the same object as constraintLayout.
      return new PendingAddCardStatusBinding((ConstraintLayout) rootView,
          buttonRefreshAccountStatus, cardIcon, constraintLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
