/*
 * Binds the basket screen: one ConstraintLayout root with twenty required descendants, including
 * the article list, two toolbars, separate empty-basket, prices and total-failed layouts, progress
 * views and four MaterialButtons. bind resolves each id in turn, stops at the first one not found
 * and reports it by resource name. Once all twenty are found, it builds the binding through the
 * private constructor. Every field is final and non-null, so callers can use any view as soon as
 * bind returns, without null checks.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.pelratro.app.companion.R;
import com.pelratro.app.companion.ui.lottie.LottieProgressView;

public final class BasketBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed as ConstraintLayout so callers reach
   * layout-specific methods without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView articlesRecyclerView;

  @NonNull
  public final ConstraintLayout bottomTotalFailedLayout;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final ConstraintLayout emptyBasketLayout;

  @NonNull
  public final TextView headline;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final LottieProgressView lottieProgressBar;

  @NonNull
  public final TextView netValue;

  @NonNull
  public final TextView netValueText;

  @NonNull
  public final ConstraintLayout pricesLayout;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final MaterialButton refreshButton;

  @NonNull
  public final MaterialButton startOverButton;

  @NonNull
  public final MaterialButton startScanningButton;

  /**
   * Both toolbar and toolbarEmpty are required, so the layout must contain both at once; bind
   * fails if either is absent.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Toolbar toolbarEmpty;

  @NonNull
  public final TextView totalFailedHeadline;

  @NonNull
  public final TextView totalValue;

  @NonNull
  public final TextView totalValueText;

  /**
   * Private so that every instance comes from bind with all views already found. Parameters run in
   * alphabetical order and are matched by position only: there are six TextView, four
   * MaterialButton and three ConstraintLayout parameters, so swapping two of the same type in the
   * call below still compiles but wires the wrong view.
   */
  private BasketBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView articlesRecyclerView,
      @NonNull ConstraintLayout bottomTotalFailedLayout, @NonNull ImageButton deleteButton,
      @NonNull MaterialButton doneButton, @NonNull ConstraintLayout emptyBasketLayout,
      @NonNull TextView headline, @NonNull LottieAnimationView lottieAnimation,
      @NonNull LottieProgressView lottieProgressBar, @NonNull TextView netValue,
      @NonNull TextView netValueText, @NonNull ConstraintLayout pricesLayout,
      @NonNull LinearLayout progressLayout, @NonNull MaterialButton refreshButton,
      @NonNull MaterialButton startOverButton, @NonNull MaterialButton startScanningButton,
      @NonNull Toolbar toolbar, @NonNull Toolbar toolbarEmpty,
      @NonNull TextView totalFailedHeadline, @NonNull TextView totalValue,
      @NonNull TextView totalValueText) {
    this.rootView = rootView;
    this.articlesRecyclerView = articlesRecyclerView;
    this.bottomTotalFailedLayout = bottomTotalFailedLayout;
    this.deleteButton = deleteButton;
    this.doneButton = doneButton;
    this.emptyBasketLayout = emptyBasketLayout;
    this.headline = headline;
    this.lottieAnimation = lottieAnimation;
    this.lottieProgressBar = lottieProgressBar;
    this.netValue = netValue;
    this.netValueText = netValueText;
    this.pricesLayout = pricesLayout;
    this.progressLayout = progressLayout;
    this.refreshButton = refreshButton;
    this.startOverButton = startOverButton;
    this.startScanningButton = startScanningButton;
    this.toolbar = toolbar;
    this.toolbarEmpty = toolbarEmpty;
    this.totalFailedHeadline = totalFailedHeadline;
    this.totalValue = totalValue;
    this.totalValueText = totalValueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The checks run in field order, and that order decides what is reported when several views
    // are absent: with headline and totalValue both missing, the block breaks at headline, the
    // sixth check, and totalValue is never looked up.
    missingId: {
      id = R.id.articlesRecyclerView;
      // findChildViewById infers its return type from the variable, so a view of a different class
      // registered under this id throws ClassCastException at the assignment instead of yielding
      // null.
      RecyclerView articlesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (articlesRecyclerView == null) {
        break missingId;
      }

      id = R.id.bottomTotalFailedLayout;
      ConstraintLayout bottomTotalFailedLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomTotalFailedLayout == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.emptyBasketLayout;
      ConstraintLayout emptyBasketLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyBasketLayout == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.lottieAnimation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.lottieProgressBar;
      // lottieProgressBar is typed LottieProgressView, unlike lottieAnimation's
      // LottieAnimationView; the view under this id must be of that class or a subclass for the
      // assignment to succeed.
      LottieProgressView lottieProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (lottieProgressBar == null) {
        break missingId;
      }

      id = R.id.netValue;
      TextView netValue = ViewBindings.findChildViewById(rootView, id);
      if (netValue == null) {
        break missingId;
      }

      id = R.id.netValueText;
      TextView netValueText = ViewBindings.findChildViewById(rootView, id);
      if (netValueText == null) {
        break missingId;
      }

      // pricesLayout and emptyBasketLayout are both looked up unconditionally, so a single layout
      // file has to contain both.
      id = R.id.pricesLayout;
      ConstraintLayout pricesLayout = ViewBindings.findChildViewById(rootView, id);
      if (pricesLayout == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      MaterialButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.startOverButton;
      MaterialButton startOverButton = ViewBindings.findChildViewById(rootView, id);
      if (startOverButton == null) {
        break missingId;
      }

      id = R.id.startScanningButton;
      MaterialButton startScanningButton = ViewBindings.findChildViewById(rootView, id);
      if (startScanningButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // toolbarEmpty has its own id, so the toolbar found above cannot satisfy this lookup even
      // though both are Toolbars.
      id = R.id.toolbarEmpty;
      Toolbar toolbarEmpty = ViewBindings.findChildViewById(rootView, id);
      if (toolbarEmpty == null) {
        break missingId;
      }

      id = R.id.totalFailedHeadline;
      TextView totalFailedHeadline = ViewBindings.findChildViewById(rootView, id);
      if (totalFailedHeadline == null) {
        break missingId;
      }

      id = R.id.totalValue;
      TextView totalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      id = R.id.totalValueText;
      TextView totalValueText = ViewBindings.findChildViewById(rootView, id);
      if (totalValueText == null) {
        break missingId;
      }

      // The root cast happens only after all twenty lookups succeed, so a root of the wrong type
      // surfaces as ClassCastException, not as the missing-view message.
      return new BasketBinding((ConstraintLayout) rootView, articlesRecyclerView,
          bottomTotalFailedLayout, deleteButton, doneButton, emptyBasketLayout, headline,
          lottieAnimation, lottieProgressBar, netValue, netValueText, pricesLayout, progressLayout,
          refreshButton, startOverButton, startScanningButton, toolbar, toolbarEmpty,
          totalFailedHeadline, totalValue, totalValueText);
    }
    // Reached only by a break, when id still holds the id that failed; getResourceName expands it
    // to package:type/name, so the message ends in id/doneButton when the fourth check is the one
    // that fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
