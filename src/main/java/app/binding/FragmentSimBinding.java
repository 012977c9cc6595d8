/*
 * Binds the SIM screen layout. bind looks up thirteen required children of the given root in a
 * fixed order and passes them, with the root cast to ScrollView, into the constructor, which keeps
 * those thirteen as public final fields. The first child that is not found stops the search, and
 * NullPointerException is thrown naming its resource.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import app.elrato.security.R;

import app.elrato.security.utils.CustomNumberPicker;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Keeps the SIM screen views (fragment_sim) that code reads or changes after binding.
 */
public final class FragmentSimBinding
{
    public final MaterialButton btnGetSimCharge;
    /**
     * btnSendChargeCode is typed as a plain Button, so bind accepts any Button under that id,
     * while the other three buttons must be MaterialButton.
     */
    public final Button btnSendChargeCode;
    public final MaterialButton btnSendGsmSetting;
    public final MaterialButton btnUpdateGsmSettings;
    public final CheckBox chbReportEnable;
    public final EditText edtChargeCode;
    public final EditText edtChargeSimCod;
    public final EditText edtCityCod;
    public final EditText edtCountryCod;
    public final EditText edtRemainSimCod;
    public final CustomNumberPicker numPickerCallCount;
    public final CustomNumberPicker numPickerRepotTime;
    public final MaterialTextView txtSimCharge;

    /**
     * Only these views are stored: the four buttons, the report check box, the five text inputs,
     * the two number pickers and the charge text. The cards, guidelines and labels are
     * discarded.
     */
    public FragmentSimBinding(ScrollView rootView, MaterialButton btnGetSimCharge, Button btnSendChargeCode, MaterialButton btnSendGsmSetting, MaterialButton btnUpdateGsmSettings, CardView cardView5, CheckBox chbReportEnable, EditText edtChargeCode, EditText edtChargeSimCod, EditText edtCityCod, EditText edtCountryCod, EditText edtRemainSimCod, Guideline glHorizontal, Guideline glVertical, MaterialCardView card1, MaterialCardView card2, MaterialCardView card3, CustomNumberPicker numPickerCallCount, CustomNumberPicker numPickerRepotTime, TextView label1, TextView label2, TextView label3, TextView label4, TextView label5, TextView label6, TextView label7, TextView label8, TextView label9, TextView label10, TextView label11, TextView label12, TextView label13, MaterialTextView txtSimCharge)
    {
        // rootView is not stored, so no field or getter exposes the ScrollView; code that needs it
        // must keep the view it passed to bind.
        this.btnSendChargeCode = btnSendChargeCode;
        this.btnSendGsmSetting = btnSendGsmSetting;
        this.btnUpdateGsmSettings = btnUpdateGsmSettings;
        this.chbReportEnable = chbReportEnable;
        this.edtChargeCode = edtChargeCode;
        this.edtChargeSimCod = edtChargeSimCod;
        this.edtCityCod = edtCityCod;
        this.edtCountryCod = edtCountryCod;
        // edtRemainSimCod holds the USSD code that asks the remaining charge.
        this.edtRemainSimCod = edtRemainSimCod;
        this.numPickerCallCount = numPickerCallCount;
        this.numPickerRepotTime = numPickerRepotTime;
        // txtSimCharge shows the charge (FragmentLiveDataObserver kind 7).
        this.txtSimCharge = txtSimCharge;
        // btnGetSimCharge is assigned last rather than in field order; Java only requires each
        // final field to be set exactly once before the constructor ends, so the order has no
        // effect.
        this.btnGetSimCharge = btnGetSimCharge;
    }

