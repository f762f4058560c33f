package app.di

import auth.AuthServiceRequest
import pce.PceViewModelFactory
import belbetor.SessionStore

class SessionModule {
    /**
     * Builds a PceViewModelFactory from the session store and auth request.
     */
    fun createSessionRepository(
        sessionStore: SessionStore,
        authServiceRequest: AuthServiceRequest
    ) = PceViewModelFactory(sessionStore, authServiceRequest)
}
