package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of an item_remote row. Fields are typed Object: they once also held Material's calendar
 * styles.
 */
public final class CalendarStyle
{
    public final Object dayStyle;
    public final Object rangeStyle;
    public final Object dividerPaint;
    public final Object headerStyle;
    public final Object yearStyle;
    public final Object monthStyle;
    public final Object selectedDayStyle;
    public final Object invalidDayStyle;

    /**
     * Here the same fields hold views of a layout instead of styles.
     */
    public CalendarStyle(ConstraintLayout dayStyle, ImageView selectedDayStyle, View todaysDayStyle, TextView yearStyle, TextView yearSelectedStyle, TextView yearTodayStyle, TextView invalidDayStyle, TextView rangeFillColor)
    {
        this.dayStyle = dayStyle;
        this.selectedDayStyle = selectedDayStyle;
        this.rangeStyle = todaysDayStyle;
        this.headerStyle = yearStyle;
        this.yearStyle = yearSelectedStyle;
        this.monthStyle = yearTodayStyle;
        this.invalidDayStyle = invalidDayStyle;
        this.dividerPaint = rangeFillColor;
    }
}
