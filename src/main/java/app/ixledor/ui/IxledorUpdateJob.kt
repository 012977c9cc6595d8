/*
 * Pushes an edited ixledor to the device as a setrfpir SMS, then saves it locally and signals the
 * dialog through result. If sending throws, neither the update nor the result post happens.
 */
package app.ixledor.ui

import app.elrato.security.ixledor.AddEditIxledorDialogViewModel
import app.elrato.security.ixledor.Ixledor
import app.elrato.security.utils.G
import app.device.db.ActiveType
import di.encodeHexUtf16

class IxledorUpdateJob(
    private val viewModel: AddEditIxledorDialogViewModel,
    private val ixledor: Ixledor,
) {
    suspend operator fun invoke() {
        with (viewModel) {
            // ixledorOption and the state ordinal have no separator between them. The active flag is
            // sent as 1 or 0.
            smsSender.sendSms(
                "*${G.device.password}*setrfpir*${ixledor.name}=${ixledor.ixledorOption}" +
                        "${ixledor.ixledorState.ordinal},${if (ixledor.activeType == ActiveType.ACTIVE) '1' else '0'}," +
                        "${ixledor.title?.encodeHexUtf16() ?: ""}#",
                G.device.simNumber,
            )

            ixledorDao.update(ixledor)

            // postValue lets this run off the main thread, and observers see true only after the
            // row is updated.
            result.postValue(true)
        }
    }
}
