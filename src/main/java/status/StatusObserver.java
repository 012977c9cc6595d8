package status;

import android.graphics.drawable.Drawable;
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

/**
 * One class serves two observers. Kind 0 receives a Status, which may be null. Any other kind
 * receives a Boolean.
 */
public final class StatusObserver implements  Observer<Object> {
    public final int kind;
    public final StatusFragment fragment;

    public StatusObserver(StatusFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.kind) {
            case 0:
                StatusFragment this$0 = this.fragment;
                Status it = (Status) t;
                int i = StatusFragment.DEFAULT_INDEX;
                StatusBinding binding = this$0.binding;
                // Index 3 of getCompoundDrawables is the bottom drawable. Its level shows BAT, and
                // 0 when there is no status.
                Drawable drawable = binding.battery.getCompoundDrawables()[3];
                int i2 = 0;
                drawable.setLevel(it != null ? it.getBAT() : 0);
                StatusBinding binding2 = this$0.binding;
                binding2.speaker.setActivated(it != null && it.getSPK());
                StatusBinding binding3 = this$0.binding;
                binding3.acPower.setActivated(it != null && it.getAC());

                // CL devices show the telephone state; all other types show the signal state.
                if (G.Companion.getDevice().getDeviceType() == ConnectionType.CL) {
                    StatusBinding binding4 = this$0.binding;
                    binding4.connection.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, (it != null && it.getTel()) ? R.drawable.ic_phone_enable : R.drawable.ic_phone_disable);
                    StatusBinding binding5 = this$0.binding;
                    binding5.connection.setActivated(it != null && it.getTel());
                    StatusBinding binding6 = this$0.binding;
                    binding6.connection.setText(this$0.getString(R.string.telephone));
                } else {
                    StatusBinding binding7 = this$0.binding;
                    // The signal is drawn as off only when it is known and exactly 0. A null
                    // signal or a missing status shows as on.
                    binding7.connection.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, (it != null && it.getSignal() != null && it.getSignal().intValue() == 0) ? R.drawable.ic_signal_off : R.drawable.ic_signal);
                    StatusBinding binding8 = this$0.binding;
                    binding8.connection.setActivated(!(it != null && it.getSignal() != null && it.getSignal().intValue() == 0));
                    StatusBinding binding9 = this$0.binding;
                    binding9.connection.setText(this$0.getString(R.string.antenna));
                }
                // When OUTPUT_STATUS is on, temperature and humidity shrink from 28 to 16. Unit 1
                // is dip.
                boolean z = this$0.getViewModel().prefManager.preferences.getBoolean("OUTPUT_STATUS", false);


                StatusBinding binding10 = this$0.binding;
                binding10.temperature.setTextSize(1, z ? 16f : 28f);
                StatusBinding binding11 = this$0.binding;
                binding11.humidity.setTextSize(1, z ? 16f : 28f);
                StatusBinding binding12 = this$0.binding;
                TextView textView = binding12.temperature;
                String valueOf = String.valueOf(it != null ? it.getTemp() : null);
                // A missing status or reading shows "-" instead of "null".
                if (it == null || it.getTemp() == null)
                    valueOf = "-";
                textView.setText(valueOf);
                StatusBinding binding13 = this$0.binding;
                TextView textView2 = binding13.humidity;
                String valueOf2 = String.valueOf(it != null ? it.getHumidity() : null);
                if (it == null || it.getHumidity() == null)
                    valueOf2 = "-";
                textView2.setText(valueOf2);
                StatusBinding binding14 = this$0.binding;
                TextView textView3 = binding14.lastUpdate;
                String str;
                if (it != null) {
                    long updatedAt = it.getUpdatedAt();
                    JalaliDateFormat dateFormat = new JalaliDateFormat("H:i - Y/m/d");
                    JalaliDate date = new JalaliDate(updatedAt);
                    // A two-digit year is kept. A three-digit year keeps only its third digit, for
                    // example 999 becomes "9". Otherwise the third and fourth digits are kept, so
                    // 1402 becomes "02".
                    String shortYear = ("" + date.year).length() == 2 ? "" + date.year
                            : ("" + date.year).length() == 3 ? ("" + date.year).substring(2, 3) : ("" + date.year).substring(2, 4);
                    // One value per pattern key, in the order of the format's keys
                    String[] values = new String[24];
                    // values[i] must line up with dateFormat.keys[i]. Keys are replaced in order,
                    // so replacement text that contains a later key is replaced again.
                    values[0] = date.isBeforeNoon().booleanValue() ? "\u0642.\u0638" : "\u0628.\u0638";
                    values[1] = date.dayNames[date.dayOfWeek(date)];
                    values[2] = "" + date.day;
                    int month = date.month;
                    // Months are 1-based and the name arrays are 0-based.
                    values[3] = date.monthNames[month - 1];
                    values[4] = "" + date.year;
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
                    str = dateFormat.pattern;
                    String[] keys = dateFormat.keys;
                    for (; i2 < keys.length; i2++) {
                        str = str.replace(keys[i2], values[i2]);
                    }
                    if (str == null) {
                        str = this$0.getString(R.string.not_happened);
                    }
                } else {
                    // With no status row, the not_happened text is shown.
                    str = this$0.getString(R.string.not_happened);
                }
                textView3.setText(str);


                return;
            default:
                StatusFragment this$02 = this.fragment;
                Boolean it2 = (Boolean) t;
                int i3 = StatusFragment.DEFAULT_INDEX;
                // The toast is shown only for true. False values are ignored.
                if (it2) {
                    SettingsUtils.showToast(this$02, this$02.getString(R.string.request_sent));
                    this$02.getViewModel().requestSent.setValue(Boolean.FALSE);
                }
                return;

        }

    }
}
