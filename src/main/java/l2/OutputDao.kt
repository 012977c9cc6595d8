/*
 * Room DAO for the outputs table, keyed by device id and output name. replaceOutputs wraps its
 * delete and insert in one transaction. The flow query emits again whenever the table changes.
 */
package l2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.elrato.security.output.Output
import kotlinx.coroutines.flow.Flow

@Dao
interface OutputDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOutputs(outputs: List<Output>)

    /**
     * Sorted by name as text, so "o10" comes before "o2".
     */
    @Query("SELECT * FROM outputs WHERE device_id = :deviceId ORDER BY name ASC")
    fun observeOutputsByDevice(deviceId: Long?): Flow<List<Output>>

    /**
     * The subquery selects the same rows a plain device_id filter would, and a device with no rows
     * deletes nothing.
     */
    @Query("DELETE FROM outputs WHERE id in (SELECT id from outputs WHERE device_id = :deviceId)")
    suspend fun deleteOutputsByDevice(deviceId: Long)

    /**
     * Matches by device and name, so an unknown name or a null id updates no row.
     */
    @Query("UPDATE outputs SET active_type = :activeType WHERE device_id = :deviceId AND name = :name")
    suspend fun updateActiveType(deviceId: Long?, name: String?, activeType: Int)

    /**
     * REPLACE overwrites a row with the same key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOutput(output: Output)

    @Query("UPDATE outputs SET output_type = :outputType WHERE device_id = :deviceId AND name = :name")
    suspend fun updateOutputType(deviceId: Long?, name: String?, outputType: Int)

    /**
     * Replaces the device's outputs with outputs; the delete and the insert commit together.
     */
    @Transaction
    suspend fun replaceOutputs(deviceId: Long, outputs: List<Output>) {
        deleteOutputsByDevice(deviceId)
        insertOutputs(outputs)
    }
}
