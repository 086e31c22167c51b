/*
 * Defines the fixed text used for tracking. Keys holds parameter names, and Values holds event
 * names and the parameter values that go with them. Almost every value is a compile-time const
 * built from shorter consts in an enclosing object, joined by hyphens, so changing one root moves
 * every value built from it. Nested objects read enclosing constants by their simple name, and a
 * nested member with the same name hides the outer one inside its own scope. Enums carry a
 * rawValue string for values that are chosen at run time, such as states, sources and result
 * kinds.
 */
package com.pelratro.app.companion.utils.tracking

/**
 * Parameters holds only constants and enums, with no state and no methods. The order in which
 * members are read does not matter, and every const string is fixed when the code is compiled.
 */
object Parameters {
    /**
     * Each key's text is the same as its property name. Renaming a property in code does not
     * change the tracked name unless the string literal is changed as well.
     */
    object Keys {

        const val action: String = "action"
        const val articlesDone: String = "articlesDone"
        const val articlesToBuy: String = "articlesToBuy"
        const val auth: String = "auth"
        const val card: String = "card"
        const val error: String = "error"
        const val event: String = "event"
        const val feature: String = "feature"
        const val gcn: String = "gcn"
        const val index: String = "index"
        const val invoices: String = "invoices"
        const val articles: String = "articles"
        const val isReplacement: String = "isReplacement"
        const val orderLists: String = "orderLists"
        const val page: String = "page"
        const val promotion: String = "promotion"
        const val reporting: String = "reporting"
        const val result: String = "result"
        const val retry: String = "retry"
        const val shoppingAllowance: String = "shoppingAllowance"
        const val source: String = "source"
        const val startIndex: String = "startIndex"
        const val state: String = "state"
        const val status: String = "status"
        const val tab: String = "tab"
        const val taxSwitch: String = "taxSwitch"
        const val textDone: String = "textDone"
        const val textToBuy: String = "textToBuy"
        const val title: String = "title"
        const val topic: String = "topic"
        const val type: String = "type"
        const val url: String = "url"
        const val userType: String = "userType"
        const val weightedArticle: String = "weightedArticle"

        const val age: String = "age"
        const val amount: String = "amount"
        const val category: String = "category"
        const val count: String = "count"

        const val dnrAvailable: String = "dnrAvailable"
        /**
         * detailsURL ends in an uppercase URL while url is all lowercase. Tracked names are
         * compared as case-sensitive text, so these are two different keys.
         */
        const val detailsURL: String = "detailsURL"
        const val fields: String = "fields"

        const val hasReplacement: String = "hasReplacement"
        const val inList: String = "inList"

        const val media: String = "media"
        const val name: String = "name"
        const val photo: String = "photo"
        /**
         * new is not a reserved word in Kotlin, so it compiles as a plain property name here.
         */
        const val new: String = "new"

        const val success: String = "success"

        const val section: String = "section"
        const val item: String = "item"
        const val imageUrl: String = "imageUrl"

        /**
         * Inside AccountChange, the simple name action means this constant rather than
         * Keys.action. Both hold the same text "action", so they produce the same parameter name.
         */
        object AccountChange {
            const val accounts: String = "accounts"
            const val action: String = "action"
            const val activeBusinesses: String = "activeBusinesses"
            const val inactiveBusinesses: String = "inactiveBusinesses"
        }
    }

    /**
     * Most event names here are hyphen-joined paths such as "home-main-item". A few are bare words
     * like "kickback" or "success" that carry no prefix.
     */
    object Values {
        /**
         * kickback has the same text as Home.Item.KICKBACK.rawValue and
         * More.Shortcut.Item.Kickback.rawValue. These are separate literals, so changing one
         * leaves the others as they are.
         */
        const val kickback: String = "kickback"

        /**
         * Every ChangeQuantity value starts with "control-changeQuantity". Each one is written out
         * in full rather than built from a shared constant, so a prefix change has to be made on
         * every line.
         */
        object ChangeQuantity {
            const val add: String = "control-changeQuantity-add"
            const val changeSame: String = "control-changeQuantity-change-same"
            const val changeOther: String = "control-changeQuantity-change-other"
            const val plus: String = "control-changeQuantity-plus"
            const val minus: String = "control-changeQuantity-minus"
            const val remove: String = "control-changeQuantity-remove"
            /**
             * changeQuantityAdd has exactly the same text as add, so an event sent with either one
             * cannot be told apart by its value.
             */
            const val changeQuantityAdd: String = "control-changeQuantity-add"
            /**
             * "control-changeQuantity-change" is a leading part of changeSame and changeOther. A
             * receiver that matches by prefix instead of by equality would treat all three alike.
             */
            const val changeQuantityChange: String = "control-changeQuantity-change"


            const val cancel: String = "control-changeQuantity-cancel"
            /**
             * The two enable values differ only in their last segment, "auto" or "direct". The
             * disable value drops the "enable" segment, giving
             * "control-changeQuantity-dnrLevel-disable".
             */
            const val dnrAuto: String = "control-changeQuantity-dnrLevel-enable-auto"
            const val dnrDirect: String = "control-changeQuantity-dnrLevel-enable-direct"
            const val dnrDisable: String = "control-changeQuantity-dnrLevel-disable"
        }

        object CouponWebPortal {
            /**
             * This is the bare word "couponWebPortal". Home.couponWebPortal is a different value,
             * "home-main-couponsWebPortal", which uses the plural "coupons".
             */
            const val couponWebPortal: String = "couponWebPortal"
        }

        object DeleteOnlineAccount {
            /**
             * deletion is the root of every value in DeleteOnlineAccount and has the same text as
             * More.Item.Item.ONLINE_ACCOUNT_DELETION.rawValue. Templates read it at compile time,
             * so editing it changes every nested value below.
             */
            const val deletion: String = "onlineAccountDeletion"

            object Dialog {
                /**
                 * Inside Dialog, deletion resolves to the enclosing DeleteOnlineAccount constant,
                 * so confirmation is "onlineAccountDeletion-confirmation".
                 */
                const val confirmation: String = "${deletion}-confirmation"

                object Confirmation {
                    /**
                     * Dialog.confirmation names the constant of the enclosing Dialog object.
                     * cancel becomes "onlineAccountDeletion-confirmation-cancel" and delete
                     * becomes "onlineAccountDeletion-confirmation-delete".
                     */
                    const val cancel: String = "${Dialog.confirmation}-cancel"
                    const val delete: String = "${Dialog.confirmation}-delete"

                }
            }

            object ErrorSnackBar {
                /**
                 * error is "onlineAccountDeletion-error". Dismiss qualifies it as
                 * ErrorSnackBar.error, giving "onlineAccountDeletion-error-dismiss-auto" and
                 * "onlineAccountDeletion-error-dismiss-manual".
                 */
                const val error: String = "${deletion}-error"

                object Dismiss {
                    const val auto: String = "${ErrorSnackBar.error}-dismiss-auto"
                    const val manual: String = "${ErrorSnackBar.error}-dismiss-manual"
                }
            }

            /**
             * The object Deletion and the constant deletion differ only in case. Inside this
             * object, deletion still means the enclosing string, so cancel is
             * "onlineAccountDeletion-cancel" and back is "onlineAccountDeletion-back".
             */
            object Deletion {
                const val cancel: String = "${deletion}-cancel"
                const val delete: String = "${deletion}-delete"
                const val back: String = "${deletion}-back"
            }

            object Request {
                /**
                 * Request values add a "deleteRequest" segment, giving
                 * "onlineAccountDeletion-deleteRequest-success" and
                 * "onlineAccountDeletion-deleteRequest-error".
                 */
                const val success: String = "${deletion}-deleteRequest-success"
                const val error: String = "${deletion}-deleteRequest-error"
            }
        }

        object Banner {
            /**
             * This is the bare word "banner". It has the same text as Home.banner but is a
             * separate literal.
             */
            const val banner: String = "banner"
        }

        object AvailabilityOverlay {
            /**
             * availabilityFence is the shared root of the three overlay cases below. Each case
             * appends "-view-" and a state name.
             */
            const val availabilityFence: String = "availabilityFence"

            object InactiveBusiness {
                /**
                 * The result is "availabilityFence-view-inactiveBusiness". Its last segment
                 * matches Home.Card.INACTIVE_BUSINESS.rawValue as text.
                 */
                const val availabilityFenceViewInactiveBusiness: String = "${availabilityFence}-view-inactiveBusiness"
            }

            /**
             * Inside AvailabilityOverlay, the name Login refers to this object, not to
             * Values.Login. Code placed here must write Values.Login to reach the other one.
             */
            object Login {
                const val availabilityFenceViewAnonymous: String = "${availabilityFence}-view-anonymous"
                /**
                 * This value is built from availabilityFenceViewAnonymous rather than from the
                 * root, so the result is "availabilityFence-view-anonymous-login".
                 */
                const val availabilityFenceViewAnonymousLogin: String = "${availabilityFenceViewAnonymous}-login"
            }

            object NoBusiness {
                const val availabilityFenceViewNoBusiness: String = "${availabilityFence}-view-noBusiness"
                /**
                 * This follows the same pattern as the login case, giving
                 * "availabilityFence-view-noBusiness-register".
                 */
                const val availabilityFenceViewNoBusinessRegister: String = "${availabilityFenceViewNoBusiness}-register"
            }
        }

        object DravaNex {
            const val dravaNex: String = "dravaNex-alert"
            /**
             * search is the bare word "search" and is not built from dravaNex. As text it equals
             * Values.Source.SEARCH.rawValue.
             */
            const val search: String = "search"

            object Alert {
                /**
                 * The prefix already ends in "-alert", so this gives "dravaNex-alert-callUs".
                 */
                const val callUs: String = "${dravaNex}-callUs"
                /**
                 * ok and store follow the same pattern as callUs, giving "dravaNex-alert-ok" and
                 * "dravaNex-alert-store".
                 */
                const val ok: String = "${dravaNex}-ok"
                const val store: String = "${dravaNex}-store"
            }
        }

        object Consent {
            /**
             * Every value below extends consent. allow is "consent-personalization-allow", and the
             * property dismissed maps to the segment "dismiss", giving
             * "consent-personalization-dismiss".
             */
            const val consent: String = "consent-personalization"
            const val allow: String = "${consent}-allow"
            const val deny: String = "${consent}-deny"
            const val dismissed: String = "${consent}-dismiss"
            const val descriptionScroll: String = "${consent}-descriptionScroll"
            const val privacyPolicy: String = "${consent}-privacyPolicy"
            const val snackbar: String = "${consent}-snackbar"
            const val error: String = "${consent}-error"

            object MorePrivacySettings {
                /**
                 * MorePrivacySettings does not use consent; its root is the literal
                 * "more-privacySettings". For example, enable gives
                 * "more-privacySettings-personalization-enable".
                 */
                const val privacySettings: String = "more-privacySettings"
                const val privacySettingsEnable: String = "${privacySettings}-personalization-enable"
                const val privacySettingsDisable: String = "${privacySettings}-personalization-disable"
                const val privacySettingsError: String = "${privacySettings}-personalization-error"
            }
        }

        object TorviRio {
            /**
             * The root text is "fsd-leads", not the object's name, so every value here starts with
             * "fsd-leads". For example, later is "fsd-leads-survey-answer-later".
             */
            const val torviRio: String = "fsd-leads"
            const val later: String = "${torviRio}-survey-answer-later"
            const val no: String = "${torviRio}-survey-answer-no"
            /**
             * survey, "fsd-leads-survey", is a leading part of the three answer values around it.
             */
            const val survey: String = "${torviRio}-survey"
            const val yes: String = "${torviRio}-survey-answer-yes"
        }

        object Surveys {
            /**
             * feature is "survey", and view appends "-main" to give "survey-main".
             */
            const val feature: String = "survey"
            const val view: String = "${feature}-main"

        }

        object Global {
            /**
             * The four state values are bare words with no prefix. "empty" has the same text as
             * Home.Feature.EMPTY.rawValue.
             */
            const val businessUpdateStateValueAnonymous: String = "anonymous"
            const val businessUpdateStateValueActive: String = "active"
            const val businessUpdateStateValueInactive: String = "inactive"
            const val businessUpdateStateValueEmpty: String = "empty"
            /**
             * switch is not a reserved word in Kotlin, so it works as a property name. The two
             * remove values are hyphenated pairs, "remove-current" and "remove-other".
             */
            const val switch: String = "switch"
            const val removeCurrent: String = "remove-current"
            const val removeOther: String = "remove-other"
        }

        object StoreSelector {
            /**
             * These properties have no declared type and are inferred as String. The three after
             * the root extend it, so item is "storeSelector-item".
             */
            const val storeSelector = "storeSelector"
            const val cancel = "${storeSelector}-cancel"
            const val item = "${storeSelector}-item"
            const val scroll = "${storeSelector}-scroll"


            /**
             * typeAddress and typeStore are the bare words "address" and "store". They are not
             * built from storeSelector.
             */
            const val typeAddress = "address"
            const val typeStore = "store"
        }

        object AddressConfirmation {
            /**
             * The root begins with "alert-". The property start maps to the segment "continue",
             * giving "alert-addressConfirmation-continue".
             */
            const val addressConfirmation = "alert-addressConfirmation"
            const val change = "${addressConfirmation}-change"
            const val cancel = "${addressConfirmation}-cancel"
            const val choose = "${addressConfirmation}-choose"
            const val start = "${addressConfirmation}-continue"
        }

        object AppDeprecation {
            const val appDeprecation = "appDeprecation"
            const val updateRequired = "${appDeprecation}-updateRequired"
            /**
             * update is built from updateRequired, not from appDeprecation, so it is
             * "appDeprecation-updateRequired-update".
             */
            const val update = "${updateRequired}-update"
        }

        object MetroDeFeatures {
            /**
             * Each feature name here has the same text as an entry of Home.Item and
             * More.Shortcut.Item; for example, cip and Home.Item.CIP_GERMANY are both
             * "customerIndividualPricesDE". They are separate literals, so a change must be made
             * in each place.
             */
            const val cip = "customerIndividualPricesDE"
            const val kickback = "kickbackDE"
            const val kompakt = "metroKompaktDE"
            const val pentagast = "kickbackPentagastDE"
            const val referralProgram = "customerReferralProgramDE"
            const val fsdInfo = "fsdInfoDE"
            const val creditLimit = "creditLimitDE"
            const val tobacco = "tobaccoDE"
            const val metroPlus = "metroPlusDE"
        }

