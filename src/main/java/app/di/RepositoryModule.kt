package app.di

import app.coop.RalneRixUseCase
import app.remote.ServiceClient
import app.storefinder.StoreFinderViewModelFactory
import auth.AuthServiceRequest
import retail.MainApi

class RepositoryModule {
    /**
     * Returns the same ServiceClient instance, typed as MainApi.
     */
    fun provideBelbeTorService(belbeTorServiceRepo: ServiceClient): MainApi = belbeTorServiceRepo

    /**
     * Builds a StoreFinderViewModelFactory from the auth request and use case.
     */
    fun provideScanRepository(
        authServiceRequest: AuthServiceRequest,
        coopRepository: RalneRixUseCase
    ) = StoreFinderViewModelFactory(authServiceRequest, coopRepository)
}
