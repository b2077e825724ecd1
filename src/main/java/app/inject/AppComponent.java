/*
 * Component that injects App; build it after passing App.
 */
package app.inject;

import com.bellanix.fitness.App;

public interface AppComponent {
    void inject(App app);

    interface Builder {
        Builder app(App app);

        AppComponent build();
    }
}
