/*
 * Holds every argument of one card composable call and implements p_2, so that invoke(composer,
 * changed) replays them all into DigitalCardComposables.digitalCard. Values are fixed at
 * construction and passed unchanged on each invocation, with the composer and changed arguments
 * appended last.
 */
package app.cards.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import java.util.Date;
import java.util.List;

import app.compose.a_2;
import app.compose.p_2;

public final class CardContentParams implements p_2 {

    public final o6.l_2 action;

    public final boolean enabled;

    public final List items;

    public final Modifier modifier;

    public final Integer badgeCount;

    public final Date date;

    public final a6.l_2 painter;

    public final o6.l_2 onClick;

    public final a_2 shape;

    public final String subtitle;

    public final String category;

    public final String caption;

    public final Color customBackgroundColor;

    public final a_2 icon;

    public final String name;

    public final State state;

    public final boolean visible;

    public final boolean expanded;
    /**
     * The last three ints follow expanded and reach digitalCard in this order: width, height,
     * textLeftPadding.
     */
    public final int width;
    public final int height;
    public final int textLeftPadding;

    /**
     * Parameter order differs from the field declaration order but matches the argument order that
     * invoke passes, so a new argument has to take the same slot here, in invoke and in
     * digitalCard.
     */
    public CardContentParams(Modifier modifier, State state, o6.l_2 onClick, a_2 shape, String name, String subtitle,
            Color customBackgroundColor, String category, a_2 icon, a6.l_2 painter, boolean enabled, boolean visible,
            o6.l_2 action, Integer badgeCount, String caption, List items, Date date, boolean expanded, int width, int height, int textLeftPadding) {
        this.modifier = modifier;
        this.state = state;
        this.onClick = onClick;
        this.shape = shape;
        this.name = name;
        this.subtitle = subtitle;
        this.customBackgroundColor = customBackgroundColor;
        this.category = category;
        this.icon = icon;
        this.painter = painter;
        this.enabled = enabled;
        this.visible = visible;
        this.action = action;
        this.badgeCount = badgeCount;
        this.caption = caption;
        this.items = items;
        this.date = date;
        this.expanded = expanded;
        this.width = width;
        this.height = height;
        this.textLeftPadding = textLeftPadding;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The casts need composer to be a Composer and changed an Integer; any other type throws
        // ClassCastException before digitalCard runs.
        return DigitalCardComposables.digitalCard(modifier, state, onClick, shape, name, subtitle, customBackgroundColor, category, icon, painter, enabled, visible, action, badgeCount,
                caption, items, date, expanded, this.width, this.height, this.textLeftPadding, (Composer) composer, (Integer) changed);
    }

}
