/*
 * Builds a setdate SMS command from the device password and the Info's date, time and timezone,
 * sends it through smsSender, then stores the Info.
 */
package app.info

import app.elrato.security.info.Info
import app.elrato.security.info.InfoViewModel
import app.elrato.security.utils.G
import di.sendCommand

suspend fun InfoViewModel.updateInfoSetting(info: Info) {
    val password = G.device.password
    G.sendCommand(smsSender, StringBuilder()
        .append('*')
        .append(password)
        .append("*setdate*")
        .append(info.date)
        .append('*')
        .append(info.time)
        .append('*')
        .append(info.timezone?.let {
            val prefix = it.substring(0, 1)
            val suffix = it.substring(1)
            // The sign character is kept and the hours are multiplied by four, so "+5.5" becomes
            // "+22.0".
            prefix + (suffix.toFloat() * 4)
        })
        .append('#')
        .toString())

    infoDao.insertInfo(info)
}
