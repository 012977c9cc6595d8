// Stand-in for com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog (the Persian material
// date-time picker, which no registry we reach serves): a dialog with the platform's time wheels, with the
// fields the app sets. It opens on mInitialHourOfDay:mInitialMinute and hands the chosen time to mCallback.
package com.mohamadamin.persianmaterialdatetimepicker.time;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.TimePicker;

public class TimePickerDialog extends DialogFragment {

    public interface OnTimeSetListener {
        void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute);
    }

    public OnTimeSetListener mCallback;
    public int mInitialHourOfDay;
    public int mInitialMinute;
    public boolean mIs24HourMode;
    /** Typing the time instead of picking it; the wheels take typed digits anyway. */
    public boolean mInKbMode;
    public String mTitle;
    public boolean mThemeDark;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final RadialPickerLayout layout = new RadialPickerLayout(getActivity());
        // This stub hosts the platform TimePicker; the library's dialog draws its own clock face
        // instead.
        final TimePicker picker = new TimePicker(getActivity());
        picker.setIs24HourView(mIs24HourMode);
        picker.setCurrentHour(mInitialHourOfDay);
        picker.setCurrentMinute(mInitialMinute);
        layout.addView(picker);

        int theme = mThemeDark ? android.R.style.Theme_DeviceDefault_Dialog_Alert
                : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), theme)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    picker.clearFocus();
                    if (mCallback != null) {
                        mCallback.onTimeSet(layout, picker.getCurrentHour(), picker.getCurrentMinute());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null);
        if (mTitle != null && !mTitle.isEmpty()) {
            builder.setTitle(mTitle);
        }
        return builder.create();
    }
}
