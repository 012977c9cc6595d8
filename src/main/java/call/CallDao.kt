/*
 * Declares the Room queries on the calls table: a live list per device, a batch insert, single
 * update and delete, and a bulk delete of one device's rows.
 */
package call

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.elrato.security.call.Call

/**
 * Writes suspend. The device query returns LiveData that refreshes when the calls table changes.
 */
@Dao
interface CallDao {
    /**
     * Sorted by name, so c01 to c10 come in order.
     */
    @Query("SELECT * FROM calls WHERE device_id=:deviceId ORDER BY name ASC")
    fun getCallsByDevice(deviceId: Long?): LiveData<List<Call>>

    /**
     * REPLACE makes a call whose id already exists overwrite that row instead of failing the
     * batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCalls(calls: List<Call>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(call: Call)

    @Delete
    suspend fun delete(call: Call)

    @Query("DELETE FROM calls WHERE device_id=:deviceId")
    suspend fun deleteByDeviceId(deviceId: Long)
}
