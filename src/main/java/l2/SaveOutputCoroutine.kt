/*
 * Saves an edited output in three steps: the SMS to the panel, then the row in the database, then
 * the event that closes the dialog. The class lets the same call be launched as a block.
 */
package l2

import app.elrato.security.output.EditOutputDialogViewModel
import app.elrato.security.output.Output
import app.elrato.security.utils.G
import di.encodeHexUtf16
import di.sendCommand
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Sends one output's type and title in the form the "outsetting" reply lists them ("o2=1" with 1 for
 * PERMANENT, then the hex title under the name with an "n", as zones use "zn3"), then stores it.
 * Example: output "o2", temporary, title "A" sends "*pw*setout*o2=0;on2=0041#".
 */
suspend fun EditOutputDialogViewModel.saveOutput(output: Output) {
    // replaceFirst changes only the first "o", so "o12" becomes "on12".
    G.sendCommand(smsSender,
        "*" + G.device.password + "*setout*" + output.name + '=' +
                (if (output.outputType == OutputType.PERMANENT) '1' else '0') + ';' +
                output.name.replaceFirst("o", "on") + '=' + output.title.orEmpty().encodeHexUtf16() + '#')
    // Stored only after sending returns; if sending throws, neither the row nor the dismiss
    // follows.
    outputDao.insertOutput(output)
    dismissEvent.postValue(true)
}

/** The block EditOutputDialogFragment launches once the OUTPUT confirm is accepted. */
class SaveOutputCoroutine(private val viewModel: EditOutputDialogViewModel, private val output: Output, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.saveOutput(output)
}
