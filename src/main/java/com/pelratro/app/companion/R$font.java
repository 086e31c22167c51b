/*
 * Holds resource ids for the app's three font resources, resolved through Android font lookups.
 */
package com.pelratro.app.companion;

public final class R$font {
  public static int cametro_bold = 0x7f090000;

  public static int cametro_extrabold = 0x7f090001;

  public static int cametro_regular = 0x7f090002;
}
