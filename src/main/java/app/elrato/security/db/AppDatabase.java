package app.elrato.security.db;

import admin.AdminDao;

import ixledor.IxledorDao;

import call.CallDao;

import app.chirp.ChirpDao;

import database.RoomDatabase;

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

public abstract class AppDatabase extends RoomDatabase {
    public abstract InfoDao getInfoDao();
    public abstract IxledorDao getIxledorDao();
    public abstract OutputDao getOutputDao();
    public abstract ZoneDao getZoneDao();
    public abstract CallDao getCallDao();
    public abstract StatusDao getStatusDao();
    public abstract ChirpDao getChirpDao();
    public abstract TimezoneDao getTimezoneDao();
    public abstract DeviceDao getDeviceDao();
    public abstract GsmDao getGsmDao();
    public abstract SimDao getSimDao();
    public abstract AdminDao getAdminDao();
    public abstract SettingDao getSettingDao();
    public abstract RemoteDao getRemoteDao();
}