        object OnBoarding {
            /**
             * onBoarding holds the lowercase "onboarding". onBoardingChooseCountry is
             * "onboarding-chooseCountry", and chooseCountrySelect becomes
             * "onboarding-chooseCountry-select".
             */
            const val onBoarding = "onboarding"
            const val onBoardingChooseCountry =
                "${onBoarding}-chooseCountry"
            const val chooseCountrySelect = "${onBoardingChooseCountry}-select"
            /**
             * chooseCountryOkSame is "onboarding-chooseCountry-ok-same". It differs from
             * CountryPicker.doneSame only in its "ok" segment versus "done".
             */
            const val chooseCountryOkSame =
                "${onBoardingChooseCountry}-ok-same"
            const val chooseCountryOkOther =
                "${onBoardingChooseCountry}-ok-other"

            object ClickCollect {
                /**
                 * clickCollect is the bare "clickCollect" with no onboarding prefix. As text it
                 * equals Values.Source.CLICK_AND_COLLECT.rawValue.
                 */
                const val clickCollect = "clickCollect"

                object Introduction {
                    const val introduction = "${clickCollect}-introduction"
                    /**
                     * proceed extends introduction, giving "clickCollect-introduction-proceed".
                     */
                    const val proceed = "${introduction}-proceed"
                }

                object StoreConfirmation {
                    /**
                     * Inside ClickCollect, Introduction resolves to the sibling object above
                     * rather than Values.Introduction. The root here is therefore
                     * "clickCollect-introduction-storeConfirmation".
                     */
                    const val storeConfirmation = "${Introduction.introduction}-storeConfirmation"
                    const val start = "${storeConfirmation}-start"
                    const val choose = "${storeConfirmation}-choose"
                    /**
                     * The two cancel values add two segments each, for example
                     * "clickCollect-introduction-storeConfirmation-cancel-validStore".
                     */
                    const val cancelAddress = "${storeConfirmation}-cancel-address"
                    const val cancelValidStore = "${storeConfirmation}-cancel-validStore"
                }
            }

            object CountryPicker {
                /**
                 * CountryPicker reads onBoardingChooseCountry from the enclosing OnBoarding.
                 * doneSame is "onboarding-chooseCountry-done-same", and countryPicker is
                 * "onboarding-chooseCountry-picker".
                 */
                const val doneSame = "${onBoardingChooseCountry}-done-same"
                const val doneOther =
                    "${onBoardingChooseCountry}-done-other"
                const val change =
                    "${onBoardingChooseCountry}-change"

                const val countryPicker =
                    "${onBoardingChooseCountry}-picker"
            }
        }

        object Home {
            /**
             * home and minus are building blocks used across Values. Objects outside Home write
             * ${Home.minus} for the hyphen, because minus is in scope by its simple name only
             * inside Home.
             */
            const val home = "home"
            const val minus = "-"
            /**
             * In "$home-main" the template name ends at the hyphen, so the value is "home-main".
             * The values below repeat "$home-main$minus" instead of using homeMain, and both
             * spellings give the same "home-main-" prefix.
             */
            const val homeMain = "$home-main"
            /**
             * item is "home-main-item". The two delivery values insert a "delivery" segment, so
             * orderOverview is "home-main-delivery-orders".
             */
            const val item = "$home-main$minus" + "item"
            const val orderOverview = "$home-main$minus" + "delivery" + "$minus" + "orders"
            const val orderLists = "$home-main$minus" + "delivery" + "$minus" + "orderLists"
            const val basket = "$home-main$minus" + "basket"
            /**
             * The three card values share "home-main-card-". For example, showCard is
             * "home-main-card-showCard" and registerBusiness is "home-main-card-registerBusiness".
             */
            const val showCard = "$home-main$minus" + "card$minus" + "showCard"
            const val login = "$home-main$minus" + "card$minus" + "login"
            const val registerBusiness = "$home-main$minus" + "card$minus" + "registerBusiness"
            /**
             * The two allowance values differ only in their last segment:
             * "home-main-shoppingAllowance-share" and "home-main-shoppingAllowance-activate".
             */
            const val shoppingAllowanceShare = "$home-main$minus" + "shoppingAllowance$minus" + "share"
            const val shoppingAllowanceActivate =
                "$home-main$minus" + "shoppingAllowance$minus" + "activate"
            const val showAllowance = "$home-main$minus" + "card$minus" + "showAllowance"
            /**
             * The segment is "couponsWebPortal" in the plural, giving
             * "home-main-couponsWebPortal". This is unlike CouponWebPortal.couponWebPortal.
             */
            const val couponWebPortal = "$home-main$minus" + "couponsWebPortal"
            const val pullToRefresh = "$home-main$minus" + "pullToRefresh"
            const val updatedAuto = "$home-main$minus" + "updated$minus" + "auto"
            /**
             * Each media item value is "home-main-media-item-" followed by a kind, for example
             * "home-main-media-item-coupon". The kind texts match the bare coupon, banner,
             * nativeBanner and personalisedCampaign values below.
             */
            const val mediaItemCoupon: String = "$home-main$minus" + "media$minus" + "item$minus" + "coupon"
            const val mediaItemBanner: String = "$home-main$minus" + "media$minus" + "item$minus" + "banner"
            const val mediaItemNativeBanner: String =
                "$home-main$minus" + "media$minus" + "item$minus" + "nativeBanner"
            const val mediaItemPersonalised: String =
                "$home-main$minus" + "media$minus" + "item$minus" + "personalisedCampaign"
            /**
             * The swipe values are "home-main-media-swipe-left" and "home-main-media-swipe-right".
             */
            const val mediaSwipeLeft: String = "$home-main$minus" + "media$minus" + "swipe$minus" + "left"
            const val mediaSwipeRight: String =
                "$home-main$minus" + "media$minus" + "swipe$minus" + "right"
            /**
             * This accounts is "home-main-accounts". AccountsOverlay declares its own accounts,
             * which hides this one inside that object.
             */
            const val accounts: String = "$home-main$minus" + "accounts"

            /**
             * These four are bare kind names with no prefix. They are the same texts used as the
             * last segment of the media item values above.
             */
            const val coupon: String = "coupon"
            const val banner: String = "banner"
            const val personalisedCampaign: String = "personalisedCampaign"
            const val nativeBanner: String = "nativeBanner"

            object AccountsOverlay {
                /**
                 * This accounts is "home-accounts", without the "main" segment. Every overlay
                 * value below is built from it, so dismissDrag is "home-accounts-dismiss-drag".
                 */
                const val accounts: String = "$home-accounts"
                const val dismissDrag: String = "$accounts$minus" + "dismiss$minus" + "drag"
                const val login: String = "$accounts$minus" + "login"
                const val logoutAll: String = "$accounts$minus" + "logoutAll"
                /**
                 * The two follow-up values extend logoutConfirmation, giving
                 * "home-accounts-logoutConfirmation-cancel" and
                 * "home-accounts-logoutConfirmation-logout".
                 */
                const val logoutConfirmation: String = "$accounts$minus" + "logoutConfirmation"
                const val logoutConfirmationCancel: String = "${logoutConfirmation}$minus" + "cancel"
                const val logoutConfirmationLogout: String = "${logoutConfirmation}$minus" + "logout"
                /**
                 * The selection values are four segments deep, for example
                 * "home-accounts-select-business-same" and "home-accounts-select-account-another".
                 */
                const val selectBusinessSame: String = "$accounts$minus" + "select$minus" + "business$minus" + "same"
                const val selectBusinessAnother: String = "$accounts$minus" + "select$minus" + "business$minus" + "another"
                const val selectAccountSame: String = "$accounts$minus" + "select$minus" + "account$minus" + "same"
                const val selectAccountAnother: String = "$accounts$minus" + "select$minus" + "account$minus" + "another"
                const val inactiveRefresh: String = "$accounts$minus" + "inactiveRefresh"
                /**
                 * The two result values extend inactiveRefresh, giving
                 * "home-accounts-inactiveRefresh-success" and
                 * "home-accounts-inactiveRefresh-error".
                 */
                const val inactiveRefreshSuccess: String = "$inactiveRefresh$minus" + "success"
                const val inactiveRefreshError: String = "$inactiveRefresh$minus" + "error"
            }

            object AddBusinessSnackbar {
                /**
                 * These are spelled out after home rather than built from homeMain, so synced is
                 * "home-main-snackbar-addBusiness-synced". notSyncedOk appends "-hide-tap" to the
                 * notSynced text.
                 */
                const val synced = "${home}-main-snackbar-addBusiness-synced"
                const val notSynced = "${home}-main-snackbar-addBusiness-notSynced-show"
                const val notSyncedOk =
                    "${home}-main-snackbar-addBusiness-notSynced-show-hide-tap"
            }

            object CustomItem {
                /**
                 * customItem is "home-customItem", without the "main" segment used by most Home
                 * values.
                 */
                const val customItem = "${home}-customItem"
            }

            /**
             * The raw texts are "anonymous", "cc" and "fsd". A rawValue is an ordinary property,
             * not a const, so it cannot be used inside the const templates in this file.
             */
            enum class Auth(val rawValue: String) {
                ANONYMOUS("anonymous"),
                CC("cc"),
                FSD("fsd")
            }

            /**
             * Each rawValue is a feature name. Several repeat MetroDeFeatures constants or
             * Values.Source texts as separate literals; for example, PRICE_CHECKER and
             * Source.PRICE_CHECKER are both "dallaBex".
             */
            enum class Item(val rawValue: String) {
                CIP_GERMANY("customerIndividualPricesDE"),
                CIP_LISTS("customerIndividualPricesLists"),
                RECENTLY_BOUGHT_LISTS("recentlyBoughtLists"),
                CLICK_COLLECT("clickCollect"),
                CONTACT_US("contactUs"),
                CREDIT("credit"),
                CREDITLIMIT_GERMANY("creditLimitDE"),
                CUSTOM("custom"),
                FSD_GERMANY("fsdInfoDE"),
                INVOICES("invoices"),
                KICKBACK("kickback"),
                KICKBACK_GERMANY("kickbackDE"),
                KWK_GERMANY("customerReferralProgramDE"),
                METRO_KOMPAKT_GERMANY("metroKompaktDE"),
                DELIVERY_STATUS_WIDGET("lordaTix"),
                PERSONAL_LISTS("personalLists"),
                PERSONALIZED_RECOMMENDATIONS("personalizedRecommendations"),
                METRO_PLUS_DE("metroPlusDE"),
                MPAY("mpay"),
                ORDER_LIST("orderLists"),
                ORDER_OVERVIEW("orders"),
                PRICE_CHECKER("dallaBex"),
                PROMOTIONS("promotions"),
                REGISTRATION("registration"),
                RV3_GERMANY("kickbackPentagastDE"),
                SCAN_GO("zalmeLia"),
                SEARCH("search"),
                SHOPPING_ALLOWANCE_DE("shoppingAllowanceDE"),
                SHOPPING_LIST("shoppingList"),
                TOBACCO_GERMANY("tobaccoDE")
            }

            /**
             * The raw texts are lowercase words. EMPTY has the same text as
             * Global.businessUpdateStateValueEmpty.
             */
            enum class Feature(val rawValue: String) {
                DISABLED("disabled"),
                ENABLED("enabled"),
                EMPTY("empty"),
                SOME("some")
            }

            /**
             * The entries map to "anonymous", "card", "inactiveBusiness" and "noBusiness".
             * ANONYMOUS shares its text with Auth.ANONYMOUS.
             */
            enum class Card(val rawValue: String) {
                ANONYMOUS("anonymous"),
                CARD("card"),
                INACTIVE_BUSINESS("inactiveBusiness"),
                NO_BUSINESS("noBusiness")
            }
        }

        object MPay {
            /**
             * This is the bare "mpay", the same text as Home.Item.MPAY.rawValue.
             */
            const val mpay: String = "mpay"
        }

        object Orders {
            /**
             * Outside Home the hyphen must be written Home.minus. ordersList is "orders-list", and
             * ordersListBasket is "orders-list-basket".
             */
            const val orders = "orders"
            const val ordersList = "$orders${Home.minus}" + "list"
            const val ordersListBasket = "$ordersList${Home.minus}" + "basket"
            /**
             * The refresh values are "orders-list-refresh-auto" and "orders-list-refresh-manual".
             */
            const val ordersListRefreshAuto = "$ordersList${Home.minus}" + "refresh${Home.minus}" + "auto"
            const val ordersListRefreshManual =
                "$ordersList${Home.minus}" + "refresh${Home.minus}" + "manual"
            /**
             * The empty-state values are "orders-list-empty-refreshPTR" and
             * "orders-list-empty-refreshButton".
             */
            const val ordersListEmptyRefreshPTR =
                "$ordersList${Home.minus}" + "empty${Home.minus}" + "refreshPTR"
            const val ordersListEmptyRefreshButton =
                "$ordersList${Home.minus}" + "empty${Home.minus}" + "refreshButton"
            const val ordersListErrorShow = "$ordersList${Home.minus}" + "error${Home.minus}" + "show"
            /**
             * This adds three segments after the list root, giving "orders-list-error-hide-auto".
             */
            const val ordersListErrorHideAuto =
                "$ordersList${Home.minus}" + "error${Home.minus}" + "hide${Home.minus}" + "auto"
            const val ordersListScroll = "$ordersList${Home.minus}" + "scroll"
            /**
             * selectItem is one camel-case segment, giving "orders-list-selectItem".
             */
            const val ordersListSelectItem = "$ordersList${Home.minus}" + "selectItem"

            /**
             * The fetch values are "orders-list-fetch-error" and "orders-list-fetch-success".
             */
            const val ordersListFetchError = "$ordersList${Home.minus}" + "fetch${Home.minus}" + "error"
            const val ordersListFetchSuccess =
                "$ordersList${Home.minus}" + "fetch${Home.minus}" + "success"

            object Details {
                /**
                 * ordersOrderDetails is "orders-orderDetails". The next value repeats that
                 * segment, giving "orders-orderDetails-orderDetails", and viewArticles extends the
                 * repeated one.
                 */
                const val ordersOrderDetails = "$orders${Home.minus}" + "orderDetails"
                const val ordersOrderDetailsOrderDetails = "$ordersOrderDetails${Home.minus}" + "orderDetails"
                const val ordersOrderDetailsOrderDetailsViewArticles =
                    "$ordersOrderDetailsOrderDetails${Home.minus}" + "viewArticles"
                /**
                 * This is built from the single-segment root, giving
                 * "orders-orderDetails-close-drag".
                 */
                const val ordersOrderDetailsCloseDrag =
                    "$ordersOrderDetails${Home.minus}" + "close${Home.minus}" + "drag"
            }

            object OrderedArticles {
                /**
                 * OrderedArticles qualifies Details.ordersOrderDetails, so its root is
                 * "orders-orderDetails-orderedArticles". selectArticle and scroll extend that
                 * root.
                 */
                const val ordersOrderDetailsOrderedArticles =
                    "${Details.ordersOrderDetails}${Home.minus}" + "orderedArticles"
                const val ordersOrderDetailsOrderedArticlesSelectArticle =
                    "$ordersOrderDetailsOrderedArticles${Home.minus}" + "selectArticle"
                const val ordersOrderDetailsOrderedArticlesScroll =
                    "$ordersOrderDetailsOrderedArticles${Home.minus}" + "scroll"
            }

