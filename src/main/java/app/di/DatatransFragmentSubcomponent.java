package app.di;

import com.mimetec.ssc.presentation.features.payment.DatatransFragment;
import dagger.android.AndroidInjector;

/**
 * Members injector for DatatransFragment; Factory creates it per fragment instance.
 */
public interface DatatransFragmentSubcomponent extends AndroidInjector<DatatransFragment> {

    interface Factory extends AndroidInjector.Factory<DatatransFragment> {}
}
