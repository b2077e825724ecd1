package app.billing.ui;

import android.content.Context;

import inject.InstanceProvider;

import di.Factory;

/**
 * Each get() reads both providers again and builds a new BillingViewModel, so any sharing of the
 * AppDatabase depends on what scopedProvider returns.
 */
public final class ContextScopedFactory implements Factory<BillingViewModel> {
  private final InstanceProvider<AppDatabase> scopedProvider;

  private final InstanceProvider<Context> contextProvider;

  public ContextScopedFactory(InstanceProvider<AppDatabase> scopedProvider, InstanceProvider<Context> contextProvider) {
    this.scopedProvider = scopedProvider;
    this.contextProvider = contextProvider;
  }

  public static ContextScopedFactory create(InstanceProvider<AppDatabase> scopedProvider, InstanceProvider<Context> contextProvider) {
    return new ContextScopedFactory(scopedProvider, contextProvider);
  }

  /**
   * Database first, then context, matching the BillingViewModel constructor order.
   */
  public static BillingViewModel newInstance(AppDatabase scoped, Context context) {
    return new BillingViewModel(scoped, context);
  }

  @Override
  public BillingViewModel get() {
    return newInstance(scopedProvider.get(), contextProvider.get());
  }
}