            /**
             * The raw texts are lowercase words, with UNKNOWN as "unknown".
             */
            enum class Status(val rawValue: String) {
                CONFIRMED("confirmed"),
                PENDING("pending"),
                SHIPPING("shipping"),
                DELIVERED("delivered"),
                CANCELED("canceled"),
                UNKNOWN("unknown")
            }

            /**
             * Inside Orders, Source means this enum and not Values.Source, so Source.HOME here is
             * Orders.Source.HOME. Both have the rawValue "home".
             */
            enum class Source(val rawValue: String) {
                HOME("home")
            }
        }

        object MetroCard {
            /**
             * metroCard is the root for the photo flow, error popup and main view values below.
             */
            const val metroCard = "metroCard"

            object DePhotoFlow {
                object CameraPermission {
                    /**
                     * permission is "metroCard-photoDE-cameraPermission". cancelDenied gives
                     * "metroCard-photoDE-cameraPermission-cancel-denied", and the system values
                     * end in "-system-allow" or "-system-deny".
                     */
                    const val permission = "${metroCard}-photoDE-cameraPermission"
                    const val allow = "${permission}-allow"
                    const val cancelDenied = "${permission}-cancel${Home.minus}" + "denied"
                    const val settings = "${permission}-settings"
                    const val systemAllow = "${permission}-system${Home.minus}" + "allow"
                    const val systemDeny = "${permission}-system${Home.minus}" + "deny"
                }

                object PhotoPickerPermission {
                    /**
                     * This mirrors CameraPermission with a "photoPickerPermission" segment. For
                     * example, settings is "metroCard-photoDE-photoPickerPermission-settings".
                     */
                    const val permission = "${metroCard}-photoDE-photoPickerPermission"
                    const val allow = "${permission}-allow"
                    const val cancelDenied =
                        "${permission}-cancel${Home.minus}" + "denied"
                    const val settings = "${permission}-settings"
                    const val systemAllow =
                        "${permission}-system${Home.minus}" + "allow"
                    const val systemDeny =
                        "${permission}-system${Home.minus}" + "deny"
                }

                object AddPhoto {
                    const val addPhoto = "${metroCard}-photoDE-addPhoto"
                    /**
                     * addPhotoAdd extends addPhoto, giving "metroCard-photoDE-addPhoto-add".
                     */
                    const val addPhotoAdd = "${addPhoto}-add"
                }

                object PhotoView {
                    /**
                     * The root is "metroCard-photoDE-cardInfo", so cardInfoEdit is
                     * "metroCard-photoDE-cardInfo-edit".
                     */
                    const val cardInfo = "${metroCard}-photoDE-cardInfo"
                    const val cardInfoEdit = "${cardInfo}-edit"
                }

                object Verify {
                    /**
                     * The root is "metroCard-photoDE-waitToVerify", and refresh appends
                     * "-refresh".
                     */
                    const val verify = "${metroCard}-photoDE-waitToVerify"
                    const val refresh = "${verify}-refresh"
                }

                object PhotoPicker {
                    /**
                     * The root is "metroCard-photoDE-camera", and the two outcomes append
                     * "-cancel" or "-success".
                     */
                    const val camera = "${metroCard}-photoDE-camera"
                    const val cameraCancel = "${camera}-cancel"
                    const val cameraSuccess = "${camera}-success"
                }

            }

            object ErrorPopup {
                /**
                 * The dismiss values extend the popup root, giving
                 * "metroCard-errorPopup-dismiss-auto" and "metroCard-errorPopup-dismiss-manual".
                 */
                const val metroCardErrorPopup: String = "${metroCard}-errorPopup"
                const val metroCardErrorPopupDismissAuto: String =
                    "${metroCardErrorPopup}-dismiss-auto"
                const val metroCardErrorPopupDismissManual: String =
                    "${metroCardErrorPopup}-dismiss-manual"
            }

            object MainView {
                /**
                 * The card values are "metroCard-card-success", "metroCard-card-photo" and
                 * "metroCard-card-error". contactUs extends the error value, giving
                 * "metroCard-card-error-contactUs".
                 */
                const val metroCardCardSuccess: String = "${metroCard}-card-success"
                const val metroCardCardPhoto: String = "${metroCard}-card-photo"
                const val metroCardCardError: String = "${metroCard}-card-error"
                const val metroCardCardErrorContactUs: String = "${metroCardCardError}-contactUs"

                /**
                 * The refresh values are "metroCard-refresh-auto" and "metroCard-refresh-manual".
                 */
                const val metroCardRefreshAuto: String = "${metroCard}-refresh-auto"
                const val metroCardRefreshManual: String = "${metroCard}-refresh-manual"

                /**
                 * The tax switch values are "metroCard-taxSwitch-on" and
                 * "metroCard-taxSwitch-off".
                 */
                const val metroCardTaxSwitchOn: String = "${metroCard}-taxSwitch-on"
                const val metroCardTaxSwitchOff: String = "${metroCard}-taxSwitch-off"

                /**
                 * The raw texts are "enabled", "disabled" and "hidden". HIDDEN shares its text
                 * with Photo.HIDDEN.
                 */
                enum class TaxSwitcher(val rawValue: String) {
                    ENABLED("enabled"),
                    DISABLED("disabled"),
                    HIDDEN("hidden")
                }

                /**
                 * The raw texts are lower camel case, with NOT_FOUND as "notFound" and
                 * NOT_VERIFIED as "notVerified".
                 */
                enum class Photo(val rawValue: String) {
                    HIDDEN("hidden"),
                    NOT_FOUND("notFound"),
                    NOT_VERIFIED("notVerified"),
                    VERIFIED("verified")
                }

            }

        }

        object MetroCardScanner {
            /**
             * metroCardScanner is the root of every value in this object.
             */
            const val metroCardScanner = "metroCardScanner"

            object CameraPermission {
                /**
                 * The nested CameraPermission spells out its prefix instead of using the
                 * cameraPermission constant below. It still yields the same
                 * "metroCardScanner-cameraPermission" text, giving "...-settings" and "...-allow".
                 */
                const val settings: String = "${metroCardScanner}-cameraPermission${Home.minus}" + "settings"
                const val allow: String =
                    "${metroCardScanner}-cameraPermission${Home.minus}" + "allow"

            }

            /**
             * cameraPermission is "metroCardScanner-cameraPermission", and cardScanner is
             * "metroCardScanner-cardScanner".
             */
            const val cameraPermission = "${metroCardScanner}${Home.minus}" + "cameraPermission"
            const val cardScanner = "${metroCardScanner}${Home.minus}" + "cardScanner"

            object CardScanner {
                /**
                 * barcodeValid is "metroCardScanner-cardScanner-barcode-valid", and flash is
                 * "metroCardScanner-cardScanner-flash".
                 */
                const val barcodeValid: String = "${cardScanner}${Home.minus}" + "barcode${Home.minus}" + "valid"
                const val flash: String = "${cardScanner}${Home.minus}" + "flash"
            }

        }

        object Introduction {
            /**
             * This Introduction is hidden inside ClickCollect, DallaBex and NewSignupNative by
             * their own Introduction objects. Here closeX is "introduction-close-x".
             */
            const val introduction = "introduction"
            const val closeX = "${introduction}-close-x"
            const val closeOk = "${introduction}-close-ok"
        }

        object Invoices {
            /**
             * invoices is the root for List, Details and, through List, PrintoutsPrompt.
             */
            const val invoices = "invoices"

            /**
             * Inside Invoices, the name List refers to this object and hides
             * kotlin.collections.List. A list type used in this scope would need its full name.
             */
            object List {
                /**
                 * invoicesList is "invoices-list", and fetch is "invoices-list-fetch".
                 */
                const val invoicesList = "$invoices${Home.minus}" + "list"
                const val fetch = "$invoicesList${Home.minus}" + "fetch"
                const val myOtherShown = " $invoicesList${Home.minus}" + "myOtherSwitch${Home.minus}" + "shown"
                /**
                 * The two switch choices end in "-myOtherSwitch-my" and "-myOtherSwitch-other"
                 * after "invoices-list".
                 */
                const val myClicked =
                    "$invoicesList${Home.minus}" + "myOtherSwitch${Home.minus}" + "my"
                const val otherClicked =
                    "$invoicesList${Home.minus}" + "myOtherSwitch${Home.minus}" + "other"
                /**
                 * item is "invoices-list-item", and scroll is "invoices-list-scroll".
                 */
                const val item = "$invoicesList${Home.minus}" + "item"
                const val scroll = "$invoicesList${Home.minus}" + "scroll"
                const val loadMore = " $invoicesList${Home.minus}" + "loadMore"
                /**
                 * This adds two segments after the list root, giving
                 * "invoices-list-refresh-manual".
                 */
                const val refreshManual = "$invoicesList${Home.minus}" + "refresh${Home.minus}" + "manual"

                /**
                 * The raw texts are "success" and "error".
                 */
                enum class Result(val rawValue: String) {
                    SUCCESS("success"),
                    ERROR("error")
                }
            }

            object Details {
                /**
                 * invoicesDetails is "invoices-details", and fetchSuccess is
                 * "invoices-details-fetch-success".
                 */
                const val invoicesDetails = "$invoices${Home.minus}" + "details"
                const val fetch = "$invoicesDetails${Home.minus}" + "fetch"
                const val fetchSuccess = "$invoicesDetails${Home.minus}" + "fetch${Home.minus}" + "success"
                const val fetchError = "$invoicesDetails${Home.minus}" + "fetch${Home.minus}" + "error"
                /**
                 * The PDF segments are uppercase, giving "invoices-details-openPDF" and
                 * "invoices-details-sharePDF".
                 */
                const val openPdf = "$invoicesDetails${Home.minus}" + "openPDF"
                const val sharePdf = "$invoicesDetails${Home.minus}" + "sharePDF"
                /**
                 * This adds two segments after the details root, giving
                 * "invoices-details-close-drag".
                 */
                const val closeDrag = "$invoicesDetails${Home.minus}" + "close${Home.minus}" + "drag"
            }

            object PrintoutsPrompt {
                /**
                 * The root is built from List.invoicesList, so every prompt value sits under
                 * "invoices-list-". disableSuccess appends "-disable-success" to the prompt root.
                 */
                const val printoutsPrompt = "${List.invoicesList}${Home.minus}" + "printoutsPromt"
                const val later = "$printoutsPrompt${Home.minus}" + "later"
                const val disable = "$printoutsPrompt${Home.minus}" + "disable"
                const val disableSuccess = "$printoutsPrompt${Home.minus}" + "disable${Home.minus}" + "success"
                const val disableError = "$printoutsPrompt${Home.minus}" + "disable${Home.minus}" + "error"
            }
        }



        object ClickAndCollect {
            /**
             * The hyphen in main comes from Home.minus inside the template, giving
             * "clickCollect-main". mainItemSelect is "clickCollect-main-item-select".
             */
            const val main = "clickCollect${Home.minus}main"
            const val mainItemSelect = "$main${Home.minus}item${Home.minus}select"
            /**
             * The refresh values are "clickCollect-main-refresh-auto" and
             * "clickCollect-main-refresh-request-success" or
             * "clickCollect-main-refresh-request-error".
             */
            const val mainRefreshAuto = "$main${Home.minus}" + "refresh${Home.minus}" + "auto"
            const val mainRefreshRequestSuccess =
                "$main${Home.minus}" + "refresh${Home.minus}" + "request${Home.minus}" + "success"
            const val mainRefreshRequestError =
                "$main${Home.minus}" + "refresh${Home.minus}" + "request${Home.minus}" + "error"
            const val mainSearch = "$main${Home.minus}search"
            const val mainStoreSelector = " $main${Home.minus}storeSelector"
            /**
             * mainItemQuantity is "clickCollect-main-item-quantity". The context values extend
             * mainItemContext, so delete is "clickCollect-main-item-context-delete".
             */
            const val mainItemQuantity = "$main${Home.minus}item${Home.minus}quantity"
            const val mainItemContext = "$main${Home.minus}item${Home.minus}context"
            const val mainItemContextDelete = "$mainItemContext${Home.minus}" + "delete"
            const val mainItemContextInfo = "$mainItemContext${Home.minus}" + "info"
            /**
             * The error values are "clickCollect-main-error-show" and
             * "clickCollect-main-error-hide-auto".
             */
            const val mainErrorShow = "$main${Home.minus}error${Home.minus}show"
            const val mainErrorHideAuto = "$main${Home.minus}error${Home.minus}hide${Home.minus}auto"
            const val mainCheckout = "$main${Home.minus}checkout"
            const val mainEmptyShown = "$main${Home.minus}empty${Home.minus}shown"
            const val mainScroll = "$main${Home.minus}scroll"

            /**
             * The raw texts are "open" and "close".
             */
            enum class State(val rawValue: String) {
                OPEN("open"),
                CLOSE("close")
            }
            object Checkout {
                /**
                 * checkout is "clickCollect-checkout". successAnotherOrder extends success, giving
                 * "clickCollect-checkout-success-anotherOrder".
                 */
                const val checkout = "clickCollect${Home.minus}" + "checkout"
                const val success = "$checkout${Home.minus}" + "success"
                const val successAnotherOrder = "$success${Home.minus}" + "anotherOrder"
                const val successHome = "$success${Home.minus}" + "home"
                /**
                 * This adds four segments after checkout, giving
                 * "clickCollect-checkout-error-hide-auto".
                 */
                const val errorShow = "$checkout${Home.minus}" + "error${Home.minus}" + "show"
                const val errorHideAuto = "$checkout${Home.minus}" + "error${Home.minus}" + "hide${Home.minus}" + "auto"
            }

            object Search {
                /**
                 * Inside ClickAndCollect, Search names this object and hides Values.Search. Its
                 * root is "clickCollect-search".
                 */
                const val search = "clickCollect${Home.minus}" + "search"
                const val item = "$search${Home.minus}" + "item"
                const val scroll = "$search${Home.minus}" + "scroll"
                const val requestStart = " $search${Home.minus}" + "request${Home.minus}" + "start"
                const val requestSuccess = " $search${Home.minus}" + "request${Home.minus}" + "success"
                /**
                 * requestError is "clickCollect-search-request-error".
                 */
                const val requestError = "$search${Home.minus}" + "request${Home.minus}" + "error"
            }

