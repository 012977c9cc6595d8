/*
 * Checks, when the add-admin view is created, that each of 21 child views of the inflated layout
 * exists, looking them up by id in a fixed order through nested null checks. A variable tracks the
 * id being sought, so the first lookup that returns null ends the chain and the method throws a
 * NullPointerException naming that id's resource. When all are found the method simply returns.
 * The layout id is passed up to BaseAddAdminFragment, and the class implements
 * View.OnClickListener.
 */
package app.elrato.security.admin;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import admin.tasks.BaseAddAdminFragment;

import androidx.constraintlayout.widget.Guideline;

import app.elrato.security.R;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

/**
 * Final subclass that supplies the add-admin layout and the view check on top of
 * BaseAddAdminFragment.
 */
public final class AddAdminFragment extends BaseAddAdminFragment implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Hands the add-admin layout resource id to the BaseAddAdminFragment constructor.
     */
    public AddAdminFragment() {super(R.layout.fragment_add_admin);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Kotlin null check: a null view throws here, before any lookup, with the parameter name
        // view in the message.
        Intrinsics.checkNotNullParameter(view, "view");

        // Every view of the layout must be present, else report the missing id
        int missingId = R.id.btnChangeManagerSetting;
        // ViewBindings.findChildViewById searches the children of view rather than view itself, so
        // the root's own id never matches; the button is checked first, so a layout missing both
        // the button and a checkbox reports the button.
        if ((MaterialButton) ViewBindings.findChildViewById(view, R.id.btnChangeManagerSetting) != null) {
            // missingId moves to the next id before its lookup, so it holds the id whose lookup
            // failed when the chain breaks; e.g. if chb3ReportAddManager is absent, missingId is
            // chb3ReportAddManager and chb4 onward are never searched.
            missingId = R.id.chb1ReportAddManager;
            // The eight report checkboxes are checked in numeric order, chb1 through chb8. The
            // cast applies to a found view: a view with the right id that is not a CheckBox throws
            // ClassCastException instead of the missing-view message.
            if ((CheckBox) ViewBindings.findChildViewById(view, R.id.chb1ReportAddManager) != null) {
                missingId = R.id.chb2ReportAddManager;
                if ((CheckBox) ViewBindings.findChildViewById(view, R.id.chb2ReportAddManager) != null) {
                    missingId = R.id.chb3ReportAddManager;
                    if ((CheckBox) ViewBindings.findChildViewById(view, R.id.chb3ReportAddManager) != null) {
                        missingId = R.id.chb4ReportAddManager;
                        if ((CheckBox) ViewBindings.findChildViewById(view, R.id.chb4ReportAddManager) != null) {
                            missingId = R.id.chb5ReportAddManager;
                            if ((CheckBox) ViewBindings.findChildViewById(view, R.id.chb5ReportAddManager) != null) {
                                missingId = R.id.chb6ReportAddManager;
                                if ((CheckBox) ViewBindings.findChildViewById(view, R.id.chb6ReportAddManager) != null) {
                                    missingId = R.id.chb7ReportAddManager;
                                    if ((CheckBox) ViewBindings.findChildViewById(view, R.id.chb7ReportAddManager) != null) {
                                        missingId = R.id.chb8ReportAddManager;
                                        if ((CheckBox) ViewBindings.findChildViewById(view, R.id.chb8ReportAddManager)
                                                != null) {
                                            // Next come the three alarm-type checkboxes, in the
                                            // order call, SMS, tel.
                                            missingId = R.id.chbAlarmTypeCallAddManager;
                                            if ((CheckBox) ViewBindings.findChildViewById(view,
                                                    R.id.chbAlarmTypeCallAddManager) != null) {
                                                missingId = R.id.chbAlarmTypeSmsAddManager;
                                                if ((CheckBox) ViewBindings.findChildViewById(view,
                                                        R.id.chbAlarmTypeSmsAddManager) != null) {
                                                    missingId = R.id.chbAlarmTypeTelAddManager;
                                                    if ((CheckBox) ViewBindings.findChildViewById(view,
                                                            R.id.chbAlarmTypeTelAddManager) != null) {
                                                        // The name and phone EditText fields follow, name
                                                        // first.
                                                        missingId = R.id.edtNameAddManager;
                                                        if ((EditText) ViewBindings.findChildViewById(view,
                                                                R.id.edtNameAddManager) != null) {
                                                            missingId = R.id.edtPhoneAddManager;
                                                            if ((EditText) ViewBindings.findChildViewById(view,
                                                                    R.id.edtPhoneAddManager)
                                                                    != null) {
                                                                missingId = R.id.guideline2;
                                                                // Guideline is a View subclass in ConstraintLayout,
                                                                // so it is found by id like the other views even
                                                                // though it draws nothing.
                                                                if ((Guideline) ViewBindings.findChildViewById(view,
                                                                        R.id.guideline2) != null) {
                                                                    missingId = R.id.textView;
                                                                    // Four TextViews follow: textView, then textView24,
                                                                    // textView25 and textView26.
                                                                    if ((TextView) ViewBindings.findChildViewById(view,
                                                                            R.id.textView) != null) {
                                                                        missingId = R.id.textView24;
                                                                        if ((TextView) ViewBindings.findChildViewById(view,
                                                                                R.id.textView24)
                                                                                != null) {
                                                                            missingId = R.id.textView25;
                                                                            if ((TextView) ViewBindings.findChildViewById(view,
                                                                                    R.id.textView25)
                                                                                    != null) {
                                                                                missingId = R.id.textView26;
                                                                                if ((TextView) ViewBindings.findChildViewById(view,
                                                                                        R.id.textView26)
                                                                                        != null) {
                                                                                    missingId = R.id.view7;
                                                                                    // view7 and view8 are looked up without a cast, so
                                                                                    // any View type with these ids passes.
                                                                                    if (ViewBindings.findChildViewById(view, R.id.view7)
                                                                                            != null) {
                                                                                        missingId = R.id.view8;
                                                                                        if (ViewBindings.findChildViewById(view, R.id.view8)
                                                                                                != null) {
                                                                                            // Reached only when all 21 lookups succeed; the cast
                                                                                            // requires the root of the layout to be a
                                                                                            // FrameLayout and throws ClassCastException
                                                                                            // otherwise.
                                                                                            FrameLayout layout = (FrameLayout) view;
                                                                                            return;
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs only after a failed lookup. getResourceName returns the full name in the form
        // package:id/entry, e.g. ending in id/edtPhoneAddManager when the phone field is absent.
        String resourceName = view.getResources().getResourceName(missingId);
        // The exception leaves onViewCreated, so a layout missing any checked id fails as soon as
        // the view is created rather than on first use.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
