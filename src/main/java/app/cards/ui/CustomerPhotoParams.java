/*
 * Captures the arguments of one PresesnsePhoto.PresenseCard call and implements p_2, so
 * invoke(composer, changed) forwards them with the composer and changed values appended. The
 * fields are final, so each instance replays the same inputs every time.
 */
package app.cards.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.pelratro.app.companion.data.models.digitalcard.CustomerPhotoState;

import app.compose.a_2;
import app.compose.p_2;

public final class CustomerPhotoParams implements p_2 {
    public final Modifier modifier;
    public final boolean isSubmitting;
    public final String submitError;
    public final CustomerPhotoState photoState;
    public final boolean showLoadingState;
    public final String customerId;
    public final String cardTitle;
    public final String cardSubtitle;
    public final a_2 onPhotoClick;
    public final a_2 onFetchPhoto;
    public final a_2 onCapturePhoto;
    public final int spacing;
    public final a_2 onEditPhoto;
    public final int columns;
    public final int rows;

    /**
     * The constructor puts submitError after showLoadingState and spacing last, unlike the field
     * order; invoke follows this constructor order and passes columns, rows and spacing as the
     * final ints.
     */
    public CustomerPhotoParams(Modifier modifier, boolean isSubmitting, CustomerPhotoState photoState, boolean showLoadingState, String submitError,
                               a_2 onPhotoClick, String customerId, String cardTitle, String cardSubtitle,
                               a_2 onFetchPhoto, a_2 onCapturePhoto, a_2 onEditPhoto, int columns, int rows, int spacing) {
        this.modifier = modifier;
        this.isSubmitting = isSubmitting;
        this.photoState = photoState;
        this.showLoadingState = showLoadingState;
        this.submitError = submitError;
        this.onPhotoClick = onPhotoClick;
        this.customerId = customerId;
        this.cardTitle = cardTitle;
        this.cardSubtitle = cardSubtitle;
        this.onFetchPhoto = onFetchPhoto;
        this.onCapturePhoto = onCapturePhoto;
        this.onEditPhoto = onEditPhoto;
        this.columns = columns;
        this.rows = rows;
        this.spacing = spacing;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Casting composer to Composer and changed to Integer throws ClassCastException for other
        // types before PresenseCard is entered; callbacks such as onFetchPhoto are handed over
        // here, not called.
        return PresesnsePhoto.PresenseCard(modifier, isSubmitting, photoState, showLoadingState, submitError, onPhotoClick, customerId, cardTitle, cardSubtitle,
                onFetchPhoto, onCapturePhoto, onEditPhoto, this.columns, this.rows, this.spacing, (Composer) composer, (Integer) changed);
    }
}
