/*
 * Dagger factory that builds a MainViewModel from an AppSettings provider and a FirebaseAnalytics
 * provider. get() asks both providers on every call, so each call yields a new view model;
 * newInstance builds one from given values, and create wraps the two providers.
 */
package app.di;

import dagger.internal.Factory;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

import app.settings.AppSettings;

public final class AnalyticsHelperFactory implements Factory<MainViewModel> {
    private final Provider<AppSettings> settingsProvider;
    private final Provider<FirebaseAnalytics> analyticsProvider;

    public AnalyticsHelperFactory(Provider<AppSettings> settingsProvider, Provider<FirebaseAnalytics> analyticsProvider) {
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static AnalyticsHelperFactory create(Provider<AppSettings> settingsProvider, Provider<FirebaseAnalytics> analyticsProvider) {
        return new AnalyticsHelperFactory(settingsProvider, analyticsProvider);
    }

    @Override
    public MainViewModel get() {
        return newInstance(settingsProvider.get(), analyticsProvider.get());
    }

    public static MainViewModel newInstance(AppSettings settings, FirebaseAnalytics analytics) {
        return new MainViewModel(settings, analytics);
    }
}
