/*
 * Rebuilds the catalogue screen's navigation arguments from a Bundle, reading one optional
 * tracking source.
 */
package promotions.catalogue

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import java.io.Serializable

data class CatalogueFragmentArgs(
    val trackingSource: FirebaseParameters.FirebaseSource?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CatalogueFragmentArgs {
            // The class loader is set so Parcelable values in the bundle can be recreated with the
            // app's own classes.
            bundle.setClassLoader(CatalogueFragmentArgs::class.java.classLoader)
            return CatalogueFragmentArgs(
                when {
                    // A missing key yields a null source rather than an error.
                    !bundle.containsKey("trackingSource") -> null
                    // Enums also pass this check because Java enums are Serializable; any other
                    // type throws here whenever the key is present.
                    Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java) ||
                            Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java) -> {
                        bundle.get("trackingSource") as FirebaseParameters.FirebaseSource?
                    }
                    else -> throw UnsupportedOperationException(
                        FirebaseParameters.FirebaseSource::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            )
        }
    }
}
