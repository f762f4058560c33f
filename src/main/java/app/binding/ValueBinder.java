/*
 * Injects the given view model factory into the fragment by assigning its field directly.
 */
package app.binding;

public final class ValueBinder {
    public static void bindTarget(BaseSyncMasterDataFragment fragment, MasterDataViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