            object RecentlyBought {
                /**
                 * recentlyBought is "clickCollect-recentlyBought". The three drag values end in
                 * "-drag-min", "-drag-mid" and "-drag-max".
                 */
                const val recentlyBought = "clickCollect${Home.minus}" + "recentlyBought"
                const val scroll = "$recentlyBought${Home.minus}" + "scroll"
                const val itemQuickAdd = "$recentlyBought${Home.minus}" + "item${Home.minus}" + "quickAdd"
                const val dragMin = "$recentlyBought${Home.minus}" + "drag${Home.minus}" + "min"
                const val dragMid = "$recentlyBought${Home.minus}" + "drag${Home.minus}" + "mid"
                const val dragMax = "$recentlyBought${Home.minus}" + "drag${Home.minus}" + "max"
            }

        }

        object ContactUs {
            const val contactUs = "contactUs"
            /**
             * main is "contactUs-main", and the two channels give "contactUs-main-phone" and
             * "contactUs-main-email".
             */
            const val main = "${contactUs}${Home.minus}main"
            const val mainPhone = "${main}${Home.minus}phone"
            const val mainEmail = "${main}${Home.minus}email"
        }

        object ArticleDetails {
            /**
             * Every value below repeats the literal "articleDetails-" instead of using
             * articleDetails, so renaming the root does not move them.
             */
            const val articleDetails = "articleDetails"
            const val basket = "articleDetails-basket"
            const val bundle = "articleDetails-bundle"
            const val addToBasket = "articleDetails-addToBasket"
            const val addToShoppingList = "articleDetails-addToShoppingList"
            const val changeInBasket = "articleDetails-changeInBasket"
            const val changeInShoppingList = "articleDetails-changeInShoppingList"
            /**
             * The segment is lowercase "snackbar", giving "articleDetails-snackbar-basket".
             */
            const val snackBarBasket = "articleDetails-snackbar-basket"
            const val tabDescription = "articleDetails-tab-description"
            const val tabIngredients = "articleDetails-tab-ingredients"
            /**
             * tabProductInfo maps to the longer segment "productInformation".
             */
            const val tabProductInfo = "articleDetails-tab-productInformation"
            const val image = "articleDetails-image"
            const val imageSwipe = "articleDetails-image-swipe"
            const val imageTap = "articleDetails-image-tap"
            const val imageDismissTap = "articleDetails-image-dismissTap"
            const val scroll = "articleDetails-scroll"
        }

        object Launch {
            /**
             * "initial-wait" begins with the same text as initial.
             */
            const val initialWait: String = "initial-wait"
            const val initial: String = "initial"
        }

        object DallaBex {
            /**
             * dallaBex has the same text as Home.Item.PRICE_CHECKER.rawValue and
             * Source.PRICE_CHECKER.rawValue.
             */
            const val dallaBex = "dallaBex"

            object Introduction {
                /**
                 * introduction is "dallaBex-introduction". dontShowAgain maps to the segment
                 * "doNotShowAgain".
                 */
                const val introduction = "$dallaBex${Home.minus}" + "introduction"
                const val start = "$introduction${Home.minus}" + "start"
                const val dontShowAgain = "$introduction${Home.minus}" + "doNotShowAgain"
                const val cameraPermission = "$introduction${Home.minus}" + "cameraPermission"
                /**
                 * The result is "dallaBex-introduction-cameraPermission-system-allow".
                 */
                const val cameraPermissionAllow = "$cameraPermission${Home.minus}" + "system${Home.minus}" + "allow"
                /**
                 * cameraPermissionCancel is
                 * "dallaBex-introduction-cameraPermission-cancel-denied". cameraPermissionDenied
                 * ends in "-system-deny".
                 */
                const val cameraPermissionCancel = "$cameraPermission${Home.minus}" + "cancel${Home.minus}" + "denied"
                const val cameraPermissionSettings = "$cameraPermission${Home.minus}" + "settings"
                const val cameraPermissionDenied = "$cameraPermission${Home.minus}" + "system${Home.minus}" + "deny"

                /**
                 * storeConfirmation is "dallaBex-introduction-storeConfirmation".
                 * storeConfirmationChooseStore maps to "choose", and the two cancel values end in
                 * "-cancel-address" and "-cancel-store".
                 */
                const val storeConfirmation = "$introduction${Home.minus}" + "storeConfirmation"
                const val storeConfirmationStart =
                    "$storeConfirmation${Home.minus}" + "start"
                const val storeConfirmationChooseStore =
                    "$storeConfirmation${Home.minus}" + "choose"
                const val storeConfirmationCancelAddress =
                    "$storeConfirmation${Home.minus}" + "cancel${Home.minus}" + "address"
                const val storeConfirmationCancelStore =
                    "$storeConfirmation${Home.minus}" + "cancel${Home.minus}" + "store"
            }

            object Scanning {
                /**
                 * scanning, "dallaBex-scanning", is the root of every value in this object.
                 */
                const val scanning = "$dallaBex${Home.minus}" + "scanning"

                /**
                 * scanSingle is "dallaBex-scanning-scan-single", and qrCodeScanned is
                 * "dallaBex-scanning-scan-qrCode".
                 */
                const val scanSingle = "$scanning${Home.minus}" + "scan${Home.minus}" + "single"
                const val qrCodeScanned = "$scanning${Home.minus}" + "scan${Home.minus}" + "qrCode"
                const val notFound = "$scanning${Home.minus}" + "notFound"
                /**
                 * mposSuccess ends in "-found-mposData", and mshopSuccess ends in
                 * "-found-articleData".
                 */
                const val mposSuccess = "$scanning${Home.minus}" + "found${Home.minus}" + "mposData"
                const val mshopSuccess = "$scanning${Home.minus}" + "found${Home.minus}" + "articleData"

                /**
                 * scanningError is "dallaBex-scanning-error", and scanningErrorReport extends it
                 * to "dallaBex-scanning-error-report".
                 */
                const val scanningError = "$scanning${Home.minus}" + "error"
                const val scanningErrorReport = "$scanningError${Home.minus}" + "report"
                /**
                 * This is built from scanning, not scanningError. The result is
                 * "dallaBex-scanning-errorReportSettings-bounceAuto".
                 */
                const val scanningErrorBounce =  "$scanning${Home.minus}" + "errorReportSettings${Home.minus}" + "bounceAuto"
                /**
                 * This extends scanningError, giving "dallaBex-scanning-error-dismissAuto".
                 */
                const val scanningErrorDismissAuto = "$scanningError${Home.minus}" + "dismissAuto"
                const val errorReportSettings = "$scanning${Home.minus}" + "errorReportSettings"
                /**
                 * The word order differs from errorReportSettings. This value is
                 * "dallaBex-scanning-openErrorReportSettings", while errorReportSettings is
                 * "dallaBex-scanning-errorReportSettings".
                 */
                const val errorReportSettingsOpen = "$scanning${Home.minus}" + "openErrorReportSettings"
                /**
                 * enable and disable extend errorReportSettings, giving
                 * "dallaBex-scanning-errorReportSettings-enable" and "...-disable".
                 */
                const val errorReportSettingsEnable = "${errorReportSettings}${Home.minus}" + "enable"
                const val errorReportSettingsDisable = "${errorReportSettings}${Home.minus}" + "disable"

                /**
                 * resultsPreview is "dallaBex-scanning-scanResultsPreview". Expand maps to
                 * "drag-max", collapse to "drag-min" and mid to "drag-mid".
                 */
                const val resultsPreview = "$scanning${Home.minus}scanResultsPreview"
                const val resultsPreviewExpand =
                    "${resultsPreview}${Home.minus}" + "drag${Home.minus}" + "max"
                const val resultsPreviewCollapse =
                    "${resultsPreview}${Home.minus}" + "drag${Home.minus}" + "min"
                const val resultsPreviewMid = "${resultsPreview}${Home.minus}" + "drag${Home.minus}" + "mid"
                /**
                 * itemSelect ends in "-scanResultsPreview-item-select", and snackbarTap ends in
                 * "-snackbar-shoppingList".
                 */
                const val itemSelect = "${resultsPreview}${Home.minus}" + "item${Home.minus}" + "select"
                const val snackbarTap = "$resultsPreview${Home.minus}" + "snackbar${Home.minus}" + "shoppingList"
                const val addToShoppingList = "${resultsPreview}${Home.minus}" + "item${Home.minus}" + "addToShoppingList"
                /**
                 * changeQuantity ends in "-item-changeQuantity-tap" after the preview root.
                 */
                const val changeQuantity = "${resultsPreview}${Home.minus}" + "item${Home.minus}" + "changeQuantity${Home.minus}" + "tap"

                /**
                 * storeAlert is "dallaBex-scanning-changeStoreConfirmationAlert". storeAlertCancel
                 * appends "-cancel-action", and storeAlertConfirm appends "-confirm".
                 */
                const val storeAlert = "$scanning${Home.minus}changeStoreConfirmationAlert"
                const val storeAlertConfirm =
                    "${storeAlert}${Home.minus}confirm"
                const val storeAlertCancel =
                    "${storeAlert}${Home.minus}cancel${Home.minus}action"

                /**
                 * These are the bare words "enabled" and "disabled", the same texts as the
                 * ZalmeLia reporting values.
                 */
                const val errorAppearReportingEnabled = "enabled"
                const val errorAppearReportingDisabled = "disabled"

            }
        }

        object Promotions {
            /**
             * promotions is the root of the four screens below and has the same text as
             * Source.PROMOTIONS.rawValue.
             */
            const val promotions = "promotions"
            object Main{
                /**
                 * Main's view is "promotions-preview", with the segment "preview" rather than
                 * "main". userRefresh is "promotions-preview-refresh".
                 */
                const val view = "$promotions${Home.minus}preview"
                const val userRefresh = "$view${Home.minus}refresh"
                /**
                 * refreshError is "promotions-preview-request-error", and autoUpdate is
                 * "promotions-preview-update".
                 */
                const val refreshError = "$view${Home.minus}request${Home.minus}error"
                const val refreshSuccess = "$view${Home.minus}request${Home.minus}success"
                const val autoUpdate = "$view${Home.minus}update"
                const val basket = "$view${Home.minus}basket"
                const val storeSelector = "$view${Home.minus}storeSelector"
                const val scroll = "$view${Home.minus}scroll"

                /**
                 * The catalog values are "promotions-preview-section-eCatalogs-" followed by an
                 * action. For example, catalogsShowAllCell ends in "-showAll-cell".
                 */
                const val catalogsScroll = "$view${Home.minus}section${Home.minus}eCatalogs${Home.minus}scroll"
                const val catalogsShow = "$view${Home.minus}section${Home.minus}eCatalogs${Home.minus}show"
                const val catalogsHide = "$view${Home.minus}section${Home.minus}eCatalogs${Home.minus}hide"
                const val catalogsShowAllCell = "$view${Home.minus}section${Home.minus}eCatalogs${Home.minus}showAll${Home.minus}cell"
                const val catalogsShowAllHeader = "$view${Home.minus}section${Home.minus}eCatalogs${Home.minus}showAll${Home.minus}header"

                /**
                 * The ranked values have no "section" segment, unlike the catalog values.
                 * rankedShow is "promotions-preview-rankedPromotions-show".
                 */
                const val rankedShow = "$view${Home.minus}" + "rankedPromotions${Home.minus}" + "show"
                const val rankedHide = "$view${Home.minus}" + "rankedPromotions${Home.minus}" + "hide"
                const val rankedItem = "$view${Home.minus}" + "rankedPromotions${Home.minus}" + "item"
                const val rankedScroll = "$view${Home.minus}" + "rankedPromotions${Home.minus}" + "scroll"
                const val rankedShowAllCell = "$view${Home.minus}" + "rankedPromotions${Home.minus}" + "showAll${Home.minus}" + "cell"
                const val rankedShowAllHeader = "$view${Home.minus}" + "rankedPromotions${Home.minus}" + "showAll${Home.minus}" + "header"

                /**
                 * The search values follow the ranked layout, so searchShow is
                 * "promotions-preview-search-show".
                 */
                const val searchShow = "$view${Home.minus}" + "search${Home.minus}" + "show"
                const val searchHide = "$view${Home.minus}" + "search${Home.minus}" + "hide"
                const val searchItem = "$view${Home.minus}" + "search${Home.minus}" + "item"
                const val searchScroll = "$view${Home.minus}" + "search${Home.minus}" + "scroll"
                const val searchShowAllCell = "$view${Home.minus}" + "search${Home.minus}" + "showAll${Home.minus}" + "cell"
                const val searchShowAllHeader = "$view${Home.minus}" + "search${Home.minus}" + "showAll${Home.minus}" + "header"

                /**
                 * Section reads its rawValue from Values.Source when the enum is first loaded, so
                 * SEARCH is "search" and RANKED is "rankedPromotions". Changing those Source texts
                 * changes these values too.
                 */
                enum class Section(val rawValue: String){
                    SEARCH(Values.Source.SEARCH.rawValue),
                    RANKED(Values.Source.RANKED_PROMOTIONS.rawValue)
                }
            }
            object Ranked{
                /**
                 * view is "promotions-rankedPromotions". userRefresh appends "-refresh-manual",
                 * and autoUpdate appends "-refresh-auto".
                 */
                const val view = "$promotions${Home.minus}" + "rankedPromotions"
                const val userRefresh = "$view${Home.minus}" + "refresh${Home.minus}" + "manual"
                const val autoUpdate = "$view${Home.minus}" + "refresh${Home.minus}" + "auto"
                const val refreshError = "$view${Home.minus}" + "request${Home.minus}" + "error"
                const val refreshSuccess = "$view${Home.minus}" + "request${Home.minus}" + "success"
                /**
                 * item is "promotions-rankedPromotions-item-select", and addToBasket is
                 * "promotions-rankedPromotions-item-addToBasket".
                 */
                const val item = "$view${Home.minus}" + "item${Home.minus}" + "select"
                const val scroll = "$view${Home.minus}" + "scroll"
                const val basket = "$view${Home.minus}" + "basket"
                const val addToBasket = "$view${Home.minus}" + "item${Home.minus}" + "addToBasket"
                const val changeQuantityTap = "$view${Home.minus}" + "item${Home.minus}" + "changeQuantity${Home.minus}" + "tap"
                const val addToShoppingList = "$view${Home.minus}" + "item${Home.minus}" + "addToShoppingList"
                const val swipeActions = "$view${Home.minus}" + "item${Home.minus}" + "swipeActions"
                /**
                 * errorHideAuto is "promotions-rankedPromotions-error-hide-auto", and showMore
                 * appends "-showMore".
                 */
                const val errorShow = "$view${Home.minus}" + "error${Home.minus}" + "show"
                const val errorHideAuto = "$view${Home.minus}" + "error${Home.minus}" + "hide${Home.minus}" + "auto"
                const val showMore = "$view${Home.minus}" + "showMore"


            }
            /**
             * Inside Promotions, Search names this object and hides Values.Search.
             */
            object Search{
                /**
                 * searchPromotions is "promotions-search", and searchAuto is
                 * "promotions-search-refresh-auto".
                 */
                const val searchPromotions = "$promotions${Home.minus}" + "search"
                const val searchAuto = "$searchPromotions${Home.minus}" + "refresh${Home.minus}" + "auto"
                const val refreshError = "$searchPromotions${Home.minus}" + "request${Home.minus}" + "error"
                const val refreshSuccess = "$searchPromotions${Home.minus}" + "request${Home.minus}" + "success"
                const val item = "$searchPromotions${Home.minus}" + "item${Home.minus}" + "select"
                const val scroll = "$searchPromotions${Home.minus}" + "scroll"
                const val basket = "$searchPromotions${Home.minus}" + "basket"
                const val addToBasket = "$searchPromotions${Home.minus}" + "item${Home.minus}" + "addToBasket"
                const val changeQuantityTap = "$searchPromotions${Home.minus}" + "item${Home.minus}" + "changeQuantity${Home.minus}" + "tap"
                const val addToShoppingList = "$searchPromotions${Home.minus}" + "item${Home.minus}" + "addToShoppingList"
                const val swipeActions = "$searchPromotions${Home.minus}" + "item${Home.minus}" + "swipeActions"
                /**
                 * nextPage is "promotions-search-nextPage".
                 */
                const val nextPage = "$searchPromotions${Home.minus}" + "nextPage"
            }


