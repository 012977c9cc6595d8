/*
 * Pushes observed values into the status screen, with kind choosing which stream an instance
 * serves. Kind 0 takes a Status row, which may be null, and fills the battery, speaker, AC,
 * connection, temperature, humidity and last-update views on the fragment's binding. Any other
 * kind takes a Boolean request flag; when it is true, the observer shows a toast and resets the
 * view model's requestSent to false.
 */
package status;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.elrato.security.R;
import app.elrato.security.status.Status;
import app.elrato.security.status.StatusFragment;
import app.elrato.security.utils.G;

import app.device.db.ConnectionType;

import jalali.JalaliDate;
import jalali.JalaliDateFormat;

import di.SettingsUtils;

import app.binding.StatusBinding;

public final class StatusObserver implements  Observer<Object> {
    /**
     * 0 selects Status updates, and every other value is handled as a request-sent Boolean.
     */
    public final int kind;
    public final StatusFragment fragment;

    public StatusObserver(StatusFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                Status status = (Status) value;
                StatusBinding binding = fragment.binding;
                // Index 3 of getCompoundDrawables is the bottom drawable. Its level comes straight
                // from BAT, or is 0 when there is no status.
                Drawable drawable = binding.battery.getCompoundDrawables()[3];
                int keyIndex = 0;
                drawable.setLevel(status != null ? status.getBAT() : 0);
                // A null status turns the speaker and AC indicators off.
                binding.speaker.setActivated(status != null && status.getSPK());
                binding.acPower.setActivated(status != null && status.getAC());

                // For CL devices the connection view shows the Tel flag as a telephone; other
                // devices show an antenna driven by the signal value.
                if (G.Companion.getDevice().getDeviceType() == ConnectionType.CL) {
                    binding.connection.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, (status != null && status.getTel()) ? R.drawable.ic_phone_enable : R.drawable.ic_phone_disable);
                    binding.connection.setActivated(status != null && status.getTel());
                    binding.connection.setText(fragment.getString(R.string.telephone));
                } else {
                    // Only a signal of exactly 0 shows as off. A null status or null signal counts
                    // as connected: a null status gives ic_signal and activated true.
                    binding.connection.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, (status != null && status.getSignal() != null && status.getSignal().intValue() == 0) ? R.drawable.ic_signal_off : R.drawable.ic_signal);
                    binding.connection.setActivated(!(status != null && status.getSignal() != null && status.getSignal().intValue() == 0));
                    binding.connection.setText(fragment.getString(R.string.antenna));
                }
                // When OUTPUT_STATUS is on, temperature and humidity shrink from 28 to 16 dip.
                boolean outputStatusOn = fragment.getViewModel().prefManager.preferences.getBoolean("OUTPUT_STATUS", false);


                binding.temperature.setTextSize(TypedValue.COMPLEX_UNIT_DIP, outputStatusOn ? 16f : 28f);
                binding.humidity.setTextSize(TypedValue.COMPLEX_UNIT_DIP, outputStatusOn ? 16f : 28f);
                TextView temperatureView = binding.temperature;
                // String.valueOf of a Float gives text such as 23.5, shown with no unit.
                String temperature = String.valueOf(status != null ? status.getTemp() : null);
                // A missing status or reading shows "-" instead of "null".
                if (status == null || status.getTemp() == null)
                    temperature = "-";
                temperatureView.setText(temperature);
                TextView humidityView = binding.humidity;
                String humidity = String.valueOf(status != null ? status.getHumidity() : null);
                if (status == null || status.getHumidity() == null)
                    humidity = "-";
                humidityView.setText(humidity);
                TextView lastUpdateView = binding.lastUpdate;
                String lastUpdate;
                if (status != null) {
                    long updatedAt = status.getUpdatedAt();
                    // Only the pattern and keys of this format are used; the text itself is built
                    // below by replacing keys one at a time.
                    JalaliDateFormat dateFormat = new JalaliDateFormat("H:i - Y/m/d");
                    JalaliDate date = new JalaliDate(updatedAt);
                    // Two-digit years stay as they are and four-digit years keep their last two
                    // digits, so 1403 gives 03; three-digit years keep only the third digit.
                    String shortYear = ("" + date.year).length() == 2 ? "" + date.year
                            : ("" + date.year).length() == 3 ? ("" + date.year).substring(2, 3) : ("" + date.year).substring(2, 4);
                    // One value per pattern key, in the order of the format's keys
                    String[] values = new String[24];
                    // Picks one of two fixed strings by isBeforeNoon.
                    values[0] = date.isBeforeNoon().booleanValue() ? "\u0642.\u0638" : "\u0628.\u0638";
                    values[1] = date.dayNames[date.dayOfWeek(date)];
                    values[2] = "" + date.day;
                    int month = date.month;
                    // month is 1-based, so month 1 reads monthNames[0].
                    values[3] = date.monthNames[month - 1];
                    values[4] = "" + date.year;
                    // padNumber supplies the padded forms, while entries 9 and 10 keep the
                    // unpadded hour and month.
                    values[5] = dateFormat.padNumber("" + date.hour);
                    values[6] = dateFormat.padNumber("" + date.minute);
                    values[7] = dateFormat.padNumber("" + date.second);
                    values[8] = dateFormat.padNumber("" + date.day);
                    values[9] = "" + date.hour;
                    values[10] = "" + date.month;
                    values[11] = dateFormat.padNumber("" + date.month);
                    values[12] = "" + date.monthDays();
                    values[13] = "" + date.dayOfWeek(date);
                    values[14] = shortYear;
                    values[15] = "" + date.dayInYear();
                    values[16] = date.isBeforeNoon().booleanValue() ? "\u0642\u0628\u0644 \u0627\u0632 \u0638\u0647\u0631"
                            : "\u0628\u0639\u062f \u0627\u0632 \u0638\u0647\u0631";
                    values[17] = date.isLeapYear(date.year) ? "1" : "0";
                    int monthIndex = date.month - 1;
                    values[18] = date.afghanMonthNames[monthIndex];
                    values[19] = date.kurdishMonthNames[monthIndex];
                    values[20] = date.pashtoMonthNames[monthIndex];
                    values[21] = date.finglishMonthNames[monthIndex];
                    values[22] = date.finglishDayNames[date.dayOfWeek(date)];
                    values[23] = date.englishDayNames[date.dayOfWeek(date)];
                    // Starting from the pattern, every occurrence of keys[i] is replaced by
                    // values[i]. Entries are matched by position, so keys may have at most 24
                    // entries.
                    lastUpdate = dateFormat.pattern;
                    String[] keys = dateFormat.keys;
                    for (; keyIndex < keys.length; keyIndex++) {
                        lastUpdate = lastUpdate.replace(keys[keyIndex], values[keyIndex]);
                    }
                    if (lastUpdate == null) {
                        lastUpdate = fragment.getString(R.string.not_happened);
                    }
                } else {
                    // Without a status, the not_happened string is shown instead of a time.
                    lastUpdate = fragment.getString(R.string.not_happened);
                }
                lastUpdateView.setText(lastUpdate);


                return;
            default:
                // Unboxed directly, so this branch expects a non-null Boolean.
                Boolean requestSent = (Boolean) value;
                if (requestSent) {
                    SettingsUtils.showToast(fragment, fragment.getString(R.string.request_sent));
                    // Resetting to false makes this observer fire again with false, which does
                    // nothing, so the toast shows once per request.
                    fragment.getViewModel().requestSent.setValue(Boolean.FALSE);
                }
                return;

        }

    }
}
