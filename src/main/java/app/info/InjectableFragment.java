package app.info;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.n;
import androidx.lifecycle.h0_2;

import app.elrato.security.info.InfoFragment;
import app.ui.main.MiscUtils;

import components.ComponentProvider;

import contexts.ContextFix;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

import viewmodels.ViewModelFactories;

/**
 * Hilt-style base fragment: it builds a component-bound context wrapper and injects itself once,
 * on whichever attach callback runs first.
 */
public abstract class InjectableFragment extends n implements ComponentProvider {
	
	/**
	 * Volatile so that a manager created under componentLock is fully visible to threads that read
	 * it without taking the lock.
	 */
	public volatile f_2 componentManager;
	public final Object componentLock = new Object();
	public ContextWrapper componentContext;
	public boolean contextChecked;
	
	
	@Override
	public h0_2.b_2 A() {
		return ViewModelFactories.forFragment(this, super.A());
	}
	
	@Override
	public Context D() {
		// Returns null instead of a wrapper only while super.D() is null and contextChecked is
		// still false.
		if (super.D() == null && !contextChecked) {
			return null;
		}
		initializeContext();
		return componentContext;
	}
	
	@Override
	public void Y(Context context) {
		super.Y(context);
		initializeContext();
		inject();
	}
	
	@Override
	public void X(Activity activity) {
		H = true;
		ContextWrapper wrapper = componentContext;
		// Requires that no wrapper exists yet, or that the wrapper's base matches this activity;
		// attaching again to another activity fails here.
		MiscUtils.check(wrapper == null || f_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initializeContext();
		inject();
	}
	
	@Override
	public LayoutInflater e0(Bundle bundle) {
		LayoutInflater inflater = super.e0(bundle);
		// Inflated views get a context tied to this fragment rather than the bare inflater
		// context.
		return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(inflater, this));
	}
	
	@Override
	public final Object generatedComponent() {
		if (componentManager == null) {
			// Double-checked locking, so at most one f_2 is ever created even when the first calls
			// race.
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new f_2(this);
				}
			}
		}
		return componentManager.k();
	}
	
	public final void initializeContext() {
		// The wrapper is built once; contextChecked is fixed from the context present at that
		// moment.
		if (componentContext == null) {
			componentContext = new ViewComponentManager$FragmentContextWrapper(super.D(), this);
			contextChecked = ContextFix.isGetContextFixDisabled(super.D());
		}
	}
	
	public void inject() {
		// Both Y and X call inject, so this flag keeps injection to a single run; the cast below
		// fails for any subclass that is not InfoFragment.
		if (!injected) {
			injected = true;
			((InfoFragmentInjector) generatedComponent()).injectFragment((InfoFragment) this);
		}
	}
	
	public InjectableFragment() {
	}
	
	public InjectableFragment(int layoutId) {
		super(layoutId);
	}
	
	public boolean injected = false;
}
