/*
 * Wraps each continuation-taking SettingDao write as a suspend extension of the same name.
 * suspendCoroutineUninterceptedOrReturn passes the caller's own continuation to the Java method.
 * Whatever that method returns, either a result or the COROUTINE_SUSPENDED marker, becomes this
 * call's outcome. A suspended call resumes when the Java side resumes that continuation.
 */
package setting

import app.elrato.security.setting.Setting
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// SettingDao is a Java interface whose writes take the Continuation themselves; these are the
// same calls as suspend functions for Kotlin callers.

suspend fun SettingDao.insertSetting(setting: Setting): Long =
    suspendCoroutineUninterceptedOrReturn { insertSetting(setting, it) }

/**
 * The id stays nullable and is passed on unchanged, as in the other update wrappers here.
 */
suspend fun SettingDao.updateDingDongEnable(id: Long?, isDingDongEnable: Boolean): Unit =
    suspendCoroutineUninterceptedOrReturn { updateDingDongEnable(id, isDingDongEnable, it) }

suspend fun SettingDao.updateDelayTime(id: Long?, delayTime: Int): Unit =
    suspendCoroutineUninterceptedOrReturn { updateDelayTime(id, delayTime, it) }

suspend fun SettingDao.updateSpeakerEnable(id: Long?, isSpeakerEnable: Boolean): Unit =
    suspendCoroutineUninterceptedOrReturn { updateSpeakerEnable(id, isSpeakerEnable, it) }

suspend fun SettingDao.updateDelayEnable(id: Long?, isDelayEnable: Boolean): Unit =
    suspendCoroutineUninterceptedOrReturn { updateDelayEnable(id, isDelayEnable, it) }

suspend fun SettingDao.updateAlarmTime(id: Long?, alarmTime: Int): Unit =
    suspendCoroutineUninterceptedOrReturn { updateAlarmTime(id, alarmTime, it) }
