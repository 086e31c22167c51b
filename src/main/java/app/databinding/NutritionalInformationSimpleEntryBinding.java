/*
 * Binds one product_nutritional_information_simple_entry row, a LinearLayout holding a label and a
 * value TextView. inflate inflates the row, optionally adds it to the parent, and passes the root
 * to bind. bind requires both children, looked up by id with the label first. It builds the
 * binding through the private constructor or throws, naming the missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class NutritionalInformationSimpleEntryBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the passed root to LinearLayout, so a differently rooted
     * layout fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView value;

    private NutritionalInformationSimpleEntryBinding(
        @NonNull LinearLayout rootView,
        @NonNull TextView label,
        @NonNull TextView value
    ) {
        this.rootView = rootView;
        this.label = label;
        this.value = value;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NutritionalInformationSimpleEntryBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is false, so the parent gives only layout params. The explicit addView
        // attaches the view when requested.
        View root = inflater.inflate(R.layout.product_nutritional_information_simple_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NutritionalInformationSimpleEntryBinding bind(@NonNull View rootView) {
        // id keeps the id of the current lookup, so the throw reports the view that returned null.
        int id;
        missingId:
        {
            // The label is looked up first, so a row missing both TextViews is reported as missing
            // productNutritionalInformationLabel.
            id = R.id.productNutritionalInformationLabel;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label != null) {
                id = R.id.productNutritionalInformationValue;
                TextView value = ViewBindings.findChildViewById(rootView, id);
                if (value != null) {
                    // Reached only when both the label and the value were found.
                    return new NutritionalInformationSimpleEntryBinding((LinearLayout) rootView, label, value);
                }
            }
        }

        // Reached when either lookup returned null. The id is converted to its resource name for
        // the message.
        String missingSize = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingSize));
    }
}
