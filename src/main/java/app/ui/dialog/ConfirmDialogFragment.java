/*
 * Shows a confirmation prompt whose text and buttons depend on a type string passed in through the
 * fragment arguments. Companion.create stores that type and an optional title in a Bundle.
 * onViewCreated reads them back, binds the layout, fills messageText from a switch over the type
 * and wires both buttons to onClick. onClick reports the choice to the DialogCallback given
 * through setListener, resets the shared state held by G.Companion for most submit types, and then
 * dismisses. The listener is kept only in a field, so the caller must set it on each instance.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.elrato.security.R;
import app.elrato.security.utils.G;

import databinding.ConfirmDialogBinding;
import kotlin.jvm.internal.Intrinsics;
import di.SettingsUtils;

/**
 * The layout id passed to the superclass constructor is the one bound in onViewCreated, and the
 * fragment itself serves as the click handler for both buttons.
 */
public final class ConfirmDialogFragment extends HiltBaseFragment implements View.OnClickListener {
    public ConfirmDialogFragment() {
        super(R.layout.fragment_confirm_dialog);
    }

    /**
     * Argument key for the type string. onViewCreated uses it to pick the message, and onClick
     * sends it back to DialogCallback.onMessage on submit.
     */
    public static final String CONFIRM_TYPE = "CONFIRM_TYPE";
    /**
     * Argument key for caller-supplied text; only the types that show a title read it, and the
     * rest ignore it.
     */
    public static final String CONFIRM_TITLE = "CONFIRM_TITLE";
    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is usable only between those two
     * calls; onClick never reads it.
     */
    public ConfirmDialogBinding binding;

    public static final class Companion {
        public Companion() {}

        /**
         * Factory for a new dialog; the returned fragment holds no listener yet, so setListener
         * has to be called before it is shown if the caller wants results.
         */
        public final ConfirmDialogFragment create(final String confirmType, final String title) {
            // Throws when confirmType is null; title is not checked, and a null title makes the
            // title-based types show empty text.
            Intrinsics.checkNotNullParameter(confirmType, "type");
            final var confirmDialogFragment = new ConfirmDialogFragment();
            final Bundle arguments = new Bundle();
            arguments.putString(CONFIRM_TYPE, confirmType);
            arguments.putString(CONFIRM_TITLE, title);
            // Keeping the values in the arguments Bundle rather than in fields lets onViewCreated
            // and onClick read them again after the system recreates the fragment.
            confirmDialogFragment.setArguments(arguments);
            return confirmDialogFragment;
        }
    }

    /**
     * May stay null, in which case both buttons still dismiss the dialog but nothing is reported.
     */
    public DialogCallback listener;

    public final void setListener(final DialogCallback listener) {
        this.listener = listener;
    }

    /**
     * Shared factory instance used as ConfirmDialogFragment.companion.create(type, title).
     */
    public static final Companion companion = new Companion();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Null when the fragment was built with the public constructor instead of create; every
        // later read guards against that.
        final Bundle args = getArguments();
        this.binding = ConfirmDialogBinding.bind(view);

        SettingsUtils.clearDialogBackground(this);
        // With cancelling turned off, back presses and outside taps do not close the dialog, so
        // closing is left to the two buttons handled in onClick.
        setCancelable(false);

        // A null type skips the switch, and a type that matches no case does the same, leaving
        // messageText with its layout text while both buttons still work.
        final String confirmType = args == null ? null : args.getString(CONFIRM_TYPE);

