/*
 * Lets callers add and remove consumers of Integer trim-memory values.
 */
package app.listeners;

import androidx.core.util.Consumer;

public interface TrimMemoryListenerSource {

    void addOnTrimMemoryListener(Consumer<Integer> listener);

    void removeOnTrimMemoryListener(Consumer<Integer> listener);
    
}
