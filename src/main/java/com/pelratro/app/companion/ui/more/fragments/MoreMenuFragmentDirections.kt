/*
 * Builds the navigation requests that leave the more-menu screen. Each public factory in the
 * companion object wraps its arguments in a private data class that implements NavDirections,
 * pairing a fixed action id from R.id with a Bundle of those arguments. The caller hands the
 * returned object to a NavController, which reads actionId to pick the transition and arguments to
 * fill the destination's argument bundle. Every arguments getter follows one pattern: plain
 * strings and booleans go in through typed putters, and object values go through a
 * Parcelable-then-Serializable check on their declared class, throwing when neither applies. No
 * state is shared between the directions; each holds only its own constructor values.
 */
package com.pelratro.app.companion.ui.more.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelratro.app.companion.R
import com.pelratro.app.companion.ui.search.BrowseAssortment
import com.pelratro.app.companion.utils.Appearance
import com.pelratro.app.companion.utils.tracking.FirebaseEvents
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import java.io.Serializable

/**
 * Abstract with nothing but a companion object, so it is never instantiated; callers reach the
 * factories as MoreMenuFragmentDirections.actionToX(...).
 */
abstract class MoreMenuFragmentDirections {
  companion object {
    /**
     * Each factory returns the NavDirections interface rather than the concrete class, since the
     * action classes are private; a caller can only read actionId and arguments. The source value
     * is written under the key "source", and the destination must read it back under that same
     * key.
     */
    fun actionToStoreLocatorGraph(
      source: FirebaseParameters.FirebaseSource
    ): NavDirections = ActionMoreMenuFragmentToStoreLocatorGraph(source)

    /**
     * Same shape as the store locator factory: one source value stored under "source", but
     * pointing at the invoice graph action id.
     */
    fun actionToInvoiceGraph(source: FirebaseParameters.FirebaseSource): NavDirections =
        ActionMoreMenuFragmentToInvoiceGraph(source)

    fun actionToClickAndCollectGraph(
      source: FirebaseParameters.FirebaseSource
    ): NavDirections = ActionMoreMenuFragmentToClickAndCollectGraph(source)

    /**
     * Unlike the factories above, this one stores its value under the key "trackingSource", so the
     * receiving screen reads a different key even though the type is the same FirebaseSource.
     */
    fun actionToKickbackGraph(
      trackingSource: FirebaseParameters.FirebaseSource
    ): NavDirections = ActionMoreMenuFragmentToKickbackGraph(trackingSource)

    /**
     * Also keyed "trackingSource"; only the action id distinguishes it from the kickback factory.
     */
    fun actionToProductRecommendationsFragment(
      trackingSource: FirebaseParameters.FirebaseSource
    ): NavDirections = ActionMoreMenuFragmentToProductRecommendationsFragment(trackingSource)

    fun actionToOrdersOverviewGraph(
      source: FirebaseParameters.FirebaseSource
    ): NavDirections = ActionMoreMenuFragmentToOrdersOverviewGraph(source)

    /**
     * The Bundle key is the literal string "OrderListDetailsExtra", spelled like this parameter;
     * the parameter name itself does not affect the key, but editing that literal in the action
     * class would leave the destination without its value.
     */
    fun actionToOrderListDetailsFragment(
      OrderListDetailsExtra: String,
      source: FirebaseParameters.FirebaseSource
    ): NavDirections = ActionMoreMenuFragmentToOrderListDetailsFragment(OrderListDetailsExtra, source)

    /**
     * The only factory whose sole argument is neither a tracking source nor an appearance; the
     * BrowseAssortment goes through the same Parcelable/Serializable check under the key
     * "browseAssortment".
     */
    fun actionToBrowseAssortmentGraph(browseAssortment: BrowseAssortment): NavDirections =
        ActionMoreMenuFragmentToBrowseAssortmentGraph(browseAssortment)

    /**
     * storeSelection travels as a plain boolean through putBoolean, so only the source argument
     * goes through the type check.
     */
    fun actionToFendeMexGraph(storeSelection: Boolean,
      source: FirebaseParameters.FirebaseSource
    ): NavDirections = ActionMoreMenuFragmentToFendeMexGraph(storeSelection, source)

    /**
     * share defaults to false, so callers may leave it out. title, trackingEvent, authorization
     * and appearance may be null, and the nullable casts in the action class let a null through as
     * a null entry instead of raising a cast exception.
     */
    fun actionToWebViewFragment(
      url: String,
      title: String?,
      trackingEvent: FirebaseEvents.TrackingEvent?,
      authorization: String?,
      appearance: Appearance?,
      share: Boolean = false
    ): NavDirections = ActionMoreMenuFragmentToWebViewFragment(url, title, trackingEvent, authorization, appearance,
        share)

    fun actionToCreditFragment(source: FirebaseParameters.FirebaseSource): NavDirections =
        ActionMoreMenuFragmentToCreditFragment(source)

    /**
     * This factory and the next ones that take only an appearance each build a Bundle with a
     * single "appearance" entry; they differ only in the action id they carry.
     */
    fun actionToDebugSettingsGraph(appearance: Appearance): NavDirections =
        ActionMoreMenuFragmentToDebugSettingsGraph(appearance)

    fun actionToInvoiceSettingsFragment(appearance: Appearance): NavDirections =
        ActionMoreMenuFragmentToInvoiceSettingsFragment(appearance)

    /**
     * Carries two object arguments, each checked on its own; if either type fails its check, the
     * getter throws before any Bundle is returned.
     */
    fun actionToContactUsFragment(appearance: Appearance,
      source: FirebaseParameters.FirebaseSource
    ): NavDirections = ActionMoreMenuFragmentToContactUsFragment(appearance, source)

    fun actionToPrivacySettingsFragment(appearance: Appearance): NavDirections =
        ActionMoreMenuFragmentToPrivacySettingsFragment(appearance)

    fun actionToDeleteOnlineAccountFragment(appearance: Appearance): NavDirections =
        ActionMoreMenuFragmentToDeleteOnlineAccountFragment(appearance)

    fun actionToDebugLogFragment(appearance: Appearance): NavDirections =
        ActionMoreMenuFragmentToDebugLogFragment(appearance)

    fun actionToPushPreferenceFragment(appearance: Appearance): NavDirections =
        ActionMoreMenuFragmentToPushPreferenceFragment(appearance)

    /**
     * Keyed "trackingSource", like the kickback and product recommendation actions, not "source".
     */
    fun actionToCountrySelectionFragment(
      trackingSource: FirebaseParameters.FirebaseSource
    ): NavDirections = ActionMoreMenuFragmentToCountrySelectionFragment(trackingSource)

    /**
     * A data class, so two directions built from equal arguments compare equal and share a hash
     * code; the field is private, so outside code sees only the NavDirections members.
     */
    private data class ActionMoreMenuFragmentToStoreLocatorGraph(
      private val source: FirebaseParameters.FirebaseSource
    ) : NavDirections {
      // A getter returning the generated resource id; if the current destination in the navigation
      // graph has no action with this id, NavController.navigate throws instead of moving.
      override val actionId: Int get() = R.id.action_moreMenuFragment_to_store_locator_graph

      // Declared with get(), so every read builds a new Bundle from the stored fields; changes a
      // caller makes to one returned Bundle do not show up in the next read.
      override val arguments: Bundle get() {
        val result = Bundle()
        // The test is on the declared class, not on the runtime object, so the branch taken is
        // fixed for this type. Parcelable is tried first, so a type implementing both interfaces
        // is always stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
          // The cast cannot fail, because the declared class was just shown to be assignable to
          // Parcelable.
          result.putParcelable("source", source as Parcelable)
        } else if(Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
          // Java enums implement Serializable, so an enum source lands in this branch, which is
          // why the error text also names enums as accepted.
          result.putSerializable("source", source as Serializable)
        } else {
          // Reached only when the type implements neither interface; the exception appears when
          // arguments is read, not when the direction object is created.
          throw UnsupportedOperationException(FirebaseParameters.FirebaseSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The Bundle holds exactly one entry, under "source".
        return result
      }
    }

    private data class ActionMoreMenuFragmentToInvoiceGraph(
      private val source: FirebaseParameters.FirebaseSource
    ) : NavDirections {
      /**
       * Targets the invoice graph action; its arguments match those of the store locator direction
       * key for key.
       */
      override val actionId: Int get() = R.id.action_moreMenuFragment_to_invoice_graph

      override val arguments: Bundle get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
          result.putParcelable("source", source as Parcelable)
        } else if(Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
          result.putSerializable("source", source as Serializable)
        } else {
          throw UnsupportedOperationException(FirebaseParameters.FirebaseSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // One entry, "source", same as the store locator Bundle.
        return result
      }
    }

    private data class ActionMoreMenuFragmentToClickAndCollectGraph(
      private val source: FirebaseParameters.FirebaseSource
    ) : NavDirections {
      /**
       * Targets the click-and-collect graph action; the Bundle it produces has the same single
       * "source" entry.
       */
      override val actionId: Int get() = R.id.action_moreMenuFragment_to_click_and_collect_graph

      override val arguments: Bundle get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
          result.putParcelable("source", source as Parcelable)
        } else if(Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
          result.putSerializable("source", source as Serializable)
        } else {
          throw UnsupportedOperationException(FirebaseParameters.FirebaseSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
    }

    private data class ActionMoreMenuFragmentToKickbackGraph(
      private val trackingSource: FirebaseParameters.FirebaseSource
    ) : NavDirections {
      override val actionId: Int get() = R.id.action_moreMenuFragment_to_kickback_graph

      override val arguments: Bundle get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
          // Written under "trackingSource"; the receiving graph's argument must use that name for
          // the value to be found.
          result.putParcelable("trackingSource", trackingSource as Parcelable)
        } else if(Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
          result.putSerializable("trackingSource", trackingSource as Serializable)
        } else {
          throw UnsupportedOperationException(FirebaseParameters.FirebaseSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
    }

    private data class ActionMoreMenuFragmentToProductRecommendationsFragment(
      private val trackingSource: FirebaseParameters.FirebaseSource
    ) : NavDirections {
      /**
       * Points at a fragment destination rather than a nested graph, judged by the id name, with
       * the same "trackingSource" entry as the kickback action.
       */
      override val actionId: Int get() = R.id.action_moreMenuFragment_to_productRecommendationsFragment

      override val arguments: Bundle get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
          result.putParcelable("trackingSource", trackingSource as Parcelable)
        } else if(Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
          result.putSerializable("trackingSource", trackingSource as Serializable)
        } else {
          throw UnsupportedOperationException(FirebaseParameters.FirebaseSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
    }

    private data class ActionMoreMenuFragmentToOrdersOverviewGraph(
      private val source: FirebaseParameters.FirebaseSource
    ) : NavDirections {
      /**
       * Orders overview action; a single "source" entry, checked the same way as the others.
       */
      override val actionId: Int get() = R.id.action_moreMenuFragment_to_orders_overview_graph

      override val arguments: Bundle get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
          result.putParcelable("source", source as Parcelable)
        } else if(Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
          result.putSerializable("source", source as Serializable)
        } else {
          throw UnsupportedOperationException(FirebaseParameters.FirebaseSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
    }

    private data class ActionMoreMenuFragmentToOrderListDetailsFragment(
      private val OrderListDetailsExtra: String,
      private val source: FirebaseParameters.FirebaseSource
    ) : NavDirections {
      /**
       * Order list details action, carrying a string and a source.
       */
      override val actionId: Int get() = R.id.action_moreMenuFragment_to_orderListDetailsFragment

      override val arguments: Bundle get() {
        val result = Bundle()
        // Strings need no type check; putString stores the value under its literal key directly.
        result.putString("OrderListDetailsExtra", this@ActionMoreMenuFragmentToOrderListDetailsFragment.OrderListDetailsExtra)
        // Runs after the string is stored, so if this check throws, the partly filled Bundle is
        // simply discarded.
        if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
          result.putParcelable("source", source as Parcelable)
        } else if(Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
          result.putSerializable("source", source as Serializable)
        } else {
          throw UnsupportedOperationException(FirebaseParameters.FirebaseSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Two entries: "OrderListDetailsExtra" and "source".
        return result
      }
    }

    private data class ActionMoreMenuFragmentToBrowseAssortmentGraph(
      private val browseAssortment: BrowseAssortment
    ) : NavDirections {
      /**
       * Browse assortment graph action, with "browseAssortment" as its only key.
       */
      override val actionId: Int get() = R.id.action_moreMenuFragment_to_browse_assortment_graph

      override val arguments: Bundle get() {
        val result = Bundle()
        // The check uses BrowseAssortment's own declared class, so it can take a different branch
        // from the FirebaseSource checks elsewhere in this file.
        if (Parcelable::class.java.isAssignableFrom(BrowseAssortment::class.java)) {
          result.putParcelable("browseAssortment", browseAssortment as Parcelable)
        } else if(Serializable::class.java.isAssignableFrom(BrowseAssortment::class.java)) {
          result.putSerializable("browseAssortment", browseAssortment as Serializable)
        } else {
          throw UnsupportedOperationException(BrowseAssortment::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
    }

    private data class ActionMoreMenuFragmentToFendeMexGraph(
      private val storeSelection: Boolean,
      private val source: FirebaseParameters.FirebaseSource
    ) : NavDirections {
      /**
       * The class name mentions FendeMex, but the id it returns is the scan_and_go_graph action,
       * and that id is what navigation uses.
       */
      override val actionId: Int get() = R.id.action_moreMenuFragment_to_scan_and_go_graph

      override val arguments: Bundle get() {
        val result = Bundle()
        // The boolean is stored first and without any check; only the source that follows can make
        // this getter throw.
        result.putBoolean("storeSelection", this@ActionMoreMenuFragmentToFendeMexGraph.storeSelection)
        if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
          result.putParcelable("source", source as Parcelable)
        } else if(Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
          result.putSerializable("source", source as Serializable)
        } else {
          throw UnsupportedOperationException(FirebaseParameters.FirebaseSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
    }

    private data class ActionMoreMenuFragmentToWebViewFragment(
      private val url: String,
      private val title: String?,
      private val trackingEvent: FirebaseEvents.TrackingEvent?,
      private val authorization: String?,
      private val appearance: Appearance?,
      private val share: Boolean
    ) : NavDirections {
      /**
       * Web view action; it carries up to six values, the most of any direction here.
       */
      override val actionId: Int get() = R.id.action_moreMenuFragment_to_webViewFragment

      override val arguments: Bundle get() {
        val result = Bundle()
        // url is non-null by type, so this entry always holds a string; title on the next line may
        // be null.
        result.putString("url", this@ActionMoreMenuFragmentToWebViewFragment.url)
        result.putString("title", this@ActionMoreMenuFragmentToWebViewFragment.title)
        // The check runs even when trackingEvent is null, so an unsupported TrackingEvent type
        // throws regardless of the value passed.
        if (Parcelable::class.java.isAssignableFrom(FirebaseEvents.TrackingEvent::class.java)) {
          // Casting to the nullable Parcelable? means a null trackingEvent becomes a null entry
          // rather than a cast exception.
          result.putParcelable("trackingEvent", trackingEvent as Parcelable?)
        } else if(Serializable::class.java.isAssignableFrom(FirebaseEvents.TrackingEvent::class.java)) {
          result.putSerializable("trackingEvent", trackingEvent as Serializable?)
        } else {
          throw UnsupportedOperationException(FirebaseEvents.TrackingEvent::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The order of puts does not matter to readers, since every Bundle entry is looked up by
        // its key.
        result.putBoolean("share", this@ActionMoreMenuFragmentToWebViewFragment.share)
        result.putString("authorization", this@ActionMoreMenuFragmentToWebViewFragment.authorization)
        // Second type check in this getter; it is reached only if the trackingEvent check did not
        // throw.
        if (Parcelable::class.java.isAssignableFrom(Appearance::class.java)) {
          result.putParcelable("appearance", appearance as Parcelable?)
        } else if(Serializable::class.java.isAssignableFrom(Appearance::class.java)) {
          result.putSerializable("appearance", appearance as Serializable?)
        } else {
          throw UnsupportedOperationException(Appearance::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The Bundle holds six keys: url, title, trackingEvent, share, authorization and
        // appearance.
        return result
      }
    }

    private data class ActionMoreMenuFragmentToCreditFragment(
      private val source: FirebaseParameters.FirebaseSource
    ) : NavDirections {
      /**
       * Credit fragment action with a single "source" entry.
       */
      override val actionId: Int get() = R.id.action_moreMenuFragment_to_creditFragment

      override val arguments: Bundle get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
          result.putParcelable("source", source as Parcelable)
        } else if(Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
          result.putSerializable("source", source as Serializable)
        } else {
          throw UnsupportedOperationException(FirebaseParameters.FirebaseSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
    }

    private data class ActionMoreMenuFragmentToDebugSettingsGraph(
      private val appearance: Appearance
    ) : NavDirections {
      /**
       * Debug settings graph action; appearance is non-null here, unlike in the web view
       * direction.
       */
      override val actionId: Int get() = R.id.action_moreMenuFragment_to_debug_settings_graph

      override val arguments: Bundle get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Appearance::class.java)) {
          result.putParcelable("appearance", appearance as Parcelable)
        } else if(Serializable::class.java.isAssignableFrom(Appearance::class.java)) {
          result.putSerializable("appearance", appearance as Serializable)
        } else {
          throw UnsupportedOperationException(Appearance::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
    }

    private data class ActionMoreMenuFragmentToInvoiceSettingsFragment(
      private val appearance: Appearance
    ) : NavDirections {
      /**
       * Invoice settings action; its single entry is "appearance".
       */
      override val actionId: Int get() = R.id.action_moreMenuFragment_to_invoiceSettingsFragment

      override val arguments: Bundle get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Appearance::class.java)) {
          result.putParcelable("appearance", appearance as Parcelable)
        } else if(Serializable::class.java.isAssignableFrom(Appearance::class.java)) {
          result.putSerializable("appearance", appearance as Serializable)
        } else {
          throw UnsupportedOperationException(Appearance::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
    }

    private data class ActionMoreMenuFragmentToContactUsFragment(
      private val appearance: Appearance,
      private val source: FirebaseParameters.FirebaseSource
    ) : NavDirections {
      override val actionId: Int get() = R.id.action_moreMenuFragment_to_contactUsFragment

      override val arguments: Bundle get() {
        val result = Bundle()
        // The appearance is checked and stored first; the source check below runs only if this one
        // passed.
        if (Parcelable::class.java.isAssignableFrom(Appearance::class.java)) {
          result.putParcelable("appearance", appearance as Parcelable)
        } else if(Serializable::class.java.isAssignableFrom(Appearance::class.java)) {
          result.putSerializable("appearance", appearance as Serializable)
        } else {
          throw UnsupportedOperationException(Appearance::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Stored under "source", alongside "appearance", so the contact screen receives both keys.
        if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
          result.putParcelable("source", source as Parcelable)
        } else if(Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
          result.putSerializable("source", source as Serializable)
        } else {
          throw UnsupportedOperationException(FirebaseParameters.FirebaseSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Two entries: "appearance" and "source".
        return result
      }
    }

    private data class ActionMoreMenuFragmentToPrivacySettingsFragment(
      private val appearance: Appearance
    ) : NavDirections {
      /**
       * Privacy settings action, carrying only "appearance".
       */
      override val actionId: Int get() = R.id.action_moreMenuFragment_to_privacySettingsFragment

      override val arguments: Bundle get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Appearance::class.java)) {
          result.putParcelable("appearance", appearance as Parcelable)
        } else if(Serializable::class.java.isAssignableFrom(Appearance::class.java)) {
          result.putSerializable("appearance", appearance as Serializable)
        } else {
          throw UnsupportedOperationException(Appearance::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
    }

    private data class ActionMoreMenuFragmentToDeleteOnlineAccountFragment(
      private val appearance: Appearance
    ) : NavDirections {
      /**
       * Delete-account action, carrying only "appearance".
       */
      override val actionId: Int get() = R.id.action_moreMenuFragment_to_deleteOnlineAccountFragment

      override val arguments: Bundle get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Appearance::class.java)) {
          result.putParcelable("appearance", appearance as Parcelable)
        } else if(Serializable::class.java.isAssignableFrom(Appearance::class.java)) {
          result.putSerializable("appearance", appearance as Serializable)
        } else {
          throw UnsupportedOperationException(Appearance::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
    }

    private data class ActionMoreMenuFragmentToDebugLogFragment(
      private val appearance: Appearance
    ) : NavDirections {
      /**
       * Debug log action, carrying only "appearance".
       */
      override val actionId: Int get() = R.id.action_moreMenuFragment_to_debugLogFragment

      override val arguments: Bundle get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Appearance::class.java)) {
          result.putParcelable("appearance", appearance as Parcelable)
        } else if(Serializable::class.java.isAssignableFrom(Appearance::class.java)) {
          result.putSerializable("appearance", appearance as Serializable)
        } else {
          throw UnsupportedOperationException(Appearance::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
    }

    private data class ActionMoreMenuFragmentToPushPreferenceFragment(
      private val appearance: Appearance
    ) : NavDirections {
      /**
       * Push preference action, carrying only "appearance".
       */
      override val actionId: Int get() = R.id.action_moreMenuFragment_to_pushPreferenceFragment

      override val arguments: Bundle get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Appearance::class.java)) {
          result.putParcelable("appearance", appearance as Parcelable)
        } else if(Serializable::class.java.isAssignableFrom(Appearance::class.java)) {
          result.putSerializable("appearance", appearance as Serializable)
        } else {
          throw UnsupportedOperationException(Appearance::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
    }

    private data class ActionMoreMenuFragmentToCountrySelectionFragment(
      private val trackingSource: FirebaseParameters.FirebaseSource
    ) : NavDirections {
      /**
       * Country selection action, the last direction; its value is keyed "trackingSource", not
       * "source".
       */
      override val actionId: Int get() = R.id.action_moreMenuFragment_to_countrySelectionFragment

      override val arguments: Bundle get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
          result.putParcelable("trackingSource", trackingSource as Parcelable)
        } else if(Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
          result.putSerializable("trackingSource", trackingSource as Serializable)
        } else {
          throw UnsupportedOperationException(FirebaseParameters.FirebaseSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // One entry, under "trackingSource".
        return result
      }
    }
  }
}
