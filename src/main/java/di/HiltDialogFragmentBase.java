/*
 * Every Hilt hook of the dialog relies on two lazily made objects: a context wrapper bound to the
 * fragment, and a FragmentComponentManager that builds the component. Both onAttach overloads
 * create the wrapper and then inject. getContext and onGetLayoutInflater hand out wrapped
 * contexts, and the default view model factory is routed through DefaultViewModelFactories.
 */
package di;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.elrato.security.call.OperationDialogFragment;
import app.elrato.security.device.password.ChangePassDialogFragment;
import app.elrato.security.device.password.EnterPassDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of the dialogs that share dialog.BaseDialogFragment (ChangePassDialogFragment,
 * EnterPassDialogFragment), and of OperationDialogFragment: wraps the context, builds the component
 * and injects the dialog once on attach.
 */
public abstract class HiltDialogFragmentBase extends DialogFragment implements GeneratedComponentManager<Object> {
  /**
   * Made once by initializeComponentContext and kept afterwards; onAttach(Activity) checks that
   * its activity is the one now attaching.
   */
  public ContextWrapper componentContext;

  /**
   * Read in getContext: when true, a dialog without a host still returns the old wrapper instead
   * of null.
   */
  public boolean contextFixDisabled;

  /**
   * Volatile, so the unlocked first check in generatedComponent sees a manager fully set by
   * another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before injecting, so a reentrant call or one after a failed injection does nothing.
   */
  public boolean injected = false;

  public HiltDialogFragmentBase() {
    super();
  }

  /**
   * Passes the layout id on to DialogFragment, which inflates it as the content view.
   */
  public HiltDialogFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A fragment re-attached to another activity would keep a wrapper around the old one.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  /**
   * Fragment.onAttach(Context) also calls onAttach(Activity) when the host is an activity, so both
   * overloads can run for one attach; the injected flag keeps injection to one.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  /**
   * Returns null only while there is no host and the fix is not disabled; otherwise it returns the
   * wrapper.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    // Builds the wrapper on demand when getContext is called with a host before onAttach has made
    // it.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's own context, so views inflated with it can reach this dialog's
    // component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initializeComponentContext() {
    // Later calls do nothing, so both the wrapper and the flag reflect the first host seen.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read through the application component's FragmentGetContextFix entry point.
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the lock is taken only while no manager exists, and the inner check
    // stops two racing threads from each making one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    // Every call goes through the same manager, which returns its component.
    return componentManager.generatedComponent();
  }

  /**
   * Runs once, on whichever onAttach comes first.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      // The cast relies on the component built for this dialog being FragmentC.
      FragmentC component = (FragmentC) generatedComponent();
      // A dialog that is none of these three types gets its component built but no fields
      // injected.
      if (this instanceof ChangePassDialogFragment) {
        component.injectChangePassDialogFragment((ChangePassDialogFragment) this);
      } else if (this instanceof EnterPassDialogFragment) {
        component.injectEnterPassDialogFragment((EnterPassDialogFragment) this);
      } else if (this instanceof OperationDialogFragment) {
        component.injectOperationDialogFragment((OperationDialogFragment) this);
      }
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory creates @HiltViewModel classes and passes every other class to the wrapped
    // default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
