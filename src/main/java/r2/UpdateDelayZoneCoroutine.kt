package r2

import app.elrato.security.utils.G

internal suspend fun updateDelayZone(viewModel: ZoneViewModel) {
    with(viewModel) {
        G.sendSms(smsHandler,
            "*" + G.device.password + "*DLzone*" + savedDelayIndex + '#')

        // Clears first, so an index of 0 leaves delayState null.
        zoneDao.clearDelayState(G.device.id)
        if (savedDelayIndex != 0)
            zoneDao.setDelayState(G.device.id, savedDelayIndex)
    }
}
