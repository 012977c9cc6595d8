/*
 * Provides the Application for Hilt by taking it from the module's application context, and throws
 * NullPointerException rather than returning null.
 */
package app.ixledor.ui;

import android.app.Application;

import java.util.Objects;

public final class ApplicationModule implements dagger.internal.Factory {
    public static Application provideApplication(dagger.hilt.android.internal.modules.ApplicationContextModule module) {
        Application application = dagger.hilt.android.internal.Contexts.getApplication(module.applicationContext);
        Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }
}
