/*
 * Hilt base for a plain Fragment, with the same scheme as the dialog base: attaching builds a Hilt
 * context wrapper once, and the subclass is injected once through a component created on first
 * demand. getContext and the inflater return wrapped contexts, and the ViewModel factory is Hilt's
 * fragment factory over the default one. The subclass must be IxledorFragment and the component
 * must implement IxledorFragmentInjector, or inject throws ClassCastException.
 */
package app.ixledor.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.elrato.security.ixledor.IxledorFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt injection base for IxledorFragment. A subclass of another type makes inject throw
 * ClassCastException.
 */
public abstract class HiltIxledorFragmentBase extends androidx.fragment.app.Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean contextFixDisabled;
    /**
     * Lock for the one-time creation of componentManager in generatedComponent.
     */
    public final Object componentLock;
    public volatile FragmentComponentManager componentManager;
    /**
     * Prevents a second injection when both onAttach overloads run for one attach.
     */
    public boolean injected;

    public HiltIxledorFragmentBase() {
        this.componentLock = new Object();
        this.injected = false;
    }

    public HiltIxledorFragmentBase(final int contentLayoutId) {
        super(contentLayoutId);
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * The wrapper is created lazily once and reused. contextFixDisabled is captured at the same
     * moment.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must point to the same activity. Otherwise this
        // throws IllegalStateException.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call wraps a fresh inflater's context, so layouts inflated here resolve through
        // this fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The unsynchronized first check avoids locking once the manager exists. The second check
        // inside the lock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory handles injected ViewModels and falls back to the default factory passed
        // in.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // With no base context and contextFixDisabled false, callers get null.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        // After attach this returns the cached wrapper, not the host's raw context.
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Builds the wrapper only after super has set the base context it wraps.
        this.ensureContextWrapper();
        this.inject();
    }

    public void inject() {
        if (!this.injected) {
            // Set before the injector runs, so the fragment is never injected twice, even if
            // injection throws.
            this.injected = true;
            ((IxledorFragmentInjector) this.generatedComponent()).injectIxledorFragment((IxledorFragment) this);
        }
    }
}