            object ECatalogs{
                /**
                 * view is "promotions-eCatalogs-list", and userRefresh is
                 * "promotions-eCatalogs-list-refresh-manual".
                 */
                const val view = "$promotions${Home.minus}" + "eCatalogs${Home.minus}" + "list"
                const val userRefresh = "$view${Home.minus}" + "refresh${Home.minus}" + "manual"
                const val autoUpdate = "$view${Home.minus}" + "refresh${Home.minus}" + "auto"
                const val refreshError = "$view${Home.minus}" + "request${Home.minus}" + "error"
                const val refreshSucess = "$view${Home.minus}" + "request${Home.minus}" + "success"
                const val item = "$view${Home.minus}" + "item"
                const val scroll = "$view${Home.minus}" + "scroll"
                const val basket = "$view${Home.minus}" + "basket"
                /**
                 * Despite the tap prefix in the property names, the segment is "tab", giving
                 * "promotions-eCatalogs-list-tab-future". The last segment matches the Tab
                 * rawValues.
                 */
                const val tapFuture = "$view${Home.minus}" + "tab${Home.minus}" + "future"
                const val tapCurrent = "$view${Home.minus}" + "tab${Home.minus}" + "current"

                /**
                 * The raw texts are lower camel case. ARTICLE and EXTERNAL_LINK share their texts
                 * with MultiProduct.Type.
                 */
                enum class HotspotType(val rawValue: String){
                    PAGE_LINK("pageLink"),
                    EXTERNAL_LINK("externalLink"),
                    INFO_TEXT("infoText"),
                    MULTI_PRODUCT("multiProduct"),
                    ARTICLE("article"),
                    VIDEO("video")
                }

                object Single{

                    /**
                     * Single.view is "promotions-eCatalogs-single". It is not nested under the
                     * "-list" view of ECatalogs.
                     */
                    const val view = "$promotions${Home.minus}" + "eCatalogs${Home.minus}" + "single"

                    object MultiProduct{
                        /**
                         * MultiProduct declares its own view, so the single view must be written
                         * Single.view, giving "promotions-eCatalogs-single-multiProductHotspot".
                         * Inside MultiProduct, a plain view means this new value.
                         */
                        const val view = "${Single.view}${Home.minus}" + "multiProductHotspot"
                        /**
                         * error is "...-multiProductHotspot-error-show", and errorDismissed is
                         * "...-multiProductHotspot-error-hide-auto".
                         */
                        const val error = "${view}${Home.minus}" + "error${Home.minus}" + "show"
                        const val errorDismissed = "${view}${Home.minus}" + "error${Home.minus}" + "hide${Home.minus}" + "auto"
                        const val swipeAction = "${view}${Home.minus}" + "item${Home.minus}" + "swipeActions"
                        const val itemSelect = "${view}${Home.minus}" + "item${Home.minus}" + "select"
                        /**
                         * This is the bare word "addToBasket" with no prefix. It has the same text
                         * as Search.Action.ADD_BASKET.rawValue.
                         */
                        const val addToBasket = "addToBasket"
                        const val itemAddToShoppingList = "${view}${Home.minus}" + "item${Home.minus}" + "addToShoppingList"
                        /**
                         * changeQuantity ends in "-multiProductHotspot-item-changeQuantity-tap".
                         */
                        const val changeQuantity = "${view}${Home.minus}" + "item${Home.minus}" + "changeQuantity${Home.minus}" + "tap"

                        enum class Type(val rawValue: String){
                            ARTICLE("article"),
                            EXTERNAL_LINK("externalLink")
                        }
                    }

                    /**
                     * These come after MultiProduct, but view here resolves to Single.view, since
                     * MultiProduct's view is in scope only inside MultiProduct. request is
                     * "promotions-eCatalogs-single-request".
                     */
                    const val request = "${view}${Home.minus}" + "request"
                    const val success = "${view}${Home.minus}" + "request${Home.minus}" + "success"
                    const val error = "${view}${Home.minus}" + "request${Home.minus}" + "error"
                    const val errorShow = "${view}${Home.minus}" + "error${Home.minus}" + "show"
                    const val errorHide = "${view}${Home.minus}" + "error${Home.minus}" + "hide${Home.minus}" + "auto"
                    /**
                     * pageChange ends in "-changePage", and pageZoom ends in "-zoomPage".
                     */
                    const val pageChange = "${view}${Home.minus}" + "changePage"
                    const val share = "${view}${Home.minus}" + "share"
                    const val pageZoom = "${view}${Home.minus}" + "zoomPage"
                    const val hotspotOpen = "${view}${Home.minus}" + "hotspot${Home.minus}" + "open"
                    const val settingsClicked = "${view}${Home.minus}" + "hotspotSettings"
                    /**
                     * The tooltip values are
                     * "promotions-eCatalogs-single-hint-hotspotSettings-show" and "...-close".
                     */
                    const val tooltipShown = "${view}${Home.minus}" + "hint${Home.minus}hotspotSettings${Home.minus}" + "show"
                    const val tooltipClosed = "${view}${Home.minus}" + "hint${Home.minus}hotspotSettings${Home.minus}" + "close"
                    /**
                     * These write a literal "-hotspotSettings" before Home.minus, giving
                     * "promotions-eCatalogs-single-hotspotSettings-showHotspots-on" and "...-off".
                     */
                    const val enabled = "${view}-hotspotSettings${Home.minus}" + "showHotspots${Home.minus}" + "on"
                    const val disabled = "${view}-hotspotSettings${Home.minus}" + "showHotspots${Home.minus}" + "off"
                }
                /**
                 * The raw texts are "current" and "future".
                 */
                enum class Tab(val rawValue: String){
                    CURRENT("current"),
                    FUTURE("future")
                }
            }

        }

        object Registration {
            /**
             * registration has the same text as Source.REGISTRATION.rawValue and
             * Home.Item.REGISTRATION.rawValue.
             */
            const val registration = "registration"

            object NewSignupNative {
                object CreateAccount {
                    /**
                     * createAccount is "registration-createAccount". The register values follow
                     * the pattern "registration-createAccount-register-emailExists".
                     */
                    const val createAccount: String = "${registration}-createAccount"
                    const val cancel: String = "${createAccount}-cancel"
                    const val registerValid: String = "${createAccount}-register-valid"
                    const val registerInvalid: String = "${createAccount}-register-invalid"
                    const val registerSuccess: String = "${createAccount}-register-success"
                    const val registerError: String = "${createAccount}-register-error"
                    const val emailExists: String = "${createAccount}-register-emailExists"

                    /**
                     * loginPrompt is "registration-createAccount-loginPrompt", and
                     * loginPromptLogin appends "-login".
                     */
                    const val loginPrompt: String = "${createAccount}-loginPrompt"
                    const val loginPromptLogin: String = "${loginPrompt}-login"
                    const val loginPromptCancel: String = "${loginPrompt}-cancel"
                    /**
                     * legalLinkClick is "registration-createAccount-legalLink".
                     */
                    const val legalLinkClick: String = "${createAccount}-legalLink"
                }

                object Introduction {
                    /**
                     * introduction is "registration-addBusiness-introduction". The scan, register
                     * and cancel values each add one segment.
                     */
                    const val introduction: String = "${registration}-addBusiness-introduction"
                    const val scanButton: String = "${introduction}-scan"
                    const val registerButton: String = "${introduction}-register"
                    const val cancel: String = "${introduction}-cancel"
                    /**
                     * helpButton and helpModal give the same text,
                     * "registration-addBusiness-introduction-help", so events sent with either
                     * cannot be told apart.
                     */
                    const val helpButton: String = "${introduction}-help"
                    const val helpModal: String = "${introduction}-help"
                    /**
                     * This extends helpModal, giving
                     * "registration-addBusiness-introduction-help-close-drag".
                     */
                    const val helpModelDrag: String = "${helpModal}-close-drag"
                }

                object CameraPermission {
                    /**
                     * Introduction resolves to the sibling NewSignupNative.Introduction, so view
                     * is "registration-addBusiness-introduction-cameraPermission". undefinedNext
                     * appends "-undefined-next".
                     */
                    const val view: String = "${Introduction.introduction}-cameraPermission"
                    const val undefinedNext: String = "${view}-undefined-next"
                    const val undefinedCancel: String = "${view}-undefined-cancel"

                    /**
                     * The denied values end in "-cameraPermission-denied-cancel" and
                     * "-cameraPermission-denied-settings".
                     */
                    const val deniedCancel: String = "${view}-denied-cancel"
                    const val deniedSettings: String = "${view}-denied-settings"
                }

                object ScanCard {
                    /**
                     * scanCard is "registration-addBusiness-scanCard", and barcodeValid appends
                     * "-barcode-valid".
                     */
                    const val scanCard: String = "${registration}-addBusiness-scanCard"
                    const val barcodeValid: String = "${scanCard}-barcode-valid"
                    const val barcodeInvalid: String = "${scanCard}-barcode-invalid"
                    /**
                     * The server checks share
                     * "registration-addBusiness-scanCard-serverValidation-". cardAddSuccess ends
                     * in "-valid", cardBlocked in "-personBlocked" and
                     * cardAlreadyLinkedToAnotherPerson in "-alreadyLinked".
                     */
                    const val cardAddSuccess: String = "${scanCard}-serverValidation-valid"
                    const val cardAddError: String = "${scanCard}-serverValidation-error"
                    const val cardInvalidError: String = "${scanCard}-serverValidation-invalid"
                    const val b2cCardAlreadyConnected: String = "${scanCard}-serverValidation-b2cAlreadyConnected"
                    const val cardAlreadyConnected: String = "${scanCard}-serverValidation-alreadyConnected"
                    const val cardBlocked: String = "${scanCard}-serverValidation-personBlocked"
                    const val noNameError: String = "${scanCard}-serverValidation-noName"
                    const val cardAlreadyLinkedToAnotherPerson: String = "${scanCard}-serverValidation-alreadyLinked"
                    const val cardNotFound: String = "${scanCard}-serverValidation-notFound"

                    /**
                     * errorShow is "registration-addBusiness-scanCard-error-show", and
                     * errorDismissAuto ends in "-error-hide-auto".
                     */
                    const val errorShow = "${scanCard}-error${Home.minus}" + "show"
                    const val errorDismissAuto = "${scanCard}-error${Home.minus}" + "hide${Home.minus}" + "auto"
                }

                object PersonName {
                    /**
                     * enterName is "registration-addBusiness-enterName". invalid and valid end in
                     * "-continue-invalid" and "-continue-valid".
                     */
                    const val enterName: String = "${registration}-addBusiness-enterName"
                    const val invalid: String = "${enterName}-continue-invalid"
                    const val valid: String = "${enterName}-continue-valid"
                    /**
                     * The response values end in "-response-success" and "-response-error".
                     * invalidErrorResponse ends in "-response-invalid", and blocked ends in
                     * "-response-personBlocked".
                     */
                    const val success: String = "${enterName}-response-success"
                    const val error: String = "${enterName}-response-error"
                    const val invalidErrorResponse: String = "${enterName}-response-invalid"
                    const val blocked: String = "${enterName}-response-personBlocked"

                }

                object CardIssue {
                    /**
                     * cardIssue is "registration-addBusiness-cardIssue", and contactUs appends
                     * "-contactUs".
                     */
                    const val cardIssue: String= "${registration}-addBusiness-cardIssue"
                    const val contactUs: String = "${cardIssue}-contactUs"
                    const val cancel: String = "${cardIssue}-cancel"
                }

                object Confirmation {
                    /**
                     * confirmation is "registration-addBusiness-confirmation". errorHide ends in
                     * "-error-hide-auto".
                     */
                    const val confirmation: String = "${registration}-addBusiness-confirmation"
                    const val errorShow: String = "${confirmation}-error${Home.minus}" + "show"
                    const val errorHide: String = "${confirmation}-error${Home.minus}" + "hide${Home.minus}" + "auto"

                    const val confirm: String = "${confirmation}-confirm"
                    const val cancel: String = "${confirmation}-cancel"
                    const val retry: String = "${confirmation}-retry"
                    /**
                     * retryDialog maps to the segment "retryWarning", so retryDialogConfirm ends
                     * in "-retryWarning-yes".
                     */
                    const val retryDialog: String = "${confirmation}-retryWarning"
                    const val retryDialogConfirm: String = "${retryDialog}-yes"
                    const val retryDialogCancel: String = "${retryDialog}-cancel"
                    /**
                     * synced is "registration-addBusiness-confirmation-request-success-synced",
                     * and notSynced ends in "-request-success-notSynced".
                     */
                    const val synced: String = "${confirmation}-request-success-synced"
                    const val notSynced: String = "${confirmation}-request-success-notSynced"
                    const val requestError: String = "${confirmation}-request-error"
                }
            }
        }

        object LegalLinks {
            /**
             * These are bare names with no prefix. termsAndConditions maps to "termsOfUse", the
             * same text as More.Item.Item.TERMS_OF_USE.rawValue.
             */
            const val countryPrivacy: String = "countryPrivacyPolicy"
            const val generalPrivacy: String = "generalPrivacyPolicy"
            const val legalNotice: String = "legalNotice"
            const val termsAndConditions: String = "termsOfUse"
            const val accessibilityDeclaration: String = "accessibilityDeclaration"
        }

