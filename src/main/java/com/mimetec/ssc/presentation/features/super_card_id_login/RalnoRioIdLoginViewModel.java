/*
 * Adds nothing to BaseViewModel except passing it the AuthServiceRequest; the package-private
 * constructor leaves creation to the factory.
 */
package com.mimetec.ssc.presentation.features.super_card_id_login;

import auth.AuthServiceRequest;

import pce.BaseViewModel;

public class RalnoRioIdLoginViewModel extends BaseViewModel {
    RalnoRioIdLoginViewModel(AuthServiceRequest repository) {
        super(repository);
    }
}
