/*
 * Groups event names as compile-time string constants in nested objects, one per area, so callers
 * write Events.Area.name instead of a literal. Each value is a dot-separated path that usually
 * starts with its enclosing object's name. Property names and paths do not always match, so search
 * by the string value when tracing an event. Because these are const val, each value is inlined
 * into the calling code at compile time.
 */
package com.pelratro.app.companion.utils.tracking

object Events {
    /**
     * general holds only the bare prefix; every other entry in this object extends it with more
     * dot segments.
     */
    object General {
        const val general = "General"
        const val install = "General.Install"
        const val launch = "General.Launch"
        const val redirect = "General.Url.Redirect"
        const val accountUpdate = "General.Account.Update"
        const val accountLogout = "General.Account.Logout403"
        const val businessUpdate = "General.Business.Update"
        const val pushNotification = "General.PushNotification"
    }

    object Login {
        const val Response = "Login.Response"
    }

    object Home {
        const val Updated = "Home.Main.Updated"
        const val MainMedia = "Home.Main.Media"
        const val MainItem = "Home.Main.Item"
    }

    object SignUp {
        const val Tier1_LegalLink = "SignUp.Tier1.LegalLink"
    }

    object View {
        const val Action = "View.Action"
        const val Appear = "View.Appear"
        const val Disappear = "View.Disappear"
    }

    object MainTabBar {
        const val SelectTabAnother = "MainTabBar.SelectTab.Another"
        const val SelectTabAuto = "MainTabBar.SelectTab.Auto"
        const val SelectTabSame = "MainTabBar.SelectTab.Same"
    }

    object Orders {
        /**
         * The property name says SelectedItem but the value says SelectItem; the value is the
         * string callers receive.
         */
        const val ListSelectedItem = "Orders.List.SelectItem"
        const val OrderDetailsSelectArticle = "Orders.OrderDetails.SelectArticle"
    }

    object Invoices {
        const val invoicesListItem = "Invoices.List.Item"
        const val invoicesListFetch = "Invoices.List.Fetch"

        /**
         * Unlike the two entries above, this value starts with InvoiceList rather than
         * Invoices.List.
         */
        const val shown = "InvoiceList.Shown"
    }

    object Promotions {
        const val ItemSelect = "Promotions.Search.Item.Select"
        const val ItemAction = "Promotions.Search.Item.Action"
        /**
         * Declared directly in Promotions, but its value shares the Promotions.Ranked path with
         * Ranked.ItemAction below.
         */
        const val RankedPromotionItem = "Promotions.Ranked.Item.Select"
        const val PreviewItem = "Promotions.Preview.Item"

        /**
         * Its value lies under Promotions.ECatalogs, but it is declared here rather than in the
         * nested ECatalogs object.
         */
        const val CatalogHotspotOpen = "Promotions.ECatalogs.Hotspot.Open"

        object Ranked {
            const val ItemAction = "Promotions.Ranked.Item.Action"
        }

        object ECatalogs {
            const val MultiProductHotspotItemSelect = "Promotions.ECatalogs.MultiProductHotspot.Item.Select"
            const val MultiProductHotspotItemAction = "Promotions.ECatalogs.MultiProductHotspot.Item.Action"
            const val Item = "Promotions.ECatalogs.Item"
        }
    }

    object ShoppingList {
        const val ItemAdd = "ShoppingList.Item.Add"
        const val ItemChange = "ShoppingList.Item.Change"
        const val ItemRemove = "ShoppingList.Item.Remove"
        const val ItemUpdate = "ShoppingList.Item.Update"
        const val SearchItemSelect = "ShoppingList.Search.Select"
        const val SearchItemAdd = "ShoppingList.Search.Add"

        const val Stats = "ShoppingList.Stats"
    }

    object OrderLists {
        const val ItemAction = "OrderLists.List.Item.Action"
        const val Custom = "OrderLists.All.Item.Custom"
    }

    object WebShopBasket {
        /**
         * The value writes Webshop with a lower-case s, unlike the object name.
         */
        const val BasketChangeArticle = "WebshopBasket.ChangeArticle"
    }

    object Feature {
        const val Open = "Feature.Open"
        const val Close = "Feature.Close"
    }

    object MetroCard {
        const val MetroCardCardSuccess = "MetroCard.Card.Success"
    }

    object Search {
        const val Response = "Search.List.Response"
        const val ItemSelect = "Search.List.Item.Select"
        const val ItemAction = "Search.List.Item.Action"
    }

    object ScanProduct {
        /**
         * The value's prefix is BarcodeScanner, not ScanProduct.
         */
        const val SearchResponse = "BarcodeScanner.Search.Response"
    }

    object StoreSelector {
        const val item = "StoreSelector.Item"
        /**
         * Unlike item above, this value starts with StoreLocator rather than StoreSelector.
         */
        const val storeSearchItem = "StoreLocator.PreferredStoreSearch.Item"
    }

    object MShopClickAndCollect {
        const val Status = "MShopClickAndCollect.Status"
        const val Add = "MShopClickAndCollect.Search.Add"
    }

    object ChangeQuantity {
        const val appear = "ChangeQuantity.Appear"
    }

    object FendeMex {
        /**
         * Both FendeMex values start with "ZalmeLia".
         */
        const val CartVerification = "ZalmeLia.Supersmart.CartVerification"
        const val Appear = "ZalmeLia.Scanning.Error.Appear"
    }

    object More {
        const val PushPrefItem = "More.MeldaLioCenter.Item"
        const val ShortcutOpen = "More.Shortcut.Open"
        const val ItemOpen = "More.Item.Open"
    }

    object DallaBex {
        /**
         * Follows the same Select and Action pairing used in Search and Promotions, here under a
         * ScanResultsPreview path.
         */
        const val ItemSelect = "DallaBex.ScanResultsPreview.Item.Select"
        const val ItemAction = "DallaBex.ScanResultsPreview.Item.Action"
        const val ErrorAppear = "DallaBex.Scanning.Error.Appear"
    }
}
