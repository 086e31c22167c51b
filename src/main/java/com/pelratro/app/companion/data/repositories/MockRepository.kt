/*
 * Declares the storage contract for Mock objects, plus a fixed catalogue of endpoint paths kept in
 * the interface's companion object. Callers only reach stored mocks through the suspend methods:
 * mocks go in one at a time, and come out either singly by tag or as one whole list. A separate
 * call is declared for checking whether new mocks still need to be set. The interface holds no
 * state and sets no call order of its own. The companion list is a read-only constant that every
 * implementation and caller sees as the same instance.
 */
package com.pelratro.app.companion.data.repositories

import com.pelratro.app.companion.data.models.mocks.Mock

/**
 * Contract for storing and looking up mocks. Every method is a suspend function, so callers need a
 * coroutine. getMock returns null for a tag with no stored mock.
 */
interface MockRepository {

    /**
     * Kotlin lets an interface carry a companion object, so these members are read as
     * MockRepository.actualMocks without any repository instance. The list is built once, when the
     * companion is first initialised, and is then shared by all code that reads it. Nothing
     * declared in this interface reads it.
     */
    companion object {
        /**
         * Each Triple holds a group label, a path that usually has placeholders such as {country}
         * or {customerId}, and an example path. The example is not always that path with its
         * placeholders filled in: some still hold placeholders ({userId}, {productId}), and
         * /web/v3/reset-password pairs with /web/v2/reset-password. One example adds a query
         * string (?store=00017), and a few paths lack the leading slash. Placeholder spelling
         * varies ({country}, {countryCode}, {{country}}). Identical triples repeat, for example
         * /registration/v1/subscription appears twice, so the list size is not a count of distinct
         * endpoints.
         */
        val actualMocks = listOf(
            Triple("ALEX CSS", "/signup/api/v1/{country}/registrable-person", "/signup/api/v1/de/registrable-person"),
            Triple("ALEX PERSONAL SIGNUP", "/signup/api/v1/{country}/person-identity", "/signup/api/v1/de/person-identity"),
            Triple("ALEX PERSONAL SIGNUP", "signup/api/v1/{country}/person", "signup/api/v1/{country}/person"),
            Triple("ALEX PERSONAL SIGNUP", "/signup/api/v1/{country}/person-identity", "/signup/api/v1/de/person-identity"),
            Triple("ALEX PERSONAL SIGNUP", "signup/api/v1/{country}/person", "signup/api/v1/{country}/person",),
            Triple("ALEX PERSONAL SIGNUP", "/personal/api/v1/de/person", "/personal/api/v1/de/person",),
            Triple("ALEX PERSONAL SIGNUP", "/personal/api/v1/de/person", "/personal/api/v1/de/person",),
            Triple("ALEX PERSONAL SIGNUP", "/register/api/v2/de/add-cards", "/register/api/v2/de/add-cards",),
            Triple("ALEX PERSONAL SIGNUP", "/register/api/v2/de/cards-to-be-added", "/register/api/v2/de/cards-to-be-added",),
            Triple("ALEX PERSONAL SIGNUP", "/personal/api/v1/de/account-flyout-data/status", "/personal/api/v1/de/account-flyout-data/status",),
            Triple("ALEX PERSONAL SIGNUP", "/email-validation-api/v2.3/email-validation", "/email-validation-api/v2.3/email-validation",),
            Triple("ALLOWLIST", "/allowlist/v1/{country}/self", "/allowlist/v1/de/self"),
            Triple("COMPANION CARD", "/companion-card/v1/person/details", "/companion-card/v1/person/details",),
            Triple("COMPANION CARD", "/companion-card/v1/users", "/companion-card/v1/users/{userId}",),
            Triple("COMPANION MEDIA PROVIDER", "/companion-media-provider/v1/{country}/media", "/companion-media-provider/v1/de/media"),
            Triple("COMPANION MEDIA PROVIDER", "/companion-media-provider/v1/{country}/catalogs", "/companion-media-provider/v1/de/catalogs"),
            Triple("CONSENT", "/companion-consent-service/v1/cardholder/personalization", "/companion-consent-service/v1/cardholder/personalization/"),
            Triple("CONSENT", "/companion-consent-service/v1/cardholder", "/companion-consent-service/v1/cardholder",),
            Triple("CREDIT", "/v1/credit/{country}/{store}/{customer}/{cardholder}", "/companion-card/v1/credit/de/17/101719/1"),
            Triple("DEPOTS", "/orderfulfillment.depotsettings.v1/public/store/de/info", "/orderfulfillment.depotsettings.v1/public/store/de/info",),
            Triple("ECATALOGS", "/api/v2/catalogfilter", "/api/v2/catalogfilter"),
            Triple("FEATURE INTRODUCTION", "/test/3.45.json", "/test/3.45.json"),
            Triple("IDAM", "/authorize/api/oauth2/access_token", "/authorize/api/oauth2/access_token"),
            Triple("IDAM", "/web/v3/reset-password", "/web/v2/reset-password"),
            Triple("IDAM", "/authenticate/sendMagicLink", "/authenticate/sendMagicLink"),
            Triple("IDAM", "/authorize/api/oauth2/revoke", "/authorize/api/oauth2/revoke"),
            Triple("IDAM", "/admin/v3/users/{userId}/CUST", "/admin/v3/users/U_UUID/CUST",),
            Triple("DERLIVERY STATUS WIDGET", "/companion-order/v1/delivery-status", "/companion-order/v1/delivery-status",),
            Triple("INVITE ME", "/inviteme/v1/generate-invite", "/companion-inviteme/v1/generate-invite"),
            Triple("INVITE ME", "/inviteme/v1/activate", "/companion-inviteme/v1/activate",),
            Triple("INVOICES", "/v1/customer/invoices", "/v1/customer/invoices"),
            Triple("INVOICES SETTINGS", "/v1/settings/customer", "/v1/settings/customer"),
            Triple("INVOICES SETTINGS", "/v1/settings/customer","/v1/settings/customer"),
            Triple("LOYALTY KICKBACK", "/companion-loyalty-kickback/v1/{countryCode}/{storeNumber}/{customer}/{cardHolder}","/companion-loyalty-kickback/v1/ES/4/58313/1"),
            Triple("LOYALTY POINTS", "/loyalty-prime-wrapper/country/{countryCode}/store/{storeNumber}/customer/{customerNumber}/cardholder/{cardholderNumber}","/loyalty-prime-wrapper/country/fr/store/00040/customer/142079/cardholder/1"),
            Triple("ORDER OVERVIEW", "/companion-order/v1/orders/{{country}}/{{store}}/{{customer}}/{{cardholderNumber}}", "/companion-order/v1/orders/de/17/101719/1"),
            Triple("MSHOP", "/mshop/assortment/{country}/search","/mshop/assortment/DE/search"),
            Triple("MSHOP", "/mshop/assortment/{country}/articles/{id}","/mshop/assortment/DE/articles/1"),
            Triple("MSHOP", "/mshop/assortment/{country}/articles","/mshop/assortment/DE/articles"),
            Triple("MSHOP", "/mshop/assortment/{country}/suggestions","/mshop/assortment/DE/suggestions"),
            Triple("MSHOP", "/mshop/customers/{customerId}/carts","/mshop/customers/2761100017101719/carts"),
            Triple("MSHOP", "/mshop/customers/{customerId}/carts","/mshop/customers/2761100017101719/carts"),
            Triple("MSHOP", "/mshop/customers/{customerId}/carts/{cartId}","/mshop/customers/2761100017101719/carts/602077a1-26b5-4354-95c1-25130f03b846"),
            Triple("MSHOP", "/mshop/customers/{customerId}/carts/{cartId}","/mshop/customers/2761100017101719/carts/602077a1-26b5-4354-95c1-25130f03b846"),
            Triple("MSHOP", "/mshop/customers/{customerId}/carts/{cartId}/articles/{bundleId}","/mshop/customers/2761100017101719/carts/1209a4f2-e75c-4a6e-8cf5-c43d91231bff/articles/BTY-X20132700320021?store=00017"),
            Triple("MSHOP", "/mshop/customers/{customerId}/carts/{cartId}/articles/{bundleId}","/mshop/customers/2761100017101719/carts/1209a4f2-e75c-4a6e-8cf5-c43d91231bff/articles/BTY-X20132700320021?store=00017"),
            Triple("MSHOP", "/mshop/customers/{customerId}/addresses","/mshop/customers/2761100017101719/addresses"),
            Triple("MSHOP", "/mshop/customers/{customerId}/shoppinglists","/mshop/customers/2761100017101719/shoppinglists"),
            Triple("MSHOP", "/mshop/customers/{customerId}/recentlyboughtlist","/mshop/customers/2761100017101719/recentlyboughtlist"),
            Triple("MSHOP", "/mshop/customers/{customerId}/ciplist","/mshop/customers/2761100017101719/ciplist"),
            Triple("MSHOP", "/mshop/shoppinglists/{customerId}/{listId}","/mshop/shoppinglists/2761100017101719/1"),
            Triple("PHOTO SERVICE", "/companion-photo/v2/image/create", "/companion-photo/v2/image/create"),
            Triple("PHOTO SERVICE", "/companion-photo/v2/image", "/companion-photo/v2/image"),
            Triple("PERSONAL LIST", "/tailored-assortment/v2/de/personal-lists", "/tailored-assortment/v2/de/personal-lists"),
            Triple("PERSONAL LIST", "/tailored-assortment/v2/de/personal-lists/listId", "/tailored-assortment/v2/de/personal-lists/listId"),
            Triple("PERSONAL LIST", "/tailored-assortment/v2/de/personal-lists", "/tailored-assortment/v2/de/personal-lists"),
            Triple("PERSONAL LIST", "/tailored-assortment/v2/de/personal-lists/listId", "/tailored-assortment/v2/de/personal-lists/listId"),
            Triple("PERSONAL LIST", "/tailored-assortment/v2/de/personal-lists/listId", "/tailored-assortment/v2/de/personal-lists/listId",),
            Triple("PERSONAL LIST", "/tailored-assortment/v2/de/personal-lists/articles", "/tailored-assortment/v2/de/personal-lists/articles",),
            Triple("PREFERRED STORES", "/preferred-stores/de/customers/{customerId}/preferred-stores", "/preferred-stores/de/customers/2761100017101719/preferred-stores"),
            Triple("PUBLITAS", "/{groupSlug}/{slug}/publication.json", "/demo--group/outdoor-2021/publication.json"),
            Triple("PUBLITAS", "/{groupSlug}/{slug}/product/{productId}/product.json", "/demo--group/outdoor-2021/product/{productId}/product.json"),
            Triple("PUSH NOTIFICATIONS", "/registration/v1/pushCategories/subscription", "/registration/v1/pushCategories/subscription"),
            Triple("PUSH NOTIFICATIONS", "/registration/v1/pushCategories/subscription", "/registration/v1/pushCategories/subscription"),
            Triple("PUSH NOTIFICATIONS", "/registration/v1/subscription", "/registration/v1/subscription"),
            Triple("PUSH NOTIFICATIONS", "/registration/v1/subscription", "/registration/v1/subscription"),
            Triple("SCAN AND GO", "/fendemex/basket/calculate", "/companion-fendemex/v1/basket/calculate"),
            Triple("SCAN AND GO", "/fendemex/adviceNote/create", "/companion-fendemex/v1/adviceNote/create"),
            Triple("SCAN AND GO",  "/fendemex/article-by-barcode", "/fendemex/article-by-barcode"),
            Triple("SCAN AND GO",  "/fendemex/supersmart/validate-order", "/fendemex/supersmart/validate-order"),
            Triple("SCAN AND GO",  "/fendemex/supersmart/lookup-order", "/fendemex/supersmart/lookup-order"),
            Triple("SCAN AND GO",  "/fendemex/price-checker/article-by-barcode", "/fendemex/price-checker/article-by-barcode"),
            Triple("STORES", "/companion-store/v1/stores" , "/stores/v1/store" ),
            Triple("TAILORED ASSORTMENT", "/tailored-assortment/v1/{countryCode}/detailed/store/{storeNumber}", "/tailored-assortment/v1/de/detailed/store/15"),
            Triple("TAILORED ASSORTMENT", "/tailored-assortment/v2/{countryCode}/ranked-promotions/store/{storeNumber}", "/tailored-assortment/v2/de/ranked-promotions/store/15"),
            Triple("TAILORED ASSORTMENT", "/tailored-assortment/v2/DE/product-recommendations/store/15", "/tailored-assortment/v2/DE/product-recommendations/store/15"),
            Triple("TAILORED ASSORTMENT", "/tailored-assortment/v1/{country}/article-by-subsys/{subsysId}/store/{store}" ,"/tailored-assortment/v1/DE/article-by-subsys/12594/store/17"),
            Triple("TAILORED ASSORTMENT", "/tailored-assortment/v1/{countryCode}/search" ,"/tailored-assortment/assortment/DE/search"),
        )
    }

    /**
     * Checks if there are any new mocks needed to be set
     */
    suspend fun checkForNewMocks()

    /**
     * Gets all mocks
     */
    suspend fun getAllMocks(): List<Mock>

    /**
     * Gets the mock for given tag
     */
    suspend fun getMock(tag: String): Mock?

    /** Saves given mock*/
    suspend fun saveMock(mock: Mock)
}
