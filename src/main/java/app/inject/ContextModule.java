/*
 * Provides the App instance itself wherever a Context is needed.
 */
package app.inject;

import android.content.Context;

import com.bellanix.fitness.App;

public class ContextModule {

    public Context provideContext(App app) {
        return app;
    }
}
