/*
 * Builds the navigation requests that lead away from the search screen, one per destination, each
 * pairing a fixed action id from R with a Bundle of arguments. Callers get these from the
 * companion factory functions, which hide the private data classes behind the NavDirections type.
 * A navigation call then reads actionId and arguments from the returned object. For each
 * non-primitive argument, the arguments getter checks at runtime whether its class is Parcelable
 * or Serializable and stores it that way, or throws.
 */
package com.pelratro.app.companion.ui.search

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.product.ProductArgs
import com.pelratro.app.companion.utils.Appearance
import com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource
import java.io.Serializable

/**
 * The private constructor stops instances of the outer class from being created, so it only serves
 * as a namespace for the companion factories.
 */
abstract class SearchFragmentDirections private constructor() {
    /**
     * As a data class, two requests with equal trackingSource and listId compare equal and share a
     * hash code.
     */
    private data class ActionSearchFragmentToScanFragment(
        public val trackingSource: FirebaseSource,
        public val listId: String?
    ) : NavDirections {
        public override val actionId: Int = R.id.action_searchFragment_to_scanFragment

        /**
         * A new Bundle is built on every read, so changing a returned Bundle does not affect later
         * reads.
         */
        public override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                // The check is on the declared class, not the instance, so the same branch is
                // taken on every call. An enum lands in the Serializable branch, because every
                // Kotlin enum extends java.lang.Enum, which implements java.io.Serializable.
                if (Parcelable::class.java.isAssignableFrom(FirebaseSource::class.java)) {
                    result.putParcelable("trackingSource", this.trackingSource as Parcelable)
                }
                else if (Serializable::class.java.isAssignableFrom(FirebaseSource::class.java)) {
                    result.putSerializable("trackingSource", this.trackingSource as Serializable)
                }
                else {
                    // The exception is raised when arguments is read, not when the object is
                    // built, so a bad type only shows up at navigation time.
                    throw UnsupportedOperationException(FirebaseSource::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A null listId is still written, so the key is present in the Bundle with a null
                // value rather than absent.
                result.putString("listId", this.listId)
                return result
            }
    }

    private data class ActionSearchFragmentToCategoriesFragment(
        public val rankedPromotions: Boolean
    ) : NavDirections {
        public override val actionId: Int = R.id.action_searchFragment_to_categoriesFragment

        public override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                // A Boolean is a primitive Bundle type, so no Parcelable or Serializable check is
                // needed here.
                result.putBoolean("rankedPromotions", this.rankedPromotions)
                return result
            }
    }

    private data class ActionSearchFragmentToProductFragment(
        public val productArgs: ProductArgs
    ) : NavDirections {
        public override val actionId: Int = R.id.action_searchFragment_to_productFragment

        public override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                // ProductArgs goes through the same Parcelable-first check, so if it implemented
                // both interfaces it would be stored as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(ProductArgs::class.java)) {
                    result.putParcelable("productArgs", this.productArgs as Parcelable)
                }
                else if (Serializable::class.java.isAssignableFrom(ProductArgs::class.java)) {
                    result.putSerializable("productArgs", this.productArgs as Serializable)
                }
                else {
                    throw UnsupportedOperationException(ProductArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class ActionSearchFragmentToContactUsFragment(
        public val appearance: Appearance,
        public val source: FirebaseSource
    ) : NavDirections {
        public override val actionId: Int = R.id.action_searchFragment_to_contactUsFragment

        public override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                // Appearance is handled before source, so if Appearance fails the check, the
                // exception is thrown before source is written.
                if (Parcelable::class.java.isAssignableFrom(Appearance::class.java)) {
                    result.putParcelable("appearance", this.appearance as Parcelable)
                }
                else if (Serializable::class.java.isAssignableFrom(Appearance::class.java)) {
                    result.putSerializable("appearance", this.appearance as Serializable)
                }
                else {
                    throw UnsupportedOperationException(Appearance::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(FirebaseSource::class.java)) {
                    result.putParcelable("source", this.source as Parcelable)
                }
                else if (Serializable::class.java.isAssignableFrom(FirebaseSource::class.java)) {
                    result.putSerializable("source", this.source as Serializable)
                }
                else {
                    throw UnsupportedOperationException(FirebaseSource::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class ActionSearchFragmentToStoreLocatorGraph(
        public val source: FirebaseSource
    ) : NavDirections {
        /**
         * This action id targets the store locator navigation graph, not a single fragment.
         */
        public override val actionId: Int = R.id.action_searchFragment_to_store_locator_graph

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(FirebaseSource::class.java)) {
                    result.putParcelable("source", this.source as Parcelable)
                }
                else if (Serializable::class.java.isAssignableFrom(FirebaseSource::class.java)) {
                    result.putSerializable("source", this.source as Serializable)
                }
                else {
                    throw UnsupportedOperationException(FirebaseSource::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Each factory returns the plain NavDirections type, so callers never see the private classes
     * and only build them through these functions.
     */
    public companion object {
        /**
         * Only listId may be null, while trackingSource is required.
         */
        public fun actionToScan(trackingSource: FirebaseSource, listId: String?): NavDirections =
                ActionSearchFragmentToScanFragment(trackingSource, listId)

        public fun actionToCategories(rankedPromotions: Boolean): NavDirections =
                ActionSearchFragmentToCategoriesFragment(rankedPromotions)

        public fun actionToProduct(productArgs: ProductArgs): NavDirections =
                ActionSearchFragmentToProductFragment(productArgs)

        public fun actionToContactUs(appearance: Appearance, source: FirebaseSource): NavDirections
                = ActionSearchFragmentToContactUsFragment(appearance, source)

        public fun actionToStoreLocator(source: FirebaseSource): NavDirections =
                ActionSearchFragmentToStoreLocatorGraph(source)
    }
}
