/*
 * Base activity for Hilt injection. The constructor registers an ActivityInjector, which injects
 * on the first context callback. generatedComponent lazily creates a single
 * ActivityComponentManager and returns its component. The view-model factory is wrapped with
 * Hilt's activity factory.
 */
package app.ui.main;

import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseInjectActivity extends AppCompatActivity implements GeneratedComponentManager {

    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();
    /**
     * ActivityInjector sets this before injecting, so later context callbacks skip injection.
     */
    public boolean injected = false;

    public BaseInjectActivity() {
        super();
        addOnContextAvailableListener(new ActivityInjector(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // grab the activity's default VM factory
        ViewModelProvider.Factory defaultVmFactory = super.getDefaultViewModelProviderFactory();
        // our factory, with the intent extras as default arguments
        return DefaultViewModelFactories.getActivityFactory(this, defaultVmFactory);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the volatile field and the lock make concurrent first callers
        // share one manager instead of creating two.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

}
