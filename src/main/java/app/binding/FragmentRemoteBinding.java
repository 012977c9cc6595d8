/*
 * Holds the remote screen's update button, report check box and remote list under generic field
 * names.
 */
package app.binding;

import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for fragment_remote (RemoteFragment builds it).
 */
public final class FragmentRemoteBinding
{
    /**
     * actionButton is btnUpdateRemotes, checkBox is chbIsReportEnableRemote and recyclerView is
     * rvRemote, so a search by id will not find these field names.
     */
    public final MaterialButton actionButton;
    public final CheckBox checkBox;
    public final RecyclerView recyclerView;

    /**
     * The root layout and card view are accepted but not stored. Only the update button, check box
     * and remote list remain.
     */
    public FragmentRemoteBinding(ConstraintLayout root, MaterialButton btnUpdateRemotes, MaterialCardView cardView8, CheckBox chbIsReportEnableRemote, RecyclerView rvRemote)
    {
        this.actionButton = btnUpdateRemotes;
        this.checkBox = chbIsReportEnableRemote;
        // Assigned without this., which still sets the field because no parameter shares its name.
        recyclerView = rvRemote;
    }
}
