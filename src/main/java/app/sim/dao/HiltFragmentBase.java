package app.sim.dao;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.n;
import androidx.lifecycle.h0_2;

import app.elrato.security.sim.SimFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

/**
 * Base for the sim fragment: wraps its context and injects it once, on the first attach.
 */
public abstract class HiltFragmentBase extends n implements o5.b_2 {

    /**
     * Wrapper around the host context, created on first attach.
     */
    public ContextWrapper contextWrapper;

    /**
     * Lazily created component manager of this fragment.
     */
    public volatile f_2 componentManager;

    /**
     * Lock guarding the lazy creation of {@link #componentManager}.
     */
    public final Object componentLock = new Object();

    /**
     * Whether this Fragment has already been injected.
     */
    public boolean injected = false;

    public boolean hasWrappedContext;

    public HiltFragmentBase() {
        super();
    }

    public HiltFragmentBase(int layoutId) {
        super(layoutId);
    }

    public Context D() {
        // Returns null before any context is attached, unless hasWrappedContext was set when the
        // wrapper was built.
        if (super.D()==null && !hasWrappedContext) return null;
        ensureContextWrapper();
        return contextWrapper;
    }

    public h0_2.b_2 A() {
        return m5.a_2.a(this, super.A());
    }

    @Override
    public LayoutInflater e0(Bundle savedInstanceState) {
        LayoutInflater inflater = super.e0(savedInstanceState);
        // Rewrapping the inflater makes views inflated from it see this fragment through the
        // wrapper.
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public void X(Activity activity) {
        H = true;
        ContextWrapper newWrapper=contextWrapper;
        // A second attach with a different activity fails this check; a first attach or the same
        // activity passes.
        k2.i_2.c(newWrapper==null|| f_2.b(newWrapper)== activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        // Both attach overloads wrap and then inject; the injected flag keeps the second call from
        // injecting again.
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public void Y(Context context) {
        super.Y(context);
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public final Object k() {
        if (componentManager == null) {
            // Double-checked locking: the volatile field lets the unlocked read see a fully built
            // manager, and the lock lets only one thread create it.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.k();
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.D();
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(context, this);
            hasWrappedContext = k5.a_2.a(super.D());
        }
    }

    public void injectFragment() {
        if (!injected) {
            // The flag is set before inject runs, so a reentrant call does not inject twice.
            injected = true;
            ((SimFragmentInjector) k()).inject((SimFragment) this);
        }
    }

}
