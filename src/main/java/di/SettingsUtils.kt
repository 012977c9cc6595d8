/*
 * Collects Kotlin extension helpers for Android dialogs, views, keyboards and fragments, plus
 * string codecs and parsers that turn a device's multi-line text reply into model objects. Each
 * parser copies the reply list, strips its header line, blank lines and "ok", then reads the
 * remaining entries by position as name=value pairs. Most replies end with hex-encoded UTF-16
 * titles, which decodeHexString turns back into text. Every parser builds its models with
 * G.device.id, so that id must be set first. Any exception while parsing makes a parser return
 * null, never a partial result.
 */
@file:JvmName("SettingsUtils")

package di

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.telephony.SmsMessage
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import app.elrato.security.admin.Admin
import app.elrato.security.ixledor.Ixledor
import app.elrato.security.call.Call
import app.elrato.security.chirp.Chirp
import app.elrato.security.info.Info
import app.elrato.security.main.MainActivity
import app.elrato.security.output.Output
import app.elrato.security.remote.Remote
import app.elrato.security.sim.Gsm
import app.elrato.security.sim.Sim
import app.elrato.security.utils.G
import app.elrato.security.zone.Zone
import app.ixledor.ui.SecurityMode
import org.apache.commons.codec.DecoderException
import org.apache.commons.codec.binary.Hex
import l2.OutputType
import app.device.db.ActiveType
import r2.ZoneType
import java.math.BigDecimal
import java.nio.charset.StandardCharsets
import java.util.Locale

/**
 * Sets the dialog window to a share of the display width in pixels with content height, e.g. 1080
 * px and 0.9 give 972 px. It must run once the dialog and its window exist, since both are
 * force-unwrapped.
 */
fun DialogFragment.setDialogWidthFraction(fraction: Double = 0.9) {
    val params = dialog!!.window!!.attributes
    val displayMetrics = DisplayMetrics()
    requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
    val width = displayMetrics.widthPixels
    params.width = (width * fraction).toInt()
    params.height = WindowManager.LayoutParams.WRAP_CONTENT
    // Assigning the attributes back to the window is what applies the new width and height.
    dialog!!.window!!.attributes = params
}

fun View.showView() {
    visibility = View.VISIBLE
}

fun View.hideView() {
    visibility = View.GONE
}

/**
 * Focus comes first so the input method has a view to attach to, and the cursor is then placed
 * after the last character.
 */
fun EditText.showKeyboard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_FORCED)
    setSelection(text.length)
}

/**
 * Hiding goes through the view's window token, so the view must be attached to a window.
 */
fun EditText.hideKeyboard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun DialogFragment.clearDialogBackground() {
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
}

fun Fragment.showToast(message: String?) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

fun AppCompatActivity.showActivityToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * Pads to at least two digits without cutting longer values: 7 gives "07" and 123 stays "123".
 */
fun Int.formatTwoDigits(): String {
    return String.format("%02d", this)
}

/**
 * Parses the string as a decimal number, writes it in binary and left-pads it with zeros to the
 * given length, e.g. "5" with 7 gives "0000101". Longer binary is not truncated, and non-numeric
 * text throws NumberFormatException.
 */
fun String.toPaddedBinary(length: Int): String {
    return Integer.toBinaryString(Integer.parseInt(this)).run {
        String.format("%${length}s", this).replace(' ', '0')
    }
}

// hex digits -> UTF-16 bytes -> text
@Throws(DecoderException::class)
fun String.decodeHexString(): String {
    // Hex.decodeHex throws DecoderException on an odd digit count or a non-hex character, and the
    // UTF-16 charset reads a byte-order mark if present, otherwise big-endian.
    return String(Hex.decodeHex(toCharArray()), StandardCharsets.UTF_16)
}

/**
 * Writes each UTF-16 char as exactly four lowercase hex digits: OR with 0x10000 forces five digits
 * and the leading "1" is dropped, so 'A' (0x41) gives "10041" and then "0041".
 */
fun String.encodeHexUtf16(): String {
    return buildString {
        toCharArray().forEach { char ->
            append(Integer.toHexString(0x10000 or char.code).substring(1))
        }
    }
}

/**
 * Swaps * for s and # for m.
 */
fun String.encodeSpecialChars(): String {
    return this.replace("*", "s")
        .replace("#", "m")
}

