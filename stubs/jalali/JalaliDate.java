// Stand-in for jalali.JalaliDate (a Persian-calendar date library that no registry we reach serves): a
// moment in the default time zone as a Solar Hijri (Jalali) date and time, with the members
// status/StatusObserver calls. Leap years follow the 33-year rule, counted from
// 1 Farvardin 1403 = 2024-03-20. Months and days are 1-based; the week starts on Saturday (0).
package jalali;

import java.util.Calendar;

public class JalaliDate {

    private static final int ANCHOR_YEAR = 1403;
    /** Days from 1970-01-01 to 2024-03-20 (1 Farvardin 1403). */
    private static final long ANCHOR_DAY = 19802;

    public final String[] dayNames = {"\u0634\u0646\u0628\u0647", "\u06cc\u06a9\u0634\u0646\u0628\u0647",
            "\u062f\u0648\u0634\u0646\u0628\u0647", "\u0633\u0647\u200c\u0634\u0646\u0628\u0647",
            "\u0686\u0647\u0627\u0631\u0634\u0646\u0628\u0647", "\u067e\u0646\u062c\u0634\u0646\u0628\u0647",
            "\u062c\u0645\u0639\u0647"};
    public final String[] monthNames = {"\u0641\u0631\u0648\u0631\u062f\u06cc\u0646",
            "\u0627\u0631\u062f\u06cc\u0628\u0647\u0634\u062a", "\u062e\u0631\u062f\u0627\u062f", "\u062a\u06cc\u0631",
            "\u0645\u0631\u062f\u0627\u062f", "\u0634\u0647\u0631\u06cc\u0648\u0631", "\u0645\u0647\u0631",
            "\u0622\u0628\u0627\u0646", "\u0622\u0630\u0631", "\u062f\u06cc", "\u0628\u0647\u0645\u0646",
            "\u0627\u0633\u0641\u0646\u062f"};
    public final String[] afghanMonthNames = {"\u062d\u0645\u0644", "\u062b\u0648\u0631", "\u062c\u0648\u0632\u0627",
            "\u0633\u0631\u0637\u0627\u0646", "\u0627\u0633\u062f", "\u0633\u0646\u0628\u0644\u0647",
            "\u0645\u06cc\u0632\u0627\u0646", "\u0639\u0642\u0631\u0628", "\u0642\u0648\u0633", "\u062c\u062f\u06cc",
            "\u062f\u0644\u0648", "\u062d\u0648\u062a"};
    public final String[] kurdishMonthNames = {"\u062e\u0627\u06a9\u06d5\u0644\u06ce\u0648\u06d5",
            "\u06af\u0648\u06b5\u0627\u0646", "\u062c\u06c6\u0632\u06d5\u0631\u062f\u0627\u0646",
            "\u067e\u0648\u0648\u0634\u067e\u06d5\u0695", "\u06af\u06d5\u0644\u0627\u0648\u06ce\u0698",
            "\u062e\u06d5\u0631\u0645\u0627\u0646\u0627\u0646", "\u0695\u06d5\u0632\u0628\u06d5\u0631",
            "\u06af\u06d5\u06b5\u0627\u0695\u06ce\u0632\u0627\u0646", "\u0633\u06d5\u0631\u0645\u0627\u0648\u06d5\u0632",
            "\u0628\u06d5\u0641\u0631\u0627\u0646\u0628\u0627\u0631", "\u0695\u06ce\u0628\u06d5\u0646\u062f\u0627\u0646",
            "\u0695\u06d5\u0634\u06d5\u0645\u06d5"};
    public final String[] pashtoMonthNames = {"\u0648\u0631\u06cc", "\u063a\u0648\u06cc\u06cc",
            "\u063a\u0628\u0631\u06ab\u0648\u0644\u06cc", "\u0686\u0646\u06ab\u0627\u069a", "\u0632\u0645\u0631\u06cc",
            "\u0648\u0696\u06cc", "\u062a\u0644\u0647", "\u0644\u0693\u0645", "\u0644\u06cc\u0646\u062f\u06cd",
            "\u0645\u0631\u063a\u0648\u0645\u06cc", "\u0633\u0644\u0648\u0627\u063a\u0647", "\u06a9\u0628"};
    public final String[] finglishMonthNames = {"Farvardin", "Ordibehesht", "Khordad", "Tir", "Mordad", "Shahrivar",
            "Mehr", "Aban", "Azar", "Dey", "Bahman", "Esfand"};
    public final String[] finglishDayNames = {"Shanbe", "Yekshanbe", "Doshanbe", "Seshanbe", "Chaharshanbe",
            "Panjshanbe", "Jome"};
    public final String[] englishDayNames = {"Saturday", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday",
            "Friday"};

    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    /** Days from 1970-01-01 to this date. */
    private final long epochDay;

    /** The moment millis (ms since 1970-01-01 UTC) in the default time zone. */
    public JalaliDate(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
        epochDay = gregorianToEpochDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
        year = ANCHOR_YEAR;
        while (yearStart(year) > epochDay) year--;
        while (yearStart(year + 1) <= epochDay) year++;
        int dayOfYear = (int) (epochDay - yearStart(year));
        if (dayOfYear < 186) {
            month = dayOfYear / 31 + 1;
            day = dayOfYear % 31 + 1;
        } else {
            month = (dayOfYear - 186) / 30 + 7;
            day = (dayOfYear - 186) % 30 + 1;
        }
    }

    public Boolean isBeforeNoon() {
        return hour < 12;
    }

    /** 0 = Saturday .. 6 = Friday. */
    public int dayOfWeek(JalaliDate date) {
        // 1970-01-01 was a Thursday (5).
        return (int) Math.floorMod(date.epochDay + 5, 7L);
    }

    /** The number of days in this date's month. */
    public int monthDays() {
        if (month <= 6) return 31;
        if (month <= 11) return 30;
        return isLeapYear(year) ? 30 : 29;
    }

    /** 1 for 1 Farvardin. */
    public int dayInYear() {
        return (int) (epochDay - yearStart(year)) + 1;
    }

    public boolean isLeapYear(int year) {
        return Math.floorMod(25 * year + 11, 33) < 8;
    }

    /** Days from 1970-01-01 to 1 Farvardin of year. */
    private long yearStart(int year) {
        long days = 0;
        for (int y = ANCHOR_YEAR; y < year; y++) days += isLeapYear(y) ? 366 : 365;
        for (int y = year; y < ANCHOR_YEAR; y++) days -= isLeapYear(y) ? 366 : 365;
        return ANCHOR_DAY + days;
    }

    private static long gregorianToEpochDay(int year, int month, int day) {
        Calendar utc = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(year, month - 1, day);
        return Math.floorDiv(utc.getTimeInMillis(), 86_400_000L);
    }
}
