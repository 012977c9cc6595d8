/*
 * Adds two member-injection methods to the application component, so SmsReceiver and G get their
 * @Inject fields from application-scope bindings.
 */
package di;

import app.elrato.security.utils.G;
import app.elrato.security.utils.SmsReceiver;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The application component as Hilt's managers see it: the Application hands it out from
 * generatedComponent(), ActivityRetainedComponentManager asks it for retainedComponentBuilder() and
 * FragmentGetContextFix for getDisableFragmentGetContextFix().
 */
public abstract class SingletonC implements SingletonComponent, GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint {

  /**
   * Called from HiltSmsReceiverBase.inject, once per receiver instance, on its first broadcast.
   */
  public abstract void injectSmsReceiver(SmsReceiver smsReceiver);

  public abstract void injectG(G g);
}
