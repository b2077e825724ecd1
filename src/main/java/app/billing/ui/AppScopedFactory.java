package app.billing.ui;

import com.bellanix.fitness.App;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new BillingRepository from the current App; this factory never caches or shares
 * instances.
 */
public final class AppScopedFactory implements Factory<BillingRepository> {
  private final Provider<App> appProvider;

  public AppScopedFactory(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static AppScopedFactory create(Provider<App> appProvider) {
    return new AppScopedFactory(appProvider);
  }

  public static BillingRepository newInstance(App app) {
    return new BillingRepository(app);
  }

  @Override
  public BillingRepository get() {
    return newInstance(appProvider.get());
  }
}
