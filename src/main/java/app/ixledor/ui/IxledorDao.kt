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
     * In SQL, a null callId matches no rows, so nothing is deleted.
     */
    @Query("""
        delete from bisims
        where deviceId = :callId
    """)
    suspend fun deleteByCall(callId: Long?)

    @Query("""
        delete from bisims
        where deviceId = :callId and id = :id
    """)
    suspend fun deleteByCallAndId(callId: Long?, id: Long?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(bisims: List<Ixledor>)

    /**
     * Replaces the whole set for callId: deleting first drops rows missing from bisims. An empty
     * list leaves none.
     */
    @Transaction
    suspend fun deleteAndUpdate(callId: Long, bisims: List<Ixledor>) {
        deleteByCall(callId)
        insertAll(bisims)
    }


    /**
     * Sorted by name as text, not by id.
     */
    @Query("""
        select * from bisims
        where deviceId = :callId
        order by name
    """)
    fun observeByCall(callId: Long?): LiveData<List<Ixledor>>
}
