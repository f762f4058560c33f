/*
 * Single-method contract through which InjectorHolder hands an object to FragmentInjector.
 */
package app.inject;

public interface Injector {

    void inject(Object target);

}
