/*
 * Binds one product_nutritional_information_nested_entry row, a ConstraintLayout with a label
 * above a RecyclerView of line items. inflate inflates the row, optionally adds it to the parent,
 * and passes the root to bind. bind looks up the RecyclerView and then the label by id. It builds
 * the binding when both exist and otherwise throws, naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class NutritionalInformationNestedEntryBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the passed root to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested list of line items. This binding only exposes it, and nothing here sets an adapter
     * or layout manager.
     */
    @NonNull
    public final RecyclerView lineItems;

    /**
     * Found under R.id.productNutritionalInformationLabel, the same id the simple entry layout
     * uses for its label.
     */
    @NonNull
    public final TextView label;

    private NutritionalInformationNestedEntryBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull RecyclerView lineItems,
        @NonNull TextView label
    ) {
        this.rootView = rootView;
        this.lineItems = lineItems;
        this.label = label;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NutritionalInformationNestedEntryBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent supplies layout params only. The view is added when attachToParent is true.
        View root = inflater.inflate(R.layout.product_nutritional_information_nested_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NutritionalInformationNestedEntryBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The RecyclerView is checked before the label, so if both are missing the message
            // names nutritionalInformationLineItems.
            id = R.id.nutritionalInformationLineItems;
            RecyclerView lineItems = ViewBindings.findChildViewById(rootView, id);
            if (lineItems != null) {
                id = R.id.productNutritionalInformationLabel;
                TextView label = ViewBindings.findChildViewById(rootView, id);
                if (label != null) {
                    // Reached only when both lookups succeed. The cast throws ClassCastException
                    // for a non-ConstraintLayout root.
                    return new NutritionalInformationNestedEntryBinding((ConstraintLayout) rootView, lineItems,
                        label);
                }
            }
        }

        // Reached when a lookup returned null. The remembered id supplies the resource name in the
        // exception message.
        String missingSize = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingSize));
    }
}
