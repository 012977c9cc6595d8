/*
 * onCreate starts a background coroutine and returns before any row exists. timezones() filters
 * the platform's zone IDs, groups them by raw offset and turns each group into one Timezone. The
 * coroutine then hands the list to saveTimezones.
 */
package dbinit

import android.content.Context
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.elrato.security.info.Timezone
import app.info.TimezoneDao
import di.formatQuarterValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import remote.data.RemoteDao
import java.util.TimeZone
import javax.inject.Provider
import kotlin.math.abs

/**
 * Fills the timezones table when the database is first created, from the platform's time zone
 * data. The DAOs come as providers because the database is still being built when this callback
 * is made; the seed uses only the timezone DAO.
 */
class DatabaseCallback(
    private val remoteDao: Provider<RemoteDao>,
    private val context: Context,
    private val timezoneDao: Provider<TimezoneDao>,
) : RoomDatabase.Callback() {

    override fun onCreate(db: SupportSQLiteDatabase) {
        super.onCreate(db)
        // The database is still being opened here, so the rows are written once it is open, off
        // the main thread (saveTimezones requires that).
        CoroutineScope(Dispatchers.IO).launch {
            timezoneDao.get().saveTimezones(timezones())
        }
    }

    /**
     * One entry per UTC offset of the platform's time zones, in offset order. offset is written
     * the way the device reports it (formatQuarterValue), e.g. "+3.5" for Asia/Tehran.
     */
    private fun timezones(): List<Timezone> =
        TimeZone.getAvailableIDs()
            .filter { it.contains('/') && !it.startsWith("Etc/") && !it.startsWith("SystemV/") }
            .groupBy { TimeZone.getTimeZone(it).rawOffset }
            .toSortedMap()
            .map { (rawOffset, ids) ->
                val quarters = rawOffset / (15 * 60 * 1000)
                // quarters is the raw offset in 15-minute steps: +5:30 is 19,800,000 ms, giving
                // 22, shown below as 22 / 4 = 5 hours and 22 % 4 * 15 = 30 minutes, so
                // "(UTC+05:30)". -3:30 gives -14, sign "-" and the same digits from abs.
                val sign = if (quarters < 0) "-" else "+"
                // groupBy keeps the IDs in platform order, so ids[0] supplies the abbreviation and
                // value. isdst is true if any ID in the group observes daylight time. rawOffset
                // ignores that shift, so summer offsets get no group of their own.
                val zone = TimeZone.getTimeZone(ids[0])
                Timezone(
                    abbr = zone.getDisplayName(false, TimeZone.SHORT),
                    value = ids[0],
                    offset = "$sign${abs(quarters)}".formatQuarterValue(),
                    isdst = ids.any { TimeZone.getTimeZone(it).useDaylightTime() },
                    text = "(UTC$sign%02d:%02d) %s".format(abs(quarters) / 4, abs(quarters) % 4 * 15, ids.take(3).joinToString(", ")),
                    utc = ids,
                )
            }
}
