/*
 * Holds integer resource ids; resolve each through a resource lookup, because the field values are
 * identifiers, not the integers themselves.
 */
package com.pelratro.app.companion;

public final class R$integer {
  public static int animator_slide_alpha_duration = 0x7f0b0002;

  public static int animator_slide_duration = 0x7f0b0003;

  public static int more_menu_shortcuts_column_count = 0x7f0b0034;

  public static int suggestions_max_rows = 0x7f0b004c;
}
