/*
 * Captures a text field's value, flags, styling objects and several p_2 slot callbacks, and on
 * each invoke call forwards them, with the supplied Composer and int, to
 * TextFieldComponents.textFieldDecoration, returning its result. Every field is final and set only
 * in the constructor, so each invocation repeats the same call with only the composer and the int
 * differing.
 */
package app.bundle.ui;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.input.VisualTransformation;

import app.compose.p_2;

/**
 * Re-invokes the text field decoration with its captured arguments.
 */
public final class TextFieldContent implements p_2 {
    public final String value;
    /**
     * The label and the other p_2 fields are stored and passed on as objects, not invoked here, so
     * any of them may be null if the callee accepts that.
     */
    public final p_2 label;
    public final boolean enabled;
    public final boolean readOnly;
    public final VisualTransformation visualTransformation;
    public final InteractionSource interactionSource;
    public final boolean singleLine;
    public final p_2 leadingIcon;
    public final p_2 trailingIcon;
    public final p_2 prefix;
    public final p_2 suffix;
    public final p_2 supportingText;
    public final p_2 placeholder;
    public final Shape shape;
    public final TextFieldColors colors;
    public final PaddingValues contentPadding;
    public final p_2 container;
    /**
     * minLines and maxLines are forwarded without any range or ordering check between them.
     */
    public final int minLines;
    public final int maxLines;
    /**
     * Passed through as captured, separate from the int supplied on each invoke call.
     */
    public final int changeFlags;

    /**
     * Assigns each argument straight to its field with no validation; the argument order must
     * match the order invoke passes them to textFieldDecoration.
     */
    public TextFieldContent(String value, p_2 label, boolean enabled, boolean readOnly, VisualTransformation visualTransformation, InteractionSource interactionSource, boolean singleLine, p_2 leadingIcon, p_2 trailingIcon, p_2 prefix, p_2 suffix, p_2 supportingText, p_2 placeholder, Shape shape, TextFieldColors colors, PaddingValues contentPadding, p_2 container, int minLines, int maxLines, int changeFlags) {
        this.value = value;
        this.label = label;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.visualTransformation = visualTransformation;
        this.interactionSource = interactionSource;
        this.singleLine = singleLine;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.prefix = prefix;
        this.suffix = suffix;
        this.supportingText = supportingText;
        this.placeholder = placeholder;
        this.shape = shape;
        this.colors = colors;
        this.contentPadding = contentPadding;
        this.container = container;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.changeFlags = changeFlags;
    }

    @Override
    public final Object invoke(Object composer2, Object changed) {
        // The casts make the call fail with ClassCastException if composer2 is not a Composer or
        // changed is not an Integer, and with NullPointerException if changed is null.
        return TextFieldComponents.textFieldDecoration(this.value, this.label, this.enabled, this.readOnly, this.visualTransformation, this.interactionSource, this.singleLine, this.leadingIcon, this.trailingIcon, this.prefix, this.suffix, this.supportingText, this.placeholder, this.shape, this.colors, this.contentPadding, this.container, this.minLines, this.maxLines, this.changeFlags, (Composer) composer2, ((Integer) changed).intValue());
    }
}
