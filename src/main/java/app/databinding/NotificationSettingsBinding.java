/*
 * Binds a settings screen whose ConstraintLayout root holds a toolbar and two parallel rows, one
 * for mail notifications and one for printouts. Each row has a Group, two TextViews, a ProgressBar
 * and a SwitchMaterial. bind is the sole way in. It resolves all eleven children by id, the five
 * mail views first, then the five printout views, then the toolbar, and stops at the first one
 * absent. Only when every child is found is the root cast and the private constructor called, so
 * each public field refers to a view that exists.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.pelratro.app.companion.R;

public final class NotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group changes the visibility of the views it references together. It is
   * still resolved by id like any child, so it must be present in the layout for bind to succeed.
   */
  @NonNull
  public final Group mailGroup;

  @NonNull
  public final TextView mailNotificationDescriptionTextView;

  /**
   * Each row has its own ProgressBar and SwitchMaterial, and the fields keep the mail and printout
   * views apart so the two rows can be updated independently.
   */
  @NonNull
  public final ProgressBar mailNotificationProgressBar;

  @NonNull
  public final SwitchMaterial mailNotificationSwitch;

  @NonNull
  public final TextView mailNotificationTextView;

  @NonNull
  public final TextView printoutDescriptionTextView;

  @NonNull
  public final Group printoutGroup;

  @NonNull
  public final ProgressBar printoutProgressBar;

  @NonNull
  public final SwitchMaterial printoutSwitch;

  @NonNull
  public final TextView printoutTextView;

  /**
   * This is the androidx.appcompat Toolbar. The lookup's result is assigned to that type, so a
   * view of another class under this id would fail with ClassCastException rather than the
   * missing-view message.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so callers must go through bind, which guarantees none of the twelve arguments is
   * null.
   */
  private NotificationSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull Group mailGroup,
      @NonNull TextView mailNotificationDescriptionTextView,
      @NonNull ProgressBar mailNotificationProgressBar,
      @NonNull SwitchMaterial mailNotificationSwitch, @NonNull TextView mailNotificationTextView,
      @NonNull TextView printoutDescriptionTextView, @NonNull Group printoutGroup,
      @NonNull ProgressBar printoutProgressBar, @NonNull SwitchMaterial printoutSwitch,
      @NonNull TextView printoutTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.mailGroup = mailGroup;
    this.mailNotificationDescriptionTextView = mailNotificationDescriptionTextView;
    this.mailNotificationProgressBar = mailNotificationProgressBar;
    this.mailNotificationSwitch = mailNotificationSwitch;
    this.mailNotificationTextView = mailNotificationTextView;
    this.printoutDescriptionTextView = printoutDescriptionTextView;
    this.printoutGroup = printoutGroup;
    this.printoutProgressBar = printoutProgressBar;
    this.printoutSwitch = printoutSwitch;
    this.printoutTextView = printoutTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error that names its resource id.
    int id;
    // For example, if every mail view is found but printoutDescriptionTextView is missing, the
    // block exits with id equal to R.id.printoutDescriptionTextView. None of the later printout
    // views or the toolbar are checked.
    missingId: {
      id = R.id.mailGroup;
      Group mailGroup = ViewBindings.findChildViewById(rootView, id);
      if (mailGroup == null) {
        break missingId;
      }

      id = R.id.mailNotificationDescriptionTextView;
      TextView mailNotificationDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (mailNotificationDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.mailNotificationProgressBar;
      ProgressBar mailNotificationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mailNotificationProgressBar == null) {
        break missingId;
      }

      id = R.id.mailNotificationSwitch;
      SwitchMaterial mailNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mailNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.mailNotificationTextView;
      TextView mailNotificationTextView = ViewBindings.findChildViewById(rootView, id);
      if (mailNotificationTextView == null) {
        break missingId;
      }

      id = R.id.printoutDescriptionTextView;
      TextView printoutDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (printoutDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.printoutGroup;
      Group printoutGroup = ViewBindings.findChildViewById(rootView, id);
      if (printoutGroup == null) {
        break missingId;
      }

      id = R.id.printoutProgressBar;
      ProgressBar printoutProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (printoutProgressBar == null) {
        break missingId;
      }

      id = R.id.printoutSwitch;
      SwitchMaterial printoutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (printoutSwitch == null) {
        break missingId;
      }

      id = R.id.printoutTextView;
      TextView printoutTextView = ViewBindings.findChildViewById(rootView, id);
      if (printoutTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all eleven lookups pass, so a wrong root type
      // shows up as ClassCastException instead of a missing-view error.
      return new NotificationSettingsBinding((ConstraintLayout) rootView, mailGroup,
          mailNotificationDescriptionTextView, mailNotificationProgressBar, mailNotificationSwitch,
          mailNotificationTextView, printoutDescriptionTextView, printoutGroup,
          printoutProgressBar, printoutSwitch, printoutTextView, toolbar);
    }
    // The resource name, not the raw integer id, goes into the message, so the failing view can be
    // read directly from the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