        object TabBar {
            /**
             * Tabbar holds the capitalised "Tabbar". The three selectTab values are literals
             * beginning with lowercase "tabbar" and are not built from it.
             */
            const val Tabbar: String = "Tabbar"
            const val TabbarSelectTabAuto: String = "tabbar-selectTab-auto"
            const val TabbarSelectTabAnother: String = "tabbar-selectTab-another"
            const val TabbarSelectTabSame: String = "tabbar-selectTab-same"

            /**
             * The raw texts are lower camel case. METRO_CARD is "metroCard", the same text as
             * MetroCard.metroCard.
             */
            enum class Tab(val rawValue: String) {
                HOME("home"),
                PROMOTIONS("promotions"),
                SHOPPING_LIST("shoppingList"),
                PERSONAL_LIST("personalList"),
                METRO_CARD("metroCard"),
                MORE("more")
            }
        }

        object Login {
            /**
             * login, "login", is the root of LoginDialog and ForgotPassword.
             */
            const val login = "login"

            /**
             * Each raw text is a word, except FIVEHUNDRED, whose text is the digits "500".
             */
            enum class Response(val rawValue: String) {
                NONE("none"),
                USERNAME("username"),
                PASSWORD("password"),
                LOCKED("locked"),
                BLOCKED("blocked"),
                TIMEOUT("timeout"),
                FIVEHUNDRED("500")
            }

            object LoginDialog {

                /**
                 * Inside LoginDialog, a plain login would mean LoginDialog.login, so the outer one
                 * is written Login.login. loginDialog is "login-dialog".
                 */
                const val loginDialog: String = "${Login.login}-dialog"
                /**
                 * This login is "login-dialog-login". wrongCountryAlertOk extends
                 * wrongCountryAlert, giving "login-dialog-wrongCountryAlert-ok".
                 */
                const val login: String = "${loginDialog}-login"
                const val register: String = "${loginDialog}-register"
                const val forgot: String = "${loginDialog}-forgot"
                const val skip: String = "${loginDialog}-skip"
                const val wrongCountryAlert: String = "${loginDialog}-wrongCountryAlert"
                const val wrongCountryAlertOk: String = "${wrongCountryAlert}-ok"
                const val cancel: String = "${loginDialog}-cancel"
            }

            object SignupPrompt {
                /**
                 * ok and cancel repeat "-signUpPrompt" rather than extending signupPromt. ok is
                 * "login-dialog-signUpPrompt-ok".
                 */
                const val signupPromt: String = "${LoginDialog.loginDialog}-signUpPrompt"
                const val ok: String = "${LoginDialog.loginDialog}-signUpPrompt-ok"
                const val cancel: String = "${LoginDialog.loginDialog}-signUpPrompt-cancel"
            }

            object ForgotPassword {
                /**
                 * ForgotPassword has no member named login, so login here means Login.login,
                 * giving "login-forgotPassword".
                 */
                const val forgotPassword: String = "${login}-forgotPassword"
                const val errorShow: String = "${forgotPassword}-error-show"
                /**
                 * errorHideX is "login-forgotPassword-error-hide-x", and wrongEmailLocal ends in
                 * "-wrongEmail-local".
                 */
                const val errorHideX: String = "${forgotPassword}-error-hide-x"
                const val errorHideAuto: String = "${forgotPassword}-error-hide-auto"
                const val wrongEmailLocal: String = "${forgotPassword}-wrongEmail-local"
                const val reset: String = "${forgotPassword}-reset"

                object EMailSent {
                    /**
                     * emailSent is "login-forgotPassword-emailSent", and ok appends "-ok".
                     */
                    const val emailSent: String = "${forgotPassword}-emailSent"
                    const val ok: String = "${emailSent}-ok"
                }
            }
        }

        object Coupon {
            /**
             * This is the bare "coupon", the same text as Home.coupon.
             */
            const val coupon: String = "coupon"
        }

        object Search {
            /**
             * search is the root of every value below except categoryNone. addToBasket is
             * "search-list-item-addToBasket".
             */
            const val search = "search"
            const val addToBasket = "$search${Home.minus}list${Home.minus}item${Home.minus}addToBasket"
            const val basket = "$search${Home.minus}" + "basket"
            const val addToShoppingList = "$search${Home.minus}list${Home.minus}item${Home.minus}addToShoppingList"
            const val barcodeScanner =
                "$search${Home.minus}" + "barcodeScanner"
            /**
             * The search triggers share "search-doSearch-". searchPullToRefresh maps to "refresh",
             * alongside "auto" and "manual".
             */
            const val searchAuto = "$search${Home.minus}doSearch${Home.minus}auto"
            const val searchPullToRefresh = "$search${Home.minus}doSearch${Home.minus}refresh"
            const val searchManual = "$search${Home.minus}doSearch${Home.minus}manual"
            /**
             * Each empty-state value is "search-list-empty-" followed by a reason. Every reason
             * has a retry variant, for example "search-list-empty-noInternet-retry".
             */
            const val emptyUnknownRetry = "$search${Home.minus}list${Home.minus}empty${Home.minus}unknown${Home.minus}retry"
            const val emptyUnknown =
                "$search${Home.minus}list${Home.minus}empty${Home.minus}unknown"
            const val noInternetRetry = "$search${Home.minus}list${Home.minus}empty${Home.minus}noInternet${Home.minus}retry"
            const val noInternet =
                "$search${Home.minus}list${Home.minus}empty${Home.minus}noInternet"
            const val noResultsRetry = "$search${Home.minus}list${Home.minus}empty${Home.minus}noResults${Home.minus}retry"
            const val noResults =
                "$search${Home.minus}list${Home.minus}empty${Home.minus}noResults"
            /**
             * queryFieldActivate is "search-queryField-activate". nextPage, further down, is
             * "search-doSearch-nextPage".
             */
            const val queryFieldActivate = "$search${Home.minus}queryField${Home.minus}activate"
            const val nextPage = "$search${Home.minus}doSearch${Home.minus}nextPage"
            const val listScroll =
                "$search${Home.minus}list${Home.minus}scroll"
            const val listItemSelect =
                "$search${Home.minus}list${Home.minus}item${Home.minus}select"
            const val searchStoreSelector = "$search${Home.minus}storeSelector"

            /**
             * The filter values are "search-filter-promotions-on" and
             * "search-filter-promotions-off".
             */
            const val promotionsOn = "$search${Home.minus}filter${Home.minus}promotions${Home.minus}on"
            const val promotionsOff =
                "$search${Home.minus}filter${Home.minus}promotions${Home.minus}off"

            /**
             * changeQuantityTap is "search-list-item-changeQuantity-tap", and swipeActions ends in
             * "-item-swipeActions".
             */
            const val changeQuantityTap = "$search${Home.minus}list${Home.minus}item${Home.minus}changeQuantity${Home.minus}tap"
            const val swipeActions = "$search${Home.minus}list${Home.minus}item${Home.minus}swipeActions"

            /**
             * filterCategory is "search-filter-category". categoryNone below is the bare word
             * "none".
             */
            const val filterCategory =
                "$search${Home.minus}filter${Home.minus}category"

            const val categoryNone = "none"

            object ChooseCategory {
                /**
                 * chooseCategory is "search-categories". The expandable select ends in
                 * "-item-showAll", and the non-expandable select ends in "-item-select".
                 */
                const val chooseCategory =
                    "${search}${Home.minus}categories"
                const val scroll = "${chooseCategory}${Home.minus}scroll"
                const val nonExpandableCategorySelect = "${chooseCategory}${Home.minus}item${Home.minus}select"
                const val expandableCategorySelect = "${chooseCategory}${Home.minus}item${Home.minus}showAll"
                const val expand = "${chooseCategory}${Home.minus}item${Home.minus}expand"
                const val collapse = "${chooseCategory}${Home.minus}item${Home.minus}collapse"
            }

            object LoginSuggestion {
                /**
                 * The three values share "search-loginSuggestion-", for example
                 * "search-loginSuggestion-show".
                 */
                const val show = "${search}${Home.minus}loginSuggestion${Home.minus}show"
                const val hide = "${search}${Home.minus}loginSuggestion${Home.minus}hide"
                const val login = "${search}${Home.minus}loginSuggestion${Home.minus}login"
            }
            object SearchTermSuggestions {
                /**
                 * searchSuggestions is "search-searchSuggestions", and fetchEmpty ends in
                 * "-fetch-empty".
                 */
                const val searchSuggestions = "${search}${Home.minus}searchSuggestions"
                const val fetchSuccess = "${searchSuggestions}${Home.minus}fetch${Home.minus}success"
                const val fetchError = "${searchSuggestions}${Home.minus}fetch${Home.minus}error"
                const val fetchEmpty = "${searchSuggestions}${Home.minus}fetch${Home.minus}empty"
                /**
                 * The appear and disappear values end in "-suggestions-appear" and
                 * "-suggestions-disappear". suggestionItem ends in "-suggestions-item", and
                 * recentItem ends in "-recent-item".
                 */
                const val suggestionsDisappear = "${searchSuggestions}${Home.minus}suggestions${Home.minus}disappear"
                const val suggestionAppear = "${searchSuggestions}${Home.minus}suggestions${Home.minus}appear"
                const val suggestionItem = "${searchSuggestions}${Home.minus}suggestions${Home.minus}item"
                const val recentItem = "${searchSuggestions}${Home.minus}recent${Home.minus}item"
                const val deleteAll = "${searchSuggestions}${Home.minus}recent${Home.minus}deleteAll"

            }

            object CameraPermission {
                /**
                 * cameraPermission is "search-cameraPermission", and allow appends "-allow".
                 */
                const val cameraPermission = "${search}${Home.minus}cameraPermission"
                const val allow = "${cameraPermission}-allow"
                const val cancel = "metroCardScanner-cameraPermission-cancel-denied"
                const val settings = "${cameraPermission}-settings"
                /**
                 * systemAllow is "search-cameraPermission-system-allow", and systemDeny ends in
                 * "-system-deny".
                 */
                const val systemAllow = "${cameraPermission}-system${Home.minus}" + "allow"
                const val systemDeny = "${cameraPermission}-system${Home.minus}" + "deny"
            }

            /**
             * The raw texts are "addToBasket" and "addToShoppingList".
             */
            enum class Action(val rawValue: String) {
                ADD_BASKET("addToBasket"),
                ADD_SHOPPING_LIST("addToShoppingList")
            }
        }

        object OrderLists{
            /**
             * orderLists is the root. refreshRecentlyBought is
             * "orderLists-recentlyBought-refresh".
             */
            const val orderLists = "orderLists"
            const val refreshRecentlyBought = "$orderLists${Home.minus}recentlyBought${Home.minus}refresh"
            /**
             * These values spell "allLists" out rather than using the allLists constant, and they
             * give the same prefix. refreshAuto is "orderLists-allLists-refresh-auto".
             */
            const val refreshAuto = "$orderLists${Home.minus}allLists${Home.minus}refresh${Home.minus}auto"
            const val refreshSuccess = "$orderLists${Home.minus}allLists${Home.minus}fetch${Home.minus}success"
            const val refreshError = "$orderLists${Home.minus}allLists${Home.minus}fetch${Home.minus}error"
            const val storeSelector = "$orderLists${Home.minus}allLists${Home.minus}storeSelector"
            const val allLists = "$orderLists${Home.minus}allLists"
            /**
             * scroll extends allLists, giving "orderLists-allLists-scroll".
             */
            const val scroll = "$allLists${Home.minus}scroll"
            const val refreshCip = "$orderLists${Home.minus}cip${Home.minus}refresh"
            /**
             * cip is "orderLists-allLists-item-cip". recentlyOrdered maps to the segment
             * "recentlyBought".
             */
            const val cip = "$allLists${Home.minus}item${Home.minus}cip"
            const val recentlyOrdered = "$allLists${Home.minus}item${Home.minus}recentlyBought"
            const val custom = "$allLists${Home.minus}item${Home.minus}custom"
            const val basket = "$allLists${Home.minus}basket"

            object SingleList{
                /**
                 * SingleList's root is "orderLists-list", and basket is "orderLists-list-basket".
                 */
                const val list = "$orderLists${Home.minus}" + "list"
                const val basket = "${list}${Home.minus}basket"
                const val refreshAuto= "${list}${Home.minus}refresh${Home.minus}auto"
                /**
                 * refreshError ends in "-fetch-error", while refreshAuto ends in "-refresh-auto".
                 */
                const val refreshError = "${list}${Home.minus}fetch${Home.minus}error"
                const val itemSelect = "${list}${Home.minus}item${Home.minus}select"
                const val scroll = "${list}${Home.minus}scroll"
                /**
                 * changeQuantity is "orderLists-list-item-changeQuantity-tap".
                 */
                const val changeQuantity = "${list}${Home.minus}item${Home.minus}changeQuantity${Home.minus}tap"
                const val addBasket = "${list}${Home.minus}item${Home.minus}addToBasket"
                const val addShoppingList = "${list}${Home.minus}item${Home.minus}addToShoppingList"
                const val swipeActions = "${list}${Home.minus}item${Home.minus}swipeActions"
            }
        }

        object ScanProduct {
            /**
             * barcodeScanner is the root of the scanner values, and barcodeScannerTorchOn is
             * "barcodeScanner-torch-on".
             */
            const val barcodeScanner = "barcodeScanner"
            const val barcodeScannerTorchOn = "$barcodeScanner${Home.minus}" + "torch${Home.minus}" + "on"
            const val barcodeScannerTorchOff = " $barcodeScanner${Home.minus}" + "torch${Home.minus}" + "off"
            /**
             * The scan values are "barcodeScanner-scan-barcode", "barcodeScanner-scan-start" and
             * "barcodeScanner-scan-end".
             */
            const val barcodeScannerScanBarcode =
                "$barcodeScanner${Home.minus}" + "scan${Home.minus}" + "barcode"
            const val barcodeScannerScanStart = "$barcodeScanner${Home.minus}" + "scan${Home.minus}" + "start"
            const val barcodeScannerScanEnd = "$barcodeScanner${Home.minus}" + "scan${Home.minus}" + "end"
            /**
             * The error values are "barcodeScanner-error-show", "barcodeScanner-error-hide-x" and
             * "barcodeScanner-error-hide-auto".
             */
            const val barcodeScannerErrorShow = "$barcodeScanner${Home.minus}" + "error${Home.minus}" + "show"
            const val barcodeScannerErrorHideX = "$barcodeScanner${Home.minus}" + "error${Home.minus}" + "hide${Home.minus}" + "x"
            const val barcodeScannerErrorHideAuto = "$barcodeScanner${Home.minus}" + "error${Home.minus}" + "hide${Home.minus}" + "auto"

            /**
             * success and articles are bare words with no prefix.
             */
            const val success = "success"

            const val articles = "articles"

        }

        object PersonalList {
            /**
             * This has the same text as TabBar.Tab.PERSONAL_LIST.rawValue.
             */
            const val personalList = "personalList"
        }