/**
 * Turns every s into * and every m into #, reversing encodeSpecialChars; parseGsm applies it to
 * its first two values.
 */
fun String.decodeSpecialChars(): String {
    return this.replace("s", "*")
        .replace("m", "#")
}

// sign followed by a count of quarter hours
fun String.formatQuarterValue(): String {
    // The first character is always taken as the sign and the rest is parsed as a float, so input
    // shorter than two characters or a non-numeric rest throws.
    val operator = substring(0, 1)
    val value = substring(1).toFloat() / 4
    // "+22" is 5.5 quarters-to-hours and gives "+5.5", and "-20" gives "-5". "+23" (5.75) keeps
    // both decimals, so sending it back (times 4) gives 23 again. Locale.ENGLISH keeps the dot as separator.
    return StringBuilder(operator).append(
        if (value % 1 == 0f)
            value.toInt().toString()
        else
            String.format(
                Locale.ENGLISH,
                "%.${BigDecimal(value.toString()).scale().coerceAtMost(2)}f",
                value
            )
    ).toString()
}

/**
 * Returns the first child fragment of the fragment in the container with this id; it throws if the
 * container holds no fragment or that fragment has no children.
 */
fun AppCompatActivity.findFragmentAt(@IdRes id: Int): Fragment {
    return supportFragmentManager.findFragmentById(id)!!.childFragmentManager.fragments[0]
}

/**
 * Returns the live value stored under the key in the current back stack entry's saved state,
 * throwing if there is no current entry.
 */
fun Fragment.getResultState(key: String = "result"): MutableLiveData<Any?> {
    val savedStateHandle = findNavController().currentBackStackEntry?.savedStateHandle
    return savedStateHandle?.getLiveData(key)!!
}

/**
 * Splits wherever a non-digit is followed by a digit, takes the second piece and drops one leading
 * zero: "abc0123" gives "123", "a007" gives "07". Null input gives null, and input with no such
 * boundary throws.
 */
fun extractTrimmedValue(input: String?): String? {
    val parts = input?.split(Regex("(?<=\\D)(?=\\d)"))
    val trimmedValue = parts?.get(1)
    return when {
        trimmedValue?.startsWith("0") == true -> trimmedValue.substring(1)
        else -> trimmedValue
    }
}

/**
 * After cleaning, each admin has three entry lines followed by one title line per admin at the
 * end, so three quarters of the lines are entries: two admins make eight lines and six entries.
 * Lines cycle through name=number, a report value padded to seven binary digits, and a raw alarm
 * type.
 */
fun parseAdmins(input: List<String>): List<Admin>? {
    try {
        val list = mutableListOf<Admin>()
        val data = input.toMutableList()
        var admin: Admin? = null
        // removeAll drops every header and blank line, while remove("ok") drops only the first
        // "ok".
        data.removeAll(listOf("admins"))
        data.removeAll(listOf(""))
        data.remove("ok")
        val size = data.size * 3 / 4
        for (i in 0..<size) {
            val line = data[i].trim()
            if (i % 3 == 0) {
                admin = Admin(G.device.id!!)
                admin.name = line.split("=")[0]
                admin.number = line.split("=")[1]
                list.add(admin)
            }

            if (i % 3 == 1) {
                admin?.apply {
                    outputReports = line.toPaddedBinary(7)
                }
            }

            if (i % 3 == 2) {
                admin?.apply {
                    alarmType = line
                }
            }
        }
        // titles sit at the end of the reply, in reverse order to the entries
        if (list.lastIndex >= 0) {
            // Walks both lists from the end, so the last title goes to the last admin: with two
            // admins, data[7] fills list[1] and data[6] fills list[0]. The text after "=" is
            // trimmed and hex-decoded.
            repeat((0..list.lastIndex).count()) {
                list[list.lastIndex - it]
                    .title = data[data.lastIndex - it].split("=")[1].trim().decodeHexString()
            }
        }
        return list
    } catch (e: Exception) {
        return null
    }
}

/**
 * Each item has two entry lines plus one title line, hence two thirds of the lines are entries.
 * The first line's value supplies a two-character option and a third digit that indexes
 * SecurityMode.values(); e.g. "021" gives option "02" and the state at index 1. The second line
 * "1" means active, anything else inactive.
 */
