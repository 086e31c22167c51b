/*
 * Binds one product_nutritional_information_complex_entry_items row, a ConstraintLayout holding a
 * label, a value and a divider. inflate inflates the row, optionally adds it to the parent, and
 * passes the root to bind. bind requires all three children, which it looks up by id in a fixed
 * order. It builds the binding through the private constructor or throws, naming the first missing
 * id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class NutritionalInformationComplexEntryBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the passed root to ConstraintLayout, so any other root type
     * fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up as a descendant of this row's root. The id R.id.divider also appears in the basket
     * search item layout without conflict, because each lookup searches only within its own root.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView lineItemLabel;

    @NonNull
    public final TextView lineItemValue;

    private NutritionalInformationComplexEntryBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull View divider,
        @NonNull TextView lineItemLabel,
        @NonNull TextView lineItemValue
    ) {
        this.rootView = rootView;
        this.divider = divider;
        this.lineItemLabel = lineItemLabel;
        this.lineItemValue = lineItemValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NutritionalInformationComplexEntryBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent is passed only for layout params. The view is added to the parent below only
        // when attachToParent is true, then bound.
        View root = inflater.inflate(R.layout.product_nutritional_information_complex_entry_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NutritionalInformationComplexEntryBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, so a null result falls through to the throw with id still
        // naming that view.
        int id;
        missingId:
        {
            // The order is divider, label, value. For example, a row missing both the label and
            // the value is reported as missing lineItemLabel.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                id = R.id.lineItemLabel;
                TextView lineItemLabel = ViewBindings.findChildViewById(rootView, id);
                if (lineItemLabel != null) {
                    id = R.id.lineItemValue;
                    TextView lineItemValue = ViewBindings.findChildViewById(rootView, id);
                    if (lineItemValue != null) {
                        // Reached only when all three children were found.
                        return new NutritionalInformationComplexEntryBinding((ConstraintLayout) rootView, divider, lineItemLabel,
                            lineItemValue);
                    }
                }
            }
        }

        // Reached when any lookup returned null. The id becomes its package:type/entry name in the
        // message.
        String missingSize = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingSize));
    }
}
