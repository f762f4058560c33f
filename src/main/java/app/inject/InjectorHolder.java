/*
 * Lazily creates one FragmentInjector by reflection, caches it in a static field and forwards each
 * object to it. If creation throws, the exception is swallowed, that object gets nothing injected,
 * and creation is tried again on the next call.
 */
package app.inject;

public class InjectorHolder {

    private static Injector injector;

    public static void inject(Object object) {

        injectInstance(object);

    }

    static void injectInstance(Object object) {
        if (injector == null) {
            try {
                injector = (Injector) FragmentInjector.class.newInstance();
            } catch (Exception e) {
                //no-op
            }
        }

        if (injector != null) {
            injector.inject(object);
        }
    }

}
