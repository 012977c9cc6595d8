/*
 * Keeps a single checked RadioButton among the layout's direct children. addView makes this group
 * each button's listener, and a user's check arrives in onCheckedChanged. check then sets every
 * button and notifies the callback, while the checking flag stops the group from reacting to its
 * own setChecked calls.
 */
package app.elrato.security.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose RadioButton children behave as one radio group: checking one unchecks the
 * others, and the callback gets the id of the button now checked.
 */
public class RelativeRadioGroup extends RelativeLayout implements CompoundButton.OnCheckedChangeListener {

    public interface CheckedCallback {
        void onCheckedChanged(RelativeRadioGroup relativeRadioGroup, int checkedId);
    }

    /**
     * Holds View.NO_ID until a button is checked; checking an id that no child has unchecks every
     * button, but the id is still stored here.
     */
    public int checkedId = View.NO_ID;
    public CheckedCallback callback;
    public boolean checking;

    public RelativeRadioGroup(Context context) {
        super(context);
    }

    public RelativeRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Only RadioButtons added directly to this layout are grouped; buttons inside a nested
        // ViewGroup never get this listener.
        if (child instanceof RadioButton) {
            ((RadioButton) child).setOnCheckedChangeListener(this);
            if (((RadioButton) child).isChecked()) {
                // When several buttons are checked in the layout, the last one added wins, because
                // each check unchecks the earlier ones.
                check(child.getId());
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked && !checking) {
            check(button.getId());
        }
    }

    public void check(int id) {
        checkedId = id;
        checking = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setChecked(child.getId() == id);
            }
        }
        // The flag is cleared before the callback runs, so the callback may itself call check.
        checking = false;
        if (callback != null) {
            callback.onCheckedChanged(this, id);
        }
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void setOnCheckedChangeListener(CheckedCallback callback) {
        this.callback = callback;
    }
}
