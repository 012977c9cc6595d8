// Stand-in for com.mohamadamin.persianmaterialdatetimepicker.time.RadialPickerLayout (the Persian material
// date-time picker, which no registry we reach serves): the view that holds the time picker's wheels; the
// TimePickerDialog stand-in hands it to OnTimeSetListener.
package com.mohamadamin.persianmaterialdatetimepicker.time;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * This stub is an empty FrameLayout, unlike the library's clock-face view.
 */
public class RadialPickerLayout extends FrameLayout {

    public RadialPickerLayout(Context context) {
        super(context);
    }
}
