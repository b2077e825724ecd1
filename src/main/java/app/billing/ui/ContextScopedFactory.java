package app.billing.ui;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() reads both providers again and builds a new BillingViewModel, so any sharing of the
 * BillingRepository depends on what scopedProvider returns.
 */
public final class ContextScopedFactory implements Factory<BillingViewModel> {
  private final Provider<BillingRepository> scopedProvider;

  private final Provider<Context> contextProvider;

  public ContextScopedFactory(Provider<BillingRepository> scopedProvider, Provider<Context> contextProvider) {
    this.scopedProvider = scopedProvider;
    this.contextProvider = contextProvider;
  }

  public static ContextScopedFactory create(Provider<BillingRepository> scopedProvider, Provider<Context> contextProvider) {
    return new ContextScopedFactory(scopedProvider, contextProvider);
  }

  /**
   * Database first, then context, matching the BillingViewModel constructor order.
   */
  public static BillingViewModel newInstance(BillingRepository scoped, Context context) {
    return new BillingViewModel(scoped, context);
  }

  @Override
  public BillingViewModel get() {
    return newInstance(scopedProvider.get(), contextProvider.get());
  }
}
