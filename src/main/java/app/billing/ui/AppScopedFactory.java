package app.billing.ui;

import com.bellanix.fitness.App;

import inject.InstanceProvider;

import di.Factory;

/**
 * Each get() builds a new AppDatabase from the current App; this factory never caches or shares
 * instances.
 */
public final class AppScopedFactory implements Factory<AppDatabase> {
  private final InstanceProvider<App> appProvider;

  public AppScopedFactory(InstanceProvider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static AppScopedFactory create(InstanceProvider<App> appProvider) {
    return new AppScopedFactory(appProvider);
  }

  public static AppDatabase newInstance(App app) {
    return new AppDatabase(app);
  }

  @Override
  public AppDatabase get() {
    return newInstance(appProvider.get());
  }
}
