/*
 * Captures one fixed set of text, style and layout arguments, and on each invoke call passes them,
 * with the supplied Composer and int, to AutoSizeTextKt.AutoSizeTextBlock, returning that call's
 * result. All fields are final and set only in the constructor, so repeated invocations differ
 * only in the composer and the int passed in.
 */
package app.bundle.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;

import app.compose.p_2;

/**
 * Re-invokes the text block composable with its captured arguments.
 */
public final class TextComposable implements p_2 {
    /**
     * Both text and annotatedText are kept and forwarded side by side; nothing here picks one or
     * requires either to be non-null, so that choice rests with the callee.
     */
    public final String text;
    public final AnnotatedString2 annotatedText;
    public final Modifier modifier;
    public final long fontSize;
    public final FontStyle fontStyle;
    public final FontWeight fontWeight;
    public final FontFamily fontFamily;
    public final long letterSpacing;
    public final TextDecoration textDecoration;
    public final TextAlign textAlign;
    public final long lineHeight;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final TextStyle style;
    public final int minLines;
    /**
     * Both flag words are copied as given and passed as the last two captured arguments, separate
     * from the int that arrives with each invoke call.
     */
    public final int changeFlags1;
    public final int changeFlags2;

    /**
     * Stores each reference and value as given, without validation, so a null or out-of-range
     * argument only matters once invoke forwards it.
     */
    public TextComposable(String text, AnnotatedString2 annotatedText, Modifier modifier, long fontSize, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, TextStyle style, int minLines, int changeFlags1, int changeFlags2) {
        this.text = text;
        this.annotatedText = annotatedText;
        this.modifier = modifier;
        this.fontSize = fontSize;
        this.fontStyle = fontStyle;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.textDecoration = textDecoration;
        this.textAlign = textAlign;
        this.lineHeight = lineHeight;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.style = style;
        this.minLines = minLines;
        this.changeFlags1 = changeFlags1;
        this.changeFlags2 = changeFlags2;
    }

    @Override
    public final Object invoke(Object composer2, Object changed) {
        // The composer is cast to Composer and the second argument unboxed from Integer, so a
        // wrong type throws ClassCastException and a null second argument throws
        // NullPointerException before AutoSizeTextBlock runs.
        return AutoSizeTextKt.AutoSizeTextBlock(this.text, this.annotatedText, this.modifier, this.fontSize, this.fontStyle, this.fontWeight, this.fontFamily, this.letterSpacing, this.textDecoration, this.textAlign, this.lineHeight, this.overflow, this.softWrap, this.maxLines, this.style, this.minLines, this.changeFlags1, this.changeFlags2, (Composer) composer2, ((Integer) changed).intValue());
    }
}
