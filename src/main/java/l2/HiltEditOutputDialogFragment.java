package l2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.h0_2;

import app.elrato.security.output.EditOutputDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * inject() casts this to EditOutputDialogFragment, so only that class may extend it.
 */
public abstract class HiltEditOutputDialogFragment extends androidx.fragment.app.m_2 implements o5.b_2 {
    public boolean injected;
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock;

    public ContextWrapper componentContext;
    public boolean parentHasContext;

    public HiltEditOutputDialogFragment() {
        super();
        this.componentLock = new Object();
        this.injected = false;
    }

    public HiltEditOutputDialogFragment(int layoutId) {
        super(layoutId);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object k() {
        // Double-checked on a volatile field so concurrent callers create one manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return this.componentManager.k();
    }

    /**
     * The flag is set first. X and Y both call this, but injection runs once.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((EditOutputDialogInjector) this.k()).inject((EditOutputDialogFragment) this);
        }
    }

    @Override
    public h0_2.b_2 A() {
        return m5.a_2.a(this, super.A());
    }

    @Override
    public void X(Activity activity) {
        // marks the superclass callback as called
        H = true;
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = false;
        // True before any wrapper exists, or when the wrapper's base is this same activity.
        if (contextWrapper == null || dagger.hilt.android.internal.managers.f_2.b(contextWrapper) == activity) {
            sameActivity = true;
        }
        k2.i_2.c(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        this.inject();
    }

    public final void ensureComponentContext() {
        // Built once. parentHasContext is captured at that moment and never refreshed.
        if (this.componentContext == null) {
            this.componentContext = new ViewComponentManager$FragmentContextWrapper(super.D(), this);
            this.parentHasContext = k5.a_2.a(super.D());
        }
    }

    @Override
    public Context D() {
        // Null only when the superclass has none and none existed when the wrapper was built.
        if (super.D() == null && !this.parentHasContext) {
            return null;
        }
        this.ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public LayoutInflater e0(Bundle bundle) {
        // Builds a new wrapper on every call, unlike the cached componentContext.
        LayoutInflater onGetLayoutInflater = super.e0(bundle);
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void Y(Context context) {
        super.Y(context);
        this.ensureComponentContext();
        this.inject();
    }
}
