/*
 * When invoked, navigates from the call screen to the call dialog, passing the view model's
 * current call in the dialog's argument bundle.
 */
package call.tasks;

import androidx.navigation.fragment.NavHostFragment;

import app.elrato.security.R;
import app.elrato.security.call.Call;
import app.elrato.security.call.CallFragment;

import calls.RemoteCallArgs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the call dialog with the call selected in the view model. The fragment schedules it through
 * runDelayed.
 */
public final class ShowRemoteCallDialogAction extends Lambda implements Function0 {
    public final CallFragment fragment;

    public ShowRemoteCallDialogAction(CallFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // The call is read at invoke time, not at construction, so a delayed run passes whatever
        // call is selected at that moment.
        Call call = fragment.getViewModel().call;
        NavHostFragment.findNavController(fragment).navigate(R.id.action_call_to_remoteCallDialog, new RemoteCallArgs(call).toBundle(), null);
        return Unit.INSTANCE;
    }
}
