/*
 * Injects an Activity's dependencies through its Application. inject requires the Application to
 * implement HasAndroidInjector. injectObject then asks it for an AndroidInjector and injects the
 * Activity.
 */
package injection;

import android.app.Activity;
import android.app.Application;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.internal.Preconditions;

public final class ActivityInjector {
  /**
   * Injects the given instance, using a base type of {@link Activity}.
   *
   * @throws RuntimeException if our application does not implement {@link HasAndroidInjector}.
   */
  public static void inject(Activity activity) {
    Preconditions.checkNotNull(activity, "activity");
    Application application = activity.getApplication();
    // Casting without this check would give a bare ClassCastException; the message names the
    // Application class and the required interface.
    if (!(application instanceof HasAndroidInjector)) {
      throw new RuntimeException(
          String.format(
              "%s does not implement %s",
              application.getClass().getCanonicalName(),
              HasAndroidInjector.class.getCanonicalName()));
    }

    injectObject(activity, (HasAndroidInjector) application);
  }

  private static void injectObject(Object instance, HasAndroidInjector hasAndroidInjector) {
    AndroidInjector<Object> androidInjector = hasAndroidInjector.androidInjector();
    // Checking here gives a message naming the Application class instead of a NullPointerException
    // at inject.
    Preconditions.checkNotNull(
        androidInjector, "%s.androidInjector() returned null", hasAndroidInjector.getClass());

    androidInjector.inject(instance);
  }
}
