/*
 * Hilt-linked base for SettingsFragment. It creates its component on first demand, wraps the host
 * context once on attach, and then injects the fragment through SettingsFragmentInjector.
 * getContext returns that wrapper, the layout inflater is rebuilt on a fragment-tied context, and
 * ViewModels come from Hilt's fragment factory. State lives in fields shared by both attach
 * overloads, so a repeat attach keeps the first wrapper and does not inject again.
 */
package setting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.elrato.security.setting.SettingsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

/**
 * The cast in injectIfNeeded requires every subclass instance to be a SettingsFragment, or a
 * ClassCastException is thrown.
 */
public abstract class HiltSettingsFragment extends Fragment implements GeneratedComponentManager<Object> {

  // ContextWrapper for this fragment.
  public ContextWrapper contextWrapper;

  // When set, getContext() hands out the wrapper even if the base context is null.
  public boolean contextFixDisabled;

  // Lazily created component manager.
  public volatile FragmentComponentManager componentManager;

  // A lock for generating componentManager.
  public final Object componentLock = new Object();

  // Whether Fragment injection has happened.
  public boolean injected = false;

  // Default constructor.
  public HiltSettingsFragment() {
    super();
  }

  public HiltSettingsFragment(int contentLayoutId) {
    // The layout id goes to Fragment, which inflates it as this fragment's default view.
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // An existing wrapper must belong to the same activity. Attaching to another activity fails
    // this state check, since nothing here rebuilds the wrapper or component.
    ContextWrapper wrapper = contextWrapper;
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    // The context wrapper is prepared first, then injection runs. Both steps are skipped on every
    // attach after the first.
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    // The superclass call can itself invoke onAttach(Activity) for this attach. The wrapper null
    // check and the injected flag keep the work from running twice.
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  /** Injects this fragment's members once. */
  public void injectIfNeeded() {
    if (!injected) {
      // The flag flips before injection starts. A nested call is then a no-op, and an injection
      // that throws is never attempted again.
      injected = true;
      ((SettingsFragmentInjector) generatedComponent()).injectSettingsFragment((SettingsFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Builds a new inflater on a wrapper around the superclass inflater that is tied to this
    // fragment. Views inflated through it see that wrapped context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // The unlocked volatile check is the fast path. The locked re-check ensures only one
    // FragmentComponentManager is created even if two threads arrive together.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager =
              new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      // The superclass getter is used because the overridden getContext calls this method and
      // would loop while no wrapper exists.
      Context baseContext = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
      // Captured only alongside the first wrapper, so the flag stays fixed for the fragment's
      // life.
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no base context and the flag false, the result is null, matching plain Fragment
    // behaviour. This includes any call before the first attach.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }

    // Lazily creates the wrapper for a caller that arrives after the base context is set but
    // before onAttach creates it.
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Fragment's default factory is passed to Hilt's helper as the factory to build on.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
