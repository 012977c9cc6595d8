/*
 * Injects SmsReceiver through SingletonC at most once per instance, using a volatile flag checked
 * before and again inside a lock; subclasses reach this by calling super.onReceive.
 */
package di;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.elrato.security.utils.SmsReceiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

/**
 * Hilt base of SmsReceiver: the first onReceive injects the receiver through the application
 * component before the subclass reads its fields.
 */
public abstract class HiltSmsReceiverBase extends BroadcastReceiver {
  public volatile boolean injected = false;

  public final Object injectedLock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  public void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((SingletonC) BroadcastReceiverComponentManager.generatedComponent(context)).injectSmsReceiver((SmsReceiver) this);
          // Set only after injectSmsReceiver returns, so an injection that throws is tried again
          // on the next broadcast.
          injected = true;
        }
      }
    }
  }
}