        if (confirmType != null) {
            TextView message;
            switch (confirmType) {
                case "ENABLE_DEVICE": {
                    message = binding.messageText;
                    message.setText("آیا پیام فعال سازی مجدد به دستگاه ارسال شود؟");
                    break;
                }

                // Cancel is hidden here and for SIM_MESSAGE, ZONE_DING_IGNORE, ZONE_DELAY_IGNORE,
                // BACKUP_SETTINGS and RESTORE_SETTINGS, which leaves submit as the only way out.
                case "ACTIVE_DE_ACTIVE": {
                    message = binding.messageText;
                    message.setText("برای بروزرسانی نیاز است که دستگاه غیرفعال شود.");

                    binding.btnSubmit.setText("باشه");
                    SettingsUtils.hideView(binding.btnCancel);
                    break;
                }
                case "UPDATE_FIRMWARE\u064e": {
                    message = binding.messageText;
                    message.setText("نسخه جدیدی برای نرم افزار دستگاه مرکزی دزدگیر وجود دارد. علاقه مند هستید که بروزرسانی کنید؟ (بروزرسانی ۱۰ دقیقه دستگاه را از کار می اندازد)");

                    binding.btnSubmit.setText("بروزرسانی");
                    break;
                }

                case "DISARM": {
                    message = binding.messageText;
                    // ARM, DISARM and ARMSTAY put the name from G.Companion.getDevice() into the
                    // text once, at view creation, so the text is not refreshed if that device
                    // changes while the dialog is open.
                    message.setText("دستگاه " + G.Companion.getDevice().getName() + " غیرفعال شود؟");
                    break;
                }

                case "ARM": {
                    message = binding.messageText;
                    message.setText("دستگاه " + G.Companion.getDevice().getName() + " فعال شود؟");
                    break;
                }

                case "ARMSTAY": {
                    message = binding.messageText;
                    message.setText("دستگاه" + " " + G.Companion.getDevice().getName() + " " + "نیمه فعال شود؟");
                    break;
                }

                // This case and SIM_MESSAGE, OUT_1 to OUT_4, DELAY_TIME, REMOTE_DEL, CALL and
                // ALARM_TIME show CONFIRM_TITLE exactly as the caller built it.
                case "IXLEDOR_DEL": {
                    message = binding.messageText;
                    message.setText(args == null ? null : args.getString(CONFIRM_TITLE));
                    break;
                }

                case "SIM_MESSAGE": {
                    message = binding.messageText;
                    message.setText(args == null ? null : args.getString(CONFIRM_TITLE));
                    SettingsUtils.hideView(binding.btnCancel);
                    break;
                }

                case "CONTACT": {
                    message = binding.messageText;
                    message.setText("آیا تنظيمات جديد کانتکت ارسال شود؟");
                    break;
                }

                case "ADMIN": {
                    message = binding.messageText;
                    message.setText("آیا تنظيمات جديد ادمین ارسال شود؟");
                    break;
                }

                case "ZONE_DING": {
                    message = binding.messageText;
                    message.setText("آیا مقدار جديد زون دینگ دانگ ارسال شود؟");
                    break;
                }
                case "ZONE_DING_IGNORE": {
                    message = binding.messageText;
                    message.setText("حالت دینگ دانگ فقط برای زون های نرمال و غیر حضوری قابل فعال کردن است.");
                    SettingsUtils.hideView(binding.btnCancel);
                    break;
                }
                case "ZONE_DELAY": {
                    message = binding.messageText;
                    message.setText("آیا مقدار جديد زون تاخیری ارسال شود؟");
                    break;
                }
                case "ZONE_DELAY_IGNORE": {
                    message = binding.messageText;
                    message.setText("حالت تاخیری فقط برای زون های نرمال و غیر حضوری قابل فعال کردن است.");
                    SettingsUtils.hideView(binding.btnCancel);
                    break;
                }

                case "ZONE": {
                    message = binding.messageText;
                    message.setText("آیا تنظيمات جديد زون ارسال شود؟");
                    break;
                }

                case "OUT_1": {
                    message = binding.messageText;
                    message.setText(args == null ? null : args.getString(CONFIRM_TITLE));
                    break;
                }

                case "OUT_2": {
                    message = binding.messageText;
                    message.setText(args == null ? null : args.getString(CONFIRM_TITLE));
                    break;
                }

                case "OUT_3": {
                    message = binding.messageText;
                    message.setText(args == null ? null : args.getString(CONFIRM_TITLE));
                    break;
                }

                case "OUT_4": {
                    message = binding.messageText;
                    message.setText(args == null ? null : args.getString(CONFIRM_TITLE));
                    break;
                }
                case "DELAY_ENABLE": {
                    message = binding.messageText;
                    message.setText("آیا حالت تاخیری فعال شود؟");
                    break;
                }
                case "DELAY_DISABLE": {
                    message = binding.messageText;
                    message.setText("آیا حالت تاخیری غیرفعال شود؟");
                    break;
                }
                case "DELAY_TIME": {
                    message = binding.messageText;
                    message.setText(args == null ? null : args.getString(CONFIRM_TITLE));
                    break;
                }
                case "REMOTE": {
                    message = binding.messageText;
                    message.setText("آیا تنظيمات جديد ریموت ارسال شود؟");
                    break;
                }
                case "REMOTE_DEL": {
                    message = binding.messageText;
                    message.setText(args == null ? null : args.getString(CONFIRM_TITLE));
                    break;
                }
                case "GSM": {
                    message = binding.messageText;
                    message.setText("آیا تنظيمات جديد سیمکارت ارسال شود؟");
                    break;
                }

                case "CALL": {
                    message = binding.messageText;
                    message.setText(args == null ? null : args.getString(CONFIRM_TITLE));
                    break;
                }
                case "CHIRP_SETTING": {
                    message = binding.messageText;
                    message.setText("آیا تنظيمات جديد چیرپ ارسال شود؟");
                    break;
                }

                case "IXLEDOR": {
                    message = binding.messageText;
                    message.setText("آیا تنظيمات جديد سنسور بیسیم ارسال شود؟");
                    break;
                }
                case "SIM_CHARGE_CODE": {
                    message = binding.messageText;
                    message.setText("آیا کد شارژ ارسال شود؟");
                    break;
                }

                case "SPEAKER_ENABLE": {
                    message = binding.messageText;
                    message.setText("آیا بلندگو فعال شود؟");
                    break;
                }

                case "SPEAKER_DISABLE": {
                    message = binding.messageText;
                    message.setText("آیا بلندگو غیرفعال شود؟");
                    break;
                }

                case "BACKUP_SETTINGS": {
                    message = binding.messageText;
                    message.setText("فعلا بخش پشتیبان گیری غیرفعال است");
                    SettingsUtils.hideView(binding.btnCancel);
                    break;
                }
                case "RESTORE_SETTINGS": {
                    message = binding.messageText;
                    message.setText("فعلا بخش بازیابی غیرفعال است");
                    SettingsUtils.hideView(binding.btnCancel);
                    break;
                }
                case "OUTPUT": {
                    message = binding.messageText;
                    message.setText("آیا تنظيمات جديد خروجی ارسال شود؟");
                    break;
                }
                case "REMOTE_REPORT_ENABLE": {
                    message = binding.messageText;
                    message.setText("آیا ارسال پیام تغییر وضعیت فعال شود؟");
                    break;
                }

                case "REMOTE_REPORT_DISABLE": {
                    message = binding.messageText;
                    message.setText("آیا ارسال پیام تغییر وضعیت غیر فعال شود؟");
                    break;
                }

                case "ALARM_TIME": {
                    message = binding.messageText;
                    message.setText(args == null ? null : args.getString(CONFIRM_TITLE));
                    break;
                }

                case "DING_DONG_ENABLE": {
                    message = binding.messageText;
                    message.setText("آیا دینگ دانگ فعال شود؟");
                    break;
                }

                case "DING_DONG_DISABLE": {
                    message = binding.messageText;
                    message.setText("آیا دینگ دانگ غیرفعال شود؟");
                    break;
                }
            }
        }

