package app.binding;

import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ListItemBinding
{
    public final MaterialButton actionButton;
    public final CheckBox checkBox;
    public final RecyclerView recyclerView;

    /**
     * The root layout and card view are accepted but not stored. Only the update button, check box
     * and remote list remain.
     */
    public ListItemBinding(ConstraintLayout root, MaterialButton btnUpdateRemotes, MaterialCardView cardView8, CheckBox chbIsReportEnableRemote, RecyclerView rvRemote)
    {
        this.actionButton = btnUpdateRemotes;
        this.checkBox = chbIsReportEnableRemote;
        recyclerView = rvRemote;
    }
}
