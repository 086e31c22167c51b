/*
 * Rebuilds the search screen's navigation arguments from a Bundle. It requires a non-null
 * BrowseAssortment stored under "browseAssortment", and throws instead of returning args when the
 * key is missing, the value is null or the type can't be read back.
 */
package app.search3

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelratro.app.companion.ui.search.BrowseAssortment
import java.io.Serializable

public data class SearchFragmentArgs(
  public val browseAssortment: BrowseAssortment
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SearchFragmentArgs {
      // The loader is set before reading so that a parcelled BrowseAssortment can be unmarshalled
      // with the class loader of SearchFragmentArgs.
      bundle.classLoader = SearchFragmentArgs::class.java.classLoader
      val __browseAssortment : BrowseAssortment?
      if (bundle.containsKey("browseAssortment")) {
        // Only Parcelable or Serializable types are read from the Bundle; any other type ends in
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(BrowseAssortment::class.java) ||
            Serializable::class.java.isAssignableFrom(BrowseAssortment::class.java)) {
          __browseAssortment = bundle.get("browseAssortment") as BrowseAssortment?
        } else {
          throw UnsupportedOperationException(BrowseAssortment::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null still fails, because the property is non-null.
        if (__browseAssortment == null) {
          throw IllegalArgumentException("Argument \"browseAssortment\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"browseAssortment\" is missing and does not have an android:defaultValue")
      }
      return SearchFragmentArgs(__browseAssortment)
    }
  }
}
