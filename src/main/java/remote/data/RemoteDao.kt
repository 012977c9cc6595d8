/*
 * Room access for remotes grouped by deviceId: an observable per-device list, REPLACE-mode insert
 * and update, deletes by device or by device and id, and a whole-list swap.
 */
package remote.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.elrato.security.remote.Remote

@Dao
interface RemoteDao {

    @Query("SELECT * FROM remote WHERE deviceId = :deviceId")
    fun observeByDeviceId(deviceId:Long?): LiveData<List<Remote>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(remotes:List<Remote>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(remote:Remote)

    /**
     * A null deviceId or remoteId compares as NULL in SQL, so the delete matches no rows.
     */
    @Query("DELETE FROM remote WHERE deviceId = :deviceId AND id = :remoteId")
    suspend fun deleteByIds(deviceId:Long?,remoteId: Long?)

    /**
     * Both steps share one transaction, so if insertAll throws, the delete is rolled back too.
     */
    @Transaction
    suspend fun deleteAndUpdate(deviceId:Long,remotes:List<Remote>){
        deleteByDeviceId(deviceId)
        insertAll(remotes)
    }

    @Query("DELETE FROM remote WHERE deviceId = :deviceId")
    suspend fun deleteByDeviceId(deviceId:Long)
}
