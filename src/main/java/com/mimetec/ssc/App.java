/*
 * Application subclass that wraps its base context, exposes the application Context and two
 * process-wide flags through static methods, and on creation starts lifecycle tracking and then
 * runs Dagger injection, which fills the injector that Android components obtain through
 * androidInjector.
 */
package com.mimetec.ssc;

import android.app.Application;
import android.content.Context;

import com.mimetec.ssc.presentation.util.BaseContextWrapper;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import app.di.DaggerAppComponent;

import dagger.android.HasAndroidInjector;

public class App extends Application implements HasAndroidInjector {

    /**
     * Filled by AppMembersInjector during the Dagger inject call in onCreate, and null before that
     * call.
     */
    DispatchingAndroidInjector<Object> androidInjector;

    /**
     * Stays null until onCreate runs, so getContext returns null before then.
     */
    private static Context context;

    /**
     * The two flags are only ever set to true by the mark methods; nothing in this class clears
     * them.
     */
    private static boolean started;

    private static boolean dataLoaded;

    public static Context getContext(){
        return context;
    }

    public static boolean isStarted() {
        return started;
    }

    public static boolean isDataLoaded() {
        return dataLoaded;
    }

    public static void markStarted() {
        started = true;
    }

    public static void markDataLoaded() {
        dataLoaded = true;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped before it reaches the framework, so the Application itself
        // works on the wrapped context.
        super.attachBaseContext(BaseContextWrapper.wrap(base));
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The context is stored before the tracker and the Dagger graph are set up, so getContext
        // is already non-null while they run.
        context = getApplicationContext();
        AppLifecycleTracker.Companion.init(this);
        DaggerAppComponent.builder().app(this).build().inject(this);
    }
}
