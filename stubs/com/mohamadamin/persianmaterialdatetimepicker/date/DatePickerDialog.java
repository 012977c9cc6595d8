// Stand-in for com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog (the Persian material
// date-time picker, which no registry we reach serves): a dialog with year, month and day wheels over the
// Solar Hijri calendar, with the members the app calls. It opens on persianCalendar's date and hands the
// chosen date (month 0-based) to onDateSetListener.
package com.mohamadamin.persianmaterialdatetimepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

/**
 * This stub shows three NumberPicker wheels, with years fixed to 1300 through 1500. The library's
 * dialog shows a month calendar grid and a year list instead.
 */
public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    public OnDateSetListener onDateSetListener;
    public boolean themeDark;
    private final PersianCalendar persianCalendar = new PersianCalendar();

    public PersianCalendar getPersianCalendar() {
        return persianCalendar;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final NumberPicker year = new NumberPicker(getActivity());
        final NumberPicker month = new NumberPicker(getActivity());
        final NumberPicker day = new NumberPicker(getActivity());
        year.setMinValue(1300);
        year.setMaxValue(1500);
        year.setValue(persianCalendar.getPersianYear());
        month.setMinValue(1);
        month.setMaxValue(12);
        month.setValue(persianCalendar.getPersianMonth() + 1);
        day.setMinValue(1);
        day.setMaxValue(PersianCalendar.getMonthLength(year.getValue(), month.getValue() - 1));
        day.setValue(persianCalendar.getPersianDay());
        NumberPicker.OnValueChangeListener lengthUpdater = (picker, oldValue, newValue) ->
                day.setMaxValue(PersianCalendar.getMonthLength(year.getValue(), month.getValue() - 1));
        year.setOnValueChangedListener(lengthUpdater);
        month.setOnValueChangedListener(lengthUpdater);

        LinearLayout wheels = new LinearLayout(getActivity());
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams weight = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        wheels.addView(year, weight);
        wheels.addView(month, new LinearLayout.LayoutParams(weight));
        wheels.addView(day, new LinearLayout.LayoutParams(weight));

        int theme = themeDark ? android.R.style.Theme_DeviceDefault_Dialog_Alert
                : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert;
        return new AlertDialog.Builder(getActivity(), theme)
                .setView(wheels)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    persianCalendar.setPersianDate(year.getValue(), month.getValue() - 1, day.getValue());
                    if (onDateSetListener != null) {
                        onDateSetListener.onDateSet(this, year.getValue(), month.getValue() - 1, day.getValue());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
