/*
 * Input filter that accepts an edit only when the existing text followed by the new characters
 * parses to an integer within the two bounds, given in either order.
 */
package app.companion.util

import android.text.InputFilter
import android.text.Spanned
import app.logging2.logErrorByName

internal class MinMaxInputFilter(private var min: Int, private var max: Int) : InputFilter {

  override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
    try {
      // Appends source after the whole of dest; e.g. dest "1" and source "5" test 15.
      val inputAmount = Integer.parseInt("" + dest + source)

      if (isInRange(min, max, inputAmount))
        return null
    }
    catch (t: NumberFormatException) {
      logErrorByName(t, "InputFilterMinMax", "filter()")
    }

    // The empty string rejects the edit, while the null returned above keeps it.
    return ""
  }

  private fun isInRange(bound1: Int, bound2: Int, value: Int): Boolean {
    // Bounds may come in either order, e.g. (10, 1) still accepts 5.
    return if (bound2 > bound1) value in bound1..bound2 else value in bound2..bound1
  }
}
