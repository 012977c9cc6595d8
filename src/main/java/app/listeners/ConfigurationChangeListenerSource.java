package app.listeners;

import android.content.res.Configuration;

import androidx.core.util.Consumer;

/**
 * Exposes configuration change callbacks to listeners.
 */
public interface ConfigurationChangeListenerSource {
    /**
     * Adds a listener for {@link Configuration} changes.
     *
     * @param listener The {@link Consumer} called with the new configuration.
     */
    void addOnConfigurationChangedListener(Consumer<Configuration> listener);

    /**
     * Removes a listener passed earlier to addOnConfigurationChangedListener.
     */
    void removeOnConfigurationChangedListener(Consumer<Configuration> listener);
}