    /**
     * Binds fragment_sim. That layout holds only the stored views, so the discarded slots (cards,
     * guidelines, labels) get null.
     */
    public static FragmentSimBinding bind(View view)
    {
        // Each lookup runs only if the one before it found its view, and id is updated just before
        // each lookup, so when a check fails, id names that view for the throw at the end.
        int id = R.id.btnGetSimCharge;
        MaterialButton btnGetSimCharge = ViewBindings.findChildViewById(view, id);
        if (btnGetSimCharge != null)
        {
            id = R.id.btnSendChargeCode;
            Button btnSendChargeCode = ViewBindings.findChildViewById(view, id);
            if (btnSendChargeCode != null)
            {
                id = R.id.btnSendGsmSetting;
                MaterialButton btnSendGsmSetting = ViewBindings.findChildViewById(view, id);
                if (btnSendGsmSetting != null)
                {
                    id = R.id.btnUpdateGsmSettings;
                    MaterialButton btnUpdateGsmSettings = ViewBindings.findChildViewById(view, id);
                    if (btnUpdateGsmSettings != null)
                    {
                        id = R.id.chbReportEnable;
                        CheckBox chbReportEnable = ViewBindings.findChildViewById(view, id);
                        if (chbReportEnable != null)
                        {
                            id = R.id.edtChargeCode;
                            EditText edtChargeCode = ViewBindings.findChildViewById(view, id);
                            if (edtChargeCode != null)
                            {
                                id = R.id.edtChargeSimCod;
                                EditText edtChargeSimCod = ViewBindings.findChildViewById(view, id);
                                if (edtChargeSimCod != null)
                                {
                                    id = R.id.edtCityCod;
                                    EditText edtCityCod = ViewBindings.findChildViewById(view, id);
                                    if (edtCityCod != null)
                                    {
                                        id = R.id.edtCountryCod;
                                        EditText edtCountryCod = ViewBindings.findChildViewById(view, id);
                                        if (edtCountryCod != null)
                                        {
                                            id = R.id.edtRemainSimCod;
                                            EditText edtRemainSimCod = ViewBindings.findChildViewById(view, id);
                                            if (edtRemainSimCod != null)
                                            {
                                                id = R.id.numPickerCallCount;
                                                // findChildViewById is generic, so its result is
                                                // cast to CustomNumberPicker on assignment; a view
                                                // of another class under this id throws
                                                // ClassCastException here instead of yielding null.
                                                CustomNumberPicker numPickerCallCount = ViewBindings.findChildViewById(view, id);
                                                if (numPickerCallCount != null)
                                                {
                                                    id = R.id.numPickerRepotTime;
                                                    CustomNumberPicker numPickerRepotTime = ViewBindings.findChildViewById(view, id);
                                                    if (numPickerRepotTime != null)
                                                    {
                                                        id = R.id.txtSimCharge;
                                                        // Last of the thirteen lookups; bind returns only if
                                                        // this one also succeeds.
                                                        MaterialTextView txtSimCharge = ViewBindings.findChildViewById(view, id);
                                                        if (txtSimCharge != null)
                                                        {
                                                            // Nineteen nulls fill the unstored slots: one for
                                                            // cardView5, five for the two guidelines and three
                                                            // cards, and thirteen for the labels before
                                                            // txtSimCharge. Nulls fit any slot, so when the
                                                            // constructor's parameters change these counts must
                                                            // change with them, or views shift into the wrong
                                                            // positions. The root is cast only after every
                                                            // lookup succeeds, so a root that is not a
                                                            // ScrollView throws ClassCastException, not the
                                                            // missing-view error.
                                                            return new FragmentSimBinding((ScrollView) view, btnGetSimCharge, btnSendChargeCode, btnSendGsmSetting, btnUpdateGsmSettings, null, chbReportEnable, edtChargeCode, edtChargeSimCod, edtCityCod, edtCountryCod, edtRemainSimCod, null, null, null, null, null, numPickerCallCount, numPickerRepotTime, null, null, null, null, null, null, null, null, null, null, null, null, null, txtSimCharge);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a check failed. For example, if edtCityCod is missing, the first seven
        // lookups succeed, id is set to R.id.edtCityCod, its check fails, every nested block is
        // skipped, and the message carries edtCityCod's full resource name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
