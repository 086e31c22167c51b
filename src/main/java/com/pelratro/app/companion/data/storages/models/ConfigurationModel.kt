/*
 * Maps the app's remote configuration JSON onto a tree of Kotlin types, using Gson @SerializedName
 * keys: a top-level ConfigurationModel with one nullable section per feature, plus the required
 * Default block. Most feature sections extend AvailabilityStatus and bind its visible, available,
 * customer-segment-filter and home-store-filter keys. Several sections carry pp and production
 * entries, and small getEntity/getUrl helpers choose between them from an isProductionApi flag
 * that the caller passes in. ConfigurationModel replaces the generated equals and hashCode with
 * hand-written ones that walk all fifty properties in declaration order.
 */
package com.pelratro.app.companion.data.storages.models

import app.category.CategoryType
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import storage.cache.AvailabilityStatus

data class ConfigurationModel(
    val basket: Basket? = null,
    @SerializedName("chatbot")
    val chatbot: Chatbot? = null,
    @SerializedName("cip-de")
    val cipGermany: LocalFeatureGermany? = null,
    @SerializedName("credit")
    val credit: Credit? = null,
    @SerializedName("creditlimit-de")
    val creditlimitGermany: LocalFeatureGermany? = null,
    @SerializedName("fsd-de")
    val fsdGermany: LocalFeatureGermany? = null,
    @SerializedName("kickback-de")
    val kickbackGermany: LocalFeatureGermany? = null,
    @SerializedName("metro-kompakt-de")
    val metroKompaktGermany: LocalFeatureGermany? = null,
    @SerializedName("rv3-de")
    val rv3Germany: LocalFeatureGermany? = null,
    @SerializedName("kwk-de")
    val kwkGermany: LocalFeatureGermany? = null,
    @SerializedName("tobacco-de")
    val tobaccoGermany: LocalFeatureGermany? = null,
    @SerializedName("customer-support")
    val customerSupport: CustomerSupport? = null,
    @SerializedName("debug-log")
    val debugLog: DebugLog? = null,
    val default: Default,
    @SerializedName("ecatalogs")
    val catalogues: Catalogues? = null,
    @SerializedName("forgot-password")
    val forgotPassword: ForgotPassword? = null,
    @SerializedName("fsd-leads")
    val torviRio: TorviRio? = null,
    @SerializedName("home-screen")
    val home: HomeScreen? = null,
    val introduction: Introduction? = null,
    val invoices: Invoices? = null,
    @SerializedName("personalization-consent")
    val personalizationConsent: PersonalizationConsent? = null,
    val kickback: Kickback? = null,
    val legal: Legal? = null,
    val login: Login? = null,
    @SerializedName("metro-card")
    val metroCard: MetroCard? = null,
    @SerializedName("metro-plus-de")
    val metroPlus: LocalFeatureGermany? = null,
    val mpay: MPay? = null,
    @SerializedName("mshop-click-and-collect")
    val mShopClickAndCollect: MShopClickAndCollect? = null,
    @SerializedName("mshop-cip-lists")
    val mShopCipLists: MShopCipLists? = null,
    @SerializedName("mshop-recently-bought-lists")
    val mShopRecentlyBoughtLists: MShopRecentlyBoughtLists? = null,
    @SerializedName("online-account-deletion")
    val deleteOnlineAccount: DeleteOnlineAccount? = null,
    @SerializedName("order-lists")
    val orderLists: OrderLists? = null,
    @SerializedName("personal-lists")
    val personalLists: PersonalLists? = null,
    @SerializedName("personalized-recommendations")
    val personalizedRecommendations: PersonalizedRecommendations? = null,
    val promotions: Promotions? = null,
    @SerializedName("price-checker")
    val dallaBex: DallaBex? = null,
    @SerializedName("push-notifications")
    val pushNotification: PushNotification? = null,
    @SerializedName("report-error")
    val reportError: ReportError? = null,
    @SerializedName("scan-go")
    val zalmeLia: FendeMex? = null,
    val search: Search? = null,
    @SerializedName("shopping-allowance")
    val shoppingAllowance: ShoppingAllowance? = null,
    @SerializedName("shopping-allowance-de")
    val shoppingAllowanceGermany: ShoppingAllowanceGermany? = null,
    val signup: Signup? = null,
    @SerializedName("store-locator")
    val storeLocator: StoreLocator? = null,
    @SerializedName("qualtrics")
    val qualtrics: Qualtrics? = null,
    @SerializedName("orders")
    val orderOverview: OrderOverview? = null,
    val more: More? = null,
    @SerializedName("coupon-web-portal-de")
    val couponWebPortalDe: CouponWebPortalDe? = null,
    @SerializedName("delivery-status-widget")
    val lordaTix: LordaTix? = null,
    @SerializedName("tabbar")
    val tabbar: Tabbar? = null
) {
    // Has no properties, so it only signals whether the shopping-allowance key was present
    // (non-null) or absent (null). As a plain class it inherits reference equality from Any, and
    // ConfigurationModel.equals applies that to this field.
    class ShoppingAllowance

    // Declares nothing of its own; whatever it carries comes from the AvailabilityStatus base, and
    // its equality depends on what that base provides.
    class PersonalizationConsent : AvailabilityStatus()

    // Marker with no properties for the online-account-deletion key; like ShoppingAllowance, it
    // compares by reference.
    class DeleteOnlineAccount

    // Holds the single Int value of the update key.
    data class PushNotification(
        @SerializedName("update")
        val update: Int
    )

    // Non-null list of strings read from the email key.
    data class ReportError(
        @SerializedName("email")
        val email: List<String>
    )

    // Marker for the login key with no properties; compares by reference.
    class Login

    // Both lists are nullable, so an absent key (null) stays distinct from an empty list; the
    // entries are strings here, while HomeStoreFilter holds Ints.
    data class CustomerSegmentFilter(
        @SerializedName("available") val availableFor: List<String>?,
        @SerializedName("visible") val visibleFor: List<String>?,
    )


    // Same available/visible shape as CustomerSegmentFilter, but with Int entries.
    data class HomeStoreFilter(
        @SerializedName("available") val availableFor: List<Int>?,
        @SerializedName("visible") val visibleFor: List<Int>?
    )


    // Binds the four AvailabilityStatus properties to their JSON keys. Because they are override
    // var, they stay writable after parsing, and as constructor properties they take part in the
    // generated data-class equals.
    data class Chatbot(
        @SerializedName("visible")
        override var visibleFor: List<String>?,
        @SerializedName("available")
        override var availableFor: List<String>?,
        @SerializedName("customer-segment-filter")
        override var customerSegmentFilter: CustomerSegmentFilter?,
        @SerializedName("home-store-filter")
        override var homeStoreFilter: HomeStoreFilter?
    ) : AvailabilityStatus()


    // Adds a pp and a production Entity to the availability fields. Unlike CouponWebPortalDe it
    // has no selector method, so callers choose between the two themselves, and either may be
    // null.
    data class Basket(
        @SerializedName("visible")
        override var visibleFor: List<String>?,
        @SerializedName("available")
        override var availableFor: List<String>?,
        @SerializedName("customer-segment-filter")
        override var customerSegmentFilter: CustomerSegmentFilter?,
        @SerializedName("home-store-filter")
        override var homeStoreFilter: HomeStoreFilter?,
        @SerializedName("pp")
        val pp: Entity?,
        @SerializedName("production")
        val production: Entity?
    ) : AvailabilityStatus() {

        /**
         * Holds the cart-url string for one environment.
         */
        data class Entity(
            @SerializedName("cart-url")
            val cartUrl: String
        )
    }


    // Not an AvailabilityStatus; its only behaviour beyond holding data is StoreSelectable.
    data class Catalogues(
        @SerializedName("api-authenticated")
        val apiAuthenticated: Boolean?,
        @SerializedName("store-selector")
        val storeSelector: StoreSelector?
    ) : StoreSelectable {
        /**
         * True exactly when the store-selector key produced a value; apiAuthenticated plays no
         * part.
         */
        override fun isStoreSelectable(): Boolean {
            return storeSelector != null
        }
    }


    // Same four availability bindings as Chatbot, with no extra fields.
    data class Credit(
        @SerializedName("visible") override var visibleFor: List<String>?,
        @SerializedName("available") override var availableFor: List<String>?,
        @SerializedName("customer-segment-filter") override var customerSegmentFilter: CustomerSegmentFilter?,
        @SerializedName("home-store-filter") override var homeStoreFilter: HomeStoreFilter?,
    ): AvailabilityStatus()


    // Binds only visible and available; customerSegmentFilter and homeStoreFilter are not
    // overridden here, so their values come from AvailabilityStatus itself.
    data class CouponWebPortalDe(
        @SerializedName("visible") override var visibleFor: List<String>?,
        @SerializedName("available") override var availableFor: List<String>?,
        @SerializedName("pp") val pp: Entity?,
        @SerializedName("production") val production: Entity?
    ): AvailabilityStatus() {
        data class Entity(
            @SerializedName("url") val url: String,
        )

        /**
         * Picks production when isProductionApi is true and pp otherwise, with no fallback:
         * isProductionApi=false with pp absent returns null even if production is set.
         */
        fun getEntity(isProductionApi: Boolean): Entity? {
            return if (isProductionApi) production else pp
        }
    }


    // fields is declared non-null, while phoneStyle may be absent.
    data class CustomerSupport(
        @SerializedName("fields") val fields: Fields,
        @SerializedName("phone-style") val phoneStyle: PhoneStyle?,
    ) {
        /**
         * Four optional colour strings plus a required type string.
         */
        data class PhoneStyle(
            @SerializedName("phone-background-color") val phoneBackgroundColor: String?,
            @SerializedName("phone-costs-background-color") val phoneCostsBackgroundColor: String?,
            @SerializedName("phone-costs-font-color") val phoneCostsFontColor: String?,
            @SerializedName("phone-font-color") val phoneFontColor: String?,
            @SerializedName("type") val type: String,
        )

        /**
         * Each of the four entries is optional and is meant to be read through FieldType.data.
         */
        data class Fields(
            @SerializedName("email") val email: FieldType?,
            @SerializedName("opening-hours") val openingHours: FieldType?,
            @SerializedName("phone") val phone: FieldType?,
            @SerializedName("phone-costs") val phoneCosts: FieldType?,
        ) {
            /**
             * Example for data: value "x" with values ["a","b"] gives ["x"]; value "" or null
             * gives values unchanged; with both absent it gives null. The getter recomputes the
             * result on every read.
             */
            data class FieldType(
                @SerializedName("value") val value: String?,
                @SerializedName("values") val values: List<String>?,
            ) {
                // A non-empty single value takes precedence over the value list
                val data: List<String>? get() = if (!value.isNullOrEmpty()) listOf(value) else values
            }
        }
    }


    // The single optional Int read from the keep key.
    data class DebugLog(
        @SerializedName("keep") val keep: Int?,
    )



    // The one required section of ConfigurationModel. locale, onlineAccountName, price,
    // searchFilters, store, timeZone and idamNativeAppSSO are non-null; b2c, nextCmsHosts,
    // passwordlessLogin and ocrApi default to null. ocrApi has no @SerializedName, so its key is
    // the camel-case ocrApi, unlike the hyphenated keys around it.
    data class Default(
        @SerializedName("locale") val locale: String,
        @SerializedName("online-account-name") val onlineAccountName: String,
        @SerializedName("price") val price: Price,
        @SerializedName("search-filters") val searchFilters: SearchFilters,
        @SerializedName("store")val store: Int,
        @SerializedName("timezone") val timeZone: String,
        @SerializedName("idam-native-app-sso") val idamNativeAppSSO: IdamNativeAppSSO,
        @SerializedName("b2c") val b2c: B2c? = null,
        @SerializedName("next-cms-hosts") val nextCmsHosts: List<String>? = null,
        @SerializedName("passwordless-login") val passwordlessLogin: PasswordlessLogin? = null,
        val ocrApi: OcrApi? = null
    ) {

        /**
         * currency is a string; gross and net each say whether to show their label, and
         * primaryPrice chooses which of the two leads.
         */
        data class Price(
            @SerializedName("currency") val currency: String,
            @SerializedName("gross") val gross: PriceType,
            @SerializedName("net") val net: PriceType,
            @SerializedName("primary") val primaryPrice: PrimaryPrice
        ) {

            /**
             * The Kotlin name differs from the JSON key: shouldDisplayLabel is read from label.
             */
            data class PriceType(
                @SerializedName("label") val shouldDisplayLabel: Boolean
            )

            enum class PrimaryPrice {
                @SerializedName("net") NET,
                @SerializedName("gross") GROSS
            }
        }

        /**
         * Carries only an optional MshopWorkaround marker.
         */
        data class B2c(
            @SerializedName("mshop-workaround") val mshopWorkaround: MshopWorkaround?
        ) {

            /**
             * No properties; only its presence under mshop-workaround is meaningful.
             */
            class MshopWorkaround
        }

        data class IdamNativeAppSSO(
            val pp: Entity,
            val production: Entity
        ) {
            /* Chooses the production entity or the pre-production (pp) one. */
            fun getEntity(isProductionAPI: Boolean): Entity = if (isProductionAPI) production else pp

            /**
             * url is read from the host key, and realmId from realm-id.
             */
            data class Entity(
                @SerializedName("host") val url: String,
                @SerializedName("realm-id") val realmId: String
            )
        }

        /**
         * Marker for passwordless-login with no properties.
         */
        class PasswordlessLogin
    }


    class FsdGermany


    /* Widget whose visibility and availability are set by lists and customer segment / home store filters. */
    data class LordaTix(
        @SerializedName("visible") override var visibleFor: List<String>?,
        @SerializedName("available") override var availableFor: List<String>?,
        @SerializedName("customer-segment-filter") override var customerSegmentFilter: CustomerSegmentFilter?,
        @SerializedName("home-store-filter") override var homeStoreFilter: HomeStoreFilter?
    ) : AvailabilityStatus()


    // api is nullable, and the enum has only one constant, so it is either IDAM or null.
    data class ForgotPassword(
        @SerializedName("api") val api: Api?
    ) {
        enum class Api {
            /**
             * The JSON string idam maps to IDAM.
             */
            @SerializedName("idam")
            IDAM
        }
    }


    // menu is non-null; delivery stays a list of raw JsonElement values that this model does not
    // interpret. shoppingAllowance and lordaTix reuse the top-level types but are read from keys
    // nested under home-screen, separately from the top-level shopping-allowance and
    // delivery-status-widget.
    data class HomeScreen(
        @SerializedName("menu") val menu: Menu,
        @SerializedName("delivery") val delivery: List<JsonElement>?,
        @SerializedName("shopping-allowance") val shoppingAllowance: ShoppingAllowance?,
        @SerializedName("delivery-status-widget") val lordaTix: LordaTix?
    ) {
        /**
         * Five optional lists of raw JsonElement, one each for the keys cc, fsd, no-business,
         * pending-business and anonymous; their contents are left to whoever reads them.
         */
        data class Menu(
            @SerializedName("cc") val cc: List<JsonElement>?,
            @SerializedName("fsd") val fsd: List<JsonElement>?,
            @SerializedName("no-business") val noBusiness: List<JsonElement>?,
            @SerializedName("pending-business") val pendingBusiness: List<JsonElement>?,
            @SerializedName("anonymous") val anonymous: List<JsonElement>?
        )
    }


    // The Kotlin name baseurl is read from base-url.
    data class Introduction(
        @SerializedName("base-url") val baseurl: String
    )


    // Read from the fsd-leads key; has the same four availability bindings as Chatbot.
    data class TorviRio (
        @SerializedName("visible")
        override var visibleFor: List<String>?,
        @SerializedName("available")
        override var availableFor: List<String>?,
        @SerializedName("customer-segment-filter")
        override var customerSegmentFilter: CustomerSegmentFilter?,
        @SerializedName("home-store-filter")
        override var homeStoreFilter: HomeStoreFilter?
    ): AvailabilityStatus()


    // Invoices

    data class Invoices(
        @SerializedName("visible") override var visibleFor: List<String>?,

        @SerializedName("available") override var availableFor: List<String>?,

        @SerializedName("customer-segment-filter") override var customerSegmentFilter: CustomerSegmentFilter?,

        @SerializedName("home-store-filter") override var homeStoreFilter: HomeStoreFilter?,

        @SerializedName("store-selector") val storeSelector: StoreSelector?,
        @SerializedName("settings") val settings: Settings?,
    ) : AvailabilityStatus(), StoreSelectable {
        /**
         * True exactly when store-selector was present; settings does not affect it.
         */
        override fun isStoreSelectable(): Boolean = storeSelector != null

        /**
         * Both entries stay raw JsonObject values, so their inner keys are not checked when the
         * model is built.
         */
        data class Settings(
            @SerializedName("printout") val printOut: JsonObject?,
            @SerializedName("email-notification") val emailNotification: JsonObject?,
        )
    }


    // Kickback

    data class Kickback(
        @SerializedName("visible") override var visibleFor: List<String>?,

        @SerializedName("available") override var availableFor: List<String>?,

        @SerializedName("customer-segment-filter") override var customerSegmentFilter: CustomerSegmentFilter?,

        @SerializedName("home-store-filter") override var homeStoreFilter: HomeStoreFilter?,
    ) : AvailabilityStatus()


    // Legal

    data class Legal(
        @SerializedName("pp") val pp: Entity?,
        @SerializedName("production") val production: Entity?,
    ) {
        /**
         * Five optional link strings per environment; Legal has no selector method, so callers
         * pick pp or production themselves.
         */
        data class Entity(
            @SerializedName("accessibility-declaration") val accessibilityDeclaration: String?,
            @SerializedName("imprint") val imprint: String?,
            @SerializedName("privacy-policy") val privacyPolicy: String?,
            @SerializedName("privacy-policy-ag") val privacyPolicyAG: String?,
            @SerializedName("terms-of-use") val termsOfUse: String?,
        )
    }



    // Shared by nine top-level properties (cipGermany, creditlimitGermany, fsdGermany,
    // kickbackGermany, metroKompaktGermany, rv3Germany, kwkGermany, tobaccoGermany and metroPlus),
    // so any change here affects all of them. pp and production are non-null and, lacking
    // @SerializedName, are read from the keys pp and production.
    data class LocalFeatureGermany(
        @SerializedName("visible")
        override var visibleFor: List<String>?,

        @SerializedName("available")
        override var availableFor: List<String>?,

        @SerializedName("customer-segment-filter")
        override var customerSegmentFilter: CustomerSegmentFilter?,

        @SerializedName("home-store-filter")
        override var homeStoreFilter: HomeStoreFilter?,

        val pp: Entity,

        val production: Entity
    ) : AvailabilityStatus() {

        /**
         * Returns production for isProductionApi=true and pp otherwise; both are non-null types,
         * so the result is non-null.
         */
        fun getEntity(isProductionApi: Boolean): Entity {
            return if (isProductionApi) {
                production
            } else {
                pp
            }
        }

        data class Entity(
            @SerializedName("url")
            val url: String
        )
    }


    // Has a store-selector but, unlike Catalogues, Invoices and Search, does not implement
    // StoreSelectable, so there is no isStoreSelectable answer for it.
    data class MShopCipLists(
        @SerializedName("available")
        override var availableFor: List<String>?,

        @SerializedName("customer-segment-filter")
        override var customerSegmentFilter: CustomerSegmentFilter?,

        @SerializedName("home-store-filter")
        override var homeStoreFilter: HomeStoreFilter?,

        @SerializedName("visible")
        override var visibleFor: List<String>?,

        @SerializedName("store-selector")
        val storeSelector: StoreSelector?,

    ) : AvailabilityStatus()


    // Same layout and selection rule as LocalFeatureGermany, but with its own Entity type, so the
    // two are not interchangeable.
    data class MPay(

        @SerializedName("visible")
        override var visibleFor: List<String>?,

        @SerializedName("available")
        override var availableFor: List<String>?,

        @SerializedName("customer-segment-filter")
        override var customerSegmentFilter: CustomerSegmentFilter?,

        @SerializedName("home-store-filter")
        override var homeStoreFilter: HomeStoreFilter?,

        val pp: Entity,

        val production: Entity
    ) : AvailabilityStatus() {

        /**
         * Example: isProductionApi=false returns pp and true returns production; by type, neither
         * can be null.
         */
        fun getEntity(isProductionApi: Boolean): Entity {
            return if (isProductionApi) {
                production
            } else {
                pp
            }
        }

        data class Entity(
            @SerializedName("url")
            val url: String
        )
    }



    // stores is a non-null list of Ints read from the stores key. pp and production hold checkout
    // URLs, and there is no selector method here, so callers choose between them.
    data class MShopClickAndCollect(
        @SerializedName("available")
        override var availableFor: List<String>?,
        @SerializedName("customer-segment-filter")
        override var customerSegmentFilter: CustomerSegmentFilter?,
        @SerializedName("home-store-filter")
        override var homeStoreFilter: HomeStoreFilter?,
        @SerializedName("search-filters")
        val searchFilters: SearchFilters?,
        val stores: List<Int>,
        @SerializedName("visible")
        override var visibleFor: List<String>?,
        val pp: MShopClickAndCollect.Entry,
        val production: MShopClickAndCollect.Entry
    ) : AvailabilityStatus() {
        /**
         * Holds cart-checkout-url for one environment.
         */
        data class Entry(
            @SerializedName("cart-checkout-url")
            val cartCheckoutUrl: String
        )
    }


    // Mirrors MShopCipLists: it has a store-selector but does not implement StoreSelectable.
    data class MShopRecentlyBoughtLists(
        @SerializedName("available")
        override var availableFor: List<String>?,
        @SerializedName("customer-segment-filter")
        override var customerSegmentFilter: CustomerSegmentFilter?,
        @SerializedName("home-store-filter")
        override var homeStoreFilter: HomeStoreFilter?,
        @SerializedName("visible")
        override var visibleFor: List<String>?,
        @SerializedName("store-selector")
        val storeSelector: StoreSelector?
    ) : AvailabilityStatus()


    // needFallbackMRZ is read from the key of the same name.
    data class CameraModule(
        val needFallbackMRZ: Boolean
    )


    // Wraps an optional OcrApi, the same type that Default.ocrApi uses.
    data class Verification(
        val ocrApi: OcrApi?
    )


    // options has no @SerializedName, so its key is options; inside, Options holds an engineMode
    // string.
    data class OcrApi(
        val options: Options?
    )


    // showCreditInfo and types are non-null; the rest are optional. The Kotlin name loyaltyPoins
    // is read from loyalty-points, so keep the key unchanged when renaming the property.
    data class MetroCard(
        @SerializedName("horeca-addition")
        val horecaAddition: String?,
        @SerializedName("show-credit-info")
        val showCreditInfo: Boolean,
        @SerializedName("tax-switch")
        val taxSwitch: TaxSwitch?,
        @SerializedName("types")
        val types: List<Type>,
        @SerializedName("loyalty-points")
        val loyaltyPoins: LoyaltyPoints?,
        @SerializedName("code-type")
        val codeType: CodeType?
    ) {
        /**
         * Each card type has a required code, name and colour list; default is a nullable flag, so
         * an absent value stays distinct from false.
         */
        data class Type(
            @SerializedName("code")
            val code: String,
            @SerializedName("colors")
            val colors: List<String>,
            @SerializedName("default")
            val default: Boolean?,
            @SerializedName("name")
            val name: String,
            @SerializedName("text-color")
            val textColor: String?
        )

        /**
         * localeKey is read from body-key, and barCode from alt-barcode.
         */
        data class TaxSwitch(
            @SerializedName("body-key")
            val localeKey: String?,
            @SerializedName("alt-barcode")
            val barCode: String?
        )

        data class LoyaltyPoints(
            @SerializedName("points")
            val points: List<String>?
        )

        /**
         * The JSON strings itf22, qr-code and data-matrix map to the three constants. These
         * strings differ from the constant names, so removing an annotation would break the match
         * for that constant.
         */
        enum class CodeType {
            @SerializedName("itf22")
            ITF22,

            @SerializedName("qr-code")
            QR_CODE,

            @SerializedName("data-matrix")
            DATA_MATRIX
        }
    }


    data class Options(
        val engineMode: String,
    )


    // MonetaryLimits and TransactionLimits share the same perDay, perMonth and perWeek Int layout
    // but are distinct types; their keys are the camel-case property names.
    data class MonetaryLimits(
        val perDay: Int,
        val perMonth: Int,
        val perWeek: Int
    )


    data class TransactionLimits(
        val perDay: Int,
        val perMonth: Int,
        val perWeek: Int
    )


    // shortcuts is a required list of strings read from the shortcuts key.
    data class More(
        @SerializedName("shortcuts")
        val shortcuts: List<String>
    )


    // pp is optional while production is required; both are read from keys of the same names.
    data class NewCustomerRegistration(
        val pp: Entity?,
        val production: Entity
    ) {
        // Uses the pre-production URL when one is set and the production API is not selected.
        fun getUrl(isProductionAPI: Boolean): String {
            // Traced: with pp null, production.url is returned for either flag; with pp set and
            // isProductionAPI true, production.url; with pp set and false, pp.url. The nested
            // return leaves the function from inside the else branch, so the outer return never
            // completes.
            return if (pp == null) {
                production.url
            } else {
                return if (isProductionAPI) {
                    production.url
                } else {
                    pp.url
                }
            }
        }

        data class Entity(
            val url: String
        )
    }


    // Same shape and selection rule as NewCustomerRegistration, with its own Entity type.
    data class NewBusinessRegistration(
        val pp: Entity?,
        val production: Entity
    ) {
        // Uses the pre-production URL when one is set and the production API is not selected.
        fun getUrl(isProductionAPI: Boolean): String {
            // Example: with pp = Entity("a") and production = Entity("b"), false gives "a" and
            // true gives "b"; with pp null, both give "b".
            return if (pp == null) {
                production.url
            } else {
                return if (isProductionAPI) {
                    production.url
                } else {
                    pp.url
                }
            }
        }
        data class Entity(
            val url: String
        )
    }


    class Orders


    // Read from the orders key; binds only visible and available, leaving the two filters to
    // AvailabilityStatus.
    data class OrderOverview(
        @SerializedName("visible")
        override var visibleFor: List<String>?,
        @SerializedName("available")
        override var availableFor: List<String>?,
    ) : AvailabilityStatus()


    // Availability bindings plus an optional store-selector and search-filters; it does not
    // implement StoreSelectable.
    data class OrderLists(
        @SerializedName("visible")
        override var visibleFor: List<String>?,
        @SerializedName("available")
        override var availableFor: List<String>?,
        @SerializedName("customer-segment-filter")
        override var customerSegmentFilter: CustomerSegmentFilter?,
        @SerializedName("home-store-filter")
        override var homeStoreFilter: HomeStoreFilter?,
        @SerializedName("store-selector")
        val storeSelector: StoreSelector?,
        @SerializedName("search-filters")
        val searchFilters: SearchFilters?,
    ) : AvailabilityStatus()


    // A plain class rather than a data class, so it gets no generated equals, hashCode, copy or
    // toString. Its equality inside ConfigurationModel.equals therefore comes from
    // AvailabilityStatus or, if that base does not override it, from identity. scanBarcode reuses
    // Search.ScanBarCode.
    class PersonalLists(
        @SerializedName("visible")
        override var visibleFor: List<String>?,
        @SerializedName("available")
        override var availableFor: List<String>?,
        @SerializedName("customer-segment-filter")
        override var customerSegmentFilter: CustomerSegmentFilter?,
        @SerializedName("home-store-filter")
        override var homeStoreFilter: HomeStoreFilter?,
        @SerializedName("scan-barcode")
        val scanBarcode: Search.ScanBarCode?,
        @SerializedName("search-filters")
        val searchFilters: SearchFilters?,
        @SerializedName("store-selector")
        val storeSelector: StoreSelector?,
    ) : AvailabilityStatus()


    // Also a plain class, so equality works as described for PersonalLists.
    class PersonalizedRecommendations(
        @SerializedName("visible")
        override var visibleFor: List<String>?,
        @SerializedName("available")
        override var availableFor: List<String>?,
        @SerializedName("customer-segment-filter")
        override var customerSegmentFilter: CustomerSegmentFilter?,
        @SerializedName("home-store-filter")
        override var homeStoreFilter: HomeStoreFilter?,
        @SerializedName("store-selector")
        val storeSelector: StoreSelector?,
    ) : AvailabilityStatus()


    // Read from price-checker; a plain class with only the four availability bindings.
    class DallaBex(
        @SerializedName("visible")
        override var visibleFor: List<String>?,
        @SerializedName("available")
        override var availableFor: List<String>?,
        @SerializedName("customer-segment-filter")
        override var customerSegmentFilter: CustomerSegmentFilter?,
        @SerializedName("home-store-filter")
        override var homeStoreFilter: HomeStoreFilter?,
    ) : AvailabilityStatus()


    // api has no @SerializedName and is non-null, so it is read from the api key and matched
    // against the Api constants' strings.
    data class Promotions(
        val api: Api,
        @SerializedName("available")
        override var availableFor: List<String>?,
        @SerializedName("customer-segment-filter")
        override var customerSegmentFilter: CustomerSegmentFilter?,
        @SerializedName("home-store-filter")
        override var homeStoreFilter: HomeStoreFilter?,
        @SerializedName("store-selector")
        val storeSelector: StoreSelector?,
        @SerializedName("search-filters")
        val searchFilters: SearchFilters?,
        @SerializedName("visible")
        override var visibleFor: List<String>?,
    ) : AvailabilityStatus() {

        // Each entry carries its own SerializedName string, so renaming an entry leaves that string
        // unchanged.
        enum class Api {
            @SerializedName("recommendations")
            RECOMMENDATIONS,
            @SerializedName("search")
            SEARCH,
        }
    }


    
    // surveys is a required list; each Surveys entry pairs a trigger with a survey-id.
    data class Qualtrics(
        @SerializedName("surveys")
        val surveys:  List<Surveys>
    ){
        /**
         * samplingRate and triggerDelay are nullable, so an absent key gives null rather than a
         * numeric default.
         */
        data class Surveys(
            @SerializedName("trigger")
            val trigger : String,
            @SerializedName("survey-id")
            val surveyId: String,
            @SerializedName("sampling-rate")
            val samplingRate: Float?,
            @SerializedName("trigger-delay")
            val triggerDelay: Int?
        )
    }


    
    // Read from scan-go. validTime is a required Int, while vanilla and supersmart are two
    // optional configurations with the same FendeMexType shape.
    data class FendeMex(
        @SerializedName("valid-time")
        val validTime : Int,
        @SerializedName("vanilla")
        val vanilla : FendeMexType?,
        @SerializedName("supersmart")
        val supersmart : FendeMexType?
    )


    
    // Unlike the other keys in this model, beaconUUID is camel-case in the JSON too. stores,
    // beaconScanTimeout and the availability lists are all optional.
    data class FendeMexType(
        @SerializedName("stores")
        val stores: List<Int>?,
        @SerializedName("beaconUUID")
        val beaconUUID: String?,
        @SerializedName("beacon-scan-timeout")
        val beaconScanTimeout: Int?,
        @SerializedName("available")
        override var availableFor: List<String>?,
        @SerializedName("visible")
        override var visibleFor: List<String>?,
        @SerializedName("customer-segment-filter")
        override var customerSegmentFilter: CustomerSegmentFilter?,
        @SerializedName("home-store-filter")
        override var homeStoreFilter: HomeStoreFilter?,
    ) : AvailabilityStatus()



    // Combines availability bindings, StoreSelectable, and nested barcode and login options;
    // filters holds CategoryType values.
    data class Search(

        @SerializedName("visible")
        override var visibleFor: List<String>?,

        @SerializedName("available")
        override var availableFor: List<String>?,

        @SerializedName("customer-segment-filter")
        override var customerSegmentFilter: CustomerSegmentFilter?,

        @SerializedName("home-store-filter")
        override var homeStoreFilter: HomeStoreFilter?,

        @SerializedName("store-selector")
        val storeSelector: StoreSelector?,

        @SerializedName("reset-filters")
        val resetFilters: Int?,

        @SerializedName("filters")
        val filters: List<CategoryType>?,

        @SerializedName("scan-barcode")
        val scanBarcode: ScanBarCode?,

        @SerializedName("search-filters")
        val searchFilters: SearchFilters?,

        @SerializedName("suggest-login")
        val suggestLogin: SuggestLogin?,

        ) : AvailabilityStatus(), StoreSelectable {

        // Returns null when filters is null; otherwise returns a new List with the same elements
        // in the same order, separate from the stored one.
        fun availableFilters(): List<CategoryType>? = filters?.toList()

        // True exactly when store-selector was present.
        override fun isStoreSelectable(): Boolean = storeSelector != null

        // Nested availability section for barcode scanning with its own optional search-filters;
        // PersonalLists also uses this type.
        data class ScanBarCode(

            @SerializedName("available")
            override var availableFor: List<String>?,

            @SerializedName("visible")
            override var visibleFor: List<String>?,

            @SerializedName("customer-segment-filter")
            override var customerSegmentFilter: CustomerSegmentFilter?,

            @SerializedName("home-store-filter")
            override var homeStoreFilter: HomeStoreFilter?,

            @SerializedName("search-filters")
            val searchFilters: SearchFilters?,

            ) : AvailabilityStatus()
    }


    // Address and Store share one shape (a Result plus a raw query JsonObject) but are distinct
    // types; address and store are read from keys of the same names.
    data class SearchFilters(

        val address: Address?,

        val store: Store?,

        ) {

        data class Address(

            val result: Result?,

            val query: JsonObject?
        )

        /**
         * Shared by Address and Store; both lists and the promotion flag are optional.
         */
        data class Result(
            @SerializedName("delivery-mode")
            val deliveryMode: List<String>?,

            @SerializedName("fulfillment-type")
            val fulfillmentType: List<String>?,

            val promotion: Boolean? = null,
        )

        data class Store(

            val result: Result?,

            val query: JsonObject?
        )
    }


    // Marker with no properties; only its presence under suggest-login matters.
    class SuggestLogin


    // pp and production are optional, and each wraps a register-business-url.
    data class Signup(
        @SerializedName("limit-name-input") val limitNameInput: String?,
        @SerializedName("pp") val pp: RegisterBusinessUrl?,
        @SerializedName("production") val production: RegisterBusinessUrl?
    ) {
        /**
         * Picks production or pp by the flag, with no fallback: isProductionApi=true with
         * production absent gives null even when pp is set, unlike
         * ShoppingAllowanceGermany.getUrl.
         */
        fun getBusinessRegistrationUrl(isProductionApi: Boolean): String? {
            return (if (isProductionApi) production else pp)?.url
        }

        data class RegisterBusinessUrl(
            @SerializedName("register-business-url") val url: String
        )
    }


    // Binds only available and visible; pp and production carry their own Entity type and are read
    // from keys of the same names.
    data class ShoppingAllowanceGermany(
        val pp: Entity?,
        val production: Entity?,
        @SerializedName("available") override var availableFor: List<String>?,
        @SerializedName("visible") override var visibleFor: List<String>?
    ) : AvailabilityStatus() {
        data class Entity(val url: String)

        // Outside the production API the pp entry is preferred; production is the fallback.
        fun getUrl(isProductionApi: Boolean): String? {
            /**
             * Traced: a true flag clears entity, so production.url is returned (or null if
             * production is absent); a false flag with pp set returns pp.url; a false flag with pp
             * null falls back to production.url.
             */
            var entity = pp
            if (isProductionApi) {
                entity = null
            }
            if (entity == null) {
                entity = production
            }
            return entity?.url
        }
    }


    // map has no @SerializedName, so it is read from the key map. Both values are private and
    // reached only through the three methods below, yet they still take part in data-class
    // equality.
    data class StoreLocator(
        private val map: String?,
        @SerializedName("optional-map") private val optionalMap: String?
    ) {

        /**
         * Prefers map and falls back to optionalMap. Example: map null and optionalMap "x" gives
         * "x".
         */
        fun getStoreMap(): String? = map ?: optionalMap

        /**
         * True when either string is set; in the example above it is true.
         */
        fun hasStoreMap(): Boolean = getStoreMap() != null

        /**
         * Checks only map, so with just optionalMap set this is false even though hasStoreMap is
         * true.
         */
        fun isMapEnabled(): Boolean = map != null
    }


    // Ordered list of strings read from items.
    data class Tabbar(
        @SerializedName("items") val tabbarItems: List<String>
    )


    // Suppresses the IDE hint to collapse the if chain into one expression. These hand-written
    // equals and hashCode replace the data-class versions and list the properties explicitly, so a
    // new constructor property must be added to both, or it is left out of equality and hashing.
    @Suppress("SimplifiableIfStatement")
    override fun equals(other: Any?): Boolean {
        /**
         * The same instance returns true before any field is compared.
         */
        if (this === other) return true

        /**
         * Returns false for null or any other type, and smart-casts other so that its properties
         * can be read below.
         */
        if (other !is ConfigurationModel) return false

        /**
         * Compares properties in declaration order and returns at the first difference. Each !=
         * calls that section's equals, so the plain marker classes (Login, ShoppingAllowance,
         * DeleteOnlineAccount) are compared by reference.
         */
        if (basket != other.basket) return false
        if (chatbot != other.chatbot) return false
        if (cipGermany != other.cipGermany) return false
        if (credit != other.credit) return false
        if (creditlimitGermany != other.creditlimitGermany) return false
        if (fsdGermany != other.fsdGermany) return false
        if (kickbackGermany != other.kickbackGermany) return false
        if (metroKompaktGermany != other.metroKompaktGermany) return false
        if (rv3Germany != other.rv3Germany) return false
        if (kwkGermany != other.kwkGermany) return false
        if (tobaccoGermany != other.tobaccoGermany) return false
        if (customerSupport != other.customerSupport) return false
        if (debugLog != other.debugLog) return false
        if (default != other.default) return false
        if (catalogues != other.catalogues) return false
        if (forgotPassword != other.forgotPassword) return false
        if (torviRio != other.torviRio) return false
        if (home != other.home) return false
        if (introduction != other.introduction) return false
        if (invoices != other.invoices) return false
        if (personalizationConsent != other.personalizationConsent) return false
        if (kickback != other.kickback) return false
        if (legal != other.legal) return false
        if (login != other.login) return false
        if (metroCard != other.metroCard) return false
        if (metroPlus != other.metroPlus) return false
        if (mpay != other.mpay) return false
        if (mShopClickAndCollect != other.mShopClickAndCollect) return false
        if (mShopCipLists != other.mShopCipLists) return false
        if (mShopRecentlyBoughtLists != other.mShopRecentlyBoughtLists) return false
        if (deleteOnlineAccount != other.deleteOnlineAccount) return false
        if (orderLists != other.orderLists) return false
        if (personalLists != other.personalLists) return false
        if (personalizedRecommendations != other.personalizedRecommendations) return false
        if (promotions != other.promotions) return false
        if (dallaBex != other.dallaBex) return false
        if (pushNotification != other.pushNotification) return false
        if (reportError != other.reportError) return false
        if (zalmeLia != other.zalmeLia) return false
        if (search != other.search) return false
        if (shoppingAllowance != other.shoppingAllowance) return false
        if (shoppingAllowanceGermany != other.shoppingAllowanceGermany) return false
        if (signup != other.signup) return false
        if (storeLocator != other.storeLocator) return false
        if (qualtrics != other.qualtrics) return false
        if (orderOverview != other.orderOverview) return false
        if (more != other.more) return false
        if (couponWebPortalDe != other.couponWebPortalDe) return false
        if (lordaTix != other.lordaTix) return false
        if (tabbar != other.tabbar) return false

        /**
         * Reached only when all fifty properties are equal.
         */
        return true
    }


    // Folds the same fifty properties, in the same order as equals, so models that are equal also
    // hash equally.
    override fun hashCode(): Int {
        // Starts from 0; for each property it adds that property's hash (0 when null) and
        // multiplies by 31, and Int overflow wraps silently.
        var result = 0
        // Example: basket hash 2, then chatbot null: (0+2)*31 = 62, then (62+0)*31 = 1922.
        // Reordering these lines changes the hash value but not equality.
        result = result.plus(basket?.hashCode() ?: 0).times(31)
        result = result.plus(chatbot?.hashCode() ?: 0).times(31)
        result = result.plus(cipGermany?.hashCode() ?: 0).times(31)
        result = result.plus(credit?.hashCode() ?: 0).times(31)
        result = result.plus(creditlimitGermany?.hashCode() ?: 0).times(31)
        result = result.plus(fsdGermany?.hashCode() ?: 0).times(31)
        result = result.plus(kickbackGermany?.hashCode() ?: 0).times(31)
        result = result.plus(metroKompaktGermany?.hashCode() ?: 0).times(31)
        result = result.plus(rv3Germany?.hashCode() ?: 0).times(31)
        result = result.plus(kwkGermany?.hashCode() ?: 0).times(31)
        result = result.plus(tobaccoGermany?.hashCode() ?: 0).times(31)
        result = result.plus(customerSupport?.hashCode() ?: 0).times(31)
        result = result.plus(debugLog?.hashCode() ?: 0).times(31)
        // default is non-null by type, so it is hashed without the null fallback.
        result = result.plus(default.hashCode()).times(31)
        result = result.plus(catalogues?.hashCode() ?: 0).times(31)
        result = result.plus(forgotPassword?.hashCode() ?: 0).times(31)
        result = result.plus(torviRio?.hashCode() ?: 0).times(31)
        result = result.plus(home?.hashCode() ?: 0).times(31)
        result = result.plus(introduction?.hashCode() ?: 0).times(31)
        result = result.plus(invoices?.hashCode() ?: 0).times(31)
        result = result.plus(personalizationConsent?.hashCode() ?: 0).times(31)
        result = result.plus(kickback?.hashCode() ?: 0).times(31)
        result = result.plus(legal?.hashCode() ?: 0).times(31)
        result = result.plus(login?.hashCode() ?: 0).times(31)
        result = result.plus(metroCard?.hashCode() ?: 0).times(31)
        result = result.plus(metroPlus?.hashCode() ?: 0).times(31)
        result = result.plus(mpay?.hashCode() ?: 0).times(31)
        result = result.plus(mShopClickAndCollect?.hashCode() ?: 0).times(31)
        result = result.plus(mShopCipLists?.hashCode() ?: 0).times(31)
        result = result.plus(mShopRecentlyBoughtLists?.hashCode() ?: 0).times(31)
        result = result.plus(deleteOnlineAccount?.hashCode() ?: 0).times(31)
        result = result.plus(orderLists?.hashCode() ?: 0).times(31)
        result = result.plus(personalLists?.hashCode() ?: 0).times(31)
        result = result.plus(personalizedRecommendations?.hashCode() ?: 0).times(31)
        result = result.plus(promotions?.hashCode() ?: 0).times(31)
        result = result.plus(dallaBex?.hashCode() ?: 0).times(31)
        result = result.plus(pushNotification?.hashCode() ?: 0).times(31)
        result = result.plus(reportError?.hashCode() ?: 0).times(31)
        result = result.plus(zalmeLia?.hashCode() ?: 0).times(31)
        result = result.plus(search?.hashCode() ?: 0).times(31)
        result = result.plus(shoppingAllowance?.hashCode() ?: 0).times(31)
        result = result.plus(shoppingAllowanceGermany?.hashCode() ?: 0).times(31)
        result = result.plus(signup?.hashCode() ?: 0).times(31)
        result = result.plus(storeLocator?.hashCode() ?: 0).times(31)
        result = result.plus(qualtrics?.hashCode() ?: 0).times(31)
        result = result.plus(orderOverview?.hashCode() ?: 0).times(31)
        result = result.plus(more?.hashCode() ?: 0).times(31)
        result = result.plus(couponWebPortalDe?.hashCode() ?: 0).times(31)
        result = result.plus(lordaTix?.hashCode() ?: 0).times(31)
        // The last property is added without the trailing times(31).
        result = result.plus(tabbar?.hashCode() ?: 0)
        return result
    }
}
