/*
 * Sends the selected admin's settings to the device as a setadmin SMS command, then stores that
 * admin in the local database.
 */
package admin.tasks

import app.elrato.security.admin.AdminViewModel
import app.elrato.security.utils.G
import di.encodeHexUtf16

class AdminUpdateJob(
    private val viewModel: AdminViewModel
) {
    suspend operator fun invoke() {
        with (viewModel) {
            val admin = selectedAdmin!!
            // Reads outputReports as base 2, so "101" becomes 5; a non-binary string throws before
            // any SMS is sent.
            val binaryNumber = admin.outputReports.toInt(2)
            smsSender.sendSms(
                "*${G.device.password}*setadmin*${admin.name}=" +
                        "${admin.number},$binaryNumber,${admin.alarmType}," +
                        "${admin.title?.encodeHexUtf16() ?: ""}#",
                G.device.simNumber,
            )
            adminDao.insertAdmin(selectedAdmin)
        }
    }
}
