/*
 * Persists device, call, admin and zone state through the database's DAOs. The two list updates
 * first add default entries for any missing slot names to the caller's own list. They then replace
 * every row for the current device id inside one transaction. Zone updates first clear the flag
 * for G.device.id, then set it on a single zone only when the given number is nonzero, so 0 means
 * no zone.
 */
package b2

import app.elrato.security.utils.getDeviceId
import app.elrato.security.admin.Admin
import app.elrato.security.call.Call
import app.elrato.security.db.AppDatabase
import app.elrato.security.device.Device
import app.elrato.security.utils.G
import admin.tasks.deleteByDeviceId
import admin.tasks.insertAdmins
import androidx.room.withTransaction

class AppRepository(val database: AppDatabase) {
    suspend fun updateDevice(device: Device) {
        database.deviceDao().update(device)
    }

    suspend fun updateCurrentDevice() {
        database.deviceDao().update(G.device)
    }

    suspend fun updateAll(calls: MutableList<Call>) {
        // Throws if any call has a null name; names are matched as exact strings.
        val callNames = calls.map { it.name!! }
        val addition = mutableListOf<Call>()
        // Every slot c01..c10 must exist; missing ones are added with defaults
        val shouldBePresent = mutableListOf<String>()
        for (i in 1..10) {
            // Zero-padded, so i = 1 gives c01 and i = 10 gives c10.
            val name = "c" + "%02d".format(i)
            shouldBePresent.add(name)
        }
        shouldBePresent.forEach { name ->
            if (!callNames.contains(name)) {
                addition.add(Call(name = name, deviceId = G.getDeviceId()))
            }
        }
        // Mutates the caller's list, so after return the caller holds the padded list that was
        // written.
        calls.addAll(addition)
        // One transaction, so the list's observers never see the device without its calls.
        database.withTransaction {
            database.callDao().deleteByDeviceId(G.getDeviceId())
            database.callDao().insertCalls(calls)
        }
    }

    suspend fun updateAllAdmins(admins: MutableList<Admin>) {
        val adminNames = admins.map { it.name!! }
        val addition = mutableListOf<Admin>()
        // Every slot ad0..ad3 must exist; missing ones are added with defaults
        val shouldBePresent = mutableListOf<String>()
        for (i in 0..3) {
            // No padding here, so the names are ad0 through ad3.
            val name = "ad" + i
            shouldBePresent.add(name)
        }
        shouldBePresent.forEach { name ->
            if (!adminNames.contains(name)) {
                addition.add(Admin(name = name, deviceId = G.getDeviceId()))
            }
        }
        admins.addAll(addition)
        // Delete then insert in one transaction, so a failed insert rolls back the delete instead
        // of leaving the device with no admins.
        database.withTransaction {
            database.adminDao().deleteByDeviceId(G.getDeviceId())
            database.adminDao().insertAdmins(admins)
        }
    }

    suspend fun updateZoneDelay(delayZone: Int) {
        database.zoneDao().clearDelayState(G.device.id)
        // The clear above has already removed any previous flag, so returning here leaves no zone
        // set.
        if (delayZone == 0) return
        database.zoneDao().setDelayState(G.device.id, delayZone)
    }

    suspend fun updateZoneDingDong(dingDongZone: Int) {
        database.zoneDao().clearDingState(G.device.id)
        if (dingDongZone == 0) return
        database.zoneDao().setDingState(G.device.id, dingDongZone)
    }
}
