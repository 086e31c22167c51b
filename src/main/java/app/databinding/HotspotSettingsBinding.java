/*
 * Binds a ConstraintLayout-rooted screen holding two image buttons, a SwitchMaterial, a toolbar, a
 * FrameLayout named tooltipContainer and a ViewPager, each as a final non-null field. The only way
 * to get a binding is bind on an already inflated root. bind resolves the six children in field
 * order and throws NullPointerException with the resource name of the first one it cannot find.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.pelratro.app.companion.R;

public final class HotspotSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton hotspotStateButton;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final SwitchMaterial toggle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout tooltipContainer;

  /**
   * This is the androidx.viewpager ViewPager class, so code using this field works with that
   * widget's adapter and listener API.
   */
  @NonNull
  public final ViewPager viewPager;

  private HotspotSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton hotspotStateButton, @NonNull ImageButton shareButton,
      @NonNull SwitchMaterial toggle, @NonNull Toolbar toolbar,
      @NonNull FrameLayout tooltipContainer, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.hotspotStateButton = hotspotStateButton;
    this.shareButton = shareButton;
    this.toggle = toggle;
    this.toolbar = toolbar;
    this.tooltipContainer = tooltipContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup overwrites id before testing the result, so on a break id matches the view that
   * failed. For example, with hotspotStateButton and shareButton found but toggle missing, id is
   * R.id.toggle and the message ends in id/toggle.
   */
  @NonNull
  public static HotspotSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.hotspotStateButton;
      ImageButton hotspotStateButton = ViewBindings.findChildViewById(rootView, id);
      if (hotspotStateButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.toggle;
      SwitchMaterial toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tooltipContainer;
      FrameLayout tooltipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tooltipContainer == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new HotspotSettingsBinding((ConstraintLayout) rootView, hotspotStateButton,
          shareButton, toggle, toolbar, tooltipContainer, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
