/*
 * Hilt base for the remote list fragment. It wraps the fragment's base context through
 * FragmentComponentManager, builds the component manager lazily, and injects the fragment once on
 * its first attach. Both onAttach variants build the wrapper before injectOnce runs, and
 * getContext and the inflater expose wrapped contexts. The default ViewModel factory goes through
 * Hilt's fragment factory.
 */
package remote.data;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.elrato.security.remote.RemoteFragment;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class RemoteFragmentBase extends Fragment implements GeneratedComponentManager {

    public ContextWrapper contextWrapper;
    /**
     * When true, getContext still returns the wrapper after the base context becomes null.
     */
    public boolean contextFixDisabled;
    /**
     * volatile so other threads see the manager only once it is fully constructed, which the
     * double-checked creation relies on.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Re-attaching to a different activity fails, because the wrapper built on the first
        // attach is kept.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterDefault = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflaterDefault, this));
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked check avoids locking once the manager exists; the second check under
        // componentLock keeps creation to a single instance.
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
        // Built once from the first base context; later calls keep that wrapper.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public RemoteFragmentBase() {
        super();
    }

    public RemoteFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Before attach, with no base context and the fix not disabled, this returns null rather
        // than wrapping a null context.
        if (super.getContext() == null && !contextFixDisabled) return null;
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    public void injectOnce() {
        if (!injected) {
            // The flag is set before injecting, so repeated attaches inject only once.
            injected = true;
            ((RemoteFragmentInjector) generatedComponent()).inject((RemoteFragment) this);
        }
    }
}
