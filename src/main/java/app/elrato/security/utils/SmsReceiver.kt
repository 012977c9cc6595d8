/*
 * Handles incoming SMS broadcasts by splitting each message body into lowercase tokens and routing
 * it by keyword to one branch of a long if-else chain. Each branch parses the tokens into device,
 * status, setting, zone, output or other records. Parsed values are written through AppRepository
 * or its DAOs in coroutines launched on Dispatchers.IO, so onReceive returns before the writes
 * finish. Replies that span several SMS parts are collected in the receiver's list fields and
 * parsed only once a part whose last token is "ok" arrives. Several branches change G.device in
 * place before saving it, and a few push text to G.messages or show UI instead of writing data.
 */
package app.elrato.security.utils

import admin.tasks.AdminType
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Telephony
import android.widget.Toast
import app.elrato.security.chirp.Chirp
import app.elrato.security.main.MainActivity
import app.elrato.security.setting.Setting
import app.elrato.security.status.Status
import app.device.db.ActiveType
import app.device.db.ConnectionType
import app.ui.dialog.ConfirmDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import l2.OutputType
import b2.AppRepository
import di.HiltSmsReceiverBase
import di.parseSmsMessage
import di.containsAny
import di.containsString
import di.parseAdmins
import di.parseBisims
import di.parseCalls
import di.parseChirp
import di.parseGsm
import di.parseInfo
import di.parseOutputs
import di.parseRemote
import di.parseSim
import di.parseZones
import di.SmsSender
import java.util.Locale
import javax.inject.Inject
import app.chirp.insert
import app.info.insertInfo
import app.sim.dao.insert
import setting.insertSetting
import status.insert

/**
 * Keyword-driven SMS receiver: only the first matching branch handles a message, so branch order
 * decides which handler wins when a body matches several keywords.
 */
class SmsReceiver : HiltSmsReceiverBase() {

    /**
     * Every database write below goes through this repository, either directly or via
     * appRepository.database DAOs.
     */
    @Inject
    lateinit var appRepository: AppRepository

    @Inject
    lateinit var smsSender: SmsSender

    /**
     * Per-instance buffers for multi-part replies: each collects all tokens of every part, keyword
     * included, until a part ends with "ok", then is handed to its parse function and cleared.
     */
    val contacts: ArrayList<String> = arrayListOf()
    val admins: ArrayList<String> = arrayListOf()
    val outputSettings: ArrayList<String> = arrayListOf()
    val remotes: ArrayList<String> = arrayListOf()
    val bisims: ArrayList<String> = arrayListOf()
    val zones: ArrayList<String> = arrayListOf()

