/*
 * Makes a CheckableImageButton report itself to accessibility services as a checkable control. The
 * default delegate fills the node info and the event first, and then the button's checkable flag
 * and current checked state are written on top.
 */
package app.ui.chip;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.google.android.material.internal.CheckableImageButton;

import androidx.core.view.AccessibilityDelegateCompat;

public class CheckableButtonAccessibilityDelegate extends AccessibilityDelegateCompat {

    public final CheckableImageButton button;

    public CheckableButtonAccessibilityDelegate(CheckableImageButton button) {
        super();
        this.button = button;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        mOriginalDelegate.onInitializeAccessibilityNodeInfo(host, info.mInfo);
        // These values are set after the default delegate runs, so that delegate cannot overwrite
        // them.
        info.mInfo.setCheckable(button.checkable);
        info.mInfo.setChecked(button.isChecked());
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        mOriginalDelegate.onInitializeAccessibilityEvent(host, event);
        event.setChecked(button.isChecked());
    }
}
