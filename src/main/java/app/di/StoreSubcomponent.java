/*
 * Declares an AndroidInjector for StoreInfoEntity, with a Factory interface for creating one.
 */
package app.di;

import app.base.fragment.StoreInfoEntity;
import dagger.android.AndroidInjector;

public interface StoreSubcomponent extends AndroidInjector<StoreInfoEntity> {

    interface Factory extends AndroidInjector.Factory<StoreInfoEntity>{

    }
}
