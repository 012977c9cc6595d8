package app.sim.dao

import app.elrato.security.sim.Gsm
import app.elrato.security.sim.SimViewModel
import app.elrato.security.utils.G
import di.sendCommand
import di.encodeSpecialChars
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun SimViewModel.sendGsmSetting(gsm: Gsm) {
    val password = G.device.password
    // Only the USSD codes pass through encodeSpecialChars; the report flag is written as 1 or 0.
    val command =
        "*${password}*setgsm*chussd=${gsm.remainCode.encodeSpecialChars()};addussd=${gsm.chargeCode.encodeSpecialChars()};country=${gsm.countryCode};city=${gsm.cityCode};ring=${gsm.callCount};chrep=${if (gsm.isReportEnable) "1" else "0"},${gsm.reportTime}#"
    // If sendCommand throws, the insert and requestSent update are skipped.
    G.sendCommand(smsSender, command)
    gsmDao.insert(gsm)
    requestSent.postValue(true)
}

/** The block SimFragment launches once the GSM confirm is accepted and the country code passes. */
class SendGsmSettingContinuation(private val viewModel: SimViewModel, private val gsm: Gsm, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.sendGsmSetting(gsm)
}
