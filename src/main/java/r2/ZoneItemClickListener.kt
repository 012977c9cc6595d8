/*
 * Handles a click on a zone row by copying the title, security mode and NC/NO type from the row's
 * widgets into the zone. It then reports the zone and the row position to onZoneEdited on
 * adapter.listener.
 */
package r2

import android.view.View
import app.elrato.security.R
import app.elrato.security.zone.Zone
import app.ixledor.ui.SecurityMode
import di.getTrimmedText

class ZoneItemClickListener internal constructor(private val holder: ZoneAdapter.ZoneViewHolder, private val zone: Zone, private val adapter: ZoneAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        zone.title = holder.binding.edtTitleItemZone.getTrimmedText()
        // Throws ClassCastException if the selected spinner item is not a SecurityMode.
        zone.zoneState = holder.binding.spinnerZoneState.selectedItem as SecurityMode
        // Any checked button other than radioZoneTypeNC, or no checked button, gives NO.
        zone.zoneType = if (holder.binding.radioGroupZoneType.checkedRadioButtonId == R.id.radioZoneTypeNC) ZoneType.NC else ZoneType.NO

        adapter.listener.onZoneEdited(zone, holder.getAdapterPosition())
    }
}
