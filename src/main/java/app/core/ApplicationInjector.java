/*
 * Puts the injector's dispatcher and settings into App's fields; each method writes one field
 * before App reads it.
 */
package app.core;

import com.bellanix.fitness.App;

import app.settings.AppSettings;
import dagger.android.DispatchingAndroidInjector;

public final class ApplicationInjector {
    public static void injectAndroidInjector(App app, DispatchingAndroidInjector<Object> injector) {
        app.androidInjector = injector;
    }

    public static void injectSettings(App app, AppSettings settings) {
        app.sharedPreferencesManager = settings;
    }
}
