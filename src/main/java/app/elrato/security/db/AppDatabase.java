/*
 * Lists the DAOs the app reaches through one RoomDatabase. Each abstract method returns one DAO,
 * so all of them come from the same database instance. ViewModels in this package receive single
 * DAOs, such as DeviceDao or OutputDao, rather than the database itself.
 */
package app.elrato.security.db;

import admin.tasks.AdminDao;

import app.ixledor.ui.IxledorDao;

import call.CallDao;

import app.chirp.ChirpDao;

import androidx.room.RoomDatabase;

import app.device.db.DeviceDao;

import app.info.InfoDao;
import app.info.TimezoneDao;

import l2.OutputDao;

import remote.data.RemoteDao;

import setting.SettingDao;

import app.sim.dao.GsmDao;
import app.sim.dao.SimDao;

import status.StatusDao;

import r2.ZoneDao;

/**
 * Stays abstract, so callers never construct it directly and never implement the DAO accessors
 * themselves.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract InfoDao infoDao();
    public abstract IxledorDao ixledorDao();
    public abstract OutputDao outputDao();
    public abstract ZoneDao zoneDao();
    public abstract CallDao callDao();
    public abstract StatusDao statusDao();
    public abstract ChirpDao chirpDao();
    public abstract TimezoneDao timezoneDao();
    public abstract DeviceDao deviceDao();
    public abstract GsmDao gsmDao();
    public abstract SimDao simDao();
    public abstract AdminDao adminDao();
    public abstract SettingDao settingDao();
    public abstract RemoteDao remoteDao();
}
