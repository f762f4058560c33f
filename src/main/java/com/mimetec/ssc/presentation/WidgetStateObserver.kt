/*
 * Property delegate for the store widget state that logs every change and pushes the new state to
 * the home fragment.
 */
package com.mimetec.ssc.presentation

import com.mimetec.ssc.presentation.util.AppLogger
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class WidgetStateObserver(
    value: HomeFragment.StoreWidgetState,
    private val homeFragment: HomeFragment
) : ObservableProperty<HomeFragment.StoreWidgetState>(value) {

    /**
     * Runs after each assignment through the delegate, even when the new value equals the old one.
     * The initial value passed to the constructor does not trigger it.
     */
    override fun afterChange(property: KProperty<*>, oldValue: HomeFragment.StoreWidgetState, newValue: HomeFragment.StoreWidgetState) {
        AppLogger.debug("HomeFragment.storeWidgetState: oldValue - $oldValue; newValue - $newValue")
        homeFragment.updateStoreWidgetFromState(newValue)
    }
}
