package app.ui.main;

import android.content.Context;

import app.elrato.security.main.MainActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class ActivityInjector implements OnContextAvailableListener {
    public final BaseInjectActivity activity;

    public ActivityInjector(BaseInjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if(!activity.injected) {
            activity.injected = true;
            // Both casts assume the activity is a MainActivity and the component implements
            // MainActivityInjector. Any other subclass fails here with ClassCastException.
            MainActivityInjector component = (MainActivityInjector) activity.generatedComponent();
            component.injectActivity((MainActivity) activity);
        }
    }
}
