/*
 * Chip checked-change listener that keeps the CheckedStateTracker given at construction.
 */
package app.ui.chip;

public class ChipGroupListener implements CheckableChip.OnCheckedChangeListener<CheckableChip<Object>> {
    public final CheckedStateTracker tracker;

    public ChipGroupListener(CheckedStateTracker checkedTracker) {
        tracker = checkedTracker;
    }


}
