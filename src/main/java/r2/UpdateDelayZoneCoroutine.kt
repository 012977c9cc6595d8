package r2

import app.elrato.security.utils.G
import app.elrato.security.zone.ZoneViewModel
import di.sendCommand

internal suspend fun updateDelayZone(viewModel: ZoneViewModel) {
    with(viewModel) {
        G.sendCommand(smsSender,
            "*" + G.device.password + "*DLzone*" + savedDelayIndex + '#')

        // Clears first, so an index of 0 leaves no zone with delayEnable set.
        zoneDao.clearDelayState(G.device.id)
        if (savedDelayIndex != 0)
            zoneDao.setDelayState(G.device.id, savedDelayIndex)
    }
}
