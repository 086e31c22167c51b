/*
 * Registers, in one Koin module, how each screen's view model is built. Each viewModel line is a
 * factory that Koin runs when a screen requests that class. Every argument is filled either from
 * the container or from the values the screen passed, and a request fails at runtime if some other
 * loaded module does not define a type asked for here. The import aliases let classes with the
 * same simple name, such as the three SearchViewModel classes, be registered side by side as
 * distinct types. The viewModel DSL accepts only ViewModel subclasses, so the trackers, presenters
 * and StoreBeaconMonitor here are all ViewModels.
 */
package app.di5

import app.search2.SearchViewModel as RecommendationsSearchViewModel
import app.onboarding.VeldeVoViewModel as WhatsNewViewModel
import com.pelratro.app.companion.ui.storeselector.StoreSelectorViewModel as StoreListSelectorViewModel
import accountswitch.HomeAccountsViewModel
import addressselector.AddressSelectorViewModel
import allowance.ActivateAllowanceViewModel
import allowance.AllowanceTracker
import allowance.IssueAllowanceViewModel
import allowance.ShoppingAllowanceViewModel
import app.account.deletion.DeleteOnlineAccountConfirmationTracker
import app.addcard.cardholder.AddBusinessConfirmationViewModel
import app.addcard.cardholder.AddBusinessViewModel
import app.addcard.cardholder.CardIssueTracker
import app.addcard.cardholder.CardIssueTracker2
import app.addcard.cardholder.CardSignUpViewModel
import app.addcard.cardholder.CardholderNameViewModel
import app.addcard.cardholder.HelpTracker
import app.addcard.cardholder.ScanCardViewModel
import app.addcard.cardholder.SignUpViewModel
import app.availability.AvailabilityFenceViewModel
import app.basket2.AddToBasketViewModel as BasketAddToBasketViewModel
import app.basket2.BasketViewModel
import app.basket.sheet.BasketViewModel as BasketSheetViewModel
import app.clickcollect.CollectBasketViewModel
import app.clickcollect.SearchViewModel as ClickCollectSearchViewModel
import app.brivevik.AddToBasketViewModel
import app.brivevik.AdviceNoteWarningViewModel
import app.brivevik.DeleteAllBasketTracker
import app.brivevik.FendeMexScanningViewModel
import app.brivevik.FendeMexViewModel2
import app.brivevik.ScanErrorReportViewModel
import app.brivevik.StoreBeaconMonitor
import app.brivevik.StoreSelectorViewModel
import app.brivevik.TrackingViewModel
import app.brivevik.ZalmeLiaIntroViewModel
import app.bulk.ChangeQuantityPresenter
import app.clickcollect.CheckoutSuccessTracker
import app.clickcollect.ClickCollectViewModel
import app.clickcollect.StoreConfirmationViewModel
import app.dallabex.StoreConfirmationViewModel as PriceCheckerStoreConfirmationViewModel
import app.companion.home.HomeViewModel
import app.companion.util.TelephonyCountryDetector
import app.contactus.args.ContactUsViewModel
import app.credit.CreditViewModel
import app.dallabex.DallaBexIntroViewModel
import app.debug2.CloudConfigViewModel
import app.debug2.DeprecationCheckViewModel
import app.debuglog.DebugLogViewModel
import app.dravanex.DravaNexViewModel
import app.fendemex.ScanScaleViewModel
import app.fendemex.SuperSmartCartViewModel
import app.fendemex.TrolleyViewModel
import app.forgotpassword.ForgotPasswordViewModel
import app.invoices.printouts.InvoicesViewModel
import app.invoices.printouts.PrintoutsPromptViewModel
import app.invoicesettings2.InvoiceSettingsViewModel
import app.more2.MoreMenuViewModel
import app.navigation.NavigationViewModel
import app.orderlists.OrderEditViewModel
import app.orderlists.OrderListViewModel
import app.orders.ui.OrderDetailsViewModel
import app.personallist2.CreatePersonalListViewModel
import app.personallist2.PersonalListsViewModel
import app.personallist2.SelectPersonalListViewModel
import app.photo.DigitalCardPhotoViewModel
import app.promotions.renmebex.MultiProductHotspotPresenter
import app.promotions.renmebex.RenmeBexSingleViewModel
import app.privacysettings.ConsentPersonalizationViewModel
import app.privacysettings.PrivacySettingsViewModel
import app.promotions.preview.PromotionsPreviewViewModel
import app.search.categories.CategoriesViewModel
import app.search3.SearchViewModel
import app.search4.SearchHintViewModel
import app.storemap.ui.StoreMapViewModel
import app.suggestions2.SuggestionsViewModel
import app.survey.SurveyViewModel
import app.torvirio.FsdLeadViewModel
import app.velvono.VelvoNoViewModel
import app.webview.WebViewViewModel
import com.pelratro.app.companion.ui.coupon.CouponViewModel
import com.pelratro.app.companion.ui.deleteonlineaccount.DeleteOnlineAccountViewModel
import com.pelratro.app.companion.ui.digitalcard.DigitalCardViewModel
import com.pelratro.app.companion.ui.ordersoverview.OrdersOverviewViewModel
import com.pelratro.app.companion.ui.product.ProductViewModel
import com.pelratro.app.companion.ui.promotion.catalogues.CataloguesViewModel
import com.pelratro.app.companion.ui.pushnotificationsettings.PushNotificationSettingsViewModel
import com.pelratro.app.companion.ui.storelocator.StoreLocatorViewModel
import com.pelratro.app.companion.ui.toolbar.ToolbarViewModel
import countryselection.CountrySelectionViewModel
import countryselection.CountrySelectionViewModel2
import kickback.KickBackViewModel
import lansabex.LansaBexViewModel
import login.FeatureFenceViewModel
import login.LoginFenceViewModel
import login.LoginViewModel
import login2.LoginMagicLinkViewModel
import mocks.edit.MockListViewModel
import personallist.viewmodel.DallaBexScanViewModel
import personallist.viewmodel.DallaBexTracker
import personallist.viewmodel.PersonalListViewModel
import app.personallist2.PersonalListViewModel as ListViewModel
import app.companion.util.VersionProvider
import app.logging2.BuildInfo
import app.invoices.printouts.MrInvoiceDetailsViewModel
import scan.ScanViewModel
import veldevo.VeldeVoViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

