/*
 * Carries a Call between navigation destinations as a Parcelable under the key "call"; toBundle
 * and fromBundle must use that same key.
 */
package calls;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.elrato.security.call.Call;

/**
 * Arguments of the call dialog: the call to edit under "call", or null.
 */
public final class RemoteCallArgs implements NavArgs {
    public final Call call;

    public RemoteCallArgs(Call call) {
        this.call = call;
    }

    public static RemoteCallArgs fromBundle(Bundle bundle) {
        // The class loader must be set before getParcelable so the Call class can be found while
        // unparcelling; a bundle without "call" yields a null call.
        bundle.setClassLoader(RemoteCallArgs.class.getClassLoader());
        return new RemoteCallArgs(bundle.getParcelable("call"));
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("call", call);
        return bundle;
    }
}
