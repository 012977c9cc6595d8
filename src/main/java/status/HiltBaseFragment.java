/*
 * Sets up Hilt for StatusFragment. On attach it builds a fragment context wrapper once and then
 * injects the fragment once, through a component created lazily on first use. getContext and the
 * layout inflater both hand out wrapped contexts, and the view-model factory is routed through
 * Hilt's fragment factory. contextWrapper, contextFixDisabled, injected and componentManager are
 * shared state filled in during attach.
 */
package status;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.elrato.security.status.StatusFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** Base fragment that sets up Hilt injection for {@link StatusFragment}. */
public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Created on the first attach and kept afterwards; onAttach(Activity) compares later attaches
     * against the activity behind it.
     */
    public ContextWrapper contextWrapper;
    /**
     * Read from the base context at the moment the wrapper is created, and consulted by
     * getContext.
     */
    public  boolean contextFixDisabled;
    public HiltBaseFragment(int contentLayoutId) {super(contentLayoutId);}
    public HiltBaseFragment() { super(); }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt, which returns the factory used when this
        // fragment's view models are created.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    @Override
    public Context getContext() {
        // The method returns null only before attach, when there is no base context and
        // contextFixDisabled is false. After that it always returns the same wrapper.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        } else {
            this.ensureContextWrapper();
            return this.contextWrapper;
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both attach paths do the same two steps, and each step guards itself, so running both
        // paths still injects only once.
        this.ensureContextWrapper();
        injectOnce();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On a later attach, the activity behind the existing wrapper must be the one now given,
        // or checkState throws. A first attach passes because the wrapper is still null.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        injectOnce();
    }


    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Rewraps the inflater's context around this fragment, so views inflated for it get the
        // wrapper context rather than the plain one.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }


    /** Creates the context wrapper once; called from both onAttach variants. */
    public final void ensureContextWrapper() {
        // Guarded so that later attaches keep the first wrapper and the first flag value.
        if (this.contextWrapper == null) {
            this.contextWrapper =  FragmentComponentManager.createContextWrapper(super.getContext(), this);

            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectOnce() {
        // The flag is set before the inject call, so a later attach skips injection even if the
        // first call threw. The cast requires this object to be a StatusFragment.
        if (!injected) {
            this.injected = true;
            // cast to the inject interface
            ((StatusFragmentInjector) generatedComponent()).injectStatusFragment((StatusFragment) this);
        }
    }
    public  boolean injected = false;

    /**
     * Guards the one-time creation of componentManager.
     */
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check inside the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock){
                if (componentManager == null){
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
