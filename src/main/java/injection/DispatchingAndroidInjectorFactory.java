/*
 * Builds a DispatchingAndroidInjector from injector-factory providers keyed by class and by class
 * name, passing both maps unchanged to the generated Dagger factory.
 */
package injection;

import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

public final class DispatchingAndroidInjectorFactory<T> {
  public static <T> DispatchingAndroidInjector<T> create(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> classMap, Map<String, Provider<AndroidInjector.Factory<?>>> stringMap) {
    return DispatchingAndroidInjector_Factory.newInstance(classMap, stringMap);
  }
}
