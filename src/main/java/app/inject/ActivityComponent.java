package app.inject;

import dagger.android.AndroidInjector;
import com.bellanix.fitness.activity.MainActivity;

/**
 * Subcomponent that injects a MainActivity; ActivityComponentFactory creates the instances.
 */
public interface ActivityComponent extends AndroidInjector<MainActivity> {

    /**
     * Creates the subcomponent that injects a {@link MainActivity}.
     */
    interface ActivityComponentFactory extends AndroidInjector.Factory<MainActivity> {
    }
}
