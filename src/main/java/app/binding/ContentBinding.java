/*
 * Holds the views of one inflated layout, with type telling which layout it came from. The
 * constructor stores each view twice, once under its own name and once under an item_output alias,
 * so both sets of fields always point at the same objects. Every field is final, so nothing
 * changes after construction.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContentBinding
{
    /**
     * Layout selector chosen by the caller; no range check is made, so 0 and any other value are
     * both accepted.
     */
    public final int type;
    public final Object btnStopDial;
    public final Object btnStopBoth;
    public final TextView textView39;
    public final TextView txtMessage;
    public final Object btnCancel;
    public final ConstraintLayout root;
    public final Object btnStopAlarm;
    // The same views under the names of item_output (type 1).
    public final Object dividerItemOutline;
    public final Object radioGpItemOutput;
    public final Object radioPermItemOutput;
    public final Object radioTempItemOutput;
    public final TextView txtRowItemOutput;
    public final TextView txtTitleItemOutput;

    /**
     * All four buttons are stored as Object, so callers cast them back to a view
     * type before use.
     */
    public ContentBinding(ConstraintLayout root, View btnCancel, View btnStopAlarm, Button btnStopBoth, Button btnStopDial, TextView textView39, TextView txtMessage, int type)
    {
        this.type = type;
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnStopAlarm = btnStopAlarm;
        this.btnStopBoth = btnStopBoth;
        this.btnStopDial = btnStopDial;
        this.textView39 = textView39;
        this.txtMessage = txtMessage;
        // Aliases pair by position: btnCancel goes to dividerItemOutline, btnStopAlarm to
        // radioGpItemOutput, and so on down to txtMessage and txtTitleItemOutput.
        dividerItemOutline = btnCancel;
        radioGpItemOutput = btnStopAlarm;
        radioPermItemOutput = btnStopBoth;
        radioTempItemOutput = btnStopDial;
        txtRowItemOutput = textView39;
        txtTitleItemOutput = txtMessage;
    }

    public ConstraintLayout getRoot()
    {
        // Every layout type has the same root.
        switch(type)
        {
            case 0:
                return root;
            default:
                return root;
        }
    }
}
