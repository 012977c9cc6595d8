/*
 * Converts ActiveType to and from its ordinal for Room, and converts an ordinal back to AdminType.
 */
package db

import admin.tasks.AdminType
import androidx.room.TypeConverter
import app.device.db.ActiveType

/**
 * The database's type converters: enums are stored as their ordinals.
 */
class Converters {
    @TypeConverter
    fun fromActiveType(activeType: ActiveType): Int = activeType.ordinal

    /**
     * An int outside the enum's range throws ArrayIndexOutOfBoundsException, and reordering the
     * constants changes what stored numbers mean.
     */
    @TypeConverter
    fun toActiveType(value: Int): ActiveType = ActiveType.values()[value]

    @TypeConverter
    fun toAdminType(value: Int): AdminType = AdminType.values()[value]
}
