/*
 * A zero-argument function that navigates from RemoteFragment to the add or edit remote dialog. It
 * passes the remote currently held in the fragment's view model, which may be null, as the action
 * argument, and it returns Unit.
 */
package app.elrato.security.remote;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import remote.data.ActionRemoteToAddEditRemoteDialog;

public final class RemoteOperationNavigator extends Lambda implements Function0 {
	public final RemoteFragment fragment;
	
	public RemoteOperationNavigator(final RemoteFragment fragment) {
		super(0);
		this.fragment = fragment;
	}
	
	@Override
	public final Object invoke() {
		final Remote remote = this.fragment.getViewModel().remote;
		final ActionRemoteToAddEditRemoteDialog action = new ActionRemoteToAddEditRemoteDialog(remote);
		NavHostFragment.findNavController(this.fragment).navigate(action);
		return Unit.INSTANCE;
	}
}
