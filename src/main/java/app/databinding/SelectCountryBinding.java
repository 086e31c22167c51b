/*
 * Gives typed access to the country selection screen, a ConstraintLayout the caller inflates and
 * passes to bind. bind resolves eleven required children and wraps them, stopping with an error on
 * the first one absent. Two fields, continueButton and countryDropdown, are named differently from
 * their ids, so searching the layout by field name will not find them.
 * spinnerCountrySelectionFlagOutlined uses the same id constant as the field of that name in the
 * country bottom sheet row binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;
import com.pelratro.app.companion.ui.lottie.LottieProgressView;

public final class SelectCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.SelectCountry_Continue, not by an id named continueButton.
   */
  @NonNull
  public final Button continueButton;

  /**
   * A layout container rather than a widget, looked up by
   * R.id.SelectCountry_CountryDropdown_Activate.
   */
  @NonNull
  public final ConstraintLayout countryDropdown;

  /**
   * Guidelines are layout helpers that draw nothing, yet both are required; removing one from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LottieProgressView lottieProgress;

  @NonNull
  public final ImageView spinnerCountrySelectionFlag;

  @NonNull
  public final ImageView spinnerCountrySelectionFlagOutlined;

  @NonNull
  public final TextView spinnerCountrySelectionText;

  @NonNull
  public final TextView welcomeTextView;

  private SelectCountryBinding(@NonNull ConstraintLayout rootView, @NonNull Button continueButton,
      @NonNull ConstraintLayout countryDropdown, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull ImageView imageView7, @NonNull ImageView logo,
      @NonNull LottieProgressView lottieProgress, @NonNull ImageView spinnerCountrySelectionFlag,
      @NonNull ImageView spinnerCountrySelectionFlagOutlined,
      @NonNull TextView spinnerCountrySelectionText, @NonNull TextView welcomeTextView) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.countryDropdown = countryDropdown;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.imageView7 = imageView7;
    this.logo = logo;
    this.lottieProgress = lottieProgress;
    this.spinnerCountrySelectionFlag = spinnerCountrySelectionFlag;
    this.spinnerCountrySelectionFlagOutlined = spinnerCountrySelectionFlagOutlined;
    this.spinnerCountrySelectionText = spinnerCountrySelectionText;
    this.welcomeTextView = welcomeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCountryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    missingId: {
      // For these first two lookups the error names the SelectCountry_ ids, so a report about
      // SelectCountry_Continue refers to the continueButton field.
      id = R.id.SelectCountry_Continue;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.SelectCountry_CountryDropdown_Activate;
      ConstraintLayout countryDropdown = ViewBindings.findChildViewById(rootView, id);
      if (countryDropdown == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.lottieProgress;
      // Uses the same id name, lottieProgress, as the progress view in PromotionCataloguesBinding;
      // a view of another class here throws ClassCastException instead of the missing-view error.
      LottieProgressView lottieProgress = ViewBindings.findChildViewById(rootView, id);
      if (lottieProgress == null) {
        break missingId;
      }

      id = R.id.spinnerCountrySelectionFlag;
      ImageView spinnerCountrySelectionFlag = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountrySelectionFlag == null) {
        break missingId;
      }

      id = R.id.spinnerCountrySelectionFlagOutlined;
      ImageView spinnerCountrySelectionFlagOutlined = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountrySelectionFlagOutlined == null) {
        break missingId;
      }

      id = R.id.spinnerCountrySelectionText;
      TextView spinnerCountrySelectionText = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountrySelectionText == null) {
        break missingId;
      }

      id = R.id.welcomeTextView;
      TextView welcomeTextView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTextView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order; the ImageView and TextView runs would still
      // compile if swapped, but the fields would then hold the wrong views.
      return new SelectCountryBinding((ConstraintLayout) rootView, continueButton, countryDropdown,
          guidelineLeft, guidelineRight, imageView7, logo, lottieProgress,
          spinnerCountrySelectionFlag, spinnerCountrySelectionFlagOutlined,
          spinnerCountrySelectionText, welcomeTextView);
    }
    // The failed id is turned into its full resource name, so an absent welcomeTextView is
    // reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
