/*
 * Binds a LinearLayout block holding a description text and its title; ProductBinding calls bind
 * on this block's view to nest it. bind checks the text first, then the title, and throws with the
 * resource name of whichever is missing first; when both are present it returns a binding over the
 * given root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class ProductDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView productDescriptionText;

  @NonNull
  public final TextView productDescriptionTitle;

  private ProductDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView productDescriptionText, @NonNull TextView productDescriptionTitle) {
    this.rootView = rootView;
    this.productDescriptionText = productDescriptionText;
    this.productDescriptionTitle = productDescriptionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Text is looked up first, so if both views are absent the error names
      // productDescriptionText.
      id = R.id.productDescriptionText;
      TextView productDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (productDescriptionText == null) {
        break missingId;
      }

      id = R.id.productDescriptionTitle;
      TextView productDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDescriptionTitle == null) {
        break missingId;
      }

      // bind must receive a LinearLayout; any other root throws ClassCastException here, after
      // both lookups have succeeded.
      return new ProductDescriptionBinding((LinearLayout) rootView, productDescriptionText,
          productDescriptionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
