/*
 * Wraps an already inflated screen whose root is a ScrollView, and holds typed references to its
 * image, text, toolbar and progress views so callers skip repeated lookups. The static bind method
 * is the only way to build an instance. It looks up nine child views by resource ID in a fixed
 * order and throws a NullPointerException naming the first ID it cannot find. Once built, the
 * references are final and point at the same views for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;
import com.pelratro.app.companion.ui.lottie.LottieProgressView;

public final class BarcodeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView barcodeImage;

  @NonNull
  public final TextView conditionText;

  @NonNull
  public final TextView conditionTitleText;

  @NonNull
  public final ImageView couponImage;

  @NonNull
  public final LottieProgressView lottieProgress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView validDateText;

  @NonNull
  public final TextView validDateTitleText;

  @NonNull
  public final TextView validityText;

  private BarcodeBinding(@NonNull ScrollView rootView, @NonNull ImageView barcodeImage,
      @NonNull TextView conditionText, @NonNull TextView conditionTitleText,
      @NonNull ImageView couponImage, @NonNull LottieProgressView lottieProgress,
      @NonNull Toolbar toolbar, @NonNull TextView validDateText,
      @NonNull TextView validDateTitleText, @NonNull TextView validityText) {
    this.rootView = rootView;
    this.barcodeImage = barcodeImage;
    this.conditionText = conditionText;
    this.conditionTitleText = conditionTitleText;
    this.couponImage = couponImage;
    this.lottieProgress = lottieProgress;
    this.toolbar = toolbar;
    this.validDateText = validDateText;
    this.validDateTitleText = validDateTitleText;
    this.validityText = validityText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that after a break it names the view that was
    // missing.
    int id;
    // Every failed lookup breaks out of this labeled block instead of returning, which skips the
    // constructor and falls through to the error path below with id still set.
    missingId: {
      id = R.id.barcodeView;
      // findChildViewById searches the views below rootView, and its generic result is cast to the
      // declared type. A view with the right ID but a different class therefore throws
      // ClassCastException here rather than giving null.
      ImageView barcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImage == null) {
        break missingId;
      }

      id = R.id.conditionTextView;
      TextView conditionText = ViewBindings.findChildViewById(rootView, id);
      if (conditionText == null) {
        break missingId;
      }

      id = R.id.conditionTitleTextView;
      TextView conditionTitleText = ViewBindings.findChildViewById(rootView, id);
      if (conditionTitleText == null) {
        break missingId;
      }

      id = R.id.couponView;
      ImageView couponImage = ViewBindings.findChildViewById(rootView, id);
      if (couponImage == null) {
        break missingId;
      }

      id = R.id.lottieProgressView;
      LottieProgressView lottieProgress = ViewBindings.findChildViewById(rootView, id);
      if (lottieProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.validDateTextView;
      TextView validDateText = ViewBindings.findChildViewById(rootView, id);
      if (validDateText == null) {
        break missingId;
      }

      id = R.id.validDateTitleTextView;
      TextView validDateTitleText = ViewBindings.findChildViewById(rootView, id);
      if (validDateTitleText == null) {
        break missingId;
      }

      id = R.id.validityTextView;
      TextView validityText = ViewBindings.findChildViewById(rootView, id);
      if (validityText == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups succeed, so a root that is not a ScrollView
      // fails with ClassCastException, not with the missing-ID exception.
      return new BarcodeBinding((ScrollView) rootView, barcodeImage, conditionText,
          conditionTitleText, couponImage, lottieProgress, toolbar, validDateText,
          validDateTitleText, validityText);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name; for a missing
    // toolbar, for example, the message ends in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