fun parseBisims(input: List<String>): List<Ixledor>? {
    try {
        val list = mutableListOf<Ixledor>()
        val data = input.toMutableList()
        var ixledor: Ixledor? = null
        data.removeAll(listOf("rfzsetting"))
        data.removeAll(listOf(""))
        data.remove("ok")
        val size = data.size * 2 / 3
        for (i in 0..<size) {
            val line = data[i].trim()
            if (i % 2 == 0) {
                ixledor = Ixledor(G.device.id!!)
                ixledor.name = line.split("=")[0]
                line.split("=")[1].toCharArray().apply {
                    ixledor.ixledorOption = "${this[0]}${this[1]}"
                    ixledor.ixledorState = SecurityMode.values()[this[2].toString().toInt()]
                }
                list.add(ixledor)
            }

            if (i % 2 == 1) {
                ixledor?.apply {
                    activeType = if (line == "1") ActiveType.ACTIVE else ActiveType.INACTIVE
                }
            }
        }
        if (list.lastIndex >= 0) {
            repeat((0..list.lastIndex).count()) {
                val line = data[data.lastIndex - it].split("=")[1].trim()
                list[list.lastIndex - it].title = line.decodeHexString()
            }
        }
        return list
    } catch (e: Exception) {
        return null
    }
}

fun parseChirp(input: List<String>): Chirp? {
    return try {
        val chirp = Chirp(G.device.id!!)
        val data = input.toMutableList().apply {
            removeAt(0)
            removeAll(listOf(""))
            remove("ok")
        }
        data.forEachIndexed { index, element ->
            when (index) {
                0 -> {
                    element.toCharArray().apply {
                        chirp.isInactive = this[0] == '1'
                        chirp.isExternalSpeakerEnable = this[1] == '1'
                        chirp.isAlarmEnable = this[2] == '1'
                        chirp.isInternalSpeakerEnable = this[3] == '1'
                    }
                }

                1 -> {
                    element.toCharArray().apply {
                        chirp.isInactiveSemiActive = this[0] == '1'
                        chirp.isExternalSpeakerEnableSemiActive = this[1] == '1'
                        chirp.isAlarmEnableSemiActive = this[2] == '1'
                        chirp.isInternalSpeakerEnableSemiActive = this[3] == '1'
                    }
                }

                2 -> {
                    element.toCharArray().apply {
                        chirp.isInactiveInActive = this[0] == '1'
                        chirp.isExternalSpeakerEnableInActive = this[1] == '1'
                        chirp.isAlarmEnableInActive = this[2] == '1'
                        chirp.isInternalSpeakerEnableInActive = this[3] == '1'
                    }
                }
            }
        }
        chirp
    } catch (e: Exception) {
        null
    }
}

/**
 * Uses the same two-lines-plus-title layout as parseBisims; the second line's first character
 * enables SMS and its second enables calls.
 */
fun parseCalls(input: List<String>): List<Call>? {
    try {
        val list = mutableListOf<Call>()
        val data = input.toMutableList()
        var call: Call? = null
        data.removeAll(listOf("contacts"))
        data.removeAll(listOf(""))
        data.remove("ok")
        val size = data.size * 2 / 3
        for (i in 0..<size) {
            val line = data[i].trim()
            if (i % 2 == 0) {
                call = Call(G.device.id!!)
                call.name = line.split("=")[0]
                call.number = line.split("=")[1]
                list.add(call)
            }

            if (i % 2 == 1) {
                // The chars label lets the nested apply blocks index the char array instead of the
                // Call receiver.
                line.toCharArray().apply chars@{
                    call?.apply {
                        smsIsEnable = this@chars[0] == '1'
                    }
                    call?.apply {
                        callIsEnable = this@chars[1] == '1'
                    }
                }
            }
        }
        if (list.lastIndex >= 0) {
            repeat((0..list.lastIndex).count()) {
                val line = data[data.lastIndex - it].split("=")[1].trim()
                list[list.lastIndex - it].title = line.decodeHexString()
            }
        }
        return list
    } catch (e: Exception) {
        return null
    }
}

