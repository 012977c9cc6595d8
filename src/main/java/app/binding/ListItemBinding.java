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
     * The root layout and card view are accepted but not stored. Only the menu button, check box
     * and nested list remain.
     */
    public ListItemBinding(ConstraintLayout root, MaterialButton btnMenuItem, MaterialCardView cardView, CheckBox cbItem, RecyclerView rv_sub_items)
    {
        this.actionButton = btnMenuItem;
        this.checkBox = cbItem;
        recyclerView = rv_sub_items;
    }
}
