package app.sim.dao

import app.elrato.security.sim.Gsm
import app.elrato.security.sim.SimViewModel
import app.elrato.security.utils.G
import messaging.sendCommand
import di.SettingsUtils

suspend fun SimViewModel.sendGsmSetting(gsm: Gsm) {
    val password = G.device.password
    // Only the USSD codes pass through encodeSpecialChars; the report flag is written as 1 or 0.
    val command =
        "*${password}*setgsm*chussd=${SettingsUtils.encodeSpecialChars(gsm.remainCode)};addussd=${SettingsUtils.encodeSpecialChars(gsm.chargeCode)};country=${gsm.countryCode};city=${gsm.cityCode};ring=${gsm.callCount};chrep=${if (gsm.isReportEnable) "1" else "0"},${gsm.reportTime}#"
    // If sendCommand throws, the insert and chargeState update are skipped.
    G.sendCommand(smsHandler, command)
    gsmDao.insert(gsm)
    chargeState.i(true)
}
