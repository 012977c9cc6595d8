/*
 * Pairs a coordinator root with a floating button and a list. bind finds both children in a given
 * view and throws when either is absent.
 */
package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.elrato.security.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MainListBinding
{
    public final RecyclerView recyclerView;
    public final CoordinatorLayout root;
    public final FloatingActionButton btnOpenAddDevice;

    /**
     * Binding of fragment_home: the device list and the add button.
     */
    public MainListBinding(CoordinatorLayout root, FloatingActionButton btnOpenAddDevice, RecyclerView recyclerView)
    {
        this.recyclerView = recyclerView;
        this.root = root;
        this.btnOpenAddDevice = btnOpenAddDevice;
    }

    public static MainListBinding bind(View view)
    {
        // id is reassigned before each lookup, so the shared throw names whichever lookup failed.
        // For example, a found button but a missing list leaves id at R.id.recyclerView. The cast
        // to CoordinatorLayout requires view to be of that type.
        int id = R.id.btnOpenAddDevice;
        FloatingActionButton btnOpenAddDevice = ViewBindings.findChildViewById(view, id);
        if (btnOpenAddDevice != null)
        {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView != null)
            {
                return new MainListBinding((CoordinatorLayout) view, btnOpenAddDevice, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
