package app.ixledor.ui

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.elrato.security.ixledor.Ixledor

@Dao
interface IxledorDao {
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(ixledor: Ixledor)

    /**
     * In SQL, a null deviceId matches no rows, so nothing is deleted.
     */
    @Query("""
        delete from bisims
        where deviceId = :deviceId
    """)
    suspend fun deleteByDevice(deviceId: Long?)

    @Query("""
        delete from bisims
        where deviceId = :deviceId and id = :id
    """)
    suspend fun deleteByDeviceAndId(deviceId: Long?, id: Long?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(bisims: List<Ixledor>)

    /**
     * Replaces the whole set for deviceId: deleting first drops rows missing from bisims. An empty
     * list leaves none.
     */
    @Transaction
    suspend fun deleteAndUpdate(deviceId: Long, bisims: List<Ixledor>) {
        deleteByDevice(deviceId)
        insertAll(bisims)
    }


    /**
     * Sorted by name as text, not by id.
     */
    @Query("""
        select * from bisims
        where deviceId = :deviceId
        order by name
    """)
    fun observeByDevice(deviceId: Long?): LiveData<List<Ixledor>>
}
