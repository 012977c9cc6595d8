package app.info;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.elrato.security.info.InfoFragment;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt-style base fragment: it builds a component-bound context wrapper and injects itself once,
 * on whichever attach callback runs first.
 */
public abstract class InjectableFragment extends Fragment implements GeneratedComponentManager {
	
	/**
	 * Volatile so that a manager created under componentLock is fully visible to threads that read
	 * it without taking the lock.
	 */
	public volatile FragmentComponentManager componentManager;
	public final Object componentLock = new Object();
	public ContextWrapper componentContext;
	public boolean contextFixDisabled;
	
	
	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}
	
	@Override
	public Context getContext() {
		// Returns null instead of a wrapper only while super.getContext() is null and contextFixDisabled is
		// still false.
		if (super.getContext() == null && !contextFixDisabled) {
			return null;
		}
		initializeContext();
		return componentContext;
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initializeContext();
		inject();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrapper = componentContext;
		// Requires that no wrapper exists yet, or that the wrapper's base matches this activity;
		// attaching again to another activity fails here.
		Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initializeContext();
		inject();
	}
	
	@Override
	public LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater inflater = super.onGetLayoutInflater(bundle);
		// Inflated views get a context tied to this fragment rather than the bare inflater
		// context.
		return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
	}
	
	@Override
	public final Object generatedComponent() {
		if (componentManager == null) {
			// Double-checked locking, so at most one FragmentComponentManager is ever created even when the first calls
			// race.
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new FragmentComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}
	
	public final void initializeContext() {
		// The wrapper is built once; contextFixDisabled is fixed from the context present at that
		// moment.
		if (componentContext == null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}
	
	public void inject() {
		// Both onAttach overloads call inject, so this flag keeps injection to a single run; the cast below
		// fails for any subclass that is not InfoFragment.
		if (!injected) {
			injected = true;
			((InfoFragmentInjector) generatedComponent()).injectInfoFragment((InfoFragment) this);
		}
	}
	
	public InjectableFragment() {
	}
	
	public InjectableFragment(int layoutId) {
		super(layoutId);
	}
	
	public boolean injected = false;
}
