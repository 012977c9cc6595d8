/*
 * A RecyclerView list adapter for zones. Submitted lists are diffed by ItemDiffCallback, and each
 * row is inflated from ItemZoneBinding. Binding fills the row's label, title field, state spinner
 * and NC/NO radio group from the Zone at that position. The row's save button gets a
 * ZoneItemClickListener holding the holder, the zone and this adapter.
 */
package r2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.device.db.ItemDiffCallback;
import app.elrato.security.R;
import app.elrato.security.zone.Zone;
import app.ixledor.ui.SecurityMode;

import binding.ItemZoneBinding;

/**
 * The zone rows: title, state and NC/NO type of each zone, saved with the row's button.
 */
public final class ZoneAdapter extends ListAdapter {

    public final Context context;
    public final ZoneEditListener listener;

    public ZoneAdapter(Context context, ZoneEditListener listener) {
        // Type 2 makes the diff callback compare Zone items.
        super(new ItemDiffCallback(2));
        this.context = context;
        this.listener = listener;
    }

    public final class ZoneViewHolder extends RecyclerView.ViewHolder {
        public final ItemZoneBinding binding;

        public ZoneViewHolder(ItemZoneBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ZoneViewHolder(ItemZoneBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ZoneViewHolder zoneHolder = (ZoneViewHolder) holder;
        // getCurrentList is the list last committed after diffing, so the position matches the row
        // on screen.
        Zone zone = (Zone) getCurrentList().get(position);
        zoneHolder.binding.txtRowItemZone.setText(zone.toString());
        zoneHolder.binding.edtTitleItemZone.setText(zone.getTitle());
        // A new spinner adapter is made on every bind; its entries are SecurityMode.values(), so
        // an entry's index equals the ordinal selected next.
        zoneHolder.binding.spinnerZoneState.setAdapter(new ArrayAdapter<>(context, R.layout.layout_spinner, SecurityMode.values()));
        zoneHolder.binding.spinnerZoneState.setSelection(zone.getZoneState().ordinal());
        // Any type other than NC checks the NO button.
        zoneHolder.binding.radioGroupZoneType.check(zone.getZoneType() == ZoneType.NC ? R.id.radioZoneTypeNC : R.id.radioZoneTypeNO);
        // The listener keeps the zone bound now, and a later bind replaces it with the zone at the
        // new position.
        zoneHolder.binding.btnSaveItemZone.setOnClickListener(new ZoneItemClickListener(zoneHolder, zone, this));
    }
}
