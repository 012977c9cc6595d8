/*
 * Seeds the zone table for the current device with default zones: five when its type is
 * ConnectionType.CL, otherwise three, named z1, z2 and so on.
 */
package r2

import app.elrato.security.utils.G
import app.elrato.security.utils.getDeviceId
import app.elrato.security.zone.Zone
import app.elrato.security.zone.ZoneViewModel
import app.device.db.ConnectionType

internal suspend fun createInitZones(viewModel: ZoneViewModel) {
    with (viewModel) {
        val items = ArrayList<Zone>()
        val itemCount = if (G.device.deviceType == ConnectionType.CL) 5 else 3
        for (i in 1..itemCount) {
            // These names match the 'z' || zoneNumber lookup in setDelayState and setDingState.
            items.add(Zone(G.getDeviceId()).apply { name = "z$i" })
        }
        zoneDao.insertAll(items)
    }
}
