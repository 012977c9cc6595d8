/*
 * Maps device rows to Device objects; insert, update and delete take whole objects matched by
 * primary key, while setRemoteReportEnable changes one column of one row.
 */
package app.device.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.elrato.security.device.Device

/**
 * Devices of the `devices` table. Writes suspend; the queries return LiveData that refreshes when
 * the table changes.
 */
@Dao
interface DeviceDao {
    /**
     * Returns the row id, which is the device's id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: Device): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(item: Device)

    /**
     * Returns how many rows were removed, which is 0 when the device's id is not in the table.
     */
    @Delete
    suspend fun delete(device: Device): Int

    /**
     * A null id matches no row, since id=NULL is never true in SQL, so the LiveData then delivers
     * null, as it does for an unknown id.
     */
    @Query("SELECT * FROM devices WHERE id=:id")
    fun findById(id: Long?): LiveData<Device>

    @Query("SELECT * FROM devices")
    fun getAll(): LiveData<List<Device>>

    /**
     * enable is written as 1 or 0; an unknown id updates nothing and raises no error.
     */
    @Query("UPDATE devices SET remote_report_enable=:enable WHERE id=:id")
    suspend fun setRemoteReportEnable(id: Long, enable: Boolean)
}
