package di;

import app.ui.main.MainActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The activity component: injects MainActivity (MainActivityInjector), supplies the view model
 * factory (DefaultViewModelFactories) and builds the fragment components (FragmentComponentManager).
 */
public abstract class ActivityC implements ActivityComponent, GeneratedComponent,
    MainActivityInjector, DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint {
}
