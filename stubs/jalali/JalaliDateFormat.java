// Stand-in for jalali.JalaliDateFormat (a Persian-calendar date library that no registry we reach
// serves): a PHP-date-like pattern and its keys, with the members status/StatusObserver calls. The
// caller fills one value per key, in the order of keys, and replaces each key in the pattern.
package jalali;

public class JalaliDateFormat {

    /**
     * a am/pm (short), l day name, j day, F month name, Y year, H hour (2 digits), i minute, s second,
     * d day (2 digits), G hour, n month, m month (2 digits), t days in the month, w day of week,
     * y year (2 digits), z day of the year, A am/pm (long), L leap year (1/0), then the Afghan,
     * Kurdish, Pashto and Finglish month names and the Finglish and English day names.
     */
    public final String[] keys = {"a", "l", "j", "F", "Y", "H", "i", "s", "d", "G", "n", "m", "t", "w", "y", "z",
            "A", "L", "X", "C", "E", "P", "Q", "R"};

    public final String pattern;

    public JalaliDateFormat(String pattern) {
        this.pattern = pattern;
    }

    /** "5" -> "05"; longer numbers are kept. */
    public String padNumber(String number) {
        return number.length() == 1 ? "0" + number : number;
    }
}
