package injection;

import java.util.Map;

import inject.InstanceProvider;

/**
 * Passes both maps unchanged to the new injector: one keyed by class, the other by string.
 */
public final class DispatchingAndroidInjectorFactory<T> {
  public static <T> DispatchingAndroidInjector<T> create(Map<Class<?>, InstanceProvider<AndroidInjector.Builder<?>>> classMap, Map<String, InstanceProvider<AndroidInjector.Builder<?>>> stringMap) {
    return new DispatchingAndroidInjector<>(classMap, stringMap);
  }
}
