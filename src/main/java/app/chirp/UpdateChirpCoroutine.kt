/*
 * Turns a Chirp's twelve boolean flags into a device command, sends it through the view model's
 * SMS sender, then saves the Chirp through chirpDao. updateChirp encodes three groups of four
 * flags as digit strings and joins them after a password read from PasswordHelper.
 * UpdateChirpCoroutine wraps that call as a suspend block taking a CoroutineScope.
 */
package app.chirp

import app.elrato.security.chirp.Chirp
import app.elrato.security.chirp.ChirpViewModel
import app.elrato.security.utils.G

import di.sendCommand
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

import admin.tasks.PasswordHelper

suspend fun ChirpViewModel.updateChirp(chirp: Chirp) {

    // Each flag becomes one digit, so the receiver reads settings by position: inactive, external
    // speaker, alarm, internal speaker.
    val inactive: String = if (chirp.isInactive) "1" else "0"
    val externalSpeakerEnable: String = if (chirp.isExternalSpeakerEnable) "1" else "0"
    val alarmEnable: String = if (chirp.isAlarmEnable) "1" else "0"
    val internalSpeakerEnable: String = if (chirp.isInternalSpeakerEnable) "1" else "0"
    // For example, false, true, true, false gives "0110".
    val activeChirp: String = inactive + externalSpeakerEnable + alarmEnable + internalSpeakerEnable

    val inActiveSemiActive: String = if (chirp.isInactiveSemiActive) "1" else "0"
    val externalSpeakerEnableSemiActive: String = if (chirp.isExternalSpeakerEnableSemiActive) "1" else "0"
    val alarmEnableSemiActive: String = if (chirp.isAlarmEnableSemiActive) "1" else "0"
    val internalSpeakerEnableSemiActive: String = if (chirp.isInternalSpeakerEnableSemiActive) "1" else "0"
    val semiActiveChirp: String = inActiveSemiActive + externalSpeakerEnableSemiActive + alarmEnableSemiActive + internalSpeakerEnableSemiActive

    val inactiveInActive: String = if (chirp.isInactiveInActive) "1" else "0"
    val externalSpeakerEnableInActive: String = if (chirp.isExternalSpeakerEnableInActive) "1" else "0"
    val alarmEnableInActive: String = if (chirp.isAlarmEnableInActive) "1" else "0"
    val internalSpeakerEnableInActive: String = if (chirp.isInternalSpeakerEnableInActive) "1" else "0"
    val inActiveChirp: String = inactiveInActive + externalSpeakerEnableInActive + alarmEnableInActive + internalSpeakerEnableInActive

    // Command format: *<password>*chirp*<active>*<semi-active>*<inactive>#
    val userDefinedSettingCommand = "*$activeChirp*$semiActiveChirp*$inActiveChirp"
    // With password "1234" and groups "0110", "0000" and "1001", this gives
    // "*1234*chirp*0110*0000*1001#".
    val chirpCommand = "*" + PasswordHelper.readPassword(G, "password") + "*chirp$userDefinedSettingCommand#"

    G.sendCommand(smsSender, chirpCommand)
    // Runs only after sendCommand returns; if sending throws, the Chirp is not stored.
    chirpDao.insert(chirp)
}

/** The block ChirpFragment launches once the CHIRP_SETTING confirm is accepted. */
class UpdateChirpCoroutine(private val viewModel: ChirpViewModel, private val chirp: Chirp, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Passes the Chirp captured at construction and ignores the scope.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.updateChirp(chirp)
}
