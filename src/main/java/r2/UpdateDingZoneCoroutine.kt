package r2

import app.elrato.security.utils.G
import app.elrato.security.zone.ZoneViewModel
import di.sendCommand

internal suspend fun updateDingZone(viewModel: ZoneViewModel) {
    with(viewModel) {
        G.sendCommand(smsSender,
            "*" + G.device.password + "*Dingzone*" + savedDingDongIndex + '#')

        // Clears first, so an index of 0 leaves no zone with dingEnable set.
        zoneDao.clearDingState(G.device.id)
        if (savedDingDongIndex != 0)
            zoneDao.setDingState(G.device.id, savedDingDongIndex)
    }
}
