/*
 * Lets a fragment receive Hilt injection. On attach it wraps the host context with the fragment's
 * component manager and then injects itself once through SimFragmentInjector. The component
 * manager is created lazily under a lock. getContext, the layout inflater and the default
 * ViewModel factory route through that wrapper or component.
 */
package app.sim.dao;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.elrato.security.sim.SimFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManager {

    /**
     * Wrapper around the host context, created on first attach.
     */
    public ContextWrapper contextWrapper;

    /**
     * Lazily created component manager of this fragment.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Lock guarding the lazy creation of {@link #componentManager}.
     */
    public final Object componentLock = new Object();

    /**
     * Whether this Fragment has already been injected.
     */
    public boolean injected = false;

    /**
     * Read from Hilt's flag when the wrapper is built; when it is true, getContext keeps returning
     * the wrapper even after the host context has gone.
     */
    public boolean contextFixDisabled;

    public HiltFragmentBase() {
        super();
    }

    public HiltFragmentBase(int layoutId) {
        super(layoutId);
    }

    public Context getContext() {
        // Returns null before any context is attached, unless contextFixDisabled was set when the
        // wrapper was built.
        if (super.getContext()==null && !contextFixDisabled) return null;
        ensureContextWrapper();
        return contextWrapper;
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels created through it can receive Hilt-provided
        // dependencies.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapper tied to this fragment, so they can reach the
        // fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper=contextWrapper;
        // A second attach to a different activity, after a wrapper already exists, is rejected
        // with IllegalStateException, because the wrapper is bound to the first host.
        dagger.hilt.internal.Preconditions.checkState(wrapper==null|| FragmentComponentManager.findActivity(wrapper)== activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the lock ensures only one thread creates it.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        // The wrapper is built only once; later attachments reuse it.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            contextFixDisabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectFragment() {
        if (!injected) {
            // The flag is set before injecting, so when both onAttach overloads run, only the
            // first injects; the cast that follows requires this fragment to be a SimFragment.
            injected = true;
            ((SimFragmentInjector) generatedComponent()).injectSimFragment((SimFragment) this);
        }
    }

}
