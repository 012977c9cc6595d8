/*
 * Connects one listener to the process-wide SingletonConnectivityReceiver obtained from the
 * application context. onStart adds the listener and registers the framework monitor if it is not
 * yet registered. onStop removes the listener and unregisters the monitor once no listeners
 * remain. Both methods lock the receiver instance, which keeps listeners and isRegistered
 * consistent across concurrent calls.
 */
package app.network;

import android.content.Context;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.manager.SingletonConnectivityReceiver;

/**
 * Adds or removes a listener on the shared SingletonConnectivityReceiver in step with onStart and onStop; onDestroy
 * does nothing.
 */
public final class NetworkWatcher implements ConnectivityMonitor {
	
	public final Context context;
	public final ConnectivityMonitor.ConnectivityListener listener;
	
	@Override
	public void onDestroy() {
	
	}
	
	@Override
	public void onStart() {
		SingletonConnectivityReceiver instance = SingletonConnectivityReceiver.get(context);
		synchronized (instance) {
			instance.listeners.add(listener);
				if (!instance.isRegistered && !instance.listeners.isEmpty()) {
					// isRegistered takes the return value of register, so a failed registration is
					// tried again on the next onStart.
					instance.isRegistered = instance.frameworkConnectivityMonitor.register();
				}
		}
	}
	
	@Override
	public void onStop() {
		SingletonConnectivityReceiver instance = SingletonConnectivityReceiver.get(context);
		synchronized (instance) {
			instance.listeners.remove(listener);
			if (instance.isRegistered && instance.listeners.isEmpty()) {
				instance.frameworkConnectivityMonitor.unregister();
				instance.isRegistered = false;
			}
		}
	}
	
	public NetworkWatcher(Context context, ConnectivityMonitor.ConnectivityListener listener) {
		// Only the application context is kept, so the watcher holds no reference to a
		// shorter-lived context.
		this.context = context.getApplicationContext();
		this.listener = listener;
	}
}
