/*
 * Assigns dependencies straight onto two MainActivity fields, the view-model factory and the
 * dispatching Android injector; these fields must be visible to this package, and nothing checks
 * for null.
 */
package app.di;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

import com.bellanix.fitness.activity.MainActivity;

public final class MainActivityInjector {
    public static void injectViewModelFactory(MainActivity activity, ViewModelProvider.Factory factory) {
        activity.viewModelFactory = factory;
    }

    public static void injectAndroidInjector(MainActivity activity, DispatchingAndroidInjector<Object> injector) {
        activity.androidInjector = injector;
    }
}
