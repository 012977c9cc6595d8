package app.network;

import android.content.Context;

/**
 * Adds or removes a listener on the shared NetworkMonitor in step with start and stop; onDestroy
 * does nothing.
 */
public final class NetworkWatcher implements ManagedResource {
	
	public final Context context;
	public final Listener listener;
	
	@Override
	public void onDestroy() {
	
	}
	
	@Override
	public void start() {
		NetworkMonitor instance = NetworkMonitor.getInstance(context);
		Listener listener = this.listener;
		// Locks the shared monitor so that changes to listeners and to the started flag stay
		// consistent across watchers.
		synchronized (instance) {
			instance.listeners.add(listener);
				if (!instance.started && !instance.listeners.isEmpty()) {
					// Stores the returned result, so if the watcher fails to start, a later start
					// call tries again.
					boolean started = instance.watcher.start();
					instance.started = started;
				}
		}
	}
	
	@Override
	public void stop() {
		NetworkMonitor instance = NetworkMonitor.getInstance(context);
		Listener listener = this.listener;
		synchronized (instance) {
			instance.listeners.remove(listener);
			// The watcher stops only when the last listener has been removed.
			if (instance.started && instance.listeners.isEmpty()) {
				instance.watcher.stop();
				instance.started = false;
			}
		}
	}
	
	public NetworkWatcher(Context context, Listener listener) {
		// Keeps the application context, so no activity is retained through the shared monitor.
		this.context = context.getApplicationContext();
		this.listener = listener;
	}
}
