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

class SmsReceiver : HiltSmsReceiverBase() {

    @Inject
    lateinit var appRepository: AppRepository

    @Inject
    lateinit var smsHandler: SmsSender

    val contacts: ArrayList<String> = arrayListOf()
    val admins: ArrayList<String> = arrayListOf()
    val outputSettings: ArrayList<String> = arrayListOf()
    val remotes: ArrayList<String> = arrayListOf()
    val bisims: ArrayList<String> = arrayListOf()
    val zones: ArrayList<String> = arrayListOf()

    @SuppressLint("InlinedApi")
    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        if (intent !== null && intent.action == Telephony.Sms.Intents.SMS_RECEIVED_ACTION) {

            if (!G.hasDevice())  return

            val data: Bundle? = intent.extras
            if (data !== null) {

                // fails fast when the SMS handler was not injected
                smsHandler

                val parts = parseSmsMessage(data)
                val format = parts.first
                val sms: List<String>? = format?.split(";", ":", ",", " ")?.map { it.lowercase(Locale.getDefault()).trim() }

                if (format !== null && sms !== null && sms.containsString("info")) {
                    //app info
                    val dev = try {
                        G.device.let { c ->
                            var temp = sms.toMutableList()
                            temp = temp.slice(1..temp.lastIndex).toMutableList()
                            temp.removeAll(listOf(""))

                            for ((index, i) in temp.withIndex()) {
                                val con = i.trim().split("=")[1]
                                when (index) {
                                    0 -> c.model = con //model
                                    1 -> c.serial = con //serial
                                    2 -> c.firmware = con //firmware
                                    3 -> c.IMEI = con //imei
                                    4 -> c.adminType = if (con == "0") AdminType.ADMIN else AdminType.SUPER_ADMIN
                                }
                            }
                            c.activeType = ActiveType.ACTIVE
                            c.isEnable = true
                            c
                        }
                    } catch (e: Exception) { null }

                    if (dev === null)  return
                    CoroutineScope(Dispatchers.IO).launch {
                        appRepository.updateDevice(dev)
                    }

                }else if (format !== null && sms !== null && sms.containsAny("arm", "disarm", "armstay")){
                    val temp = sms.toMutableList()
                    temp.removeAll(listOf(""))
                    val at = temp.indexOfFirst { it == "arm" || it == "disarm" || it == "armstay" }

                    val dev = G.device
                    dev.activeType = when(temp[at]){
                        "arm" -> ActiveType.ACTIVE
                        "disarm" -> ActiveType.INACTIVE
                        else -> ActiveType.SEMI_ACTIVE
                    }
                    dev.controlledBy = temp.getOrNull(at + 1)?.let { "mobile-$it" }

                    CoroutineScope(Dispatchers.IO).launch {
                        appRepository.updateDevice(dev)
                    }

                }else if (format !== null && sms !== null && sms.containsString("stat")){
                    val status = try {
                        G.device.let { c ->
                            val isLogic = c.deviceType == ConnectionType.AP
                            val status1 = Status()

                            val temp = sms.toMutableList()
                            temp.removeAll(listOf(""))
                            val rcv = temp.slice(1..temp.lastIndex)

                            for ((index, i) in rcv.withIndex()) {
                                val parts = i.trim().split("=")
                                val name = parts[0]
                                val con = parts[1]
                                when (index) {
                                    0 -> {
                                        status1.arm = name //arm
                                        c.activeType = when(name){
                                            "arm" -> ActiveType.ACTIVE
                                            "disarm" -> ActiveType.INACTIVE
                                            else -> ActiveType.SEMI_ACTIVE
                                        }
                                        c.controlledBy = con
                                    }
                                    1 -> status1.tel = con == "1" //tel
                                    2 -> status1.AC = con == "1"
                                    3 -> status1.SPK = con == "1"
                                    4 -> status1.BAT = con.toInt() //bat
                                    5 -> status1.out = con //out
                                    6 -> status1.OT = con //ot
                                    7 -> if(isLogic) status1.temp = con.toFloatOrNull() ?: 0f //temp
                                    8 -> if(isLogic) status1.humidity = con.toFloatOrNull() ?: 0f //Humi
                                    9 -> if(isLogic) status1.signal = con.toIntOrNull() ?: 0 //SG
                                }
                            }
                            Pair(status1, c)
                        }
                    } catch (e: Exception) { null }

                    if (status === null)  return

                    val (s, c) = status
                    s.id = G.device.id
                    CoroutineScope(Dispatchers.IO).launch {
                        appRepository.updateDevice(c)
                        appRepository.database.statusDao().insert(s)

                        //Output state
                        val outState: String = s.out
                        for (i in outState.indices){
                            val state = if (outState[i] == '1') ActiveType.ACTIVE else ActiveType.INACTIVE
                            appRepository.database.outputDao().updateActiveType(G.device.id, "o${i+1}", state.ordinal)
                        }

                        //Output type
                        val outType: String = s.OT
                        for (i in outType.indices){
                            val type = if (outType[i] == '1') OutputType.PERMANENT else OutputType.TEMPORARY
                            appRepository.database.outputDao().updateOutputType(G.device.id, "o${i+1}", type.ordinal)
                        }
                    }

                }else if (format !== null && sms !== null && sms.containsString("setting")){

                    val parsedSettings = try{
                        val s = Setting(G.device.id!!)
                        val c = Chirp(G.device.id!!)

                        //setting: dly;sps;bp;atime;dtime;chr1;chr2;chr3;
                        var temp = sms.toMutableList()
                        temp= temp.slice(1..temp.lastIndex).toMutableList()
                        temp.removeAll(listOf(""))

                        for ((index, i) in temp.withIndex()) {
                            val trim = i.trim()
                            var con = if (trim.contains("=")) trim.split("=")[1] else trim
                            when (index) {
                                0 -> s.isDelayEnable = con == "1" // delay
                                1 -> s.isSpeakerEnable = con == "1" // speaker
                                2 -> s.isDingDongEnable = con == "1" // bip
                                3 -> s.alarmTime = con.toInt() //alarm time
                                4 -> s.delayTime = con.toInt() //delay time
                                5 -> {
                                    val con1 = con.toCharArray()
                                    c.isInactive = con1[0] == '1'
                                    c.isExternalSpeakerEnable = con1[1] == '1'
                                    c.isAlarmEnable = con1[2] == '1'
                                    c.isInternalSpeakerEnable = con1[3] == '1'
                                }
                                6 -> {
                                    val con1 = con.toCharArray()
                                    c.isInactiveSemiActive = con1[0] == '1'
                                    c.isExternalSpeakerEnableSemiActive = con1[1] == '1'
                                    c.isAlarmEnableSemiActive = con1[2] == '1'
                                    c.isInternalSpeakerEnableSemiActive = con1[3] == '1'
                                }
                                7 -> {
                                    val con1 = con.toCharArray()
                                    c.isInactiveInActive = con1[0] == '1'
                                    c.isExternalSpeakerEnableInActive = con1[1] == '1'
                                    c.isAlarmEnableInActive = con1[2] == '1'
                                    c.isInternalSpeakerEnableInActive = con1[3] == '1'
                                }
                            }
                        }
                        Pair(s, c)
                    }catch (e: Exception){ null }

                    if (parsedSettings === null)  return
                    val (setting, chirp) = parsedSettings
                    CoroutineScope(Dispatchers.IO).launch {
                        appRepository.database.settingDao().insertSetting(setting)
                        appRepository.database.chirpDao().insert(chirp)
                    }

                }else if (format !== null && sms !== null && sms.containsString("out")) {

                    //setOutputs
                    var temp = sms.toMutableList()
                    temp.removeAll(listOf(""))
                    temp.remove("out")
                    temp.removeAll(listOf("ok"))

                    val name = temp[0].split("=")[0]
                    val state = if (temp[0].split("=")[1] == "1") 1 else 0
                    CoroutineScope(Dispatchers.IO).launch {
                        appRepository.database.outputDao().updateActiveType(G.device.id, name, state)
                    }

                }else if (format !== null && sms !== null && sms.containsString("gsmsetting")){

                    //gsm settings
                    val gsm = parseGsm(sms) ?: return

                    CoroutineScope(Dispatchers.IO).launch {
                        appRepository.database.gsmDao().insert(gsm)
                    }

                }else if (format !== null && sms !== null && sms.containsString("datesetting")) {

                    //date settings
                    val dateSetting = parseInfo(sms) ?: return

                    CoroutineScope(Dispatchers.IO).launch {
                        appRepository.database.infoDao().insertInfo(dateSetting)
                    }

                }else if (format !== null && sms !== null && sms.containsString("zonesetting")) {

                    zones.addAll(sms)
                    if (sms.last() != "ok") return

                    val parsed = parseZones(zones) ?: run { zones.clear(); return }

                    val setting = parsed.first
                    val dly = parsed.second
                    val dip = parsed.third

                    zones.clear()

                    CoroutineScope(Dispatchers.IO).launch {
                        //update database
                        appRepository.database.zoneDao().deleteAndUpdate(G.device.id!!, setting)
                        appRepository.updateZoneDelay(dly)
                        appRepository.updateZoneDingDong(dip)
                    }

                }else if (format !== null && sms !== null && sms.containsAny("اعتبار", "postpaid")){

                    val sim = parseSim(sms) ?: return
                    CoroutineScope(Dispatchers.IO).launch {
                        appRepository.database.simDao().insert(sim)
                    }

                }else if (format !== null && sms !== null && sms.containsString("chr")) {

                    val title = sms.last()
                    ConfirmDialogFragment.companion.create("SIM_MESSAGE", title).show(
                        (context as MainActivity).supportFragmentManager, ""
                    )

                }else if (format !== null && sms !== null && sms.containsString("chirp")) {

                    val chirp = parseChirp(sms) ?: return

                    CoroutineScope(Dispatchers.IO).launch {
                        appRepository.database.chirpDao().insert(chirp)
                    }
                }else if (format !== null && sms !== null && sms.containsString("contacts")) {

                    contacts.addAll(sms)
                    if (sms.last() != "ok") return

                    val callers = parseCalls(contacts) ?: return

                    contacts.clear()
                    CoroutineScope(Dispatchers.IO).launch {
                        appRepository.updateAll(callers.toMutableList())
                    }
                }else if (format !== null && sms !== null && sms.containsString("admins")){

                    admins.addAll(sms)
                    if (sms.last() != "ok") return

                    val adminList = parseAdmins(admins) ?: return

                    admins.clear()
                    CoroutineScope(Dispatchers.IO).launch {
                        appRepository.updateAllAdmins(adminList.toMutableList())
                    }
                }else if (format !== null && sms !== null && sms.containsString("outsetting")) {

                    outputSettings.addAll(sms)
                    if (sms.last() != "ok") return

                    val setting = parseOutputs(outputSettings) ?: return

                    outputSettings.clear()
                    CoroutineScope(Dispatchers.IO).launch {
                        appRepository.database.outputDao().replaceOutputs(G.device.id!!, setting)
                    }

                }else if (format !== null && sms !== null && sms.containsString("rmtsetting")) {

                    remotes.addAll(sms)
                    if (sms.last() != "ok") return

                    val (setting, enable) = parseRemote(remotes) ?: return

                    remotes.clear()
                    CoroutineScope(Dispatchers.IO).launch {
                        appRepository.database.remoteDao().deleteAndUpdate(G.device.id!!, setting)
                        appRepository.database.deviceDao().setRemoteReportEnable(G.device.id!!, enable)
                    }

                }else if ((format !== null && sms !== null && sms.containsString("\u0622\u0698\u06cc\u0631"))
                        || parseSmsMessage(data).first?.contains("\u0622\u0698\u06cc\u0631!") == true) {

                    // fails fast when the repository was not injected
                    appRepository
                    val message = (sms ?: arrayListOf()).joinToString(" ")
                    G.messages.setValue(message)

                }else if (format !== null && sms !== null && sms.containsString("rfzsetting")) {

                    bisims.addAll(sms)
                    if (sms.last() != "ok") return

                    val setting = parseBisims(bisims) ?: return

                    bisims.clear()
                    CoroutineScope(Dispatchers.IO).launch {
                        appRepository.database.ixledorDao().deleteAndUpdate(G.device.id!!, setting)
                    }

                }else if (format !== null && sms !== null && sms.containsString("stop")){

                    G.messages.setValue(null)

                }else if (format !== null && sms !== null && sms.containsString("system")){
                    return

                }else if (format !== null && sms !== null && sms.containsString("firmware")
                        && sms.containsString("successfully")){

                    //firmware update
                    Toast.makeText(context, sms.joinToString(" "), Toast.LENGTH_LONG).show()
                    val version = sms.last()
                    G.device.firmware = version
                    CoroutineScope(Dispatchers.IO).launch {
                        appRepository.updateCurrentDevice()
                    }

                }else if (format !== null && sms !== null && sms.containsString("update!")) {

                    //firmware update
                    Toast.makeText(context, sms.joinToString(" "), Toast.LENGTH_LONG).show()
                    if (G.pendingId === null) return

                    G.device.firmware = G.pendingId.toString()
                    CoroutineScope(Dispatchers.IO).launch { appRepository.updateCurrentDevice() }
                }
            }
        }
    }
}
