/*
 * Holds the zone screen's two spinners and list. bind looks them up in the order firstSpinner,
 * secondSpinner, rvZones, and builds the holder only if all three exist, casting the root to
 * ConstraintLayout.
 */
package binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.elrato.security.R;

/**
 * Binding for fragment_zone (ZoneFragment): the delay-zone spinner (first), the ding-dong-zone
 * spinner (second) and the zone list.
 */
public final class ZoneBinding
{
    public final ConstraintLayout root;
    public final AppCompatSpinner firstSpinner;
    public final AppCompatSpinner secondSpinner;
    public final RecyclerView rvZones;

    public ZoneBinding(ConstraintLayout root, AppCompatSpinner firstSpinner, AppCompatSpinner secondSpinner, RecyclerView rvZones)
    {
        this.root = root;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.rvZones = rvZones;
    }

    public static ZoneBinding bind(View view)
    {
        // id is reset before each lookup so that, on failure, it still names the view that was not
        // found.
        int id = R.id.firstSpinner;
        AppCompatSpinner firstSpinner = ViewBindings.findChildViewById(view, id);
        if (firstSpinner != null)
        {
            id = R.id.secondSpinner;
            AppCompatSpinner secondSpinner = ViewBindings.findChildViewById(view, id);
            if (secondSpinner != null)
            {
                id = R.id.rvZones;
                RecyclerView rvZones = ViewBindings.findChildViewById(view, id);
                if (rvZones != null)
                {
                    // A root that is not a ConstraintLayout throws ClassCastException here.
                    return new ZoneBinding((ConstraintLayout) view, firstSpinner, secondSpinner, rvZones);
                }
            }
        }
        // For example, with both spinners present but no rvZones, the message ends with rvZones'
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
