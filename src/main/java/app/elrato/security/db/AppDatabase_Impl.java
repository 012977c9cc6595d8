/*
 * Builds the SQLite helper for the app database and hands out the DAOs. createOpenHelper supplies
 * a delegate that creates or drops all fourteen tables and runs registered callbacks on create and
 * open. onOpen also starts the invalidation tracker, which watches the same fourteen tables so
 * that LiveData queries such as DeviceDao.getAll refresh after writes. Each DAO getter builds its
 * implementation once, on the first call, under a lock on this object, and returns that same
 * instance afterwards. clearAllTables empties every table in one transaction and then compacts the
 * file.
 */
package app.elrato.security.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import admin.tasks.AdminDao;
import admin.tasks.AdminDaoImpl;
import app.chirp.ChirpDao;
import app.chirp.ChirpDaoImpl;
import app.device.db.DeviceDao;
import app.device.db.DeviceDaoImpl;
import app.info.InfoDao;
import app.info.InfoDaoImpl;
import app.info.TimezoneDao;
import app.info.TimezoneDaoImpl;
import app.ixledor.ui.IxledorDao;
import app.ixledor.ui.IxledorDaoImpl;
import app.sim.dao.GsmDao;
import app.sim.dao.GsmDaoImpl;
import app.sim.dao.SimDao;
import app.sim.dao.SimDaoImpl;
import call.CallDao;
import call.CallDaoImpl;
import l2.OutputDao;
import l2.OutputDaoImpl;
import r2.ZoneDao;
import r2.ZoneDaoImpl;
import remote.data.RemoteDao;
import remote.data.RemoteDaoImpl;
import setting.SettingDao;
import setting.SettingDaoImpl;
import status.StatusDao;
import status.StatusDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What Room's annotation processor generates for AppDatabase: the schema (version 1), the
 * invalidation tracker over every table and one lazily created DAO of each kind.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile makes a DAO written inside the synchronized block visible, fully built, to threads
  // that read it outside the lock; the same holds for every field below.
  private volatile InfoDao _infoDao;

  private volatile IxledorDao _ixledorDao;

  private volatile OutputDao _outputDao;

  private volatile ZoneDao _zoneDao;

  private volatile CallDao _callDao;

  private volatile StatusDao _statusDao;

  private volatile ChirpDao _chirpDao;

  private volatile TimezoneDao _timezoneDao;

  private volatile DeviceDao _deviceDao;

  private volatile GsmDao _gsmDao;

  private volatile SimDao _simDao;

  private volatile AdminDao _adminDao;

  private volatile SettingDao _settingDao;

  private volatile RemoteDao _remoteDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version, which the open helper compares with the version stored in the
    // database file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT makes SQLite never reuse an id, even after the row with the highest id is
        // deleted, so each device id stays unique for the life of the file.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `devices` (`name` TEXT NOT NULL, `sim_number` TEXT NOT NULL, `type` INTEGER NOT NULL, `password` TEXT NOT NULL, `is_save_password` INTEGER NOT NULL, `sim_id` INTEGER NOT NULL, `active_type` INTEGER NOT NULL, `model` TEXT, `serial` TEXT, `firmware` TEXT, `IMEI` TEXT, `adt` INTEGER, `by` TEXT, `is_enable` INTEGER NOT NULL, `remote_report_enable` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // A nullable INTEGER PRIMARY KEY is SQLite's rowid alias, so inserting a null id gets the
        // next rowid instead of storing null; status works the same way.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `info` (`id` INTEGER, `abbr` TEXT, `date` TEXT, `time` TEXT, `timezone` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `timezones` (`abbr` TEXT NOT NULL, `value` TEXT NOT NULL, `offset` TEXT NOT NULL, `isdst` INTEGER NOT NULL, `text` TEXT NOT NULL, `utc` TEXT NOT NULL, PRIMARY KEY(`value`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bisims` (`device_id` INTEGER NOT NULL, `name` TEXT, `title` TEXT, `zone_state` INTEGER NOT NULL, `ixledor_option` TEXT NOT NULL, `active_type` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `outputs` (`device_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `title` TEXT, `active_type` INTEGER NOT NULL, `output_type` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `zone` (`device_id` INTEGER NOT NULL, `name` TEXT, `title` TEXT, `zone_type` INTEGER NOT NULL, `zone_state` INTEGER NOT NULL, `delay_enable` INTEGER NOT NULL, `ding_enable` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `calls` (`device_id` INTEGER NOT NULL, `number` TEXT NOT NULL, `name` TEXT, `title` TEXT NOT NULL, `sms_is_enable` INTEGER NOT NULL, `call_is_enable` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `status` (`id` INTEGER, `Arm` TEXT, `Tel` INTEGER NOT NULL, `AC` INTEGER NOT NULL, `SPK` INTEGER NOT NULL, `BAT` INTEGER NOT NULL, `out` TEXT NOT NULL, `OT` TEXT NOT NULL, `T` REAL, `H` REAL, `S` INTEGER, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chirp` (`id` INTEGER NOT NULL, `is_inactive` INTEGER NOT NULL, `is_external_speaker_enable` INTEGER NOT NULL, `is_alarm_enable` INTEGER NOT NULL, `is_internal_speaker_enable` INTEGER NOT NULL, `is_inactive_semiactive` INTEGER NOT NULL, `is_external_speaker_enable_semiactive` INTEGER NOT NULL, `is_alarm_enable_semiactive` INTEGER NOT NULL, `is_internal_speaker_enable_semiactive` INTEGER NOT NULL, `is_inactive_inactive` INTEGER NOT NULL, `is_external_speaker_enable_inactive` INTEGER NOT NULL, `is_alarm_enable_inactive` INTEGER NOT NULL, `is_internal_speaker_enable_inactive` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `gsm` (`device_id` INTEGER NOT NULL, `remain_code` TEXT NOT NULL, `charge_code` TEXT NOT NULL, `is_report_enable` INTEGER NOT NULL, `report_time` INTEGER NOT NULL, `call_count` INTEGER NOT NULL, `country_code` TEXT NOT NULL, `city_code` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sim` (`id` INTEGER NOT NULL, `charge` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `admins` (`device_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `name` TEXT, `title` TEXT, `number` TEXT, `output_reports` TEXT NOT NULL, `alarm_type` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `settings` (`id` INTEGER NOT NULL, `SPK` INTEGER NOT NULL, `Ding` INTEGER NOT NULL, `Delay` INTEGER NOT NULL, `ALP` INTEGER NOT NULL, `DLP` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // No table declares a foreign key, so device_id values are not checked against devices,
        // and deleting a device changes no other table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `remotes` (`device_id` INTEGER NOT NULL, `name` TEXT, `title` TEXT, `mobile` TEXT, `value` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // On every open, Room compares this stored hash with the one passed to the helper below
        // and fails the open if they differ, so the hash and these statements must change
        // together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7f0ae03df0966a844dc56352b0411762')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `devices`");
        _db.execSQL("DROP TABLE IF EXISTS `info`");
        _db.execSQL("DROP TABLE IF EXISTS `timezones`");
        _db.execSQL("DROP TABLE IF EXISTS `bisims`");
        _db.execSQL("DROP TABLE IF EXISTS `outputs`");
        _db.execSQL("DROP TABLE IF EXISTS `zone`");
        _db.execSQL("DROP TABLE IF EXISTS `calls`");
        _db.execSQL("DROP TABLE IF EXISTS `status`");
        _db.execSQL("DROP TABLE IF EXISTS `chirp`");
        _db.execSQL("DROP TABLE IF EXISTS `gsm`");
        _db.execSQL("DROP TABLE IF EXISTS `sim`");
        _db.execSQL("DROP TABLE IF EXISTS `admins`");
        _db.execSQL("DROP TABLE IF EXISTS `settings`");
        _db.execSQL("DROP TABLE IF EXISTS `remotes`");
        // mCallbacks is null when no callback was registered on the builder.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference and the invalidation tracker are set before the user callbacks
        // run, so a callback that queries or observes already has a live tracker.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // This schema has no FTS tables, so this call finds no sync triggers to remove.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Version 1 has no migrations to check.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7f0ae03df0966a844dc56352b0411762", "7f0ae03df0966a844dc56352b0411762");
    // A null configuration.name gives an in-memory database, which is how Room's in-memory builder
    // configures it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // A table left out of this list would never notify observers, so its LiveData queries would
    // not refresh after writes. The two empty maps mean there are no FTS shadow tables and no
    // views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "devices","info","timezones","bisims","outputs","zone","calls","status","chirp","gsm","sim","admins","settings","remotes");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Using one transaction means observers see a single change, and a failure part way through
      // rolls back every delete.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `devices`");
      _db.execSQL("DELETE FROM `info`");
      _db.execSQL("DELETE FROM `timezones`");
      _db.execSQL("DELETE FROM `bisims`");
      _db.execSQL("DELETE FROM `outputs`");
      _db.execSQL("DELETE FROM `zone`");
      _db.execSQL("DELETE FROM `calls`");
      _db.execSQL("DELETE FROM `status`");
      _db.execSQL("DELETE FROM `chirp`");
      _db.execSQL("DELETE FROM `gsm`");
      _db.execSQL("DELETE FROM `sim`");
      _db.execSQL("DELETE FROM `admins`");
      _db.execSQL("DELETE FROM `settings`");
      _db.execSQL("DELETE FROM `remotes`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction rolls back unless setTransactionSuccessful was reached. The checkpoint then
      // moves the WAL contents into the main file so that VACUUM can shrink it.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while the caller still holds one
      // open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Every DAO maps to an empty list, so none needs a type converter instance supplied when the
    // database is built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(InfoDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(IxledorDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(OutputDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ZoneDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CallDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(StatusDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ChirpDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TimezoneDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DeviceDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(GsmDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SimDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AdminDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SettingDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RemoteDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Version 1 has no auto migrations, so Room gets none to add.
    return Arrays.asList();
  }

  // If two threads call infoDao at the same moment, both may see null and wait on the lock. The
  // first creates InfoDaoImpl; the second finds it set on the inner check and returns the same
  // object.
  @Override
  public InfoDao infoDao() {
    if (_infoDao != null) {
      return _infoDao;
    } else {
      synchronized(this) {
        if(_infoDao == null) {
          _infoDao = new InfoDaoImpl(this);
        }
        return _infoDao;
      }
    }
  }

  @Override
  public IxledorDao ixledorDao() {
    if (_ixledorDao != null) {
      return _ixledorDao;
    } else {
      synchronized(this) {
        if(_ixledorDao == null) {
          _ixledorDao = new IxledorDaoImpl(this);
        }
        return _ixledorDao;
      }
    }
  }

  @Override
  public OutputDao outputDao() {
    if (_outputDao != null) {
      return _outputDao;
    } else {
      synchronized(this) {
        if(_outputDao == null) {
          _outputDao = new OutputDaoImpl(this);
        }
        return _outputDao;
      }
    }
  }

  @Override
  public ZoneDao zoneDao() {
    if (_zoneDao != null) {
      return _zoneDao;
    } else {
      synchronized(this) {
        if(_zoneDao == null) {
          _zoneDao = new ZoneDaoImpl(this);
        }
        return _zoneDao;
      }
    }
  }

  @Override
  public CallDao callDao() {
    if (_callDao != null) {
      return _callDao;
    } else {
      synchronized(this) {
        if(_callDao == null) {
          _callDao = new CallDaoImpl(this);
        }
        return _callDao;
      }
    }
  }

  @Override
  public StatusDao statusDao() {
    if (_statusDao != null) {
      return _statusDao;
    } else {
      synchronized(this) {
        if(_statusDao == null) {
          _statusDao = new StatusDaoImpl(this);
        }
        return _statusDao;
      }
    }
  }

  @Override
  public ChirpDao chirpDao() {
    if (_chirpDao != null) {
      return _chirpDao;
    } else {
      synchronized(this) {
        if(_chirpDao == null) {
          _chirpDao = new ChirpDaoImpl(this);
        }
        return _chirpDao;
      }
    }
  }

  @Override
  public TimezoneDao timezoneDao() {
    if (_timezoneDao != null) {
      return _timezoneDao;
    } else {
      synchronized(this) {
        if(_timezoneDao == null) {
          _timezoneDao = new TimezoneDaoImpl(this);
        }
        return _timezoneDao;
      }
    }
  }

  // The DeviceDao built here serves the suspend writes and LiveData queries declared in
  // DeviceDao.kt, and its LiveData refreshes depend on devices being in the tracker list above.
  @Override
  public DeviceDao deviceDao() {
    if (_deviceDao != null) {
      return _deviceDao;
    } else {
      synchronized(this) {
        if(_deviceDao == null) {
          _deviceDao = new DeviceDaoImpl(this);
        }
        return _deviceDao;
      }
    }
  }

  @Override
  public GsmDao gsmDao() {
    if (_gsmDao != null) {
      return _gsmDao;
    } else {
      synchronized(this) {
        if(_gsmDao == null) {
          _gsmDao = new GsmDaoImpl(this);
        }
        return _gsmDao;
      }
    }
  }

  @Override
  public SimDao simDao() {
    if (_simDao != null) {
      return _simDao;
    } else {
      synchronized(this) {
        if(_simDao == null) {
          _simDao = new SimDaoImpl(this);
        }
        return _simDao;
      }
    }
  }

  @Override
  public AdminDao adminDao() {
    if (_adminDao != null) {
      return _adminDao;
    } else {
      synchronized(this) {
        if(_adminDao == null) {
          _adminDao = new AdminDaoImpl(this);
        }
        return _adminDao;
      }
    }
  }

  @Override
  public SettingDao settingDao() {
    if (_settingDao != null) {
      return _settingDao;
    } else {
      synchronized(this) {
        if(_settingDao == null) {
          _settingDao = new SettingDaoImpl(this);
        }
        return _settingDao;
      }
    }
  }

  // The getters differ only in field and implementation class. A new DAO therefore needs its own
  // volatile field, a getter of this shape and a line in getRequiredTypeConverters. If it adds a
  // table, that table also needs entries in the create, drop, tracker and clear lists.
  @Override
  public RemoteDao remoteDao() {
    if (_remoteDao != null) {
      return _remoteDao;
    } else {
      synchronized(this) {
        if(_remoteDao == null) {
          _remoteDao = new RemoteDaoImpl(this);
        }
        return _remoteDao;
      }
    }
  }
}
