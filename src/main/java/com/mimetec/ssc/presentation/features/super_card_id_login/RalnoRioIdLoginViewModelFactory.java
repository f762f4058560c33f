/*
 * Creates RalnoRioIdLoginViewModel for ViewModelProvider, handing each instance the
 * AuthServiceRequest given to this factory; the fragment supplies the factory in onCreateView.
 */
package com.mimetec.ssc.presentation.features.super_card_id_login;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import auth.AuthServiceRequest;

public class RalnoRioIdLoginViewModelFactory implements ViewModelProvider.Factory {

    /**
     * The same instance is passed to every view model this factory creates.
     */
    private final AuthServiceRequest repository;

    public RalnoRioIdLoginViewModelFactory(final AuthServiceRequest repository) {
        this.repository = repository;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Accepts RalnoRioIdLoginViewModel or any of its supertypes, which makes the unchecked
        // cast sound. Any other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(RalnoRioIdLoginViewModel.class)) {
            return (T) new RalnoRioIdLoginViewModel(repository);
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
