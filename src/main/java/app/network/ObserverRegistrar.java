package app.network;

/** Registers and unregisters lifecycle observers. */
public interface ObserverRegistrar {
  /**
   * ObserverRegistry holds observers weakly, so callers must keep their own reference.
   */
  public void register(LifecycleObserver observer);
  public void unregister(LifecycleObserver observer);
}
