/*
 * Forwards a click on a list row to the remote list's selection listener.
 */
package app.device.db;

import android.view.View;

import androidx.recyclerview.widget.ListAdapter;

import app.elrato.security.remote.Remote;

import remote.data.RemoteListAdapter;

/**
 * Click on a remote row: hands the row's remote to the adapter's listener.
 */
public final class RemoteClickListener implements View.OnClickListener {
    // 1: remote row
    public final int type;
    public final Object adapter;
    public final Object item;

    /**
     * adapter must be a RemoteListAdapter and item a Remote; otherwise the casts in onClick throw
     * ClassCastException at click time, not here.
     */
    public RemoteClickListener(ListAdapter adapter, Object item, int type) {
        this.type = type;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ((RemoteListAdapter) adapter).listener.onRemoteSelected((Remote) item);
    }
}
