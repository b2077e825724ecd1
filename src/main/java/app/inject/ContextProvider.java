/*
 * Supplies a Context by passing the App from appProvider to ContextModule.provideContext each time
 * get() runs. create builds the factory, and the static provideContext calls the module directly;
 * checkNotNullFromProvides turns a null result from the module into a NullPointerException.
 */
package app.inject;

import android.content.Context;

import com.bellanix.fitness.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextProvider implements Factory<Context> {
  private final ContextModule module;

  private final Provider<App> appProvider;

  public ContextProvider(ContextModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Context get() {
    return provideContext(module, appProvider.get());
  }

  public static ContextProvider create(ContextModule module, Provider<App> appProvider) {
    return new ContextProvider(module, appProvider);
  }

  public static Context provideContext(ContextModule instance, App app) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext(app));
  }
}
