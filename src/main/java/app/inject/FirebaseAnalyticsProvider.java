/*
 * Supplies FirebaseAnalytics by handing the App from appProvider to
 * ApplicationModule.provideFirebaseAnalytics each time get() runs. create builds the factory over
 * a module and an App provider. The static provideFirebaseAnalytics calls the module directly, and
 * checkNotNullFromProvides turns a null result into a NullPointerException.
 */
package app.inject;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.bellanix.fitness.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FirebaseAnalyticsProvider implements Factory<FirebaseAnalytics> {
  private final ApplicationModule module;

  private final Provider<App> appProvider;

  public FirebaseAnalyticsProvider(ApplicationModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return provideFirebaseAnalytics(module, appProvider.get());
  }

  public static FirebaseAnalyticsProvider create(ApplicationModule module,
      Provider<App> appProvider) {
    return new FirebaseAnalyticsProvider(module, appProvider);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(ApplicationModule instance, App app) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAnalytics(app));
  }
}
