/*
 * Base fragment that hooks Hilt injection into OutputFragment. Each onAttach overload creates the
 * wrapped component context once and injects through the lazily built fragment component once.
 * getContext and onGetLayoutInflater expose that wrapped context, and view models come from Hilt's
 * fragment factory, with the superclass factory as delegate. A second attach from another activity
 * fails the state check in onAttach(Activity).
 */
package l2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.elrato.security.output.OutputFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltOutputFragment extends androidx.fragment.app.Fragment implements dagger.hilt.internal.GeneratedComponentManager {
    public boolean injected;
    /**
     * Volatile, so threads that read it without the lock see a manager that was fully built under
     * the lock.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock;

    /**
     * Null before the first attach. Afterwards it pins which activity this fragment belongs to.
     */
    public ContextWrapper componentContext;
    public boolean contextFixDisabled;

    public HiltOutputFragment() {
        super();
        this.componentLock = new Object();
        this.injected = false;
    }

    public HiltOutputFragment(int layoutId) {
        super(layoutId);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // The fast path skips the lock once the manager is built. The second null check inside the
        // lock keeps concurrent first calls from creating two managers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * The flag is set first. Both onAttach overloads call this, but injection runs once.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((OutputFragmentInjector) this.generatedComponent()).injectOutputFragment((OutputFragment) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory serves injected view models and passes all others to the superclass
        // factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        // marks the superclass callback as called
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = false;
        // A null wrapper means this is the first attach, which always passes the check.
        if (contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity) {
            sameActivity = true;
        }
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        this.inject();
    }

    public final void ensureComponentContext() {
        // Built once. contextFixDisabled is captured at that moment and never refreshed.
        if (this.componentContext == null) {
            // Built from super.getContext(), because this class's getContext() calls
            // ensureComponentContext and would loop.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Null only when the superclass has none and contextFixDisabled is false.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        this.ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a context wrapper tied to this fragment instead of the plain
        // inflater context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();
        this.inject();
    }
}
