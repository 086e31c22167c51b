/*
 * Inflates and binds the more_menu_navigation_entry_view_holder layout: a ConstraintLayout root
 * with image views, a plain indicator view, a nested ConstraintLayout and a title. inflate builds
 * the tree and hands it to bind. bind collects the seven looked-up children plus the root itself,
 * which it exposes again as container. A binding is either complete or never created, since any
 * missing id ends in NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class NavigationEntryViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View indicator;

  @NonNull
  public final ConstraintLayout layoutCountyIcon;

  @NonNull
  public final ImageView navigationIcon;

  /**
   * Not a child: bind sets it to the root view, so container and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView spinnerCountrySelectionFlag;

  @NonNull
  public final ImageView spinnerCountrySelectionFlagOutlined;

  @NonNull
  public final TextView title;

  private NavigationEntryViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull View indicator,
      @NonNull ConstraintLayout layoutCountyIcon, @NonNull ImageView navigationIcon,
      @NonNull ConstraintLayout container, @NonNull ImageView spinnerCountrySelectionFlag,
      @NonNull ImageView spinnerCountrySelectionFlagOutlined, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.indicator = indicator;
    this.layoutCountyIcon = layoutCountyIcon;
    this.navigationIcon = navigationIcon;
    this.container = container;
    this.spinnerCountrySelectionFlag = spinnerCountrySelectionFlag;
    this.spinnerCountrySelectionFlagOutlined = spinnerCountrySelectionFlagOutlined;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent with attachToRoot false lets the inflater build layout parameters from the
   * parent without adding the view. attachToParent true then adds it explicitly and needs a
   * non-null parent.
   */
  @NonNull
  public static NavigationEntryViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_menu_navigation_entry_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationEntryViewHolderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.layoutCountyIcon;
      ConstraintLayout layoutCountyIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountyIcon == null) {
        break missingId;
      }

      id = R.id.navigationIcon;
      ImageView navigationIcon = ViewBindings.findChildViewById(rootView, id);
      if (navigationIcon == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, so this step cannot break out of the block
      // and leaves id unchanged. It throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast again for the root field; both casts yield the same reference stored in
      // container.
      return new NavigationEntryViewHolderBinding((ConstraintLayout) rootView, icon, indicator,
          layoutCountyIcon, navigationIcon, container, spinnerCountrySelectionFlag,
          spinnerCountrySelectionFlagOutlined, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
