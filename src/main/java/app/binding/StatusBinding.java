/*
 * Gathers the 28 views of the status screen into one object. bind pairs an id table with an array
 * of found views by index, fails on the first id that has no view, and then casts each slot to the
 * type its constructor parameter expects. The id table, the cast list and the constructor's
 * parameters all follow one order and must be changed together.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.elrato.security.R;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for fragment_status (StatusFragment): the device header, the readings, the outputs (four
 * for CL devices, one otherwise) and the command buttons.
 */
public final class StatusBinding
{
    /**
     * bind casts the view it was handed, so that view must be the layout's ScrollView root, not a
     * descendant.
     */
    public final ScrollView root;
    public final TextView roleText;
    public final TextView nameText;
    public final TextView activeText;
    public final TextView battery;
    public final TextView speaker;
    public final TextView acPower;
    public final TextView connection;
    public final TextView temperature;
    public final TextView humidity;
    public final TextView lastUpdate;
    public final LinearLayout containerOutputs;
    public final LinearLayout output1Button;
    public final TextView output1Title;
    public final LinearLayout output2Button;
    public final TextView output2Title;
    public final LinearLayout output3Button;
    public final TextView output3Title;
    public final LinearLayout output4Button;
    public final TextView output4Title;
    public final LinearLayout containerOutputs2;
    public final LinearLayout containerOut21;
    public final MaterialButton outputIcon21;
    public final TextView output21Title;
    public final MaterialButton btnArm;
    public final MaterialButton btnDisarm;
    public final MaterialButton btnArmStay;
    public final MaterialButton btnUpdateStatus;

    /**
     * After root, the parameter order matches bind's ids array index for index, so roleText is
     * slot 0 and btnUpdateStatus is slot 26.
     */
    public StatusBinding(ScrollView root, TextView roleText, TextView nameText, TextView activeText, TextView battery, TextView speaker, TextView acPower, TextView connection, TextView temperature, TextView humidity, TextView lastUpdate, LinearLayout containerOutputs, LinearLayout output1Button, TextView output1Title, LinearLayout output2Button, TextView output2Title, LinearLayout output3Button, TextView output3Title, LinearLayout output4Button, TextView output4Title, LinearLayout containerOutputs2, LinearLayout containerOut21, MaterialButton outputIcon21, TextView output21Title, MaterialButton btnArm, MaterialButton btnDisarm, MaterialButton btnArmStay, MaterialButton btnUpdateStatus)
    {
        this.root = root;
        this.roleText = roleText;
        this.nameText = nameText;
        this.activeText = activeText;
        this.battery = battery;
        this.speaker = speaker;
        this.acPower = acPower;
        this.connection = connection;
        this.temperature = temperature;
        this.humidity = humidity;
        this.lastUpdate = lastUpdate;
        this.containerOutputs = containerOutputs;
        this.output1Button = output1Button;
        this.output1Title = output1Title;
        this.output2Button = output2Button;
        this.output2Title = output2Title;
        this.output3Button = output3Button;
        this.output3Title = output3Title;
        this.output4Button = output4Button;
        this.output4Title = output4Title;
        this.containerOutputs2 = containerOutputs2;
        this.containerOut21 = containerOut21;
        this.outputIcon21 = outputIcon21;
        this.output21Title = output21Title;
        this.btnArm = btnArm;
        this.btnDisarm = btnDisarm;
        this.btnArmStay = btnArmStay;
        this.btnUpdateStatus = btnUpdateStatus;
    }

    /**
     * Looks up every view; the first missing one throws NullPointerException carrying its resource
     * name.
     */
    public static StatusBinding bind(View view)
    {
        // There are 27 ids, in slots 0 to 26. Inserting an id anywhere but the end shifts every
        // later slot. For example, adding one before battery passes the new view as battery, and
        // slot 10 then holds lastUpdate, a TextView, which fails the LinearLayout cast.
        int[] ids = {R.id.roleText, R.id.nameText, R.id.activeText, R.id.battery, R.id.speaker, R.id.acPower, R.id.connection, R.id.temperature, R.id.humidity, R.id.lastUpdate, R.id.containerOutputs, R.id.output1Button, R.id.output1Title, R.id.output2Button, R.id.output2Title, R.id.output3Button, R.id.output3Title, R.id.output4Button, R.id.output4Title, R.id.containerOutputs2, R.id.containerOut21, R.id.outputIcon21, R.id.output21Title, R.id.btnArm, R.id.btnDisarm, R.id.btnArmStay, R.id.btnUpdateStatus};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++)
        {
            // The lookup searches only below view and returns null when nothing matches; the loop
            // then throws at once, leaving the later slots unchecked.
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null)
            {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The casts rely on each id naming a view of the listed type. A layout that gives btnArm a
        // plain Button passes the loop but fails here with ClassCastException.
        return new StatusBinding((ScrollView) view, (TextView) views[0], (TextView) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5], (TextView) views[6], (TextView) views[7], (TextView) views[8], (TextView) views[9], (LinearLayout) views[10], (LinearLayout) views[11], (TextView) views[12], (LinearLayout) views[13], (TextView) views[14], (LinearLayout) views[15], (TextView) views[16], (LinearLayout) views[17], (TextView) views[18], (LinearLayout) views[19], (LinearLayout) views[20], (MaterialButton) views[21], (TextView) views[22], (MaterialButton) views[23], (MaterialButton) views[24], (MaterialButton) views[25], (MaterialButton) views[26]);
    }
}
