/*
 * Builds the navigation requests that leave the home screen. Each private data class pairs one
 * fixed action id from R.id with the values its destination receives, and packs those values into
 * a fresh Bundle each time its arguments property is read. Callers never see these classes: they
 * call a companion factory, get back a plain NavDirections and hand it to the Navigation library
 * (typically NavController.navigate), which reads actionId and arguments. Bundle keys are string
 * literals that the receiving destination must read under exactly the same names. No state is
 * shared between actions, so equality and hashing of each instance follow only its constructor
 * values.
 */
package com.pelratro.app.companion.ui.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.product.ProductArgs
import com.pelratro.app.companion.ui.search.BrowseAssortment
import com.pelratro.app.companion.utils.Appearance
import com.pelratro.app.companion.utils.tracking.FirebaseEvents
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import java.io.Serializable

/**
 * Serves only as a namespace. The private constructor keeps it from being instantiated or
 * subclassed outside this body, so the companion factories are the only way to obtain these
 * directions.
 */
abstract class HomeFragmentDirections private constructor() {
  /**
   * Carries one BrowseAssortment to the browse assortment graph. Every other private action below
   * repeats this pattern and differs only in action id, keys and value types.
   */
  private data class BrowseAssortmentGraphAction(
    val browseAssortment: BrowseAssortment,
  ) : NavDirections {
    /**
     * A computed getter rather than a stored property, so the id is read from R on each access and
     * is not part of data class equality, which depends only on browseAssortment.
     */
    override val actionId: Int get() = R.id.action_homeFragment_to_browse_assortment_graph

    /**
     * The casts below run only after the matching isAssignableFrom test has passed for the
     * declared class. The compiler cannot see that guard, so the suppression silences its warning
     * about them.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      // A new Bundle is built on every read of arguments, so changes one reader makes to its
      // Bundle never show up in the next read.
      val result = Bundle()
      // The test is made on the declared class, not on the runtime object, so every instance takes
      // the same branch. Parcelable is tried first, so it wins when a type implements both
      // interfaces.
      if (Parcelable::class.java.isAssignableFrom(BrowseAssortment::class.java)) {
        result.putParcelable("browseAssortment", this.browseAssortment as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(BrowseAssortment::class.java)) {
        // An enum class reaches this branch because every Kotlin enum extends java.lang.Enum,
        // which implements Serializable. That is why the error message below also accepts an Enum.
        result.putSerializable("browseAssortment", this.browseAssortment as Serializable)
      } else {
        // Reached only when BrowseAssortment implements neither interface. The exception surfaces
        // when arguments is read during navigation, not when actionToBrowseAssortmentGraph builds
        // the action.
        throw UnsupportedOperationException(BrowseAssortment::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The Bundle holds exactly one entry, under the key browseAssortment.
      return result
    }

    /**
     * Replaces the data class default so logs show the action name instead of the class name; it
     * has no effect on navigation.
     */
    override fun toString(): String =
        "ActionHomeFragmentToBrowseAssortmentGraph(browseAssortment=$browseAssortment)"
  }

  /**
   * Unlike the other actions that carry a source, this one accepts a null trackingSource.
   */
  private data class CatalogueAction(
    val trackingSource: FirebaseParameters.FirebaseSource?,
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_homeFragment_to_catalogueFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
        // The nullable cast lets a null trackingSource through, and putParcelable then stores the
        // key with a null value, so the destination finds the key present but empty.
        result.putParcelable("trackingSource", this.trackingSource as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
        result.putSerializable("trackingSource", this.trackingSource)
      }
      // There is no else branch here: if neither test matched, the Bundle would come back without
      // a trackingSource entry rather than throwing.
      return result
    }

