/*
 * Looks up a ViewModel class in the injected map and asks its provider for an instance; the map is
 * keyed by exact class.
 */
package app.inject;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

/**
 * Creates each ViewModel from the provider registered for its class.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {
    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> providers;

    public ViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> providers) {
        this.providers = providers;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // A lookup by exact class: a subclass or superclass of a registered model finds nothing.
        Provider<ViewModel> provider = providers.get(modelClass);
        // An unregistered class fails at once rather than returning null.
        if (provider == null) {
            throw new IllegalArgumentException("Unknown ViewModel " + modelClass);
        }
        // The unchecked cast holds as long as each key maps to a provider of that same class.
        return (T) provider.get();
    }
}