        object More {
            /**
             * moreMain is the literal "more-main" and is not built from more. chooseCountry is
             * "more-main-item-chooseCountry".
             */
            const val more = "more"
            const val moreMain = "more-main"
            const val chooseCountry = "${moreMain}-item-chooseCountry"
            /**
             * This value skips the "item" segment, giving "more-main-countryDidChange".
             */
            const val countryDidChange = "${moreMain}-countryDidChange"

            object InvoicesSettings {
                /**
                 * Most InvoicesSettings values repeat the literal "more-invoicesSettings" rather
                 * than using invoicesSettings.
                 */
                const val invoicesSettings = "more-invoicesSettings"
                const val mailNotificationsOn = "more-invoicesSettings-mailNotifications-on"
                const val mailNotificationsOff = "more-invoicesSettings-mailNotifications-off"
                const val printoutsOn = "more-invoicesSettings-printouts-on"
                const val printoutsOff = "more-invoicesSettings-printouts-off"
                const val mailNotificationsRequestSuccess =
                    "more-invoicesSettings-mailNotifications-request-success"
                const val mailNotificationsRequestError =
                    "more-invoicesSettings-mailNotifications-request-error"
                const val printoutsRequestSuccess =
                    "more-invoicesSettings-printouts-request-success"
                const val printoutsRequestError =
                    "more-invoicesSettings-printouts-request-error"
                /**
                 * These three use Home.minus, giving "more-invoicesSettings-refresh" and
                 * "more-invoicesSettings-refresh-success" or "...-error".
                 */
                const val refresh = "more-invoicesSettings${Home.minus}refresh"
                const val refreshSuccess = "more-invoicesSettings${Home.minus}refresh${Home.minus}success"
                const val refreshError = "more-invoicesSettings${Home.minus}refresh${Home.minus}error"
            }

            object MeldaLio {
                /**
                 * Every MeldaLio path is a literal beginning "more-meldaLioCenter", so changing
                 * pushPrefCenter moves none of them.
                 */
                const val pushPrefCenter = "more-meldaLioCenter"
                const val itemOn = "more-meldaLioCenter-item-on"
                const val itemOff = "more-meldaLioCenter-item-off"
                /**
                 * The missing-permission value is "more-meldaLioCenter-permissionsMissing", and
                 * its settings value appends "-settings".
                 */
                const val permissionsMissing =
                    "more-meldaLioCenter-permissionsMissing"
                const val permissionsMissingSettings =
                    "more-meldaLioCenter-permissionsMissing-settings"
                const val permissionsUndefined =
                    "more-meldaLioCenter-permissionsUndefined"
                const val permissionsUndefinedAllow =
                    "more-meldaLioCenter-permissionsUndefined-allow"
                /**
                 * The fetch results use the segment "fetchRequest", for example
                 * "more-meldaLioCenter-fetchRequest-success".
                 */
                const val refreshSuccess =
                    "more-meldaLioCenter-fetchRequest-success"
                const val refreshError =
                    "more-meldaLioCenter-fetchRequest-error"
                const val refreshAuto =
                    "more-meldaLioCenter-refresh-auto"
                const val refreshManual =
                    "more-meldaLioCenter-refresh-manual"
                const val subscriptionSuccess =
                    "more-meldaLioCenter-subscriptionRequest-success"
                const val subscriptionError =
                    "more-meldaLioCenter-subscriptionRequest-error"
                /**
                 * noData is "more-meldaLioCenter-empty-noData-show", and noDataButtonClick ends in
                 * "-empty-noData-refresh-button".
                 */
                const val noData =
                    "more-meldaLioCenter-empty-noData-show"
                const val noDataButtonClick =
                    "more-meldaLioCenter-empty-noData-refresh-button"

                /**
                 * on and off are bare words with no prefix.
                 */
                const val on = "on"
                const val off = "off"
            }

            object Item {
                /**
                 * item, "more-main-item", is the same prefix that More.chooseCountry starts with.
                 */
                const val item = "more-main-item"


                /**
                 * This enum sits inside the object Item, so its full name is More.Item.Item. Its
                 * raw texts are item names such as "whatsNew".
                 */
                enum class Item(val rawValue: String) {
                    WHATS_NEW("whatsNew"),
                    REPORT_ERROR("reportError"),
                    SHOW_DEBUG_LOG("showDebugLog"),
                    CONTACT_US("contactUs"),
                    CHATBOT("chatbot"),
                    INVOICES_SETTINGS("invoicesSettings"),
                    /**
                     * This concatenates to "meldaLioCenter", the same text as
                     * Source.PUSH_PREFERENCES.
                     */
                    PUSH_REFERENCES_CENTER("meldaLio" + "Center"),
                    PRIVACY_SETTINGS("privacySettongs"),
                    /**
                     * CHOOSE_COUNTRY is "chooseCountry", the last segment of More.chooseCountry.
                     */
                    CHOOSE_COUNTRY("chooseCountry"),
                    TERMS_OF_USE("termsOfUse"),
                    GENERAL_PRIVACY_POLICY("generalPrivacyPolicy"),
                    COUNTRY_PRIVACY_POLICY("countryPrivacyPolicy"),
                    LEGAL_NOTICE("legalNotice"),
                    ACCESSIBILITY_DECLARATION("accessibilityDeclaration"),
                    ACKNOWLEDGMENTS("acknowledgments"),
                    ONLINE_ACCOUNT_DELETION("onlineAccountDeletion")
                }
            }

            object Shortcut {
                /**
                 * shortcut is "more-main-shortcut".
                 */
                const val shortcut = "more${Home.minus}" + "main${Home.minus}" + "shortcut"


                /**
                 * Many raw texts repeat Home.Item entries, for example CIPDE as
                 * "customerIndividualPricesDE". The two ShoppingAllowance entries contain a
                 * hyphen, matching ShoppingAllowance.activate and share.
                 */
                enum class Item(val rawValue: String) {
                    CIPDE("customerIndividualPricesDE"),
                    CIPLists("customerIndividualPricesLists"),
                    RecentlyBoughtLists("recentlyBoughtLists"),
                    ClickCollect("clickCollect"),
                    Credit("credit"),
                    CreditLimitDE("creditLimitDE"),
                    CustomerReferralDE("customerReferralProgramDE"),
                    FsdInfoDE("fsdInfoDE"),
                    Invoices("invoices"),
                    Kickback("kickback"),
                    KickbackDE("kickbackDE"),
                    KickbackPentagastDE("kickbackPentagastDE"),
                    MetroCard("metroCard"),
                    MetroKompaktDE("metroKompaktDE"),
                    MetroPlusDE("metroPlusDE"),
                    MPay("mpay"),
                    Orders("orders"),
                    OrderLists("orderLists"),
                    PersonalLists("personalLists"),
                    PersonalizedRecommendations("personalizedRecommendations"),
                    DallaBex("dallaBex"),
                    Promotions("promotions"),
                    ZalmeLia("zalmeLia"),
                    Search("search"),
                    ShoppingAllowanceActivate("shoppingAllowance-activate"),
                    ShoppingAllowanceShare("shoppingAllowance-share"),
                    ShoppingAllowanceDE("shoppingAllowanceDE"),
                    ShoppingList("shoppingList"),
                    StoreLocator("storeLocator"),
                    TobaccoDE("tobaccoDE")
                }
            }
            object ChooseRegion {
                /**
                 * Inside ChooseRegion, chooseCountry hides More.chooseCountry and has no "item"
                 * segment: "more-main-chooseCountry". doneSame is
                 * "more-main-chooseCountry-done-same".
                 */
                const val chooseCountry: String =
                    "${moreMain}-" + "chooseCountry"
                const val doneSame: String =
                    "${chooseCountry}-done-same"
                const val doneOther: String =
                    "${chooseCountry}-done-other"
                const val cancel: String =
                    "${chooseCountry}-cancel"
            }
        }

        object WebShopBasket {
            /**
             * The root text uses a lowercase s, "webshopBasket". selectAddress is
             * "webshopBasket-selectAddress".
             */
            const val webShopBasket = "webshopBasket"
            const val selectAddress = "$webShopBasket${Home.minus}" + "selectAddress"
            /**
             * The open values are "webshopBasket-selectAddress-open-same" and
             * "webshopBasket-selectAddress-open-other".
             */
            const val selectAddressOpenSame = "${selectAddress}${Home.minus}" + "open${Home.minus}" + "same"
            const val selectAddressOpenOther = "${selectAddress}${Home.minus}" + "open${Home.minus}" + "other"
            const val selectAddressItem = "${selectAddress}${Home.minus}" + "item"
        }

        object ShoppingAllowance {
            /**
             * This has the same text as Home.Item.SHOPPING_ALLOWANCE_DE.rawValue.
             */
            const val shoppingAllowanceDE = "shoppingAllowanceDE"
            const val share = "shoppingAllowance-share"
            /**
             * Both share and shareShare are const, so this template is resolved at compile time
             * (share has to be declared first). The result is "shoppingAllowance-share-share".
             * Keep both const.
             */
            const val shareShare = "$share${Home.minus}" + "share"
            /**
             * The share results are "shoppingAllowance-share-obtain-error" and
             * "shoppingAllowance-share-obtain-success".
             */
            const val shareError = "${share}${Home.minus}" + "obtain${Home.minus}" + "error"
            const val shareSuccess = "${share}${Home.minus}" + "obtain${Home.minus}" + "success"
            /**
             * activateActivate is "shoppingAllowance-activate-activate", and activateOpenByUrl
             * ends in "-openByURL".
             */
            const val activate = "shoppingAllowance-activate"
            const val activateActivate = "$activate${Home.minus}" + "activate"
            const val activateError = "$activate${Home.minus}" + "obtain${Home.minus}" + "error"
            const val activateSuccess = "$activate${Home.minus}" + "obtain${Home.minus}" + "success"
            const val activateOpenByUrl = "$activate${Home.minus}" + "openByURL"
            /**
             * cardCardError is "shoppingAllowance-card-card-error", and cardUpdateError ends in
             * "-updateError".
             */
            const val card = "shoppingAllowance-card"
            const val cardRefreshManual = "$card${Home.minus}refresh${Home.minus}manual"
            const val cardRefreshAuto = "$card${Home.minus}refresh${Home.minus}auto"
            const val cardCardError = "$card${Home.minus}card${Home.minus}error"
            const val cardUpdateError = "$card${Home.minus}updateError"
        }

        object ReportError {
            const val reportError: String = "reportError"
            /**
             * alert is "reportError-logsAlert", and ok is "reportError-logsAlert-ok".
             */
            const val alert: String = "$reportError${Home.minus}logsAlert"
            const val ok: String= "$alert${Home.minus}ok"
            const val cancel: String = "$alert${Home.minus}cancel"
        }

        object ZalmeLia {
            /**
             * zalmeLia has the same text as Source.SCAN_GO.rawValue and is the root of every path
             * value below.
             */
            const val zalmeLia = "zalmeLia"
            /**
             * These are the bare words "disabled" and "enabled", the same texts as the DallaBex
             * reporting values.
             */
            const val errorAppearReportingDisabled = "disabled"
            const val errorAppearReportingEnabled = "enabled"

            /**
             * introduction is "zalmeLia-introduction", and the start value is
             * "zalmeLia-introduction-start".
             */
            const val introduction = "$zalmeLia${Home.minus}" + "introduction"
            const val zalmeLiaIntroductionStart = "$introduction${Home.minus}" + "start"

            object CameraPermission {
                const val cameraPermission = "$zalmeLia${Home.minus}" + "cameraPermission"
                /**
                 * The result is "zalmeLia-cameraPermission-system-allow".
                 */
                const val cameraPermissionSystemAllow = "$cameraPermission${Home.minus}" + "system${Home.minus}" + "allow"
                const val cameraPermissionSystemDeny = "$cameraPermission${Home.minus}" + "system${Home.minus}" + "deny"
                /**
                 * cancelDenied is "zalmeLia-cameraPermission-cancel-denied", and settings is
                 * "zalmeLia-cameraPermission-settings".
                 */
                const val cameraPermissionCancelDenied = "$cameraPermission${Home.minus}" + "cancel${Home.minus}" + "denied"
                const val cameraPermissionSettings = "$cameraPermission${Home.minus}" + "settings"
            }

            object Basket {
                /**
                 * basket is "zalmeLia-basket", and checkout is "zalmeLia-basket-checkout".
                 */
                const val basket = "$zalmeLia${Home.minus}basket"
                const val checkout = "$basket${Home.minus}checkout"

                const val startScanning = "$basket${Home.minus}" + "startScanning"
                const val startOver = "$basket${Home.minus}" + "startOver"

                /**
                 * The segment is plural, giving "zalmeLia-basket-beaconPermissions".
                 */
                const val beaconPermission = "$basket${Home.minus}" + "beaconPermissions"

                /**
                 * The total values share "zalmeLia-basket-calculateTotal-". calcTotalFail maps to
                 * "failure".
                 */
                const val calcTotalRefresh = "$basket${Home.minus}calculateTotal${Home.minus}refresh"
                const val calcTotalSuccess = "$basket${Home.minus}calculateTotal${Home.minus}success"
                const val calcTotalFail = "$basket${Home.minus}calculateTotal${Home.minus}failure"

                /**
                 * deleteArticleTap extends deleteArticle, giving
                 * "zalmeLia-basket-deleteArticle-tap".
                 */
                const val deleteArticle = "$basket${Home.minus}deleteArticle"
                const val deleteArticleTap = "$deleteArticle${Home.minus}tap"

                const val deleteAll = "$basket${Home.minus}deleteAll"
                /**
                 * deleteAllConfirm is "zalmeLia-basket-deleteAll-confirm".
                 */
                const val deleteAllConfirm = "$deleteAll${Home.minus}confirm"
                /**
                 * The result is "zalmeLia-basket-deleteAll-cancel-action".
                 */
                const val deleteAllCancel = "$deleteAll${Home.minus}cancel${Home.minus}action"

                const val adviceNoteWarning = "${basket}${Home.minus}" + "adviceNoteWarning"
                /**
                 * The literal "-" yields the same text as Home.minus would. The result is
                 * "zalmeLia-basket-adviceNoteWarning-create".
                 */
                const val adviceNoteWarningCreate = "${adviceNoteWarning}-" + "create"
                const val adviceNoteWarningCancel = "${adviceNoteWarning}-" + "cancel"
                /**
                 * The result values use "adviceNote", not "adviceNoteWarning", giving
                 * "zalmeLia-basket-adviceNote-success" and "...-failure".
                 */
                const val adviceNoteSuccess = "$basket${Home.minus}" + "adviceNote${Home.minus}" + "success"
                const val adviceNoteFailure = "$basket${Home.minus}" + "adviceNote${Home.minus}" + "failure"

