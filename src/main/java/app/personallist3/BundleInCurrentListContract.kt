package app.personallist3

import org.koin.dsl.module

/**
 * Tells whether a bundle of an article is in one given personal list.
 */
interface BundleInCurrentListContract {
    suspend fun isBundleInCurrentList(countryCode: String, cardholderId: String, bundleId: String): Boolean
}

// The personal list contracts, each bound to its use case.
val module = module {
    factory<ActionFlowProvider> { GetPersonalListAction(get()) }
    factory<AddArticleToPersonalList> { AddArticleToPersonalListUseCase(get(), get(), get(), get(), get()) }
    factory<ChangeArticlesInList> { ChangeArticlesInListUseCase(get(), get(), get(), get(), get()) }
    factory { CheckUserTypeUseCase(get(), get()) }
    factory<ClearPersonalList> { ClearPersonalListUseCase(get()) }
    factory<CreateList> { CreateListUseCase(get(), get(), get(), get(), get()) }
    factory<CreatePersonalListAction> { CreatePersonalListUseCase(get(), get(), get(), get()) }
    factory<DeletePersonalList> { DeletePersonalListUseCase(get(), get(), get(), get()) }
    factory<GetPersonalLists> { GetPersonalListsUseCase(get(), get(), get(), get(), get()) }
    factory<MigrateShoppingListToPersonalListUseCase> { MigrateShoppingListUseCase(get(), get(), get(), get(), get(), get()) }
    factory<DeleteArticleFromList> { DeleteArticleFromListUseCase(get(), get(), get(), get()) }
    factory<PersonalListFetcherContract> { PersonalListFetcher(get(), get(), get(), get(), get()) }
    single<BundleInCurrentListContract> { CurrentListBundleChecker(get()) }
    single<BundleInAnyListContract> { AnyListBundleChecker(get()) }
}
