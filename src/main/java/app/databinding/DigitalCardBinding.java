/*
 * Collects references to twenty required child views under a ConstraintLayout root, including
 * nested ConstraintLayouts, buttons, text views, images, a LottieProgressView, a
 * LinearProgressIndicator and a toolbar. The only entry point is bind, which looks up each id in
 * the same order the constructor takes its arguments. It either returns a fully populated binding
 * or throws a NullPointerException naming the first id that had no matching view. Every field is
 * final and assigned once, so a binding does not follow later changes to the view tree.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.pelratro.app.companion.R;
import com.pelratro.app.companion.ui.lottie.LottieProgressView;

public final class DigitalCardBinding implements ViewBinding {
  /**
   * The view passed to bind, kept private and exposed only through getRoot with its
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionButtons;

  @NonNull
  public final TextView additionalBusinessHeader;

  @NonNull
  public final ConstraintLayout additionalBusinessInformation;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final Button buttonRestart;

  @NonNull
  public final TextView digitalCardCompany;

  @NonNull
  public final TextView digitalCardNumber;

  @NonNull
  public final ImageView digitalCardPhoto;

  @NonNull
  public final ConstraintLayout digitalCardUserDetails;

  /**
   * Declared as plain View, so a view of any class carrying the divider id satisfies the lookup;
   * the other fields demand a specific class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton exitButton;

  /**
   * Typed as AppCompatImageView rather than ImageView, so the view under imageViewCart must be
   * that class or a subclass of it.
   */
  @NonNull
  public final AppCompatImageView imageViewCart;

  @NonNull
  public final ConstraintLayout layoutConfirmation;

  @NonNull
  public final ConstraintLayout layoutSyncInProgress;

  /**
   * LottieProgressView is a class of this app; if the view under this id is of another class, the
   * assignment in bind throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final LottieProgressView lottieProgressView;

  @NonNull
  public final LinearProgressIndicator progressAddCard;

  @NonNull
  public final TextView textViewBusinessName;

  @NonNull
  public final TextView textViewConformation;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order matches the order in which bind looks the views up; only bind calls it, so
   * every argument arrives already checked for null.
   */
  private DigitalCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionButtons, @NonNull TextView additionalBusinessHeader,
      @NonNull ConstraintLayout additionalBusinessInformation, @NonNull Button buttonContinue,
      @NonNull Button buttonRestart, @NonNull TextView digitalCardCompany,
      @NonNull TextView digitalCardNumber, @NonNull ImageView digitalCardPhoto,
      @NonNull ConstraintLayout digitalCardUserDetails, @NonNull View divider,
      @NonNull ImageButton exitButton, @NonNull AppCompatImageView imageViewCart,
      @NonNull ConstraintLayout layoutConfirmation,
      @NonNull ConstraintLayout layoutSyncInProgress,
      @NonNull LottieProgressView lottieProgressView,
      @NonNull LinearProgressIndicator progressAddCard, @NonNull TextView textViewBusinessName,
      @NonNull TextView textViewConformation, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.additionalBusinessHeader = additionalBusinessHeader;
    this.additionalBusinessInformation = additionalBusinessInformation;
    this.buttonContinue = buttonContinue;
    this.buttonRestart = buttonRestart;
    this.digitalCardCompany = digitalCardCompany;
    this.digitalCardNumber = digitalCardNumber;
    this.digitalCardPhoto = digitalCardPhoto;
    this.digitalCardUserDetails = digitalCardUserDetails;
    this.divider = divider;
    this.exitButton = exitButton;
    this.imageViewCart = imageViewCart;
    this.layoutConfirmation = layoutConfirmation;
    this.layoutSyncInProgress = layoutSyncInProgress;
    this.lottieProgressView = lottieProgressView;
    this.progressAddCard = progressAddCard;
    this.textViewBusinessName = textViewBusinessName;
    this.textViewConformation = textViewConformation;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same object that was passed to bind, now statically typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The argument must be a ConstraintLayout or the cast before construction throws
   * ClassCastException, but only after all twenty lookups have passed.
   */
  @NonNull
  public static DigitalCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The id variable is overwritten before each lookup, so after a break it holds the id of the
    // failing view. If layoutConfirmation and toolbar are both missing, the exception names
    // layoutConfirmation, because it is checked earlier and the block is left at once.
    missingId: {
      id = R.id.actionButtons;
      ConstraintLayout actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.additionalBusinessHeader;
      TextView additionalBusinessHeader = ViewBindings.findChildViewById(rootView, id);
      if (additionalBusinessHeader == null) {
        break missingId;
      }

      id = R.id.additionalBusinessInformation;
      ConstraintLayout additionalBusinessInformation = ViewBindings.findChildViewById(rootView, id);
      if (additionalBusinessInformation == null) {
        break missingId;
      }

      id = R.id.buttonContinue;
      // A lookup that finds a view of the wrong class does not yield null; the typed assignment
      // throws ClassCastException, so the missing-view path covers only absent ids.
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.buttonRestart;
      Button buttonRestart = ViewBindings.findChildViewById(rootView, id);
      if (buttonRestart == null) {
        break missingId;
      }

      id = R.id.digitalCardCompany;
      TextView digitalCardCompany = ViewBindings.findChildViewById(rootView, id);
      if (digitalCardCompany == null) {
        break missingId;
      }

      id = R.id.digitalCardNumber;
      TextView digitalCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (digitalCardNumber == null) {
        break missingId;
      }

      id = R.id.digitalCardPhoto;
      ImageView digitalCardPhoto = ViewBindings.findChildViewById(rootView, id);
      if (digitalCardPhoto == null) {
        break missingId;
      }

      id = R.id.digitalCardUserDetails;
      ConstraintLayout digitalCardUserDetails = ViewBindings.findChildViewById(rootView, id);
      if (digitalCardUserDetails == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.exitButton;
      ImageButton exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.imageViewCart;
      AppCompatImageView imageViewCart = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCart == null) {
        break missingId;
      }

      id = R.id.layoutConfirmation;
      ConstraintLayout layoutConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirmation == null) {
        break missingId;
      }

      id = R.id.layoutSyncInProgress;
      ConstraintLayout layoutSyncInProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutSyncInProgress == null) {
        break missingId;
      }

      id = R.id.lottieProgressView;
      LottieProgressView lottieProgressView = ViewBindings.findChildViewById(rootView, id);
      if (lottieProgressView == null) {
        break missingId;
      }

      id = R.id.progressAddCard;
      LinearProgressIndicator progressAddCard = ViewBindings.findChildViewById(rootView, id);
      if (progressAddCard == null) {
        break missingId;
      }

      id = R.id.textViewBusinessName;
      TextView textViewBusinessName = ViewBindings.findChildViewById(rootView, id);
      if (textViewBusinessName == null) {
        break missingId;
      }

      id = R.id.textViewConformation;
      TextView textViewConformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewConformation == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null.
      return new DigitalCardBinding((ConstraintLayout) rootView, actionButtons,
          additionalBusinessHeader, additionalBusinessInformation, buttonContinue, buttonRestart,
          digitalCardCompany, digitalCardNumber, digitalCardPhoto, digitalCardUserDetails, divider,
          exitButton, imageViewCart, layoutConfirmation, layoutSyncInProgress, lottieProgressView,
          progressAddCard, textViewBusinessName, textViewConformation, title, toolbar);
    }
    // Builds the message from the resource name of the first failing id, so the error shows a
    // readable name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
