/*
 * Supplies AppSettings by passing the SharedPreferences from preferencesProvider to
 * ApplicationModule.providePreferencesManager on each get(). create builds the factory, and the
 * static method calls the module directly, rejecting a null result through
 * checkNotNullFromProvides.
 */
package app.inject;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.settings.AppSettings;

public final class PreferencesManagerProvider implements Factory<AppSettings> {
  private final ApplicationModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public PreferencesManagerProvider(ApplicationModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AppSettings get() {
    // The SharedPreferences are fetched first. DaggerAppComponent wraps that provider in
    // DoubleCheck, so the same instance reaches the module on every call.
    return providePreferencesManager(module, preferencesProvider.get());
  }

  public static PreferencesManagerProvider create(ApplicationModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new PreferencesManagerProvider(module, preferencesProvider);
  }

  public static AppSettings providePreferencesManager(ApplicationModule instance,
      SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferencesManager(preferences));
  }
}
