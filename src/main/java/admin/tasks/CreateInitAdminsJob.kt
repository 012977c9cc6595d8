package admin.tasks

import androidx.fragment.app.u0_2
import app.elrato.security.admin.Admin
import app.elrato.security.admin.AdminViewModel
import app.elrato.security.utils.G

@Suppress("UNCHECKED_CAST")
class CreateInitAdminsJob(
    private val viewModel: AdminViewModel
) {
    suspend operator fun invoke() {
        viewModel.adminDao.insertAdmins(
            (0..3).map {
                Admin(
                    deviceId = u0_2.g(G)
                ).apply {
                    name = "ad$it"
                }
            }
        )
    }
}
