package app.di5

import app.brivevik.AddToBasketViewModel
import app.brivevik.TrackingViewModel
import app.debuglog.DebugLogViewModel
import app.orders.ui.OrderDetailsViewModel
import app.personallist2.CreatePersonalListViewModel
import app.personallist2.SelectPersonalListViewModel
import app.torvirio.FsdLeadViewModel
import app.velvono.VelvoNoViewModel
import login.FeatureFenceViewModel
import mocks.edit.MockListViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

// The view models of the screens. Arguments that a screen passes with parametersOf are taken from
// params in the order the screen gives them; the rest are resolved by type.
val featureModule = module {
    viewModel { AddToBasketViewModel(get(), get()) }
    viewModel { params -> CreatePersonalListViewModel(get(), get(), get(), params.get(0)) }
    viewModel { DebugLogViewModel() }
    viewModel { params -> FeatureFenceViewModel(params.get(0), get()) }
    viewModel { FsdLeadViewModel(get(), get()) }
    viewModel { MockListViewModel(get()) }
    viewModel { params -> OrderDetailsViewModel(params.get(0), get(), get(), get()) }
    viewModel { params -> SelectPersonalListViewModel(params.get(0), params.get(1), params.get(2), params.get(3), get(), get(), get()) }
    viewModel { TrackingViewModel(get()) }
    viewModel { VelvoNoViewModel(get(), get(), get(), get()) }
}
