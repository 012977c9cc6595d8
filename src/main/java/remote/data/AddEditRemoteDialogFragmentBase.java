/*
 * Hilt base for the add/edit remote dialog. It wraps the fragment's base context through
 * FragmentComponentManager, builds the component manager lazily, and injects the dialog once on
 * its first attach. Both onAttach variants create the wrapper before injectOnce runs. getContext
 * and the layout inflater hand out wrapped contexts, and the default ViewModel factory is routed
 * through Hilt.
 */
package remote.data;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.elrato.security.remote.AddEditRemoteDialogFragment;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class AddEditRemoteDialogFragmentBase extends DialogFragment implements GeneratedComponentManager {

    // 通过锁和一个 Boolean 值防止重复注入
    public ContextWrapper contextWrapper;
    /**
     * Read from the base context when the wrapper is made; when true, getContext keeps returning
     * the wrapper even after the base context becomes null.
     */
    public boolean contextFixDisabled;
    /**
     * volatile so the double-checked creation in generatedComponent makes a fully built manager
     * visible to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public Context getContext() {
        // Before attach, with no base context and no contextFixDisabled flag, returns null instead of wrapping
        // a null context.
        if (super.getContext() == null && !contextFixDisabled) return null;
        ensureContextWrapper();
        return contextWrapper;
    }

    /**
     * The wrapper is built only once, so later attaches reuse it; onAttach(Activity) checks that
     * it still belongs to the same activity.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A second attach to a different activity fails here, because the kept wrapper would still
        // point at the first one.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }

    public void injectOnce() {
        // injected is set before the call, so a later attach does not inject a second time.
        if (!injected) {
            injected = true;
            // 注入
            ((AddEditRemoteDialogInjector) generatedComponent()).injectAddEditRemoteDialog((AddEditRemoteDialogFragment) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterDefault = super.onGetLayoutInflater(savedInstanceState);
        // Rebuilds the inflater on a context wrapped for this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflaterDefault, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked read skips synchronization once the manager exists,
        // and the recheck inside componentLock stops two threads from each building one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public AddEditRemoteDialogFragmentBase() {
        super();
    }

    public AddEditRemoteDialogFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt wrap the default factory so ViewModels can receive injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