// The view models of the screens. Arguments that a screen passes with parametersOf are taken from
// params in the order the screen gives them; the rest are resolved by type.
val featureModule = module {
    // Each get() takes its type from the constructor parameter it fills. Every parameter without a
    // default therefore needs its own get() here, and adding such a parameter to a constructor
    // breaks compilation until a matching get() is added.
    viewModel { ActivateAllowanceViewModel(get(), get(), get(), get()) }
    viewModel { AddBusinessConfirmationViewModel(get(), get(), get(), get()) }
    viewModel { AddBusinessViewModel(get(), get(), get(), get(), get()) }
    // This is the app.brivevik AddToBasketViewModel. The app.basket2 class with the same name is
    // registered on the next line under its alias.
    viewModel { AddToBasketViewModel(get(), get()) }
    // This definition takes two screen values. The screen must call parametersOf with entries at
    // index 0 and 1 whose types match the first two constructor parameters, or creation fails when
    // the view model is first requested.
    viewModel { params -> BasketAddToBasketViewModel(params.get(0), params.get(1), get(), get(), get(), get(), get(), get()) }
    viewModel { params -> AddressSelectorViewModel(params.get(0), get(), get()) }
    // As a ViewModel, this tracker lives exactly as long as the ViewModelStore of the screen that
    // requests it, like the other trackers registered here.
    viewModel { params -> AllowanceTracker(params.get(0), get(), get()) }
    viewModel { params -> AvailabilityFenceViewModel(params.get(0), get(), get(), get(), get()) }
    viewModel { BasketViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // BasketSheetViewModel is the alias for app.basket.sheet.BasketViewModel, kept apart from the
    // app.basket2 BasketViewModel on the line above.
    viewModel { BasketSheetViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { CardIssueTracker(get()) }
    viewModel { CardIssueTracker2(get()) }
    viewModel { params -> CardSignUpViewModel(params.get(0), get()) }
    viewModel { params -> CardholderNameViewModel(params.get(0), get(), get(), get(), get()) }
    viewModel { CataloguesViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { params -> CategoriesViewModel(params.get(0), get(), get()) }
    viewModel { ChangeQuantityPresenter(get(), get(), get()) }
    viewModel { CheckoutSuccessTracker(get()) }
    viewModel { ClickCollectViewModel(get(), get(), get(), get()) }
    viewModel { ClickCollectSearchViewModel(get(), get(), get(), get(), get()) }
    viewModel { CollectBasketViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { CloudConfigViewModel(get(), get()) }
    viewModel { params -> ConsentPersonalizationViewModel(params.get(0), get(), get(), get(), get(), get()) }
    viewModel { ContactUsViewModel(get(), get(), get(), get()) }
    viewModel { params -> CountrySelectionViewModel(params.get(0), get(), get()) }
    // TelephonyCountryDetector is passed as the object itself rather than through get(), so it
    // needs no definition in any module.
    viewModel { params -> CountrySelectionViewModel2(params.get(0), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), TelephonyCountryDetector, get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // This definition takes three screen values, read from indices 0, 1 and 2 in the order the
    // screen passes them.
    viewModel { params -> CouponViewModel(params.get(0), params.get(1), params.get(2), get(), get(), get(), get()) }
    // The screen value is the fourth constructor argument but is still read with params.get(0),
    // because the index counts parametersOf entries, not constructor positions.
    viewModel { params -> CreatePersonalListViewModel(get(), get(), get(), params.get(0)) }
    viewModel { params -> CreditViewModel(params.get(0), get(), get(), get(), get(), get(), get()) }
    viewModel { params -> DallaBexIntroViewModel(params.get(0), get(), get(), get(), get(), get()) }
    viewModel { DallaBexScanViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { DallaBexTracker(get()) }
    // This constructor takes nothing, so the definition has neither get() calls nor parameters.
    viewModel { DebugLogViewModel() }
    viewModel { DeleteOnlineAccountConfirmationTracker(get()) }
    viewModel { DeleteOnlineAccountViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { DeprecationCheckViewModel(get(), get(), get()) }
    viewModel { DigitalCardPhotoViewModel(get(), get(), get(), get(), get()) }
    viewModel { DigitalCardViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { DravaNexViewModel(get()) }
    viewModel { params -> FeatureFenceViewModel(params.get(0), get()) }
    viewModel { FendeMexScanningViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { FendeMexViewModel2(get(), get(), get(), get(), get(), get()) }
    viewModel { ForgotPasswordViewModel(get(), get(), get(), get()) }
    viewModel { FsdLeadViewModel(get(), get()) }
    viewModel { HelpTracker(get()) }
    viewModel { HomeAccountsViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // Each get() is typed by its position in the constructor, so moving constructor parameters
    // around needs no change here. Two parameters of the same type both receive what that type's
    // single definition provides.
    viewModel { HomeViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { InvoiceSettingsViewModel(get(), get()) }
    viewModel { params -> InvoicesViewModel(params.get(0), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { params -> IssueAllowanceViewModel(params.get(0), get(), get(), get(), get()) }
    viewModel { KickBackViewModel(get(), get(), get(), get()) }
    // Named arguments bind each value to its parameter by name, so the order here need not follow
    // the constructor's order.
    viewModel { params -> LansaBexViewModel(orderNumber = params.get(0), orderOverviewManager = get(), countryManager = get(), trackingClient = get()) }
    viewModel { LoginFenceViewModel(get(), get(), get(), get()) }
    viewModel { params -> LoginMagicLinkViewModel(params.get(0), get(), get(), get(), get(), get(), get()) }
    viewModel { params -> LoginViewModel(params.get(0), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { MockListViewModel(get()) }
    viewModel { params -> MultiProductHotspotPresenter(params.get(0), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { MoreMenuViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { NavigationViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { params -> OrderDetailsViewModel(params.get(0), get(), get(), get()) }
    viewModel { params -> OrderEditViewModel(params.get(0), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { OrderListViewModel(get(), get(), get(), get(), get(), get()) }
    // This one uses named arguments like LansaBexViewModel, but it takes no screen values.
    viewModel { OrdersOverviewViewModel(countryManager = get(), ordersOverviewManager = get(), trackingClient = get(), getSelectedCustomer = get()) }
    viewModel { PersonalListViewModel(get(), get(), get(), get(), get()) }
    viewModel { MrInvoiceDetailsViewModel(get(), get(), get(), get(), get(), get(), get()) }
    // get<BuildInfo>() asks the container for a BuildInfo definition and casts the result to fit
    // the VersionProvider parameter. A plain get() at this position would look up a
    // VersionProvider definition instead.
    viewModel { params -> ListViewModel(params.get(0), get(), get(), get(), get(), get(), get(), get<BuildInfo>() as VersionProvider, get(), get(), get(), get(), get()) }
    viewModel { PersonalListsViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { PrintoutsPromptViewModel(get(), get(), get(), get()) }
    viewModel { params -> ProductViewModel(params.get(0), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { PrivacySettingsViewModel(get(), get(), get(), get()) }
    viewModel { PromotionsPreviewViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { PushNotificationSettingsViewModel(get(), get(), get()) }
    viewModel { params -> RenmeBexSingleViewModel(params.get(0), params.get(1), params.get(2), get(), get(), get(), get(), get()) }
    viewModel { params -> ScanErrorReportViewModel(params.get(0), get(), get()) }
    viewModel { ScanCardViewModel(get(), get(), get()) }
    viewModel { ScanScaleViewModel(get(), get(), get(), get()) }
    viewModel { ScanViewModel(get(), get(), get(), get()) }
    viewModel { SearchHintViewModel(get(), get(), get(), get()) }
    viewModel { SearchViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // This is the only definition with four screen values. parametersOf must supply indices 0 to
    // 3, each matching the type of the constructor parameter it fills.
    viewModel { params -> SelectPersonalListViewModel(params.get(0), params.get(1), params.get(2), params.get(3), get(), get(), get()) }
    viewModel { params -> ShoppingAllowanceViewModel(params.get(0), get(), get(), get(), get(), get(), get()) }
    viewModel { SignUpViewModel(get(), get(), get(), get(), get()) }
    viewModel { StoreBeaconMonitor(get(), get(), get()) }
    viewModel { AdviceNoteWarningViewModel(get(), get(), get(), get()) }
    viewModel { DeleteAllBasketTracker(get()) }
    viewModel { StoreConfirmationViewModel(get(), get(), get(), get()) }
    // This is the aliased app.dallabex StoreConfirmationViewModel. The unaliased one on the line
    // above is app.clickcollect's, and each is requested by its own class.
    viewModel { PriceCheckerStoreConfirmationViewModel(get(), get(), get()) }
    viewModel { StoreLocatorViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { StoreMapViewModel(get(), get()) }
    viewModel { StoreSelectorViewModel(get(), get(), get(), get(), get()) }
    // StoreListSelectorViewModel is the alias for the ui.storeselector StoreSelectorViewModel. It
    // is distinct from the app.brivevik StoreSelectorViewModel registered on the line above, and
    // unlike that one it needs a screen value at index 0.
    viewModel { params -> StoreListSelectorViewModel(params.get(0), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { SuggestionsViewModel(get(), get(), get(), get()) }
    viewModel { SuperSmartCartViewModel(get(), get(), get(), get(), get()) }
    viewModel { SurveyViewModel(get(), get(), get(), get(), get()) }
    viewModel { ToolbarViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { TrackingViewModel(get()) }
    viewModel { TrolleyViewModel(get(), get(), get(), get(), get()) }
    // This VeldeVoViewModel takes one screen value. WhatsNewViewModel, a few lines below, is a
    // different class with the same simple name and takes none.
    viewModel { params -> VeldeVoViewModel(params.get(0), get(), get(), get()) }
    viewModel { VelvoNoViewModel(get(), get(), get(), get()) }
    viewModel { WebViewViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { ZalmeLiaIntroViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { WhatsNewViewModel(get(), get()) }
    // This is another SearchViewModel registered under an alias. It needs one screen value, unlike
    // the app.search3 SearchViewModel, which is built from the container alone.
    viewModel { params -> RecommendationsSearchViewModel(params.get(0), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
}