    @SuppressLint("InlinedApi")
    override fun onReceive(context: Context, intent: Intent?) {
        // The super call runs before anything reads appRepository or smsSender.
        super.onReceive(context, intent)
        // Ignores other broadcasts; the identity check also guards the null intent the signature
        // allows.
        if (intent !== null && intent.action == Telephony.Sms.Intents.SMS_RECEIVED_ACTION) {

            // Nothing is parsed unless G.hasDevice() is true, since every branch reads or writes
            // G.device.
            if (!G.hasDevice())  return

            val data: Bundle? = intent.extras
            if (data !== null) {

                // fails fast when the SMS handler was not injected
                smsSender

                // Only the first element of the parsed pair, the body text, is used below.
                val parts = parseSmsMessage(data)
                val body = parts.first
                // The body is split on semicolons, colons, commas and spaces, then lowercased and
                // trimmed; for example "INFO;Model=X1;Serial=9" becomes ["info", "model=x1",
                // "serial=9"]. Consecutive separators leave empty tokens, which each branch
                // removes itself.
                val sms: List<String>? = body?.split(";", ":", ",", " ")?.map { it.lowercase(Locale.getDefault()).trim() }

                if (body !== null && sms !== null && sms.containsString("info")) {
                    //app info
                    val updatedDevice = try {
                        // The device object from G.device is changed in place, so assignments made
                        // before an exception stay on it even though the database update is then
                        // skipped.
                        G.device.let { device ->
                            var fields = sms.toMutableList()
                            // Drops the leading keyword token, then the empties, so field position
                            // alone decides meaning: 0 model, 1 serial, 2 firmware, 3 IMEI, 4
                            // admin type.
                            fields = fields.slice(1..fields.lastIndex).toMutableList()
                            fields.removeAll(listOf(""))

                            for ((index, field) in fields.withIndex()) {
                                // Takes the text after the first "="; a field without "=" throws
                                // IndexOutOfBoundsException, which the surrounding catch turns
                                // into null and the message is dropped.
                                val value = field.trim().split("=")[1]
                                when (index) {
                                    0 -> device.model = value //model
                                    1 -> device.serial = value //serial
                                    2 -> device.firmware = value //firmware
                                    3 -> device.IMEI = value //imei
                                    // Only "0" gives ADMIN; any other value, e.g. "1", gives
                                    // SUPER_ADMIN.
                                    4 -> device.adminType = if (value == "0") AdminType.ADMIN else AdminType.SUPER_ADMIN
                                }
                            }
                            // A successful info reply always marks the device active and enabled,
                            // whatever was parsed.
                            device.activeType = ActiveType.ACTIVE
                            device.isEnable = true
                            device
                        }
                    } catch (e: Exception) { null }

                    if (updatedDevice === null)  return
                    // Fire-and-forget write on a fresh IO scope; nothing waits for it or reports
                    // its failure.
                    CoroutineScope(Dispatchers.IO).launch {
                        appRepository.updateDevice(updatedDevice)
                    }

                }else if (body !== null && sms !== null && sms.containsAny("arm", "disarm", "armstay")){
                    val words = sms.toMutableList()
                    words.removeAll(listOf(""))
                    // Finds the first exact arm, disarm or armstay token, which decides the new
                    // ActiveType.
                    val wordAt = words.indexOfFirst { it == "arm" || it == "disarm" || it == "armstay" }

                    val device = G.device
                    device.activeType = when(words[wordAt]){
                        "arm" -> ActiveType.ACTIVE
                        "disarm" -> ActiveType.INACTIVE
                        else -> ActiveType.SEMI_ACTIVE
                    }
                    // The token after the keyword, if any, becomes the controller tag; "disarm 5"
                    // sets INACTIVE and controlledBy "mobile-5", while a bare "arm" sets
                    // controlledBy to null.
                    device.controlledBy = words.getOrNull(wordAt + 1)?.let { "mobile-$it" }

                    CoroutineScope(Dispatchers.IO).launch {
                        appRepository.updateDevice(device)
                    }

                }else if (body !== null && sms !== null && sms.containsString("stat")){
                    val status = try {
                        G.device.let { device ->
                            val isLogic = device.deviceType == ConnectionType.AP
                            val newStatus = Status()

                            val words = sms.toMutableList()
                            words.removeAll(listOf(""))
                            // Each field is "name=value". For
                            // "stat;arm=2;tel=1;ac=0;spk=1;bat=80;out=101;ot=011", index 0 gives
                            // arm "arm" and controlledBy "2", tel true, AC false, SPK true, BAT
                            // 80, out "101", OT "011".
                            val fields = words.slice(1..words.lastIndex)

                            for ((index, field) in fields.withIndex()) {
                                val parts = field.trim().split("=")
                                val name = parts[0]
                                val value = parts[1]
                                when (index) {
                                    0 -> {
                                        newStatus.arm = name //arm
                                        // Here the arm state comes from the field name, while its
                                        // value becomes controlledBy without the "mobile-" prefix
                                        // used by the arm branch.
                                        device.activeType = when(name){
                                            "arm" -> ActiveType.ACTIVE
                                            "disarm" -> ActiveType.INACTIVE
                                            else -> ActiveType.SEMI_ACTIVE
                                        }
                                        device.controlledBy = value
                                    }
                                    1 -> newStatus.tel = value == "1" //tel
                                    2 -> newStatus.AC = value == "1"
                                    3 -> newStatus.SPK = value == "1"
                                    // A non-numeric battery value throws NumberFormatException, so
                                    // the whole status message is discarded; the last three fields
                                    // fall back to 0 instead.
                                    4 -> newStatus.BAT = value.toInt() //bat
                                    5 -> newStatus.out = value //out
                                    6 -> newStatus.OT = value //ot
                                    7 -> if(isLogic) newStatus.temp = value.toFloatOrNull() ?: 0f //temp
                                    8 -> if(isLogic) newStatus.humidity = value.toFloatOrNull() ?: 0f //Humi
                                    9 -> if(isLogic) newStatus.signal = value.toIntOrNull() ?: 0 //SG
                                }
                            }
                            Pair(newStatus, device)
                        }
                    } catch (e: Exception) { null }

                    if (status === null)  return

                    val (stat, device) = status
                    // The status row is keyed by the device id so each insert is tied to that
                    // device.
                    stat.id = G.device.id
                    CoroutineScope(Dispatchers.IO).launch {
                        appRepository.updateDevice(device)
                        appRepository.database.statusDao().insert(stat)

                        //Output state
                        val outState: String = stat.out
                        // Each character maps to output "o1", "o2", ...; with out "101", o1 and o3
                        // become ACTIVE and o2 INACTIVE, stored as enum ordinals.
                        for (i in outState.indices){
                            val state = if (outState[i] == '1') ActiveType.ACTIVE else ActiveType.INACTIVE
                            appRepository.database.outputDao().updateActiveType(G.device.id, "o${i+1}", state.ordinal)
                        }

                        //Output type
                        val outType: String = stat.OT
                        for (i in outType.indices){
                            // With OT "011", o1 becomes TEMPORARY and o2, o3 PERMANENT; only '1'
                            // means permanent.
                            val type = if (outType[i] == '1') OutputType.PERMANENT else OutputType.TEMPORARY
                            appRepository.database.outputDao().updateOutputType(G.device.id, "o${i+1}", type.ordinal)
                        }
                    }

                }else if (body !== null && sms !== null && sms.containsString("setting")){

                    val parsedSettings = try{
                        // The !! throws when the device id is null; the catch below then drops the
                        // message.
                        val setting = Setting(G.device.id!!)
                        val chirp = Chirp(G.device.id!!)

                        //setting: dly;sps;bp;atime;dtime;chr1;chr2;chr3;
                        var fields = sms.toMutableList()
                        fields= fields.slice(1..fields.lastIndex).toMutableList()
                        fields.removeAll(listOf(""))

                        for ((index, field) in fields.withIndex()) {
                            val trimmed = field.trim()
                            // Accepts both "dly=1" and bare "1" forms by taking the text after "="
                            // when present.
                            var value = if (trimmed.contains("=")) trimmed.split("=")[1] else trimmed
                            when (index) {
                                0 -> setting.isDelayEnable = value == "1" // delay
                                1 -> setting.isSpeakerEnable = value == "1" // speaker
                                2 -> setting.isDingDongEnable = value == "1" // bip
                                3 -> setting.alarmTime = value.toInt() //alarm time
                                4 -> setting.delayTime = value.toInt() //delay time
                                5 -> {
                                    // Indices 5 to 7 are four-character flag strings, one per
                                    // ActiveType group; "1010" sets isInactive and isAlarmEnable
                                    // true and both speaker flags false. Shorter strings throw and
                                    // discard the whole setting reply.
                                    val flags = value.toCharArray()
                                    chirp.isInactive = flags[0] == '1'
                                    chirp.isExternalSpeakerEnable = flags[1] == '1'
                                    chirp.isAlarmEnable = flags[2] == '1'
                                    chirp.isInternalSpeakerEnable = flags[3] == '1'
                                }
                                6 -> {
                                    val flags = value.toCharArray()
                                    chirp.isInactiveSemiActive = flags[0] == '1'
                                    chirp.isExternalSpeakerEnableSemiActive = flags[1] == '1'
                                    chirp.isAlarmEnableSemiActive = flags[2] == '1'
                                    chirp.isInternalSpeakerEnableSemiActive = flags[3] == '1'
                                }
                                7 -> {
                                    val flags = value.toCharArray()
                                    chirp.isInactiveInActive = flags[0] == '1'
                                    chirp.isExternalSpeakerEnableInActive = flags[1] == '1'
                                    chirp.isAlarmEnableInActive = flags[2] == '1'
                                    chirp.isInternalSpeakerEnableInActive = flags[3] == '1'
                                }
                            }
                        }
                        Pair(setting, chirp)
                    }catch (e: Exception){ null }

                    if (parsedSettings === null)  return
                    val (setting, chirp) = parsedSettings
                    // Setting and chirp are both built from one message and inserted together,
                    // setting first.
                    CoroutineScope(Dispatchers.IO).launch {
                        appRepository.database.settingDao().insertSetting(setting)
                        appRepository.database.chirpDao().insert(chirp)
                    }

                }else if (body !== null && sms !== null && sms.containsString("out")) {

                    //setOutputs
                    var words = sms.toMutableList()
                    words.removeAll(listOf(""))
                    // remove drops only the first "out" token, while every "ok" token is removed.
                    words.remove("out")
                    words.removeAll(listOf("ok"))

                    // The first remaining token names one output, e.g. "o2=1" marks o2 ACTIVE; any
                    // value other than "1" means INACTIVE.
                    val name = words[0].split("=")[0]
                    val state = if (words[0].split("=")[1] == "1") ActiveType.ACTIVE.ordinal else ActiveType.INACTIVE.ordinal
                    CoroutineScope(Dispatchers.IO).launch {
                        appRepository.database.outputDao().updateActiveType(G.device.id, name, state)
                    }

                }else if (body !== null && sms !== null && sms.containsString("gsmsetting")){

                    //gsm settings
                    val gsm = parseGsm(sms) ?: return

                    CoroutineScope(Dispatchers.IO).launch {
                        appRepository.database.gsmDao().insert(gsm)
                    }

                }else if (body !== null && sms !== null && sms.containsString("datesetting")) {

                    //date settings
                    val dateSetting = parseInfo(sms) ?: return

                    CoroutineScope(Dispatchers.IO).launch {
                        appRepository.database.infoDao().insertInfo(dateSetting)
                    }

                }else if (body !== null && sms !== null && sms.containsString("zonesetting")) {

                    zones.addAll(sms)
                    if (sms.last() != "ok") return

                    // A failed parse clears the zone buffer before returning, so the next reply
                    // starts fresh.
                    val parsed = parseZones(zones) ?: run { zones.clear(); return }

                    val zoneList = parsed.first
                    val delayZone = parsed.second
                    val dingDongZone = parsed.third

                    zones.clear()

                    CoroutineScope(Dispatchers.IO).launch {
                        //update database
                        appRepository.database.zoneDao().deleteAndUpdate(G.device.id!!, zoneList)
                        appRepository.updateZoneDelay(delayZone)
                        appRepository.updateZoneDingDong(dingDongZone)
                    }

                }else if (body !== null && sms !== null && sms.containsAny("اعتبار", "postpaid")){

                    // Matched by either of two keywords, one of them non-Latin; parseSim returning
                    // null ends handling.
                    val sim = parseSim(sms) ?: return
                    CoroutineScope(Dispatchers.IO).launch {
                        appRepository.database.simDao().insert(sim)
                    }

                }else if (body !== null && sms !== null && sms.containsString("chr")) {

                    // The last token becomes the dialog title; the context must be a MainActivity,
                    // or the cast throws ClassCastException.
                    val title = sms.last()
                    ConfirmDialogFragment.companion.create("SIM_MESSAGE", title).show(
                        (context as MainActivity).supportFragmentManager, ""
                    )

                }else if (body !== null && sms !== null && sms.containsString("chirp")) {

                    val chirp = parseChirp(sms) ?: return

                    CoroutineScope(Dispatchers.IO).launch {
                        appRepository.database.chirpDao().insert(chirp)
                    }
                }else if (body !== null && sms !== null && sms.containsString("contacts")) {

                    contacts.addAll(sms)
                    if (sms.last() != "ok") return

                    // The buffered contacts are parsed only after a part ending in "ok" has been
                    // appended.
                    val callers = parseCalls(contacts) ?: return

                    contacts.clear()
                    CoroutineScope(Dispatchers.IO).launch {
                        // Caller records are handed over as a mutable list to replace the stored
                        // set in one call.
                        appRepository.updateAll(callers.toMutableList())
                    }
                }else if (body !== null && sms !== null && sms.containsString("admins")){

                    admins.addAll(sms)
                    if (sms.last() != "ok") return

                    // Same multi-part pattern as contacts, using the admins buffer.
                    val adminList = parseAdmins(admins) ?: return

                    admins.clear()
                    CoroutineScope(Dispatchers.IO).launch {
                        appRepository.updateAllAdmins(adminList.toMutableList())
                    }
                }else if (body !== null && sms !== null && sms.containsString("outsetting")) {

                    outputSettings.addAll(sms)
                    if (sms.last() != "ok") return

                    val outputs = parseOutputs(outputSettings) ?: return

                    outputSettings.clear()
                    CoroutineScope(Dispatchers.IO).launch {
                        // Replaces all output rows of this device with the parsed ones.
                        appRepository.database.outputDao().replaceOutputs(G.device.id!!, outputs)
                    }

                }else if (body !== null && sms !== null && sms.containsString("rmtsetting")) {

                    remotes.addAll(sms)
                    if (sms.last() != "ok") return

                    // parseRemote yields the remote list plus the report-enable flag, both written
                    // for this device.
                    val (remoteList, enable) = parseRemote(remotes) ?: return

                    remotes.clear()
                    CoroutineScope(Dispatchers.IO).launch {
                        appRepository.database.remoteDao().deleteAndUpdate(G.device.id!!, remoteList)
                        appRepository.database.deviceDao().setRemoteReportEnable(G.device.id!!, enable)
                    }

                }else if ((body !== null && sms !== null && sms.containsString("\u0622\u0698\u06cc\u0631"))
                        || parseSmsMessage(data).first?.contains("\u0622\u0698\u06cc\u0631!") == true) {

                    // fails fast when the repository was not injected
                    appRepository
                    // When the body was null the message becomes an empty string, since the empty
                    // fallback list joins to "".
                    val message = (sms ?: arrayListOf()).joinToString(" ")
                    // The rebuilt text has single spaces in place of the original separators and
                    // is lowercased.
                    G.messages.setValue(message)

                }else if (body !== null && sms !== null && sms.containsString("rfzsetting")) {

                    bisims.addAll(sms)
                    if (sms.last() != "ok") return

                    // Same multi-part pattern, using the bisims buffer and storing through
                    // ixledorDao.
                    val ixledors = parseBisims(bisims) ?: return

                    bisims.clear()
                    CoroutineScope(Dispatchers.IO).launch {
                        appRepository.database.ixledorDao().deleteAndUpdate(G.device.id!!, ixledors)
                    }

                }else if (body !== null && sms !== null && sms.containsString("stop")){

                    // Sets G.messages to null.
                    G.messages.setValue(null)

                }else if (body !== null && sms !== null && sms.containsString("system")){
                    // Messages containing "system" end handling here, so they never reach the
                    // firmware branches below.
                    return

                }else if (body !== null && sms !== null && sms.containsString("firmware")
                        && sms.containsString("successfully")){

                    //firmware update
                    Toast.makeText(context, sms.joinToString(" "), Toast.LENGTH_LONG).show()
                    // The last token is taken as the version, already lowercased by the tokenizing
                    // step.
                    val version = sms.last()
                    G.device.firmware = version
                    CoroutineScope(Dispatchers.IO).launch {
                        // Only G.device is changed here; updateCurrentDevice is then called on IO.
                        appRepository.updateCurrentDevice()
                    }

                }else if (body !== null && sms !== null && sms.containsString("update!")) {

                    //firmware update
                    Toast.makeText(context, sms.joinToString(" "), Toast.LENGTH_LONG).show()
                    // Without a pending firmware value the toast is still shown but the device is
                    // left unchanged.
                    if (G.pendingFirmware === null) return

                    // The stored firmware becomes the string form of G.pendingFirmware, not text
                    // from the SMS.
                    G.device.firmware = G.pendingFirmware.toString()
                    CoroutineScope(Dispatchers.IO).launch { appRepository.updateCurrentDevice() }
                }
            }
        }
    }
}
