package app.di5

import allowance.ActivateAllowanceViewModel
import allowance.IssueAllowanceViewModel
import app.brivevik.AddToBasketViewModel
import app.brivevik.TrackingViewModel
import app.credit.CreditViewModel
import app.dallabex.DallaBexIntroViewModel
import app.debug2.DeprecationCheckViewModel
import app.debuglog.DebugLogViewModel
import app.dravanex.DravaNexViewModel
import app.orders.ui.OrderDetailsViewModel
import app.personallist2.CreatePersonalListViewModel
import app.personallist2.SelectPersonalListViewModel
import app.photo.DigitalCardPhotoViewModel
import app.search.categories.CategoriesViewModel
import app.storemap.ui.StoreMapViewModel
import app.survey.SurveyViewModel
import app.torvirio.FsdLeadViewModel
import app.velvono.VelvoNoViewModel
import com.pelratro.app.companion.ui.coupon.CouponViewModel
import com.pelratro.app.companion.ui.promotion.catalogues.CataloguesViewModel
import kickback.KickBackViewModel
import login.FeatureFenceViewModel
import mocks.edit.MockListViewModel
import veldevo.VeldeVoViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

// The view models of the screens. Arguments that a screen passes with parametersOf are taken from
// params in the order the screen gives them; the rest are resolved by type.
val featureModule = module {
    viewModel { ActivateAllowanceViewModel(get(), get(), get(), get()) }
    viewModel { AddToBasketViewModel(get(), get()) }
    viewModel { CataloguesViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { params -> CategoriesViewModel(params.get(0), get(), get()) }
    viewModel { params -> CouponViewModel(params.get(0), params.get(1), params.get(2), get(), get(), get(), get()) }
    viewModel { params -> CreatePersonalListViewModel(get(), get(), get(), params.get(0)) }
    viewModel { params -> CreditViewModel(params.get(0), get(), get(), get(), get(), get(), get()) }
    viewModel { params -> DallaBexIntroViewModel(params.get(0), get(), get(), get(), get(), get()) }
    viewModel { DebugLogViewModel() }
    viewModel { DeprecationCheckViewModel(get(), get(), get()) }
    viewModel { DigitalCardPhotoViewModel(get(), get(), get(), get(), get()) }
    viewModel { DravaNexViewModel(get()) }
    viewModel { params -> FeatureFenceViewModel(params.get(0), get()) }
    viewModel { FsdLeadViewModel(get(), get()) }
    viewModel { params -> IssueAllowanceViewModel(params.get(0), get(), get(), get(), get()) }
    viewModel { KickBackViewModel(get(), get(), get(), get()) }
    viewModel { MockListViewModel(get()) }
    viewModel { params -> OrderDetailsViewModel(params.get(0), get(), get(), get()) }
    viewModel { params -> SelectPersonalListViewModel(params.get(0), params.get(1), params.get(2), params.get(3), get(), get(), get()) }
    viewModel { StoreMapViewModel(get(), get()) }
    viewModel { SurveyViewModel(get(), get(), get(), get(), get()) }
    viewModel { TrackingViewModel(get()) }
    viewModel { params -> VeldeVoViewModel(params.get(0), get(), get(), get()) }
    viewModel { VelvoNoViewModel(get(), get(), get(), get()) }
}
