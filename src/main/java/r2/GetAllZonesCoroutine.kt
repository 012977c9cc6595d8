/*
 * Posts each zone list emitted for the current device into viewModel.zones until the coroutine is
 * cancelled.
 */
package r2

import app.elrato.security.utils.G
import app.elrato.security.zone.ZoneViewModel

internal suspend fun getAll(viewModel: ZoneViewModel) {
    viewModel.zoneDao.observeByDeviceId(G.device.id).collect(ZonesCollector(viewModel))
}
