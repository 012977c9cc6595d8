package app.ixledor.ui

import app.elrato.security.ixledor.IxledorViewModel
import app.elrato.security.utils.G

class IxledorDeleteJob(
    private val viewModel: IxledorViewModel
) {
    suspend operator fun invoke() {
        viewModel.run {
            // Throws before any SMS if no ixledor is set.
            smsSender.sendSms(
                "*${G.device.password}*delrfpir*${ixledor!!.name}#",
                G.device.simNumber,
            )

            // Deletes only the row matching both the current device and this ixledor.
            ixledorDao.deleteByDeviceAndId(G.device.id, ixledor?.id)
        }
    }
}