                /**
                 * The quantity values are "zalmeLia-basket-quantityIncrease" and
                 * "zalmeLia-basket-quantityDecrease".
                 */
                const val quantityIncrease = "$basket${Home.minus}quantityIncrease"
                const val quantityDecrease = "$basket${Home.minus}quantityDecrease"
            }

            /**
             * finishPurchase is "zalmeLia-finishPurchase", and the show-card value appends
             * "-showCard".
             */
            const val finishPurchase = "$zalmeLia${Home.minus}finishPurchase"
            const val finishPurchaseShowCard = "$finishPurchase${Home.minus}showCard"

            object StoreSelector {
                /**
                 * Inside ZalmeLia, StoreSelector refers to this object and hides
                 * Values.StoreSelector.
                 */
                const val storeSelector = "$zalmeLia${Home.minus}storeSelector"
                /**
                 * The result is "zalmeLia-storeSelector-start".
                 */
                const val selectorStart = "$storeSelector${Home.minus}start"
                /**
                 * The choose, cancel and change values follow the start value, for example
                 * "zalmeLia-storeSelector-choose".
                 */
                const val selectorChoose = "$storeSelector${Home.minus}choose"
                const val selectorCancel = "$storeSelector${Home.minus}cancel"
                const val selectorChange = "$storeSelector${Home.minus}change"
            }

            object Scanning {
                /**
                 * This is declared before scanning and spelled out in full. It equals scanning
                 * plus "-scan", giving "zalmeLia-scanning-scan".
                 */
                const val scan = "$zalmeLia${Home.minus}scanning${Home.minus}scan"
                const val scanning = "$zalmeLia${Home.minus}scanning"

                /**
                 * These are spelled out from zalmeLia and give "zalmeLia-scanning-article-found"
                 * and "zalmeLia-scanning-article-notFound".
                 */
                const val articleFound = "$zalmeLia${Home.minus}scanning${Home.minus}article${Home.minus}found"
                const val articleNotFound = "$zalmeLia${Home.minus}scanning${Home.minus}article${Home.minus}notFound"
                /**
                 * openBasket is "zalmeLia-scanning-openBasket".
                 */
                const val openBasket = "$zalmeLia${Home.minus}scanning${Home.minus}openBasket"

                object BasketPreview {
                    const val basketPreview = "$zalmeLia${Home.minus}scanning${Home.minus}basketPreview"
                    /**
                     * This is spelled out in full rather than built from basketPreview. The result
                     * is "zalmeLia-scanning-basketPreview-minimize".
                     */
                    const val minimize =
                        "$zalmeLia${Home.minus}scanning${Home.minus}basketPreview${Home.minus}minimize"
                    const val maximize =
                        "$zalmeLia${Home.minus}scanning${Home.minus}basketPreview${Home.minus}maximize"
                }

                object AddToBasket {
                    /**
                     * addToBasket is "zalmeLia-scanning-addToBasket".
                     */
                    const val addToBasket = "$zalmeLia${Home.minus}scanning${Home.minus}addToBasket"
                    /**
                     * The result is "zalmeLia-scanning-addToBasket-cancel".
                     */
                    const val cancel = "$addToBasket${Home.minus}cancel"
                    /**
                     * The add and quantity values extend addToBasket, for example
                     * "zalmeLia-scanning-addToBasket-quantityIncrease".
                     */
                    const val add = "$addToBasket${Home.minus}add"
                    const val quantityIncrease = "$addToBasket${Home.minus}quantityIncrease"
                    const val quantityDecrease = "$addToBasket${Home.minus}quantityDecrease"
                }

                /**
                 * The flash values are "zalmeLia-scanning-flash-on" and
                 * "zalmeLia-scanning-flash-off".
                 */
                const val flashOn = "$scanning${Home.minus}flash${Home.minus}on"
                const val flashOff = "$scanning${Home.minus}flash${Home.minus}off"

                /**
                 * errorReport is "zalmeLia-scanning-error-report".
                 */
                const val errorReport = "$scanning${Home.minus}error${Home.minus}report"
                /**
                 * The word order differs from the enable and disable values. This one is
                 * "zalmeLia-scanning-openErrorReportSettings", while enable is
                 * "zalmeLia-scanning-errorReportSettings-enable".
                 */
                const val errorReportSettings =
                    "$scanning${Home.minus}" + "openErrorReportSettings"
                /**
                 * The enable and disable values are built from scanning and do not use
                 * errorReportSettings. Disable ends in "-errorReportSettings-disable".
                 */
                const val errorReportSettingsEnable =
                    "$scanning${Home.minus}errorReportSettings${Home.minus}enable"
                const val errorReportSettingsDisable =
                    "$scanning${Home.minus}errorReportSettings${Home.minus}disable"
                /**
                 * This is "zalmeLia-scanning-errorReportSettings-bounceAuto".
                 */
                const val errorReportSettingsBounceAuto =
                    "$scanning${Home.minus}errorReportSettings${Home.minus}bounceAuto"
                /**
                 * error is "zalmeLia-scanning-error", and errorDismissAuto is
                 * "zalmeLia-scanning-error-dismissAuto".
                 */
                const val error = "$scanning${Home.minus}error"
                const val errorDismissAuto = "$scanning${Home.minus}error${Home.minus}dismissAuto"
                /**
                 * This is "zalmeLia-scanning-scan-qrCode", which begins with the scan value's
                 * text.
                 */
                const val qrCodeScanned =
                    "$scanning${Home.minus}" + "scan${Home.minus}" + "qrCode"
            }

            object SuperSmart {

                object Trolley {
                    /**
                     * The path segment is lowercase "supersmart", giving
                     * "zalmeLia-supersmart-trolley".
                     */
                    const val trolley = "$zalmeLia${Home.minus}supersmart${Home.minus}trolley"
                    /**
                     * The trolley scan values are "zalmeLia-supersmart-trolley-scan-success" and
                     * "...-scan-failure".
                     */
                    const val scanSuccess = "$trolley${Home.minus}scan${Home.minus}success"
                    const val scanFailure = "$trolley${Home.minus}scan${Home.minus}failure"

                    object WrongStore {

                        /**
                         * wrongStore is "zalmeLia-supersmart-trolley-wrongStore".
                         */
                        const val wrongStore = "$trolley${Home.minus}wrongStore"
                        /**
                         * The result is "zalmeLia-supersmart-trolley-wrongStore-cancel".
                         */
                        const val cancel = "$wrongStore${Home.minus}cancel"
                        /**
                         * choose is "zalmeLia-supersmart-trolley-wrongStore-choose".
                         */
                        const val choose = "$wrongStore${Home.minus}choose"
                    }
                }

                object TrolleyValidation {
                    const val cartInValid = "$zalmeLia${Home.minus}supersmart${Home.minus}cartInvalid"
                    const val cartValid = "$zalmeLia${Home.minus}supersmart${Home.minus}cartValid"
                    /**
                     * goHome inserts an "orderCancelled" segment, giving
                     * "zalmeLia-supersmart-orderCancelled-goHome".
                     */
                    const val goHome = "$zalmeLia${Home.minus}supersmart${Home.minus}orderCancelled${Home.minus}goHome"
                    /**
                     * This is "zalmeLia-supersmart-cartValid-showCard".
                     */
                    const val cartValidShowCard =
                        "$zalmeLia${Home.minus}supersmart${Home.minus}cartValid${Home.minus}showCard"
                    /**
                     * This is "zalmeLia-supersmart-cartInvalid-refresh".
                     */
                    const val cartInValidRefresh = "$zalmeLia${Home.minus}supersmart${Home.minus}cartInvalid${Home.minus}refresh"
                    /**
                     * cartVerification is "zalmeLia-supersmart-cartVerification". The failure
                     * show-card value uses the single segment "cartVerificationFailure".
                     */
                    const val cartVerification = "$zalmeLia${Home.minus}supersmart${Home.minus}cartVerification"
                    const val cartVerificationFailureShowCard =
                        "$zalmeLia${Home.minus}supersmart${Home.minus}cartVerificationFailure${Home.minus}showCard"
                    /**
                     * The result is "zalmeLia-supersmart-cartVerification-success". The success and
                     * failure values below are bare.
                     */
                    const val cartSuccess = "$cartVerification${Home.minus}success"
                    /**
                     * This extends cartVerification, giving
                     * "zalmeLia-supersmart-cartVerification-failure".
                     */
                    const val cartFailure = "$cartVerification${Home.minus}failure"
                    const val success = "success"
                    const val failure = "failure"
                }

                object ScanScale {
                    /**
                     * scanSuccess is "zalmeLia-supersmart-scanScale-scan-success".
                     */
                    const val scanScale = "$zalmeLia${Home.minus}supersmart${Home.minus}scanScale"
                    const val scanSuccess = "$scanScale${Home.minus}scan${Home.minus}success"
                    /**
                     * This is "zalmeLia-supersmart-scanScale-scan-failure".
                     */
                    const val scanFailure = "$scanScale${Home.minus}scan${Home.minus}failure"
                }

                object CancelOrder {

                    /**
                     * cancelOrder is "zalmeLia-supersmart-cancelOrder".
                     */
                    const val cancelOrder = "$zalmeLia${Home.minus}supersmart${Home.minus}cancelOrder"
                    /**
                     * The result is "zalmeLia-supersmart-cancelOrder-cancel-action".
                     */
                    const val cancelAction = "$cancelOrder${Home.minus}cancel${Home.minus}action"
                    /**
                     * confirm is "zalmeLia-supersmart-cancelOrder-confirm".
                     */
                    const val confirm = "$cancelOrder${Home.minus}confirm"

                }

            }

        }

        object StoreLocator {
            /**
             * storeLocator has the same text as More.Shortcut.Item.StoreLocator.rawValue.
             */
            const val storeLocator = "storeLocator"

            object Details {
                /**
                 * storeDetails spells "-allMap" out rather than using Map.allMap, giving
                 * "storeLocator-allMap-storeDetails". This is the same prefix that Map uses.
                 */
                const val storeDetails = "${storeLocator}-allMap-storeDetails"
                const val call = "${storeDetails}-call"
                /**
                 * changeStoreAlertOk extends changeStoreAlert, giving
                 * "storeLocator-allMap-storeDetails-changesStoreAlert-ok".
                 */
                const val changeStoreAlert = "${storeDetails}-changesStoreAlert"
                const val changeStoreAlertOk = "${changeStoreAlert}-ok"
                const val chooseStore = "${storeDetails}-choose"
                const val directions = "${storeDetails}-directions"
                /**
                 * dragAuto is "...-storeDetails-drag-middle-auto", which begins with the
                 * dragMiddle text.
                 */
                const val dragAuto = "${storeDetails}-drag-middle-auto"
                const val dragMiddle = "${storeDetails}-drag-middle"
                const val dragMin = "${storeDetails}-drag-min"
                /**
                 * The info values end in "-info-max" and "-info-min" after the details root.
                 */
                const val infoMax = "${storeDetails}-info-max"
                const val infoMin = "${storeDetails}-info-min"
                /**
                 * map is "storeLocator-allMap-storeDetails-map". Its variants add segments, for
                 * example "...-map-optional-available".
                 */
                const val map = "${storeDetails}-map"
                const val mapDisabled = "${map}-disabled"
                const val mapEnabled = "${map}-enabled"
                const val mapOptional = "${map}-optional"
                const val mapOptionalAvailable = "${mapOptional}-available"
                const val mapOptionalUnavailable = "${mapOptional}-unavailable"
                /**
                 * mapView has the same text as map, so events sent with either cannot be told
                 * apart.
                 */
                const val mapView = "${storeDetails}-map"
            }

            /**
             * Inside StoreLocator, Map names this object and hides kotlin.collections.Map.
             */
            object Map {
                /**
                 * allMap is "storeLocator-allMap", and item is "storeLocator-allMap-item".
                 */
                const val allMap = "${storeLocator}-allMap"
                const val item = "${allMap}-item"
                /**
                 * The permission values are "storeLocator-allMap-locationPermission-system-allow"
                 * and "...-system-deny".
                 */
                const val locationPermissionAllow = "${allMap}-locationPermission-system-allow"
                const val locationPermissionDeny = "${allMap}-locationPermission-system-deny"
                const val myPosition = "${allMap}-myPosition"
                const val noLocationAlert = "${allMap}-noLocationAlert"
                /**
                 * preferredStore is "storeLocator-allMap-preferredStoreAlert". keep and search
                 * each append one segment.
                 */
                const val preferredStore = "${allMap}-preferredStoreAlert"
                const val preferredStoreKeep = "${preferredStore}-keep"
                const val preferredStoreSearch = "${preferredStore}-search"
                const val scroll = "${allMap}-scroll"
            }

            /**
             * Inside StoreLocator, StoreSelector hides Values.StoreSelector. storeSearch is
             * "storeLocator-preferredStoreSearch".
             */
            object StoreSelector {
                const val storeSearch = "${storeLocator}-preferredStoreSearch"
                const val cancel = "${storeSearch}-cancel"
                const val item = "${storeSearch}-item"
                const val scroll = "${storeSearch}-scroll"
            }
        }

        /**
         * Raw texts name screens, and several equal root constants elsewhere, such as SCAN_GO as
         * "zalmeLia". Promotions.Main.Section reads SEARCH and RANKED_PROMOTIONS from here.
         * SEARCH_BARCODE_SCANNER equals Values.Search.barcodeScanner.
         */
        enum class Source(val rawValue: String) {
            ARTICLE_DETAILS("articleDetails"),
            ARTICLE_DETAILS_PUSH("articleDetailsWithSubsysIDNotification"),
            CATALOGS("eCatalogs"),
            CLICK_AND_COLLECT("clickCollect"),
            CONTACT_US("contactUs"),
            DEBUG_LOG("debugLog"),
            HOME("home"),
            NATVE_BANNERS("nativeBanner"),
            INVOICES("invoices"),
            METRO_CARD("metroCard"),
            MORE("more"),
            ONBOARDING("onboarding"),
            ORDER_LISTS("orderLists"),
            ORDER_OVERVIEW("orders"),
            PERSONAL_LISTS("personalLists"),
            PRICE_CHECKER("dallaBex"),
            PROMOTIONS("promotions"),
            PUSH_PREFERENCES("meldaLioCenter"),
            RANKED_PROMOTIONS("rankedPromotions"),
            REGISTRATION("registration"),
            SCAN_GO("zalmeLia"),
            SEARCH("search"),
            SEARCH_BARCODE_SCANNER("search-barcodeScanner"),
            TABBAR("tabbar")
        }

        /**
         * The raw texts are "add", "change" and "remove". The semicolon after the last entry ends
         * the entry list, which is allowed even with no members after it.
         */
        enum class Event(val rawValue: String) {
            ADD("add"),
            CHANGE("change"),
            REMOVE("remove");
        }
    }
}
