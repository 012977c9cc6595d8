package app.ixledor.ui;

import android.app.Application;

import java.util.Objects;

public final class ApplicationModule implements q5.a_2 {
    public static Application provideApplication(n5.a_2 module) {
        Application application = k2.i_2.e(module.a);
        // A null Application fails here with this message instead of during injection.
        Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }
}
