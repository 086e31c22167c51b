/*
 * Gives typed access to a ConstraintLayout screen showing a current amount with its date, an
 * achieved amount and percentage, a relevant revenue figure, a progress bar, two target images and
 * a toolbar. Instances come only from bind, which takes an already inflated view. bind checks
 * twelve child IDs in a fixed order and uses the root itself as container. Several fields have
 * names that differ from their layout IDs, so bind is where field and ID are paired. A missing
 * child makes bind throw a NullPointerException naming its ID.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class KickbackAchievedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewTargetAchieved;

  @NonNull
  public final ImageView imageViewTargetAchievedCheck;

  @NonNull
  public final ConstraintLayout layoutCurrentAmount;

  @NonNull
  public final ConstraintLayout layoutTargetAchieved;

  /**
   * Set to the root view, not found by ID, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Filled from the ID progressBarKickbackProgress.
   */
  @NonNull
  public final ProgressBar kickbackProgress;

  /**
   * Filled from the ID textView8. The text fields below likewise drop the textView prefix of their
   * IDs, for example currentKickbackAmount comes from textViewCurrentKickbackAmount.
   */
  @NonNull
  public final TextView kickbackLabel;

  @NonNull
  public final TextView currentKickbackAmount;

  @NonNull
  public final TextView currentKickbackDate;

  @NonNull
  public final TextView kickbackAmountAchieved;

  @NonNull
  public final TextView kickbackPercentageAchieved;

  @NonNull
  public final TextView relevantRevenue;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so only bind can create an instance, after checking each view for null.
   */
  private KickbackAchievedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewTargetAchieved, @NonNull ImageView imageViewTargetAchievedCheck,
      @NonNull ConstraintLayout layoutCurrentAmount, @NonNull ConstraintLayout layoutTargetAchieved,
      @NonNull ConstraintLayout container, @NonNull ProgressBar kickbackProgress,
      @NonNull TextView kickbackLabel, @NonNull TextView currentKickbackAmount,
      @NonNull TextView currentKickbackDate, @NonNull TextView kickbackAmountAchieved,
      @NonNull TextView kickbackPercentageAchieved, @NonNull TextView relevantRevenue,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imageViewTargetAchieved = imageViewTargetAchieved;
    this.imageViewTargetAchievedCheck = imageViewTargetAchievedCheck;
    this.layoutCurrentAmount = layoutCurrentAmount;
    this.layoutTargetAchieved = layoutTargetAchieved;
    this.container = container;
    this.kickbackProgress = kickbackProgress;
    this.kickbackLabel = kickbackLabel;
    this.currentKickbackAmount = currentKickbackAmount;
    this.currentKickbackDate = currentKickbackDate;
    this.kickbackAmountAchieved = kickbackAmountAchieved;
    this.kickbackPercentageAchieved = kickbackPercentageAchieved;
    this.relevantRevenue = relevantRevenue;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KickbackAchievedBinding bind(@NonNull View rootView) {
    // Any missing required child view jumps to the error below.
    int id;
    // id is updated before every lookup, so if both layoutTargetAchieved and toolbar are absent,
    // the message names layoutTargetAchieved because it is checked earlier.
    missingId: {
      id = R.id.imageViewTargetAchieved;
      ImageView imageViewTargetAchieved = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTargetAchieved == null) {
        break missingId;
      }

      id = R.id.imageViewTargetAchievedCheck;
      ImageView imageViewTargetAchievedCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTargetAchievedCheck == null) {
        break missingId;
      }

      id = R.id.layoutCurrentAmount;
      ConstraintLayout layoutCurrentAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutCurrentAmount == null) {
        break missingId;
      }

      id = R.id.layoutTargetAchieved;
      ConstraintLayout layoutTargetAchieved = ViewBindings.findChildViewById(rootView, id);
      if (layoutTargetAchieved == null) {
        break missingId;
      }

      // The cast runs after the first four lookups, so a non-ConstraintLayout root fails here only
      // when those four views exist.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.progressBarKickbackProgress;
      ProgressBar kickbackProgress = ViewBindings.findChildViewById(rootView, id);
      if (kickbackProgress == null) {
        break missingId;
      }

      // Searched by textView8 but stored as kickbackLabel. Renaming this ID in the layout requires
      // changing this line.
      id = R.id.textView8;
      TextView kickbackLabel = ViewBindings.findChildViewById(rootView, id);
      if (kickbackLabel == null) {
        break missingId;
      }

      id = R.id.textViewCurrentKickbackAmount;
      TextView currentKickbackAmount = ViewBindings.findChildViewById(rootView, id);
      if (currentKickbackAmount == null) {
        break missingId;
      }

      id = R.id.textViewCurrentKickbackDate;
      TextView currentKickbackDate = ViewBindings.findChildViewById(rootView, id);
      if (currentKickbackDate == null) {
        break missingId;
      }

      id = R.id.textViewKickbackAmountAchieved;
      TextView kickbackAmountAchieved = ViewBindings.findChildViewById(rootView, id);
      if (kickbackAmountAchieved == null) {
        break missingId;
      }

      id = R.id.textViewKickbackPercentageAchieved;
      TextView kickbackPercentageAchieved = ViewBindings.findChildViewById(rootView, id);
      if (kickbackPercentageAchieved == null) {
        break missingId;
      }

      id = R.id.textViewRelevantRevenue;
      TextView relevantRevenue = ViewBindings.findChildViewById(rootView, id);
      if (relevantRevenue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casts the root again, so rootView and container are one instance.
      return new KickbackAchievedBinding((ConstraintLayout) rootView, imageViewTargetAchieved,
          imageViewTargetAchievedCheck, layoutCurrentAmount, layoutTargetAchieved, container,
          kickbackProgress, kickbackLabel, currentKickbackAmount, currentKickbackDate,
          kickbackAmountAchieved, kickbackPercentageAchieved, relevantRevenue, toolbar);
    }
    // Converts the failing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