    override fun toString(): String =
        "ActionHomeFragmentToCatalogueFragment(trackingSource=$trackingSource)"
  }

  /**
   * Sends the user to the click and collect graph with one non-null source, using the same
   * three-way getter shape as BrowseAssortmentGraphAction.
   */
  private data class ClickAndCollectGraphAction(
    val source: FirebaseParameters.FirebaseSource,
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_homeFragment_to_click_and_collect_graph

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
        result.putParcelable("source", this.source as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
        result.putSerializable("source", this.source)
      } else {
        throw UnsupportedOperationException(FirebaseParameters.FirebaseSource::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun toString(): String = "ActionHomeFragmentToClickAndCollectGraph(source=$source)"
  }

  /**
   * Packs two custom-typed values, each tested and stored on its own, so the Bundle ends up with
   * the two keys appearance and source.
   */
  private data class ContactUsAction(
    val appearance: Appearance,
    val source: FirebaseParameters.FirebaseSource,
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_homeFragment_to_contactUsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Appearance::class.java)) {
        result.putParcelable("appearance", this.appearance as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Appearance::class.java)) {
        result.putSerializable("appearance", this.appearance as Serializable)
      } else {
        throw UnsupportedOperationException(Appearance::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Checked after appearance, so if Appearance fails both tests, its exception is thrown
      // before source is looked at. The order only decides which of two failures is reported.
      if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
        result.putParcelable("source", this.source as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
        result.putSerializable("source", this.source)
      } else {
        throw UnsupportedOperationException(FirebaseParameters.FirebaseSource::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun toString(): String =
        "ActionHomeFragmentToContactUsFragment(appearance=$appearance, source=$source)"
  }

  /**
   * Same shape as CatalogueAction, except that trackingSource is non-null and an unsupported type
   * throws instead of being skipped.
   */
  private data class CountrySelectionAction(
    val trackingSource: FirebaseParameters.FirebaseSource,
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_homeFragment_to_countrySelectionFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
        result.putParcelable("trackingSource", this.trackingSource as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
        result.putSerializable("trackingSource", this.trackingSource)
      } else {
        throw UnsupportedOperationException(FirebaseParameters.FirebaseSource::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun toString(): String =
        "ActionHomeFragmentToCountrySelectionFragment(trackingSource=$trackingSource)"
  }

  /**
   * Three coupon strings travel as plain Bundle strings, and the source is added last under the
   * key source.
   */
  private data class CouponAction(
    val couponType: String,
    val couponId: String,
    val couponTitle: String,
    val source: FirebaseParameters.FirebaseSource,
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_homeFragment_to_couponFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      // The three String properties are declared non-null, so a coupon destination always receives
      // non-null values under couponType, couponId and couponTitle.
      result.putString("couponType", this.couponType)
      result.putString("couponId", this.couponId)
      result.putString("couponTitle", this.couponTitle)
      if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
        result.putParcelable("source", this.source as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
        result.putSerializable("source", this.source)
      } else {
        throw UnsupportedOperationException(FirebaseParameters.FirebaseSource::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun toString(): String =
        "ActionHomeFragmentToCouponFragment(couponType=$couponType, couponId=$couponId, couponTitle=$couponTitle" +
            ", source=$source)"
  }

  /**
   * Carries only the source for the credit screen. Because this is a data class, equal sources
   * give equal actions: actionToCredit(s) == actionToCredit(s) is true.
   */
  private data class CreditAction(
    val source: FirebaseParameters.FirebaseSource,
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_homeFragment_to_creditFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
        result.putParcelable("source", this.source as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
        result.putSerializable("source", this.source)
      } else {
        throw UnsupportedOperationException(FirebaseParameters.FirebaseSource::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun toString(): String = "ActionHomeFragmentToCreditFragment(source=$source)"
  }

  /**
   * Same single-source form as CreditAction, aimed at the invoice graph action id.
   */
  private data class InvoiceGraphAction(
    val source: FirebaseParameters.FirebaseSource,
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_homeFragment_to_invoice_graph

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
        result.putParcelable("source", this.source as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
        result.putSerializable("source", this.source)
      } else {
        throw UnsupportedOperationException(FirebaseParameters.FirebaseSource::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun toString(): String = "ActionHomeFragmentToInvoiceGraph(source=$source)"
  }

  /**
   * Carries only appearance. InvoiceSettingsGraphAction and PrivacySettingsAction build identical
   * Bundles and differ only in action id.
   */
  private data class InvoiceSettingsGraphAction(
    val appearance: Appearance,
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_homeFragment_to_invoice_settings_graph

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Appearance::class.java)) {
        result.putParcelable("appearance", this.appearance as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Appearance::class.java)) {
        result.putSerializable("appearance", this.appearance as Serializable)
      } else {
        throw UnsupportedOperationException(Appearance::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun toString(): String = "ActionHomeFragmentToInvoiceSettingsGraph(appearance=$appearance)"
  }

  /**
   * The key here is trackingSource, not source. The Catalogue, CountrySelection, Kickback,
   * ProductRecommendations and ShowAllowance actions use that key, the others that carry a source
   * use source, and each destination must read the matching one.
   */
  private data class KickbackGraphAction(
    val trackingSource: FirebaseParameters.FirebaseSource,
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_homeFragment_to_kickback_graph

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
        result.putParcelable("trackingSource", this.trackingSource as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
        result.putSerializable("trackingSource", this.trackingSource)
      } else {
        throw UnsupportedOperationException(FirebaseParameters.FirebaseSource::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun toString(): String = "ActionHomeFragmentToKickbackGraph(trackingSource=$trackingSource)"
  }

  /**
   * Pairs an order-list string with the source.
   */
  private data class OrderListDetailsAction(
    val orderListDetailsExtra: String,
    val source: FirebaseParameters.FirebaseSource,
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_homeFragment_to_orderListDetailsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      // The key starts with a capital O, unlike the property orderListDetailsExtra. The receiving
      // side must use OrderListDetailsExtra exactly, and toString prints that spelling too.
      result.putString("OrderListDetailsExtra", this.orderListDetailsExtra)
      if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
        result.putParcelable("source", this.source as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
        result.putSerializable("source", this.source)
      } else {
        throw UnsupportedOperationException(FirebaseParameters.FirebaseSource::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun toString(): String =
        "ActionHomeFragmentToOrderListDetailsFragment(OrderListDetailsExtra=$orderListDetailsExtra, source=$source)"
  }

  /**
   * Opens the orders overview graph with only a source. The variant below adds an order id through
   * a separate action id.
   */
  private data class OrdersOverviewGraphAction(
    val source: FirebaseParameters.FirebaseSource,
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_homeFragment_to_orders_overview_graph

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
        result.putParcelable("source", this.source as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
        result.putSerializable("source", this.source)
      } else {
        throw UnsupportedOperationException(FirebaseParameters.FirebaseSource::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun toString(): String = "ActionHomeFragmentToOrdersOverviewGraph(source=$source)"
  }

  /**
   * Uses its own action id, distinct from OrdersOverviewGraphAction, while packing the source the
   * same way and adding orderId after it.
   */
  private data class OrdersOverviewGraphWithOrderIdAction(
    val source: FirebaseParameters.FirebaseSource,
    val orderId: String?,
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_homeFragment_to_orders_overview_graph_with_order_id

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
        result.putParcelable("source", this.source as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
        result.putSerializable("source", this.source)
      } else {
        throw UnsupportedOperationException(FirebaseParameters.FirebaseSource::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // orderId is put even when it is null. For actionToOrdersOverviewGraphWithOrderId(s, null),
      // the Bundle holds two keys, source and orderId, with orderId mapped to null, so
      // containsKey("orderId") returns true.
      result.putString("orderId", this.orderId)
      return result
    }

    override fun toString(): String =
        "ActionHomeFragmentToOrdersOverviewGraphWithOrderId(source=$source, orderId=$orderId)"
  }

  private data class PrivacySettingsAction(
    val appearance: Appearance,
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_homeFragment_to_privacySettingsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Appearance::class.java)) {
        result.putParcelable("appearance", this.appearance as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Appearance::class.java)) {
        result.putSerializable("appearance", this.appearance as Serializable)
      } else {
        throw UnsupportedOperationException(Appearance::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun toString(): String = "ActionHomeFragmentToPrivacySettingsFragment(appearance=$appearance)"
  }

  /**
   * Passes one ProductArgs object under a single key, productArgs, instead of splitting it into
   * separate entries.
   */
  private data class ProductAction(
    val productArgs: ProductArgs,
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_homeFragment_to_productFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(ProductArgs::class.java)) {
        result.putParcelable("productArgs", this.productArgs as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ProductArgs::class.java)) {
        result.putSerializable("productArgs", this.productArgs)
      } else {
        throw UnsupportedOperationException(ProductArgs::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun toString(): String = "ActionHomeFragmentToProductFragment(productArgs=$productArgs)"
  }

  private data class ProductRecommendationsAction(
    val trackingSource: FirebaseParameters.FirebaseSource,
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_homeFragment_to_productRecommendationsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
        result.putParcelable("trackingSource", this.trackingSource as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
        result.putSerializable("trackingSource", this.trackingSource)
      } else {
        throw UnsupportedOperationException(FirebaseParameters.FirebaseSource::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun toString(): String =
        "ActionHomeFragmentToProductRecommendationsFragment(trackingSource=$trackingSource)"
  }

  /**
   * Carries a Boolean flag plus the source; its action id is
   * action_homeFragment_to_scan_and_go_graph.
   */
  private data class FendeMexGraphAction(
    val storeSelection: Boolean,
    val source: FirebaseParameters.FirebaseSource,
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_homeFragment_to_scan_and_go_graph

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      // Stored as a primitive boolean entry, so false is written explicitly rather than left
      // absent.
      result.putBoolean("storeSelection", this.storeSelection)
      if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
        result.putParcelable("source", this.source as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
        result.putSerializable("source", this.source)
      } else {
        throw UnsupportedOperationException(FirebaseParameters.FirebaseSource::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun toString(): String =
        "ActionHomeFragmentToFendeMexGraph(storeSelection=$storeSelection, source=$source)"
  }

  /**
   * Same single trackingSource form as KickbackGraphAction, aimed at the show allowance
   * destination.
   */
  private data class ShowAllowanceAction(
    val trackingSource: FirebaseParameters.FirebaseSource,
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_homeFragment_to_showAllowanceFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
        result.putParcelable("trackingSource", this.trackingSource as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
        result.putSerializable("trackingSource", this.trackingSource)
      } else {
        throw UnsupportedOperationException(FirebaseParameters.FirebaseSource::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun toString(): String =
        "ActionHomeFragmentToShowAllowanceFragment(trackingSource=$trackingSource)"
  }

  /**
   * The widest action: one required url, four nullable values and a share flag. Every case yields
   * six Bundle entries, because nulls are stored as null values rather than skipped.
   */
  private data class WebViewAction(
    val url: String,
    val title: String?,
    val trackingEvent: FirebaseEvents.TrackingEvent?,
    val authorization: String?,
    val appearance: Appearance?,
    val share: Boolean,
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_homeFragment_to_webViewFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      // url is declared non-null, while title on the next line may be null and is then stored as a
      // null entry.
      result.putString("url", this.url)
      result.putString("title", this.title)
      // The nullable cast on the next line keeps a null trackingEvent from failing the cast, so
      // the null is stored under trackingEvent.
      if (Parcelable::class.java.isAssignableFrom(FirebaseEvents.TrackingEvent::class.java)) {
        result.putParcelable("trackingEvent", this.trackingEvent as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(FirebaseEvents.TrackingEvent::class.java)) {
        result.putSerializable("trackingEvent", this.trackingEvent)
      } else {
        throw UnsupportedOperationException(FirebaseEvents.TrackingEvent::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Bundle lookups go by key, so putting share between the two custom-typed values has no
      // effect on what the destination reads.
      result.putBoolean("share", this.share)
      result.putString("authorization", this.authorization)
      if (Parcelable::class.java.isAssignableFrom(Appearance::class.java)) {
        // appearance is nullable here, unlike in ContactUsAction and the settings actions, so both
        // branches cast to the nullable interface type.
        result.putParcelable("appearance", this.appearance as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Appearance::class.java)) {
        result.putSerializable("appearance", this.appearance as Serializable?)
      } else {
        throw UnsupportedOperationException(Appearance::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // For actionToWebView("u", null, null, null, null), the Bundle holds url "u", share false,
      // and null values under title, trackingEvent, authorization and appearance.
      return result
    }

    override fun toString(): String =
        "ActionHomeFragmentToWebViewFragment(url=$url, title=$title, trackingEvent=$trackingEvent" +
            ", authorization=$authorization, appearance=$appearance, share=$share)"
  }

  /**
   * Public entry points. Each returns its private action typed as NavDirections, so callers can
   * navigate with it but can read its values back only through arguments.
   */
  companion object {
    fun actionToBrowseAssortmentGraph(browseAssortment: BrowseAssortment): NavDirections =
        BrowseAssortmentGraphAction(browseAssortment)

    /**
     * Accepts a null trackingSource, unlike every other factory here that takes a tracking source.
     */
    fun actionToCatalogue(trackingSource: FirebaseParameters.FirebaseSource?): NavDirections =
        CatalogueAction(trackingSource)

    fun actionToClickAndCollectGraph(source: FirebaseParameters.FirebaseSource): NavDirections =
        ClickAndCollectGraphAction(source)

    /**
     * The consent tracking screen takes no arguments, so the library's ActionOnlyNavDirections
     * supplies the action id together with an empty arguments Bundle.
     */
    fun actionToConsentTracking(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_consentTrackingFragment)

    fun actionToContactUs(appearance: Appearance, source: FirebaseParameters.FirebaseSource):
        NavDirections = ContactUsAction(appearance, source)

    fun actionToCountrySelection(trackingSource: FirebaseParameters.FirebaseSource): NavDirections =
        CountrySelectionAction(trackingSource)

    /**
     * The parameter order matches the CouponAction constructor. Swapping two of the three String
     * arguments would still compile and send the values under the wrong keys.
     */
    fun actionToCoupon(
      couponType: String,
      couponId: String,
      couponTitle: String,
      source: FirebaseParameters.FirebaseSource,
    ): NavDirections = CouponAction(couponType, couponId, couponTitle, source)

    fun actionToCredit(source: FirebaseParameters.FirebaseSource): NavDirections =
        CreditAction(source)

    fun actionToInvoiceGraph(source: FirebaseParameters.FirebaseSource): NavDirections =
        InvoiceGraphAction(source)

    fun actionToInvoiceSettingsGraph(appearance: Appearance): NavDirections =
        InvoiceSettingsGraphAction(appearance)

    fun actionToKickbackGraph(trackingSource: FirebaseParameters.FirebaseSource): NavDirections =
        KickbackGraphAction(trackingSource)

    fun actionToOrderListDetails(orderListDetailsExtra: String,
        source: FirebaseParameters.FirebaseSource): NavDirections =
        OrderListDetailsAction(orderListDetailsExtra, source)

    fun actionToOrdersOverviewGraph(source: FirebaseParameters.FirebaseSource): NavDirections =
        OrdersOverviewGraphAction(source)

    fun actionToOrdersOverviewGraphWithOrderId(source: FirebaseParameters.FirebaseSource,
        orderId: String?): NavDirections = OrdersOverviewGraphWithOrderIdAction(source, orderId)

    fun actionToPrivacySettings(appearance: Appearance): NavDirections =
        PrivacySettingsAction(appearance)

    fun actionToProduct(productArgs: ProductArgs): NavDirections = ProductAction(productArgs)

    fun actionToProductRecommendations(trackingSource: FirebaseParameters.FirebaseSource):
        NavDirections = ProductRecommendationsAction(trackingSource)

    fun actionToFendeMexGraph(storeSelection: Boolean, source: FirebaseParameters.FirebaseSource):
        NavDirections = FendeMexGraphAction(storeSelection, source)

    fun actionToShowAllowance(trackingSource: FirebaseParameters.FirebaseSource): NavDirections =
        ShowAllowanceAction(trackingSource)

    fun actionToWebView(
      url: String,
      title: String?,
      trackingEvent: FirebaseEvents.TrackingEvent?,
      authorization: String?,
      appearance: Appearance?,
      share: Boolean = false,
    ): NavDirections = WebViewAction(url, title, trackingEvent, authorization, appearance, share)
  }
}