        // Listeners are attached after the switch for every type, including an unknown or null
        // one, so both buttons always report to onClick.
        binding.btnSubmit.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is gone; the fragment object and its arguments
        // can outlive the view.
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, after super.onStart, so the width fraction is applied again
        // whenever the fragment comes back to the foreground.
        SettingsUtils.setDialogWidthFraction(this, 0.9);
    }

    @Override
    public void onClick(View v) {
        // The arguments are read again at click time instead of being cached, so the same type and
        // title keys used in onViewCreated drive the result.
        final Bundle args = getArguments();
        // The id stays null when v is null, which sends the click to the final else branch and
        // returns without dismissing.
        Integer id = null;
        if (v != null) {
            id = v.getId();
        }
        if (id != null && id == R.id.btnSubmit) {
            if (listener != null) {
                // The callback receives the type key, not the message text, so callers tell
                // confirmations apart by the same strings used in the switch.
                listener.onMessage(args == null ? null : args.getString(CONFIRM_TYPE));
            }

            // Zone confirmations leave the state untouched
            if (!(
                    Intrinsics.areEqual(args == null ? null : args.getString(CONFIRM_TYPE), "ZONE_DELAY_IGNORE") ||
                            Intrinsics.areEqual(args == null ? null : args.getString(CONFIRM_TYPE), "ZONE_DING_IGNORE") ||
                            Intrinsics.areEqual(args == null ? null : args.getString(CONFIRM_TYPE), "ZONE") ||
                            Intrinsics.areEqual(args == null ? null : args.getString(CONFIRM_TYPE), "ZONE_DELAY") ||
                            Intrinsics.areEqual(args == null ? null : args.getString(CONFIRM_TYPE), "ZONE_DING")
            )) {
                // Example: submitting DISARM calls onMessage("DISARM") and then sets the state to
                // 0, while submitting ZONE_DELAY calls onMessage("ZONE_DELAY") and keeps the
                // current state.
                G.Companion.setState(0);
            }
        } else if (id != null && id == R.id.btnCancel) {
            if (listener != null) {
                // Cancel passes no type and never resets the shared state, and it is only
                // reachable for types that leave btnCancel visible.
                listener.onDismiss();
            }
        } else {
            // Clicks from any other view return here without calling dismiss, so only the two
            // bound buttons close the dialog.
            return;
        }

        // Dismiss the dialog
        dismiss();
    }
}
