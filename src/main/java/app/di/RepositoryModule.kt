/*
 * Dagger module that binds the injected ServiceClient as MainApi and builds a
 * StoreFinderViewModelFactory from an AuthServiceRequest and a RalneRixUseCase.
 */
package app.di

import app.coop.RalneRixUseCase
import app.remote.ServiceClient
import app.storefinder.StoreFinderViewModelFactory
import auth.AuthServiceRequest
import dagger.Module
import dagger.Provides
import retail.MainApi

@Module
class RepositoryModule {
    /**
     * Returns the very object it receives, upcast to MainApi.
     */
    @Provides
    fun provideBelbeTorService(belbeTorServiceRepo: ServiceClient): MainApi = belbeTorServiceRepo

    @Provides
    fun provideScanRepository(
        authServiceRequest: AuthServiceRequest,
        coopRepository: RalneRixUseCase
    ): StoreFinderViewModelFactory = StoreFinderViewModelFactory(authServiceRequest, coopRepository)
}
