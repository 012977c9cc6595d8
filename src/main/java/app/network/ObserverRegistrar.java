package app.network;

import com.bumptech.glide.manager.LifecycleListener;

/** Registers and unregisters lifecycle observers. */
public interface ObserverRegistrar {
  /**
   * ObserverRegistry holds observers weakly, so callers must keep their own reference.
   */
  public void register(LifecycleListener observer);
  public void unregister(LifecycleListener observer);
}