fun parseGsm(input: List<String>): Gsm? {
    return try {
        val gsm = Gsm(G.device.id!!)
        gsm.id = G.device.id
        val data = input.toMutableList().apply {
            removeAt(0)
            removeAll(listOf(""))
            removeAll(listOf("ok"))
        }
        // the last entry is the bare report time
        val length = data.size - 1
        // Every line before the last must contain "=", or the split index throws and the whole
        // parse returns null; lines past index 5 are read but not stored.
        for (i in 0..<length) {
            val line = data[i]
                .trim()
                .split("=")[1]
            when (i) {
                0 -> {
                    gsm.remainCode = line.decodeSpecialChars()
                }

                1 -> {
                    gsm.chargeCode = line.decodeSpecialChars()
                }

                2 -> {
                    gsm.countryCode = line
                }

                3 -> {
                    gsm.cityCode = line
                }

                4 -> {
                    gsm.callCount = line.toInt()
                }

                5 -> {
                    gsm.isReportEnable = line == "1"
                }
            }
        }
        // The final line is parsed whole as an integer, so extra text there makes the parse fail.
        gsm.reportTime = data.last().toInt()
        gsm
    } catch (e: Exception) {
        null
    }
}

/**
 * Reads date, time and timezone by position; "12-30" becomes "12:30" and a timezone of "+14"
 * quarter hours becomes "+3.5".
 */
fun parseInfo(input: List<String>): Info? {
    return try {
        val info = Info(G.device.id!!)
        info.id = G.device.id
        val data = input.toMutableList().apply {
            removeAt(0)
            removeAll(listOf("ok"))
            removeAll(listOf(""))
        }
        // Every remaining line, not only the first three, must contain "=", or the parse returns
        // null.
        data.forEachIndexed { index, s ->
            val line = data[index]
                .trim()
                .split("=")[1]
            when (index) {
                0 -> {
                    info.date = line
                }

                1 -> {
                    info.time = line.replace("-", ":")
                }

                2 -> {
                    info.timezone = line.formatQuarterValue()
                }
            }
        }
        info
    } catch (e: Exception) {
        null
    }
}

/**
 * The first half of the cleaned lines are name=flag entries where "1" means PERMANENT and anything
 * else TEMPORARY. With five lines, two outputs are read and their titles come from indexes 2 and
 * 3.
 */
fun parseOutputs(input: List<String>): List<Output>? {
    try {
        val list = mutableListOf<Output>()
        val data = input.toMutableList()
        var output: Output?
        data.removeAll(listOf("outsetting"))
        data.removeAll(listOf(""))
        data.remove("ok")
        val size = data.size / 2
        for (i in 0..<size) {
            val line = data[i].trim()
            output = Output(G.device.id!!)
            // the id is the clock's millisecond, the same for every output made in this loop
            output.id += i
            output.name = line.split("=")[0]
            output.outputType = if (line.split("=")[1] == "1")
                OutputType.PERMANENT
            else OutputType.TEMPORARY
            list.add(output)
        }
        // the second half of the reply holds the titles in the same order
        if (list.lastIndex >= 0) {
            repeat((0..list.lastIndex).count()) {
                list[it]
                    .title = data[data.size / 2 + it]
                    .split("=")[1].trim().decodeHexString()
            }
        }
        return list
    } catch (e: Exception) {
        return null
    }
}

/**
 * The first remaining line's value gives the returned Boolean and is removed before the rest is
 * read in the two-lines-plus-title layout; the second line of each remote is stored raw.
 */
fun parseRemote(input: List<String>): Pair<List<Remote>, Boolean>? {
    try {
        val list = mutableListOf<Remote>()
        val data = input.toMutableList()
        var remote: Remote? = null
        data.removeAll(listOf("rmtsetting"))
        data.removeAll(listOf(""))
        data.remove("ok")
        val enable = data[0].split("=")[1] == "1"
        data.removeAt(0)
        val size = data.size * 2 / 3
        for (i in 0..<size) {
            val line = data[i].trim()
            if (i % 2 == 0) {
                remote = Remote(G.device.id!!)
                remote.name = line.split("=")[0]
                remote.mobile = line.split("=")[1]
                list.add(remote)
            }

            if (i % 2 == 1) {
                remote?.apply {
                    value = line
                }
            }
        }
        if (list.lastIndex >= 0) {
            repeat((0..list.lastIndex).count()) {
                val line = data[data.lastIndex - it].split("=")[1].trim()
                list[list.lastIndex - it].title = line.decodeHexString()
            }
        }
        return Pair(list, enable)
    } catch (e: Exception) {
        return null
    }
}

/**
 * If any line is exactly "postpaid", the line at index 1 is removed before searching. The lines
 * are then joined with spaces and the first digit run is taken as the charge, e.g. ["balance",
 * "12500 units"] gives 12500. A number too large for a Long fails the parse.
 */
