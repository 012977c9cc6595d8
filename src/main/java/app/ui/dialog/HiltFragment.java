/*
 * DialogFragment base for ConfirmDialogFragment2 that hooks into Hilt injection. Attaching wraps
 * the host context through FragmentComponentManager and then injects the fragment once through
 * ConfirmInjector, taken from a lazily created component. The overridden getContext and layout
 * inflater expose the wrapped context, and ViewModels come from Hilt's default factory. The flow
 * on attach is ensureContext, then injectOnce, then generatedComponent, and the component can only
 * be built once a context wrapper exists.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragment extends DialogFragment
        implements GeneratedComponentManager<Object> {

    /**
     * Volatile because generatedComponent reads it outside the lock; the lock only guards
     * creation.
     */
    public volatile FragmentComponentManager
            componentManager;

    public final Object componentLock =
            new Object();

    public ContextWrapper contextWrapper;

    /**
     * Stays false until the first attach, so getContext returns null before any attach.
     */
    public boolean contextFixDisabled;

    /**
     * Prevents a second injection when both onAttach overloads run for the same attach.
     */
    public boolean injected = false;

    public HiltFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Only the first call builds the wrapper. contextFixDisabled records whether the get-context fix
     * flag is disabled for that base context.
     */
    public final void ensureContext() {
        if (contextWrapper == null) {
            // Reads the framework context directly, since this class's getContext would recurse
            // into this method.
            Context base = super.getContext();
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(
                            base,
                            this
                    );

            contextFixDisabled =
                    FragmentGetContextFix.isFragmentGetContextFixDisabled(
                            super.getContext()
                    );
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = this.contextWrapper;
        // Reattaching to another Activity throws IllegalStateException, because the saved wrapper
        // still points at the first Activity.
        Preconditions.checkState(
                wrapper == null ||
                        FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained."
        );

        ensureContext();
        injectOnce();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ensureContext();
        injectOnce();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(
            Bundle savedInstanceState
    ) {
        LayoutInflater inflater =
                super.onGetLayoutInflater(savedInstanceState);

        // Wrapping the inflater gives inflated views a context connected to this fragment's
        // component.
        return
                LayoutInflater.from(
                        FragmentComponentManager.createContextWrapper(
                                inflater,
                                this
                        )
                );
    }

    @Override
    public final Object generatedComponent() {
        // The first check avoids locking once the manager exists; the second stops two racing
        // threads from each building one.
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
            // The flag is set first, so a failing cast is not retried; a subclass other than
            // ConfirmDialogFragment2, or a component that doesn't implement ConfirmInjector,
            // throws ClassCastException on the next line.
            injected = true;

            ((ConfirmInjector) generatedComponent())
                    .injectConfirmDialogFragment2((ConfirmDialogFragment2) this);
        }
    }

    @Nullable
    @Override
    public Context getContext() {
        // When detached and the fix is enabled, this returns null instead of a wrapper around a
        // stale context; with the fix disabled, the existing wrapper is returned.
        if (
                super.getContext() == null &&
                        !contextFixDisabled
        ) {
            return null;
        }

        // Also covers a getContext call made before onAttach but after the framework context is
        // set, by building the wrapper on demand.
        ensureContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory
    getDefaultViewModelProviderFactory() {
        // The standard factory is passed through, so ViewModels without Hilt annotations are still
        // created by it.
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }
}
