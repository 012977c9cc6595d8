package app.network;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.Util;

/**
 * Default implementation of ObserverRegistrar. This registry keeps weak references to its
 * observers and brings every newly registered observer to the current lifecycle state.
 */
public class ObserverRegistry implements ObserverRegistrar {
  public final Set<LifecycleListener> observers =
      Collections.newSetFromMap(new WeakHashMap<>());

  public boolean destroyed;
  public boolean started;

  /** Marks the lifecycle as destroyed, notifying observers. */
  public void onDestroy() {
    destroyed = true;
    // Iterates over a snapshot so that callbacks can register or unregister observers without
    // breaking the loop over the live set.
    for (LifecycleListener observer : Util.getSnapshot(observers)) {
      observer.onDestroy();
    }
  }

  @Override
  public void register(LifecycleListener observer) {
    observers.add(observer);
    // A new observer is brought to the current state at once: destroyed wins over started, and an
    // observer that is neither gets stop.
    if (destroyed) {
      observer.onDestroy();
    } else if (started) {
      observer.onStart();
    } else {
      observer.onStop();
    }
  }

  @Override
  public void unregister(LifecycleListener observer) {
    // Observers are held weakly, so unreferenced ones also drop out without calling this.
    observers.remove(observer);
  }

  /** Marks the lifecycle as started, notifying observers. */
  public void onStart() {
    started = true;
    for (LifecycleListener observer : Util.getSnapshot(observers)) {
      observer.onStart();
    }
  }

  /** Marks the lifecycle as stopped, notifying observers. */
  public void onStop() {
    started = false;
    for (LifecycleListener observer : Util.getSnapshot(observers)) {
      observer.onStop();
    }
  }
}
