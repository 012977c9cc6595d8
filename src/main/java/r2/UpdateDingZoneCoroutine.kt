package r2

import app.elrato.security.utils.G

internal suspend fun updateDingZone(viewModel: ZoneViewModel) {
    with(viewModel) {
        G.sendSms(smsHandler,
            "*" + G.device.password + "*Dingzone*" + savedDingDongIndex + '#')

        // Clears first, so an index of 0 leaves dingState null.
        zoneDao.clearDingState(G.device.id)
        if (savedDingDongIndex != 0)
            zoneDao.setDingState(G.device.id, savedDingDongIndex)
    }
}
