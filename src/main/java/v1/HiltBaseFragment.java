package v1;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.m_2;
import androidx.lifecycle.h0_2;

import app.elrato.security.alarm.AlarmFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import app.ui.main.i_2;

public abstract class HiltBaseFragment extends m_2 implements o5.b_2 {
    public ContextWrapper contextWrapper;
    public boolean contextFixDisabled;
    /**
     * Volatile, so the double-checked read in k() sees a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object managerLock = new Object();
    public boolean injected = false;

    /**
     * The wrapper is created at most once. Later calls keep the first wrapper and the first
     * contextFixDisabled value.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.D();
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(context, this);
            contextFixDisabled = k5.a_2.a(super.D());
        }
    }

    @Override
    public void X(Activity activity) {
        // The check passes only on the first attach or when the same activity attaches again. A
        // fragment re-attached to a different activity fails it.
        H = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        i_2.c(contextWrapper == null || dagger.hilt.android.internal.managers.f_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater e0(Bundle bundle) {
        LayoutInflater inflater = super.e0(bundle);
        // Inflated views get a context wrapped around this fragment.
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object k() {
        // Lazily creates the component manager with double-checked locking
        if (componentManager == null) {
            synchronized (managerLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return componentManager.k();
    }

    public HiltBaseFragment() {}

    public HiltBaseFragment(int i) {
        super(i);
    }

    @Override
    public h0_2.b_2 A() {
        return m5.a_2.a(this, super.A());
    }

    @Override
    public Context D() {
        // With no base context and contextFixDisabled false, this returns null rather than a
        // wrapper.
        if (super.D() == null && !contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    /**
     * The flag is set before injecting, so a second call does nothing even if the first injection
     * threw. The cast to AlarmFragment makes any other subclass throw ClassCastException here.
     */
    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((AlarmFragmentInjector) k()).injectAlarmFragment((AlarmFragment) this);
        }
    }

    @Override
    public void Y(Context context) {
        super.Y(context);
        initContextWrapper();
        injectOnce();
    }
}
