/*
 * Seeds the local database with default admins for the current device in one insertAdmins call,
 * without sending any SMS.
 */
package admin.tasks

import app.elrato.security.admin.Admin
import app.elrato.security.admin.AdminViewModel
import app.elrato.security.utils.G
import app.elrato.security.utils.getDeviceId

class CreateInitAdminsJob(
    private val viewModel: AdminViewModel
) {
    suspend operator fun invoke() {
        viewModel.adminDao.insertAdmins(
            (0..3).map {
                Admin(
                    deviceId = G.getDeviceId()
                ).apply {
                    name = "ad$it"
                }
            }
        )
    }
}
