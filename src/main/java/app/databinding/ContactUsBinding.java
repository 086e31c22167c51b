/*
 * Gives typed access to the thirteen child views of a contact screen whose root is a LinearLayout.
 * Callers pass an inflated root to bind, which looks up the child ids in a fixed order. bind
 * either returns a fully populated binding or throws a NullPointerException naming the first id it
 * could not find. Every public field is final and set once in the private constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;
import com.pelratro.app.companion.utils.customviews.StyledPhoneBackgroundView;

public final class ContactUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the lookup accepts any view class with this id and never fails on
   * type.
   */
  @NonNull
  public final View contactUsCostInfoDivider;

  @NonNull
  public final TextView contactUsCostInfoTextView;

  @NonNull
  public final LinearLayout contactUsOpeningHourContainer;

  @NonNull
  public final LinearLayout contactUsPhoneContainer;

  @NonNull
  public final TextView contactUsPhoneNumberTextView;

  @NonNull
  public final ConstraintLayout contactUsPhoneStyledContainer;

  @NonNull
  public final TextView contactUsPhoneStyledCosts;

  @NonNull
  public final TextView contactUsPhoneStyledNumber;

  @NonNull
  public final TextView contactUsPhoneTitle;

  @NonNull
  public final Button contactUsSendEmailButton;

  @NonNull
  public final StyledPhoneBackgroundView contactUsStyledPhoneBackgroundView;

  /**
   * A Guideline is still a View in the hierarchy, so bind looks it up and requires it like any
   * other child.
   */
  @NonNull
  public final Guideline guideline4;

  /**
   * This is the androidx appcompat Toolbar. An element with this id of another class fails the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to get an instance. It relies on bind to pass non-null views
   * in the declared order.
   */
  private ContactUsBinding(@NonNull LinearLayout rootView, @NonNull View contactUsCostInfoDivider,
      @NonNull TextView contactUsCostInfoTextView,
      @NonNull LinearLayout contactUsOpeningHourContainer,
      @NonNull LinearLayout contactUsPhoneContainer, @NonNull TextView contactUsPhoneNumberTextView,
      @NonNull ConstraintLayout contactUsPhoneStyledContainer,
      @NonNull TextView contactUsPhoneStyledCosts, @NonNull TextView contactUsPhoneStyledNumber,
      @NonNull TextView contactUsPhoneTitle, @NonNull Button contactUsSendEmailButton,
      @NonNull StyledPhoneBackgroundView contactUsStyledPhoneBackgroundView,
      @NonNull Guideline guideline4, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contactUsCostInfoDivider = contactUsCostInfoDivider;
    this.contactUsCostInfoTextView = contactUsCostInfoTextView;
    this.contactUsOpeningHourContainer = contactUsOpeningHourContainer;
    this.contactUsPhoneContainer = contactUsPhoneContainer;
    this.contactUsPhoneNumberTextView = contactUsPhoneNumberTextView;
    this.contactUsPhoneStyledContainer = contactUsPhoneStyledContainer;
    this.contactUsPhoneStyledCosts = contactUsPhoneStyledCosts;
    this.contactUsPhoneStyledNumber = contactUsPhoneStyledNumber;
    this.contactUsPhoneTitle = contactUsPhoneTitle;
    this.contactUsSendEmailButton = contactUsSendEmailButton;
    this.contactUsStyledPhoneBackgroundView = contactUsStyledPhoneBackgroundView;
    this.guideline4 = guideline4;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    missingId: {
      id = R.id.contactUsCostInfoDivider;
      View contactUsCostInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (contactUsCostInfoDivider == null) {
        break missingId;
      }

      id = R.id.contactUsCostInfoTextView;
      TextView contactUsCostInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactUsCostInfoTextView == null) {
        break missingId;
      }

      id = R.id.contactUsOpeningHourContainer;
      LinearLayout contactUsOpeningHourContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactUsOpeningHourContainer == null) {
        break missingId;
      }

      id = R.id.contactUsPhoneContainer;
      LinearLayout contactUsPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactUsPhoneContainer == null) {
        break missingId;
      }

      id = R.id.contactUsPhoneNumberTextView;
      TextView contactUsPhoneNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactUsPhoneNumberTextView == null) {
        break missingId;
      }

      id = R.id.contactUsPhoneStyledContainer;
      ConstraintLayout contactUsPhoneStyledContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactUsPhoneStyledContainer == null) {
        break missingId;
      }

      id = R.id.contactUsPhoneStyledCosts;
      TextView contactUsPhoneStyledCosts = ViewBindings.findChildViewById(rootView, id);
      if (contactUsPhoneStyledCosts == null) {
        break missingId;
      }

      id = R.id.contactUsPhoneStyledNumber;
      TextView contactUsPhoneStyledNumber = ViewBindings.findChildViewById(rootView, id);
      if (contactUsPhoneStyledNumber == null) {
        break missingId;
      }

      id = R.id.contactUsPhoneTitle;
      TextView contactUsPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactUsPhoneTitle == null) {
        break missingId;
      }

      id = R.id.contactUsSendEmailButton;
      Button contactUsSendEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (contactUsSendEmailButton == null) {
        break missingId;
      }

      id = R.id.contactUsStyledPhoneBackgroundView;
      // The assignment casts the lookup result, so the view with this id must be a
      // StyledPhoneBackgroundView or a subclass of it.
      StyledPhoneBackgroundView contactUsStyledPhoneBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (contactUsStyledPhoneBackgroundView == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child was found. Any other root
      // class throws ClassCastException at this point rather than the missing-view error.
      return new ContactUsBinding((LinearLayout) rootView, contactUsCostInfoDivider,
          contactUsCostInfoTextView, contactUsOpeningHourContainer, contactUsPhoneContainer,
          contactUsPhoneNumberTextView, contactUsPhoneStyledContainer, contactUsPhoneStyledCosts,
          contactUsPhoneStyledNumber, contactUsPhoneTitle, contactUsSendEmailButton,
          contactUsStyledPhoneBackgroundView, guideline4, toolbar);
    }
    // getResourceName gives the full name, such as package:id/toolbar, so the message shows the
    // entry name rather than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
