package r2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface ZoneDao {
    @Query("DELETE FROM zone WHERE id = :zoneId")
    suspend fun deleteZone(zoneId: Long)

    /**
     * Filters on the deviceId column. A null argument matches no rows.
     */
    @Query("SELECT * FROM zone WHERE deviceId = :userId")
    fun observeByUserId(userId: Long?): Flow<List<Zone>>

    @Query("UPDATE zone SET delayState = null WHERE id = :zoneId")
    suspend fun clearDelayState(zoneId: Long?)

    @Query("UPDATE zone SET delayState = :delayState WHERE id = :zoneId")
    suspend fun setDelayState(zoneId: Long?, delayState: Int)

    /**
     * Rows whose primary key already exists are overwritten, not duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<Zone>)

    @Update
    suspend fun updateZone(zone: Zone)

    /**
     * The delete and the insert commit together or not at all. If zones holds the deleted id, that
     * row is inserted again.
     */
    @Transaction
    suspend fun deleteAndUpdate(
        zoneId: Long,
        zones: List<Zone>
    ) {
        deleteZone(zoneId)
        insertAll(zones)
    }

    @Query("UPDATE zone SET dingState = :dingState WHERE id = :zoneId")
    suspend fun setDingState(zoneId: Long?, dingState: Int)

    @Query("UPDATE zone SET dingState = null WHERE id = :zoneId")
    suspend fun clearDingState(zoneId: Long?)
}
