/*
 * Holds the views of one zone row and builds that holder from a layout. inflate inflates item_zone
 * and passes the new view to bind. bind looks up the seven children by id in a fixed order and
 * stops at the first one it cannot find. Only when all seven exist does it cast the root to
 * ConstraintLayout and wrap it, with them, in a new instance whose public final fields callers
 * then use.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.elrato.security.R;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for item_zone, one row of r2.ZoneAdapter.
 */
public final class ItemZoneBinding
{
    public final ConstraintLayout root;
    public final TextView txtRowItemZone;
    public final EditText edtTitleItemZone;
    public final AppCompatSpinner spinnerZoneState;
    public final RadioGroup radioGroupZoneType;
    public final RadioButton radioZoneTypeNC;
    public final RadioButton radioZoneTypeNO;
    public final MaterialButton btnSaveItemZone;

    /**
     * Stores the eight views as given, with no null or type check; bind is the path that checks
     * them first.
     */
    public ItemZoneBinding(ConstraintLayout root, TextView txtRowItemZone, EditText edtTitleItemZone, AppCompatSpinner spinnerZoneState, RadioGroup radioGroupZoneType, RadioButton radioZoneTypeNC, RadioButton radioZoneTypeNO, MaterialButton btnSaveItemZone)
    {
        this.root = root;
        this.txtRowItemZone = txtRowItemZone;
        this.edtTitleItemZone = edtTitleItemZone;
        this.spinnerZoneState = spinnerZoneState;
        this.radioGroupZoneType = radioGroupZoneType;
        this.radioZoneTypeNC = radioZoneTypeNC;
        this.radioZoneTypeNO = radioZoneTypeNO;
        this.btnSaveItemZone = btnSaveItemZone;
    }

    /**
     * The inflater uses parent for layout parameters; when attachToParent is true it returns
     * parent instead of the new row, and bind then searches and casts that view.
     */
    public static ItemZoneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
    {
        return bind(inflater.inflate(R.layout.item_zone, parent, attachToParent));
    }

    public static ItemZoneBinding bind(View view)
    {
        // id is reassigned before each lookup, so when a lookup fails it still holds the missing
        // id and the exception below names exactly that view.
        int id = R.id.txtRowItemZone;
        // findChildViewById searches the views below view, so the root itself never matches one of
        // these ids.
        TextView txtRowItemZone = ViewBindings.findChildViewById(view, id);
        if (txtRowItemZone != null)
        {
            id = R.id.edtTitleItemZone;
            EditText edtTitleItemZone = ViewBindings.findChildViewById(view, id);
            if (edtTitleItemZone != null)
            {
                id = R.id.spinnerZoneState;
                AppCompatSpinner spinnerZoneState = ViewBindings.findChildViewById(view, id);
                if (spinnerZoneState != null)
                {
                    id = R.id.radioGroupZoneType;
                    RadioGroup radioGroupZoneType = ViewBindings.findChildViewById(view, id);
                    if (radioGroupZoneType != null)
                    {
                        id = R.id.radioZoneTypeNC;
                        RadioButton radioZoneTypeNC = ViewBindings.findChildViewById(view, id);
                        if (radioZoneTypeNC != null)
                        {
                            id = R.id.radioZoneTypeNO;
                            RadioButton radioZoneTypeNO = ViewBindings.findChildViewById(view, id);
                            if (radioZoneTypeNO != null)
                            {
                                id = R.id.btnSaveItemZone;
                                MaterialButton btnSaveItemZone = ViewBindings.findChildViewById(view, id);
                                if (btnSaveItemZone != null)
                                {
                                    // The cast throws ClassCastException if the layout root is not
                                    // a ConstraintLayout, even with every child found.
                                    return new ItemZoneBinding((ConstraintLayout) view, txtRowItemZone, edtTitleItemZone, spinnerZoneState, radioGroupZoneType, radioZoneTypeNC, radioZoneTypeNO, btnSaveItemZone);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; for example, if only btnSaveItemZone is missing,
        // the first six were found, id equals R.id.btnSaveItemZone and the message ends with that
        // id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
