package injection;

/**
 * Injects members into an existing instance instead of creating one.
 */
public interface AndroidInjector<T> {
  /** Injects members onto {@code instance}. */
  void inject(T instance);

  /**
   * Builds an injector for one given instance.
   */
  public interface Builder<T> {
    AndroidInjector<T> create(T t);
  }
}
