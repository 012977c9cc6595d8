/*
 * Sends pendingZone to the device as a setzone command, then writes it to the database;
 * pendingZone must be set first or the !! calls throw.
 */
package r2

import app.elrato.security.utils.G
import app.elrato.security.zone.ZoneViewModel
import di.encodeHexUtf16
import di.sendCommand

internal suspend fun updateZone(viewModel: ZoneViewModel) {
    with (viewModel) {
        // For example, zone z3 with type NC and state ordinal 2 is sent as z3=12;zn3=<hex title>#.
        G.sendCommand(smsSender,
            "*" + G.device.password + "*setzone*" + pendingZone!!.name + '=' +
                    (if (pendingZone!!.zoneType === ZoneType.NC) '1' else '0') +
                    pendingZone!!.zoneState.ordinal + ';' +
                    // a name like "z3" is sent as "zn3"
                    pendingZone!!.name?.split("(?<=\\D)(?=\\d)".toRegex())?.let { it[0] + 'n' + it[1] } + '=' +
                    pendingZone!!.title?.encodeHexUtf16() + '#')

        zoneDao.updateZone(pendingZone!!)
    }
}
