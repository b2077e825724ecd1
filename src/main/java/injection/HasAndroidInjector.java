/*
 * Exposes an injector that can fill the members of any object passed to it.
 */
package injection;

public interface HasAndroidInjector {
  AndroidInjector<Object> androidInjector();
}
