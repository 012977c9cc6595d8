/*
 * Hilt base for the add/edit DialogFragment: on attach it wraps the host context in a Hilt context
 * wrapper and injects the subclass once through a lazily created FragmentComponentManager.
 * getContext and the layout inflater hand out wrapped contexts, so lookups and inflated views use
 * this fragment's component. ViewModels come from Hilt's fragment factory, with the default
 * factory as its fallback. The required order on attach is the super call, then
 * ensureContextWrapper, then inject.
 */
package app.ixledor.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.elrato.security.ixledor.AddEditIxledorDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt injection base for AddEditIxledorDialogFragment. A subclass of another type makes inject
 * throw ClassCastException.
 */
public abstract class HiltAddEditIxledorDialogBase extends DialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Null until the first ensureContextWrapper call, then reused for the rest of the fragment's
     * life.
     */
    public ContextWrapper contextWrapper;
    public boolean contextFixDisabled;
    /**
     * Guards only the first creation of componentManager. With the volatile field and the second
     * null check, at most one manager is built even under concurrent calls.
     */
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;
    /**
     * Both onAttach overloads call inject, and androidx's onAttach(Context) also calls
     * onAttach(Activity) when an activity hosts the fragment. This flag keeps injection to one
     * run.
     */
    public boolean injected = false;

    public HiltAddEditIxledorDialogBase() {
    }

    public HiltAddEditIxledorDialogBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // Throws IllegalStateException if a wrapper already exists for a different activity,
        // meaning the fragment was attached again elsewhere with its old wrapper.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Wrapping the inflater's context gives views inflated for this dialog a context tied to
        // its component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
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
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Before attach, this returns null unless contextFixDisabled was set.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before the injector call, so a failing injection is not retried on a
            // later attach.
            this.injected = true;
            ((AddEditIxledorDialogInjector) this.generatedComponent()).injectAddEditIxledorDialogFragment((AddEditIxledorDialogFragment) this);
        }
    }

    @Override
    public void onAttach(final Context context) {
        // super runs first so super.getContext is non-null when the wrapper is built from it.
        super.onAttach(context);
        this.ensureContextWrapper();
        this.inject();
    }
}
