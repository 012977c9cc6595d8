/*
 * Hilt base for ChirpFragment that sets up a component-aware context on attach and injects the
 * fragment once. Both onAttach overloads build the context wrapper first and then call inject,
 * which lazily creates the FragmentComponentManager through generatedComponent and hands the
 * fragment to the ChirpFragmentInjector. getContext, the layout inflater and the default
 * view-model factory all route through Hilt so views and view models see the injected component.
 */
package app.chirp;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.elrato.security.chirp.ChirpFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltChirpFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Volatile so the double-checked creation in generatedComponent publishes a fully built manager
   * to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set in initContext; until then it is false, so getContext returns null while detached.
   */
  public boolean contextFixDisabled;

  /**
   * Guards against a second injection when onAttach runs again.
   */
  public boolean injected = false;

  public ContextWrapper componentContext;

  public HiltChirpFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  public HiltChirpFragment() {
    super();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A fragment reattached to a different activity fails here, since the cached wrapper still
    // points at the first one.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Checked again inside the lock so two threads cannot each create a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initContext() {
    // Only the first call builds the wrapper; later calls keep it.
    if (componentContext == null) {
      Context baseContext = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(baseContext, this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * The cast needs the generated component to implement ChirpFragmentInjector and this instance to
   * be a ChirpFragment, else ClassCastException.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((ChirpFragmentInjector) this.generatedComponent()).inject((ChirpFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    // Detached fragments report null unless the context fix is disabled, in which case the cached
    // wrapper is returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initContext();
    return componentContext;
  }
}
