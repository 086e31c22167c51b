/*
 * Binds a LinearLayout holding four product rows, found under the IDs item1 to item4 and each
 * wrapped in a ProductItemBinding. bind locates each row view and binds its children through
 * ProductItemBinding.bind before moving to the next, so the rows are validated one after another.
 * inflate builds the layout from suggestion_items, optionally attaches it to parent and binds it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class SuggestionItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the four fields is a full row binding; the row's own root is reached through getRoot,
   * and firstItem.container is that same view.
   */
  @NonNull
  public final ProductItemBinding firstItem;

  @NonNull
  public final ProductItemBinding secondItem;

  @NonNull
  public final ProductItemBinding thirdItem;

  @NonNull
  public final ProductItemBinding fourthItem;

  private SuggestionItemsBinding(@NonNull LinearLayout rootView,
      @NonNull ProductItemBinding firstItem, @NonNull ProductItemBinding secondItem,
      @NonNull ProductItemBinding thirdItem, @NonNull ProductItemBinding fourthItem) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionItemsBinding bind(@NonNull View rootView) {
    // id tracks only the outer item IDs; a row with a missing inner child throws from
    // ProductItemBinding.bind with that child's name instead.
    int id;
    missingId: {
      id = R.id.item1;
      View item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }
      // Bound before item2 is looked up, so if item1 lacks its titleTextView the error names
      // titleTextView even when item2 does not exist at all.
      ProductItemBinding firstItem = ProductItemBinding.bind(item1);

      id = R.id.item2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      ProductItemBinding secondItem = ProductItemBinding.bind(item2);

      id = R.id.item3;
      View item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }
      ProductItemBinding thirdItem = ProductItemBinding.bind(item3);

      id = R.id.item4;
      View item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }
      ProductItemBinding fourthItem = ProductItemBinding.bind(item4);

      return new SuggestionItemsBinding((LinearLayout) rootView, firstItem, secondItem, thirdItem,
          fourthItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SuggestionItemsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; attaching is left to the check below.
    View root = inflater.inflate(R.layout.suggestion_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the whole tree makes five bind calls: this one and one for each row.
    return bind(root);
  }
}
