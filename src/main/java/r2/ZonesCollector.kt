/*
 * Flow collector that posts every emitted value to viewModel.zones, cast to List<Zone>.
 */
package r2

import app.elrato.security.zone.Zone
import app.elrato.security.zone.ZoneViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class ZonesCollector<T>(private val viewModel: ZoneViewModel): FlowCollector<T> {
    override suspend fun emit(value: T) {
        viewModel.zones.postValue(value as List<Zone>)
    }
}
