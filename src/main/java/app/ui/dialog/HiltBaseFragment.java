/*
 * DialogFragment base that wires in Hilt dependency injection. On attach, it wraps the host
 * context with FragmentComponentManager's wrapper and then injects exactly once through a lazily
 * built component. getContext, the layout inflater and the default ViewModel factory all go
 * through that wrapper or Hilt's factories. Both onAttach overloads call ensureContext before
 * injectOnce, because building the component needs the wrapped context.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import di.FragmentC;

public abstract class HiltBaseFragment extends DialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Created once on the first attach and kept for the fragment's lifetime.
     */
    public ContextWrapper contextWrapper;
    public boolean contextFixDisabled;

    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards against double injection, since the framework's onAttach(Context) also calls the
     * deprecated onAttach(Activity) when the host is an Activity.
     */
    public boolean injected = false;

    public HiltBaseFragment(@LayoutRes int layoutId) {
        super(layoutId);
    }

    public final void ensureContext() {
        if (contextWrapper == null) {
            // super.getContext bypasses this class's override to get the real host context.
            Context base = super.getContext();

            contextWrapper =
                    FragmentComponentManager.createContextWrapper(base, this);

            contextFixDisabled =
                    FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Throws IllegalStateException when a fragment that already has a wrapper is attached to a
        // different Activity, because the stored wrapper stays bound to the first one.
        Preconditions.checkState(
                contextWrapper == null ||
                        FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained."
        );

        ensureContext();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        ensureContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Views inflated by this fragment get a context wrapper tied to it instead of the bare
        // host context.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this)
        );
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while the manager is unset, and at most
        // one manager is ever built.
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

    public void injectOnce() {
        if (!injected) {
            // Set before injecting, so a failed injection is not attempted again on a later
            // attach.
            injected = true;

            // This throws ClassCastException unless the component implements
            // FragmentC and this is a ConfirmDialogFragment.
            FragmentC injector =
                    (FragmentC) generatedComponent();

            injector.injectConfirmDialogFragment((ConfirmDialogFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // After detach the super context is null; unless the fix flag is disabled this returns
        // null, and otherwise it keeps returning the old wrapper.
        if (super.getContext() == null &&
                !contextFixDisabled
        ) {
            return null;
        }

        ensureContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one so Hilt-annotated ViewModels can be created for
        // this fragment.
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }
}
