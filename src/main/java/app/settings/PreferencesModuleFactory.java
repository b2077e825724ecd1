/*
 * Injection factory for SharedPreferences: each get() asks the app provider for App, passes it to
 * the module and returns the result. A null from the module fails in Preconditions instead of
 * being injected.
 */
package app.settings;

import android.content.SharedPreferences;

import com.bellanix.fitness.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferencesModuleFactory implements Factory<SharedPreferences> {
  private final PreferencesModule module;

  private final Provider<App> appProvider;

  public PreferencesModuleFactory(PreferencesModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    // App is fetched at call time, not at construction, so the factory can exist before App is
    // provided.
    return Preconditions.checkNotNullFromProvides(module.provideSharedPreferences(appProvider.get()));
  }

  public static PreferencesModuleFactory create(PreferencesModule module, Provider<App> appProvider) {
    return new PreferencesModuleFactory(module, appProvider);
  }
}
