/*
 * Keeps the set of checked chip ids for a group of chips. check adds an id, and when single
 * selection is on it first unchecks the chip registered under the current checked id. uncheck
 * removes an id and clears the chip's own state. Both methods return whether the set changed.
 * findCheckedChildIds reports the checked ids in the parent's child order, and
 * notifyCheckedChanged passes a change on to a ChipGroup callback.
 */
package app.ui.chip;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.chip.ChipGroup$a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Helper class used to track checked chip.
 */
public class CheckedStateTracker<T extends CheckableChip<T>> {
    public interface OnCheckedChangeListener {
    }

    /**
     * Chips keyed by view id. check uses this map to find the previously checked chip, so a chip
     * that was never put here is not unchecked automatically.
     */
    public final Map<Integer, T> items;
    public final Set<Integer> checkedIds;
    public OnCheckedChangeListener listener;
    public boolean singleSelection;
    public boolean forcedSelection;

    public CheckedStateTracker(){
        items = new HashMap<>();
        checkedIds = new HashSet<>();
    }

    /**
     * Copies the checked set and then walks the children in layout order, so the list follows view
     * order rather than hash order. Children that are not a CheckableChip, or whose id is not
     * checked, are skipped, and an empty set gives an empty list.
     */
    public List<Integer> findCheckedChildIds(ViewGroup parent) {
        Set<Integer> childrenIDs = new HashSet<>(checkedIds);
        List<Integer> ids = new ArrayList<>();
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof CheckableChip && childrenIDs.contains(child.getId())) {
                ids.add(child.getId());
            }
        }
        return ids;
    }

    /**
     * When child is checked it must be unchecked
     * and removed from the set of checked items.
     */
    public final boolean uncheck(CheckableChip<T> item, boolean shouldNotify) {
        // Returns false without touching the chip when its id is not checked. Example: with
        // checkedIds = {5}, uncheck(chip 5, true) sets chip 5 checked again and returns false,
        // while uncheck(chip 5, false) removes 5 and clears the chip.
        int id = item.getId();
        if (!checkedIds.contains(id)) {
            return false;
        }
        // Leave last view checked if selection is forced.
        if (shouldNotify && checkedIds.size() == 1 && checkedIds.contains(id)) {
            item.setChecked(true);
            return false;
        }
        final boolean removed = checkedIds.remove(id);
        // The chip is cleared only when it is still checked, which avoids a redundant setChecked
        // call.
        if (item.isChecked())item.setChecked(false);
        return removed;
    }

    public final boolean check(CheckableChip<T> item){
        int id = item.getId();
        if (checkedIds.contains(id)) {
            return false;
        }

        // With single selection this is the one checked id, or -1 when none is checked. That chip
        // is unchecked with shouldNotify false, so the guard in uncheck does not keep it checked.
        // Without single selection the id is -1, and earlier ids stay checked unless a chip is
        // registered under -1.
        int checkedId = getCheckedId();
        CheckableChip<T> checkedChild = this.items.get(checkedId);
        if (checkedChild != null) {
            uncheck(checkedChild, false);
        }
        boolean added = checkedIds.add(id);
        if (!item.isChecked())item.setChecked(true);
        return added;
    }

    public final void notifyCheckedChanged(){
        OnCheckedChangeListener listener = this.listener;
        if(listener!=null){
            new HashSet<>(checkedIds);
            ChipGroup chipGroup = ((com.google.android.material.chip.b_2) listener).a;
            ChipGroup.d_2 stateListener = chipGroup.j;
            if (stateListener != null) {
                chipGroup.k.findCheckedChildIds(chipGroup);
                ChipGroup$a adapter = (ChipGroup$a) stateListener;
                ChipGroup group = adapter.this$0;
                // only single selection is reported to the checked change listener
                if (group.k.singleSelection) {
                    adapter.val$a.a(chipGroup, group.getCheckedChipId());
                }
            }
        }
    }

    public int getCheckedId(){
        // Returns -1 when single selection is off or nothing is checked. Otherwise it returns one
        // element from the set's iterator, which is the only one when the set holds a single id.
        return singleSelection && !checkedIds.isEmpty() ? checkedIds.iterator().next() : -1;
    }
}
