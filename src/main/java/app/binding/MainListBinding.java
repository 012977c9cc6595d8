package app.binding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MainListBinding
{
    public final RecyclerView rvItems;

    /**
     * Only the list is kept; the root layout and add button are discarded.
     */
    public MainListBinding(CoordinatorLayout root, FloatingActionButton btnAdd, RecyclerView rv_items)
    {
        rvItems = rv_items;
    }
}
