package r2

import kotlinx.coroutines.flow.FlowCollector

internal class ZonesCollector<T>(private val viewModel: ZoneViewModel): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Unchecked cast. Each emitted value must be a List<Zone>.
        viewModel.zoneAdapter.updateList(value as List<Zone>)
    }
}
