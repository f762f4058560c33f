/*
 * Assigns, on a given fragment, the factory that onCreateView passes to ViewModelProvider, and the
 * gson field.
 */
package com.mimetec.ssc.presentation.features.super_card_id_login;

import com.google.gson.Gson;

public final class RalnoRioIdLoginFragmentInjector {
    public static void setViewModelFactory(RalnoRioIdLoginFragment fragment, RalnoRioIdLoginViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }

    public static void setGson(RalnoRioIdLoginFragment fragment, Gson gson) {
        fragment.gson = gson;
    }
}
