/*
 * Holds one item_admin row's views as public final fields, so AdminAdapter reads and sets them
 * without further lookups. Nothing is looked up or checked here, so each field is exactly the view
 * the caller passed, null included.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Keeps the views of one item_admin row (AdminAdapter looks them up and builds this). The guideline,
 * the labels and the separator views are accepted but not stored.
 */
public final class AdminItemBinding
{
    public final MaterialCardView root;
    public final MaterialButton btnChangeAdminSetting;
    /**
     * The eight report check boxes are numbered 1 to 8 only in their names; no array groups them,
     * so code that walks them must name all eight fields itself.
     */
    public final CheckBox chb1ReportItemAdmin;
    public final CheckBox chb2ReportItemAdmin;
    public final CheckBox chb3ReportItemAdmin;
    public final CheckBox chb4ReportItemAdmin;
    public final CheckBox chb5ReportItemAdmin;
    public final CheckBox chb6ReportItemAdmin;
    public final CheckBox chb7ReportItemAdmin;
    public final CheckBox chb8ReportItemAdmin;
    /**
     * Call and SMS alarm types are two separate check boxes, so both, one or neither can be
     * checked at the same time.
     */
    public final CheckBox chbAlarmTypeCallItemAdmin;
    public final CheckBox chbAlarmTypeSmsItemAdmin;
    public final ConstraintLayout containerSettingsItemAdmin;
    public final EditText edtPhoneItemAdmin;
    public final EditText edtTitleItemAdmin;
    public final TextView txtTypeItemAdmin;

    /**
     * Parameters are positional and many share a type: eight CheckBoxes in a row, two EditTexts in
     * a row, and five TextViews in a row of which only the last, txtTypeItemAdmin, is kept. A
     * caller that swaps two of them still compiles but binds the wrong views.
     */
    public AdminItemBinding(MaterialCardView root, MaterialButton btnChangeAdminSetting, CheckBox chb1ReportItemAdmin, CheckBox chb2ReportItemAdmin, CheckBox chb3ReportItemAdmin, CheckBox chb4ReportItemAdmin, CheckBox chb5ReportItemAdmin, CheckBox chb6ReportItemAdmin, CheckBox chb7ReportItemAdmin, CheckBox chb8ReportItemAdmin, CheckBox chbAlarmTypeCallItemAdmin, CheckBox chbAlarmTypeSmsItemAdmin, ConstraintLayout containerSettingsItemAdmin, EditText edtPhoneItemAdmin, EditText edtTitleItemAdmin, Guideline guideline2, TextView textView, TextView textView24, TextView textView25, TextView textView26, TextView txtTypeItemAdmin, View view7, View view8)
    {
        // root is the MaterialCardView passed first, and it is stored, so the row's card can be
        // reached from the binding.
        this.root = root;
        this.btnChangeAdminSetting = btnChangeAdminSetting;
        this.chb1ReportItemAdmin = chb1ReportItemAdmin;
        this.chb2ReportItemAdmin = chb2ReportItemAdmin;
        this.chb3ReportItemAdmin = chb3ReportItemAdmin;
        this.chb4ReportItemAdmin = chb4ReportItemAdmin;
        this.chb5ReportItemAdmin = chb5ReportItemAdmin;
        this.chb6ReportItemAdmin = chb6ReportItemAdmin;
        this.chb7ReportItemAdmin = chb7ReportItemAdmin;
        this.chb8ReportItemAdmin = chb8ReportItemAdmin;
        this.chbAlarmTypeCallItemAdmin = chbAlarmTypeCallItemAdmin;
        this.chbAlarmTypeSmsItemAdmin = chbAlarmTypeSmsItemAdmin;
        this.containerSettingsItemAdmin = containerSettingsItemAdmin;
        this.edtPhoneItemAdmin = edtPhoneItemAdmin;
        this.edtTitleItemAdmin = edtTitleItemAdmin;
        this.txtTypeItemAdmin = txtTypeItemAdmin;
    }
}
