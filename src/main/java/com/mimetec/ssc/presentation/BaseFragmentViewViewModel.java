/*
 * ViewModel exposing three LiveData values that fragments can observe. Two boolean flags are
 * seeded from App.isStarted and App.isDataLoaded at construction; the class itself only ever sets
 * them to true afterwards, through the enable methods. The navigation step starts at NONE and is
 * pulsed by navigateBack.
 */
package com.mimetec.ssc.presentation;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mimetec.ssc.App;

public final class BaseFragmentViewViewModel extends ViewModel {
    public enum NavigationStep {
        NONE,
        BACK
    }

    private final MutableLiveData<Boolean> primaryFlag = new MutableLiveData<>();
    private final MutableLiveData<NavigationStep> navigationStep = new MutableLiveData<>(NavigationStep.NONE);
    private final MutableLiveData<Boolean> secondaryFlag = new MutableLiveData<>();

    /**
     * setValue runs here, so this ViewModel must be created on the main thread.
     */
    public BaseFragmentViewViewModel() {
        primaryFlag.setValue(App.isStarted());
        secondaryFlag.setValue(App.isDataLoaded());
    }

    public final MutableLiveData<Boolean> getPrimaryFlag() {
        return primaryFlag;
    }

    public final MutableLiveData<NavigationStep> getNavigationStep() {
        return navigationStep;
    }

    public final MutableLiveData<Boolean> getSecondaryFlag() {
        return secondaryFlag;
    }

    public final void enablePrimaryFlag() {
        primaryFlag.setValue(true);
    }

    public final void enableSecondaryFlag() {
        secondaryFlag.setValue(true);
    }

    // Emits a one-shot BACK step, then resets to NONE.
    public final void navigateBack() {
        // Both setValue calls run synchronously, so only observers active right now see BACK. An
        // observer that becomes active later receives just the latest value, NONE.
        navigationStep.setValue(NavigationStep.BACK);
        navigationStep.setValue(NavigationStep.NONE);
    }
}
