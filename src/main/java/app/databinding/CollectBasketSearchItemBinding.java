/*
 * Wraps one inflated collect_basket_search_item layout and keeps direct references to its child
 * views, so callers read fields instead of searching the view tree. Callers get an instance from
 * inflate, which inflates the layout and passes its root to bind, or by calling bind with a root
 * they already hold, because the constructor is private. bind looks up each required id in a fixed
 * order and either builds the binding or throws, naming the first id it could not find. An
 * instance holds no other state, and getRoot returns the same root view every time.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;
import com.pelratro.app.companion.utils.customviews.CompanionCheckBox;

public final class CollectBasketSearchItemBinding implements ViewBinding {
    /**
     * Root that getRoot returns. bind casts the passed view to ConstraintLayout, so a layout with
     * any other root type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under R.id.addToCheckBox. Several fields here are named differently from the ids they
     * are looked up by, so search the layout by id, not by field name.
     */
    @NonNull
    public final CompanionCheckBox checkBox;

    @NonNull
    public final ImageView articleImage;

    @NonNull
    public final View availabilityDivider;

    @NonNull
    public final ImageView availabilityImage;

    @NonNull
    public final TextView availabilityText;

    /**
     * Found under R.id.bottomContentContainer.
     */
    @NonNull
    public final ConstraintLayout bottomContainer;

    /**
     * This is not a child lookup. bind stores the root view itself here, so rootContainer and
     * getRoot() refer to the same object.
     */
    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final View divider;

    @NonNull
    public final Guideline guidelineStart;

    /**
     * Found under R.id.name. placeholderImage and priceText likewise come from
     * placeholderImageView and price.
     */
    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView placeholderImage;

    @NonNull
    public final TextView priceText;

    private CollectBasketSearchItemBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull CompanionCheckBox checkBox,
        @NonNull ImageView articleImage,
        @NonNull View availabilityDivider,
        @NonNull ImageView availabilityImage,
        @NonNull TextView availabilityText,
        @NonNull ConstraintLayout bottomContainer,
        @NonNull ConstraintLayout rootContainer,
        @NonNull View divider,
        @NonNull Guideline guidelineStart,
        @NonNull TextView nameText,
        @NonNull ImageView placeholderImage,
        @NonNull TextView priceText
    ) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.articleImage = articleImage;
        this.availabilityDivider = availabilityDivider;
        this.availabilityImage = availabilityImage;
        this.availabilityText = availabilityText;
        this.bottomContainer = bottomContainer;
        this.rootContainer = rootContainer;
        this.divider = divider;
        this.guidelineStart = guidelineStart;
        this.nameText = nameText;
        this.placeholderImage = placeholderImage;
        this.priceText = priceText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CollectBasketSearchItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Passing the parent with attachToRoot false lets the parent supply layout params without
        // adding the view. The view is added below only when attachToParent is set, and bind runs
        // after that, so a missing id throws after the view is already in the parent.
        View root = inflater.inflate(R.layout.collect_basket_search_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CollectBasketSearchItemBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress. When a lookup returns null, control
        // falls out of the nested ifs to the throw at the end, and id still names that view.
        int id;
        missingId:
        {
            // The lookups run in this fixed order, and only the first missing view is reported.
            // For example, if both articleImageView and price are absent, the message names
            // articleImageView and says nothing about price.
            id = R.id.addToCheckBox;
            CompanionCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox != null) {
                id = R.id.articleImageView;
                ImageView articleImage = ViewBindings.findChildViewById(rootView, id);
                if (articleImage != null) {
                    id = R.id.availabilityDivider;
                    View availabilityDivider = ViewBindings.findChildViewById(rootView, id);
                    if (availabilityDivider != null) {
                        id = R.id.availabilityImage;
                        ImageView availabilityImage = ViewBindings.findChildViewById(rootView, id);
                        if (availabilityImage != null) {
                            id = R.id.availabilityText;
                            TextView availabilityText = ViewBindings.findChildViewById(rootView, id);
                            if (availabilityText != null) {
                                id = R.id.bottomContentContainer;
                                ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
                                if (bottomContainer != null) {
                                    // The root is taken as rootContainer without a lookup. This
                                    // cast throws ClassCastException for a non-ConstraintLayout
                                    // root before the remaining ids are checked.
                                    ConstraintLayout rootContainer = (ConstraintLayout) rootView;
                                    id = R.id.divider;
                                    View divider = ViewBindings.findChildViewById(rootView, id);
                                    if (divider != null) {
                                        id = R.id.guidelineStart;
                                        Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
                                        if (guidelineStart != null) {
                                            id = R.id.name;
                                            TextView nameText = ViewBindings.findChildViewById(rootView, id);
                                            if (nameText != null) {
                                                id = R.id.placeholderImageView;
                                                ImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
                                                if (placeholderImage != null) {
                                                    id = R.id.price;
                                                    TextView priceText = ViewBindings.findChildViewById(rootView, id);
                                                    if (priceText != null) {
                                                        // Reached only when all eleven lookups returned
                                                        // non-null. The root is cast again for the private
                                                        // rootView field.
                                                        return new CollectBasketSearchItemBinding((ConstraintLayout) rootView, checkBox,
                                                            articleImage, availabilityDivider, availabilityImage, availabilityText,
                                                            bottomContainer, rootContainer, divider, guidelineStart, nameText, placeholderImage,
                                                            priceText);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached when any lookup returned null. getResourceName turns the remembered id into its
        // package:type/entry name for the exception message.
        String missingSize = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingSize));
    }
}
