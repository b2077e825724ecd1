/*
 * Wires the app's object graph. builder() collects the App, build() makes the three modules, and
 * initialize connects providers for preferences, analytics, billing, context and view models,
 * caching most of them with DoubleCheck. inject(App) hands the application an Android injector and
 * its AppSettings. That injector maps MainActivity to a factory whose subcomponent reads the
 * shared ViewModelFactory from this component and gives the activity an Android injector of its
 * own. Each provider field is set once in initialize and read later by the subcomponent.
 */
package app.inject;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import app.billing.ui.BillingRepository;
import app.billing.ui.AppScopedFactory;
import app.billing.ui.BillingViewModel;
import app.billing.ui.ContextScopedFactory;

import app.di.AnalyticsHelperFactory;
import app.di.MainActivityInjector;
import app.di.MainViewModel;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.bellanix.fitness.App;
import com.bellanix.fitness.activity.MainActivity;

import javax.inject.Provider;

import java.util.Collections;
import java.util.Map;

import app.settings.AppSettings;
import app.settings.PreferencesModule;
import app.settings.PreferencesModuleFactory;

import app.core.ApplicationInjector;

public final class DaggerAppComponent implements AppComponent {

    private Provider<App> appProvider;

    private Provider<Context> contextProvider;

    private Provider<SharedPreferences> sharedPrefsProvider;

    private Provider<AppSettings> preferencesManagerProvider;

    private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
            viewModelFactoriesProvider;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private Provider<BillingRepository> billingRepositoryProvider;

    private Provider<BillingViewModel> billingViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<ActivityComponent.ActivityComponentFactory>
            mainActivityFactoryProvider;

    /**
     * Lets the anonymous Provider in initialize pass this component to each
     * MainActivitySubcomponentFactory it makes.
     */
    private final DaggerAppComponent appComponent = this;


    /**
     * app(App) must be called before build(), which otherwise throws IllegalStateException through
     * checkBuilderRequirement.
     */
    public static AppComponent.Builder builder() {
        return new AppComponentBuilder();
    }

    private DaggerAppComponent(ApplicationModule applicationModuleParam, ContextModule contextModuleParam, PreferencesModule preferencesModuleParam,
                               App appParam) {
        initialize(applicationModuleParam, contextModuleParam, preferencesModuleParam, appParam);
    }


    /**
     * Builds a new DispatchingAndroidInjector on every call that knows only MainActivity; the
     * second map is empty, so no injectors are keyed by class name.
     */
    private DispatchingAndroidInjector<Object> injectorFactory() {
        return DispatchingAndroidInjector_Factory.newInstance(
                mainActivityFactoryMap(),
                Collections.emptyMap());
    }

    private void initialize(
            final ApplicationModule applicationModuleParam, final ContextModule contextModuleParam, final PreferencesModule preferencesModuleParam,
            final App appParam
    ) {
        // Each get() returns a new factory; nothing here caches it.
        mainActivityFactoryProvider =
                new Provider<ActivityComponent.ActivityComponentFactory>() {
                    @Override
                    public ActivityComponent.ActivityComponentFactory get() {
                        return new MainActivitySubcomponentFactory(appComponent);
                    }
                };

        // The App was already checked non-null by the builder; every provider below that needs the
        // App reads it from here.
        appProvider = InstanceFactory.create(appParam);

        // sharedPrefsProvider is assigned inside the argument so it exists before
        // PreferencesManagerProvider captures it. Both are DoubleCheck-wrapped, so
        // SharedPreferences and AppSettings are each made once, lazily, on the first get().
        preferencesManagerProvider =
                DoubleCheck.provider(
                        PreferencesManagerProvider.create(
                                applicationModuleParam,
                                (sharedPrefsProvider =
                                        DoubleCheck.provider(PreferencesModuleFactory.create(preferencesModuleParam, appProvider))))
                );

        firebaseAnalyticsProvider = DoubleCheck.provider(FirebaseAnalyticsProvider.create(applicationModuleParam, appProvider));

        // Order matters from here on: each create call captures the provider fields as they are at
        // that moment, so every field it takes must already be assigned above, or a null provider
        // would be stored.
        mainViewModelProvider =
                AnalyticsHelperFactory.create(
                        preferencesManagerProvider, firebaseAnalyticsProvider
                );

        billingRepositoryProvider = DoubleCheck.provider(AppScopedFactory.create(appProvider));

        contextProvider = DoubleCheck.provider(ContextProvider.create(contextModuleParam, appProvider));

        // Unlike most providers here, the two view-model providers are not wrapped in DoubleCheck.
        billingViewModelProvider =
                ContextScopedFactory.create(billingRepositoryProvider, contextProvider);

        // The map is sized for the two view models. The raw Provider casts let the typed providers
        // sit in a map of Provider<ViewModel>.
        viewModelFactoriesProvider =
                MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2)
                        .put(MainViewModel.class, (Provider) mainViewModelProvider)
                        .put(BillingViewModel.class, (Provider) billingViewModelProvider)
                        .build();
        // Cached, so every MainActivity injected through this component gets the same
        // ViewModelFactory.
        viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryProvider.create(viewModelFactoriesProvider));
    }

    @Override
    public void inject(App app) {
        injectApplication(app);
    }

    private App injectApplication(App app) {

        ApplicationInjector.injectAndroidInjector(app, injectorFactory());
        // Read through the cached provider, so the App holds the same AppSettings instance that
        // any later get() returns.
        ApplicationInjector.injectSettings(app, preferencesManagerProvider.get());

        return app;
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mainActivityFactoryMap() {
        return Collections
                .singletonMap(MainActivity.class, (Provider) mainActivityFactoryProvider);
    }

    private static final class AppComponentBuilder
            implements AppComponent.Builder {
        private App app;

        @Override
        public AppComponentBuilder app(App app) {
            this.app = Preconditions.checkNotNull(app);
            return this;
        }

        @Override
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(app, App.class);
            // Fresh modules are made here; only the App comes from the caller.
            return new DaggerAppComponent(
                    new ApplicationModule(), new ContextModule(), new PreferencesModule(), app);
        }
    }

    private static final class MainActivitySubcomponentFactory
            implements ActivityComponent.ActivityComponentFactory {
        private final DaggerAppComponent component;

        private MainActivitySubcomponentFactory(DaggerAppComponent component) {
            this.component = component;
        }

        @Override
        public ActivityComponent create(MainActivity mainActivity) {
            // Rejects a null activity with a NullPointerException before the subcomponent is
            // built.
            Preconditions.checkNotNull(mainActivity);
            return new MainActivitySubcomponent(component, mainActivity);
        }
    }

    private static final class MainActivitySubcomponent
            implements ActivityComponent {

        /**
         * The subcomponent keeps no providers of its own and reads them from the parent.
         */
        private final DaggerAppComponent component;

        private MainActivitySubcomponent(DaggerAppComponent component, MainActivity mainActivity) {
            this.component = component;
        }

        @Override
        public void inject(MainActivity activity) {
            injectMainActivity(activity);
        }

        private MainActivity injectMainActivity(MainActivity instance) {

            MainActivityInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
            // Each injection gets a new DispatchingAndroidInjector from the parent rather than the
            // one given to the App.
            MainActivityInjector.injectAndroidInjector(instance, component.injectorFactory());

            return instance;
        }
    }
}
