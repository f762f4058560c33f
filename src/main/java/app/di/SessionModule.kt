/*
 * Dagger module that builds a PceViewModelFactory from the injected SessionStore and
 * AuthServiceRequest; the return type is inferred from that constructor call.
 */
package app.di

import auth.AuthServiceRequest
import pce.PceViewModelFactory
import belbetor.SessionStore
import dagger.Module
import dagger.Provides

@Module
class SessionModule {
    @Provides
    fun createSessionRepository(
        sessionStore: SessionStore,
        authServiceRequest: AuthServiceRequest
    ) = PceViewModelFactory(sessionStore, authServiceRequest)
}
