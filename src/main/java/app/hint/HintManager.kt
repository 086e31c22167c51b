/*
 * Wraps a private SharedPreferences file for hints, and clearHints erases every entry in it with
 * an asynchronous write.
 */
package app.hint

import android.content.Context
import android.content.SharedPreferences

public class HintManager(context: Context) {

  private val prefs: SharedPreferences = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)


  public fun clearHints() {
    prefs.edit().clear().apply()
  }


  private companion object {
    private const val PREFERENCE_FILE_NAME: String = "Hint_Manager_Storage"
  }

}
