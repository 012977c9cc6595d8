/*
 * Declares the one method that injects a MainActivity's dependencies.
 */
package app.ui.main;

import app.elrato.security.main.MainActivity;

/**
 * Called once per MainActivity by ActivityInjector to inject its dependencies.
 */
public interface MainActivityInjector {
    void injectActivity(MainActivity mainActivity);
}
