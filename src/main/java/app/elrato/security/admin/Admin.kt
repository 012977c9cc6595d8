/*
 * Holds a device's admin entry with optional contact details and settings.
 */
package app.elrato.security.admin

import admin.tasks.AdminType
import androidx.annotation.Keep

@Keep
data class Admin(
	val deviceId: Long,
	val type: AdminType = AdminType.ADMIN,
	var name: String? = null,
	var title: String? = null,
    var number: String? = null,
	var outputReports: String = "0000000",
	var alarmType: String = "00"
)
{
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var id: Long? = null

	companion object
}