fun parseSim(input: List<String>): Sim? {
    return try {
        val sim = Sim(G.device.id!!)
        var credit: String?
        val data = input.toMutableList()
        if (data.containsString("postpaid")) {
            data.removeAt(1)
        }
        // the first number in the reply is the credit; without one the parse fails and null is returned
        data.joinToString(" ").run {
            Regex("^[^\\d]*(\\d+)").find(this)?.groups?.get(1)?.value?.toLong().run {
                credit = this.toString()
                sim.charge = credit!!.toLong()
            }
        }
        sim
    } catch (e: Exception) {
        null
    }
}

/**
 * With n zones the cleaned reply has 2n+2 lines: n zone lines, entry delay, exit delay, then n
 * titles, so three zones give eight lines with the delays at indexes 3 and 4.
 */
fun parseZones(input: List<String>): Triple<List<Zone>, Int, Int>? {
    try {
        val list = mutableListOf<Zone>()
        val data = input.toMutableList()
        val defaultState = SecurityMode.DEACTIVE
        var zone: Zone?
        data.removeAll(listOf("zonesetting"))
        data.removeAll(listOf(""))
        data.remove("ok")
        val size = data.size / 2 - 1
        for (i in 0..<size) {
            val line = data[i].trim()
            zone = Zone(G.device.id!!)
            zone.name = line.split("=")[0]
            // A first character '1' means NC and anything else NO; a second character from '1' to
            // '4' picks a mode, and any other value falls back to DEACTIVE.
            line.split("=")[1].apply {
                zone.zoneType = if (this[0] == '1') ZoneType.NC else ZoneType.NO

                zone.zoneState = when (this[1]) {
                    '1' -> SecurityMode.NORMAL
                    '2' -> SecurityMode.ARM_STAY
                    '3' -> SecurityMode.HOUR_24
                    '4' -> SecurityMode.PEDAL
                    else -> defaultState
                }
            }

            list.add(zone)
        }
        // Both delays must be integers after "=", or the whole parse returns null.
        val entryDelayed = data[data.size / 2 - 1].split("=")[1].toInt()
        val exitDelayed = data[data.size / 2].split("=")[1].toInt()
        if (list.lastIndex >= 0) {
            repeat((0..list.lastIndex).count()) {
                val line = data[data.lastIndex - it].split("=")[1].trim()
                list[list.lastIndex - it].title = line.decodeHexString()
            }
        }

        return Triple(list, entryDelayed, exitDelayed)
    } catch (e: Exception) {
        return null
    }
}


/**
 * Matches whole elements exactly, not substrings.
 */
fun List<String>.containsString(input: String): Boolean {
    return any { it == input }
}

/**
 * True when any list element equals any argument; an empty list or no arguments gives false.
 */
fun List<String>.containsAny(vararg input: String): Boolean {
    forEach {
        if (input.contains(it)) {
            return true
        }
    }
    return false
}

fun EditText.getTrimmedText(): String {
    return text.toString().trim()
}

fun Fragment.getMainActivity(): MainActivity {
    return (requireActivity() as MainActivity)
}

/**
 * Only the first PDU in the "pdus" extra is decoded, so a multipart message yields just its first
 * part's body with the sender's address.
 */
fun parseSmsMessage(bundle: Bundle): Pair<String?, String?> {
    val pdus = bundle["pdus"] as Array<*>
    val sms = SmsMessage.createFromPdu(pdus[0] as ByteArray)
    return Pair(sms?.displayMessageBody, sms.originatingAddress)
}

fun Fragment.getColor(color: Int): Int {
    return ContextCompat.getColor(requireContext(), color)
}

/**
 * Scales by the display density and truncates, e.g. 16 dp at density 2.75 gives 44 px.
 */
fun Fragment.dpToPx(dp: Float): Int {
    val displayMetrics = resources.displayMetrics
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics
    ).toInt()
}

/**
 * The argument-free Handler binds to the calling thread's Looper and throws on a thread without
 * one; the callback runs 300 ms later and cannot be cancelled, since the Runnable is not returned.
 */
fun runDelayed(callback: () -> Unit) {
    val runnable = object : Runnable {
        override fun run() {
            callback.invoke()
        }
    }
    Handler().postDelayed(runnable, 300)
}
