package app.elrato.security.about;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import app.elrato.security.R;

import androidx.viewbinding.ViewBindings;

import di.SettingsUtils;

/**
 * Dialog for the fragment_about_dialog layout. It holds no state; it only checks that its views
 * exist and adjusts the dialog window.
 */
public final class AboutDialogFragment extends DialogFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(view, "view");

        // Every view of the layout must be present, else report the missing id
        int missingId = R.id.textView39;
        // missingId is set to each id before that id is looked up. A failed check therefore names the
        // first missing view: if textView40 is absent, the message cites textView40 and the later
        // ids are never looked up.
        if ((TextView) ViewBindings.findChildViewById(view, R.id.textView39) != null) {
            missingId = R.id.textView40;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.textView40) != null) {
                missingId = R.id.textView42;
                if ((TextView) ViewBindings.findChildViewById(view, R.id.textView42) != null) {
                    missingId = R.id.textView45;
                    if ((TextView) ViewBindings.findChildViewById(view, R.id.textView45) != null) {
                        missingId = R.id.textView46;
                        if ((TextView) ViewBindings.findChildViewById(view, R.id.textView46) != null) {
                            ConstraintLayout layout = (ConstraintLayout) view;
                            SettingsUtils.clearDialogBackground(this);
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed, so missingId is always one of the ids checked above.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public AboutDialogFragment() {super(R.layout.fragment_about_dialog);}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        SettingsUtils.setDialogWidthFraction(this, 0.9);
    }
}
