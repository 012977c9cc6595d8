// Stand-in for com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar (the Persian material
// date-time picker, which no registry we reach serves): a Solar Hijri (Jalali) date with the members the
// app and the date picker stand-in call. Leap years follow the 33-year rule, anchored at
// 1 Farvardin 1403 = 2024-03-20. Months are 0-based (0 = Farvardin), days 1-based.
package com.mohamadamin.persianmaterialdatetimepicker.utils;

import java.util.Calendar;

public class PersianCalendar {

    private static final int ANCHOR_YEAR = 1403;
    /** Days from 1970-01-01 to 2024-03-20, the first day of ANCHOR_YEAR. */
    private static final long ANCHOR_EPOCH_DAY = epochDay(2024, 3, 20);

    private int persianYear;
    private int persianMonth;
    private int persianDay;

    /** Today in the default time zone. */
    public PersianCalendar() {
        Calendar now = Calendar.getInstance();
        setEpochDay(epochDay(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)));
    }

    public int getPersianYear() {
        return persianYear;
    }

    public int getPersianMonth() {
        return persianMonth;
    }

    public int getPersianDay() {
        return persianDay;
    }

    public void setPersianDate(int year, int month, int day) {
        persianYear = year;
        persianMonth = month;
        persianDay = day;
    }

    public static boolean isLeapYear(int year) {
        return (25 * year + 11) % 33 < 8;
    }

    /** 31 days in the first six months, 30 in the next five, 29 (30 in a leap year) in Esfand. */
    public static int getMonthLength(int year, int month) {
        if (month < 6) return 31;
        if (month < 11) return 30;
        return isLeapYear(year) ? 30 : 29;
    }

    private void setEpochDay(long day) {
        int year = ANCHOR_YEAR + (int) Math.floor((day - ANCHOR_EPOCH_DAY) / 365.2422);
        while (firstDayOfYear(year + 1) <= day) year++;
        while (firstDayOfYear(year) > day) year--;
        int dayOfYear = (int) (day - firstDayOfYear(year));
        persianYear = year;
        persianMonth = dayOfYear < 186 ? dayOfYear / 31 : 6 + (dayOfYear - 186) / 30;
        persianDay = (dayOfYear < 186 ? dayOfYear % 31 : (dayOfYear - 186) % 30) + 1;
    }

    /** Days from 1970-01-01 to 1 Farvardin of year. */
    private static long firstDayOfYear(int year) {
        return ANCHOR_EPOCH_DAY + daysBefore(year) - daysBefore(ANCHOR_YEAR);
    }

    /** Days in the years 1 .. year - 1 by the 33-year rule (only differences are used; year >= 1). */
    private static long daysBefore(int year) {
        int n = year - 1;
        long leaps = (long) (n / 33) * 8;
        for (int y = n / 33 * 33 + 1; y <= n; y++) {
            if (isLeapYear(y)) leaps++;
        }
        return 365L * n + leaps;
    }

    /** Days from 1970-01-01 to the given Gregorian date (year >= 1). */
    private static long epochDay(int year, int month, int day) {
        int y = month <= 2 ? year - 1 : year;
        int era = y / 400;
        int yearOfEra = y - era * 400;
        int dayOfYear = (153 * (month + (month > 2 ? -3 : 9)) + 2) / 5 + day - 1;
        int dayOfEra = yearOfEra * 365 + yearOfEra / 4 - yearOfEra / 100 + dayOfYear;
        return (long) era * 146097 + dayOfEra - 719468;
    }
}
