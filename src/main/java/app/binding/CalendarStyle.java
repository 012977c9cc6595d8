package app.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.elrato.security.R;

import app.ui.font.StyleResolver;
import app.ui.font.TextAppearanceUtils;

import app.helpers.ResultKt;

import com.google.android.material.datepicker.MaterialCalendar;

/**
 * Fields are typed Object because the two constructors store different kinds of values under the
 * same names.
 */
public final class CalendarStyle
{
    public final Object dayStyle;
    public final Object todaysDayStyle;
    public final Object rangeFillColor;
    public final Object yearStyle;
    public final Object yearSelectedStyle;
    public final Object yearTodayStyle;
    public final Object selectedDayStyle;
    public final Object invalidDayStyle;

    /**
     * Reads the calendar style attributes from the style resolved through the theme's
     * materialCalendarStyle attribute.
     */
    public CalendarStyle(Context context)
    {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(StyleResolver.resolveStyleAttr(context, R.attr.materialCalendarStyle, MaterialCalendar.class.getCanonicalName()), ResultKt.MaterialCalendarAttrs);

        // Each index selects one attribute of ResultKt.MaterialCalendarAttrs, so reordering that
        // array changes every field. A missing attribute gives resource id 0.
        dayStyle = com.google.android.material.datepicker.b_2.a(context, obtainStyledAttributes.getResourceId(3, 0));
        invalidDayStyle = com.google.android.material.datepicker.b_2.a(context, obtainStyledAttributes.getResourceId(1, 0));
        selectedDayStyle = com.google.android.material.datepicker.b_2.a(context, obtainStyledAttributes.getResourceId(2, 0));
        todaysDayStyle = com.google.android.material.datepicker.b_2.a(context, obtainStyledAttributes.getResourceId(4, 0));
        ColorStateList resolveColorStateList = TextAppearanceUtils.resolveColorStateList(context, obtainStyledAttributes, 6);
        yearStyle = com.google.android.material.datepicker.b_2.a(context, obtainStyledAttributes.getResourceId(8, 0));
        yearSelectedStyle = com.google.android.material.datepicker.b_2.a(context, obtainStyledAttributes.getResourceId(7, 0));
        yearTodayStyle = com.google.android.material.datepicker.b_2.a(context, obtainStyledAttributes.getResourceId(9, 0));
        Paint paint = new Paint();
        rangeFillColor = paint;
        // Only the default colour of the list is used, so colours for other states are ignored.
        paint.setColor(resolveColorStateList.getDefaultColor());
        // Must come after every read, because the TypedArray cannot be used once it is recycled.
        obtainStyledAttributes.recycle();
    }

    /**
     * Here the same fields hold views of a layout instead of styles.
     */
    public CalendarStyle(ConstraintLayout dayStyle, ImageView selectedDayStyle, View todaysDayStyle, TextView yearStyle, TextView yearSelectedStyle, TextView yearTodayStyle, TextView invalidDayStyle, TextView rangeFillColor)
    {
        this.dayStyle = dayStyle;
        this.selectedDayStyle = selectedDayStyle;
        this.todaysDayStyle = todaysDayStyle;
        this.yearStyle = yearStyle;
        this.yearSelectedStyle = yearSelectedStyle;
        this.yearTodayStyle = yearTodayStyle;
        this.invalidDayStyle = invalidDayStyle;
        this.rangeFillColor = rangeFillColor;
    }
}
