package r2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.elrato.security.zone.Zone
import kotlinx.coroutines.flow.Flow

@Dao
interface ZoneDao {
    @Query("DELETE FROM zone WHERE device_id = :deviceId")
    suspend fun deleteByDeviceId(deviceId: Long)

    /**
     * Filters on the device_id column. A null argument matches no rows.
     */
    @Query("SELECT * FROM zone WHERE device_id = :deviceId")
    fun observeByDeviceId(deviceId: Long?): Flow<List<Zone>>

    @Query("UPDATE zone SET delay_enable = 0 WHERE device_id = :deviceId")
    suspend fun clearDelayState(deviceId: Long?)

    /**
     * zoneNumber picks the zone by name: 2 sets delayEnable on the device's zone "z2".
     */
    @Query("UPDATE zone SET delay_enable = 1 WHERE device_id = :deviceId AND name = 'z' || :zoneNumber")
    suspend fun setDelayState(deviceId: Long?, zoneNumber: Int)

    /**
     * Rows whose primary key already exists are overwritten, not duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<Zone>)

    @Update
    suspend fun updateZone(zone: Zone)

    /**
     * The delete and the insert commit together or not at all: the device's zones are replaced by
     * zones.
     */
    @Transaction
    suspend fun deleteAndUpdate(
        deviceId: Long,
        zones: List<Zone>
    ) {
        deleteByDeviceId(deviceId)
        insertAll(zones)
    }

    @Query("UPDATE zone SET ding_enable = 1 WHERE device_id = :deviceId AND name = 'z' || :zoneNumber")
    suspend fun setDingState(deviceId: Long?, zoneNumber: Int)

    @Query("UPDATE zone SET ding_enable = 0 WHERE device_id = :deviceId")
    suspend fun clearDingState(deviceId: Long?)
}
