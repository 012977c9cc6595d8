package app.elrato.security.info;

import a7.v_2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.s_2;

import app.info.InfoDao;
import app.info.TimezoneDao;

import java.util.List;

import di.SmsSender;

/**
 * Backs the info screen. timezones is taken from the DAO once, in the constructor; observers then
 * get whatever that LiveData emits.
 */
public final class InfoViewModel extends ViewModel {

  public final SmsSender smsHandler;
  public final TimezoneDao timezoneDao;
  public final InfoDao infoDao;
  public final s_2<Boolean> busy;
  public LiveData<List<Timezone>> timezones;

  public InfoViewModel(
      SmsSender smsHandler,
      TimezoneDao timezoneDao, InfoDao infoDao) {
    super();
    v_2.e(smsHandler, "smsHandler");
    v_2.e(timezoneDao, "timezoneDao");
    v_2.e(infoDao, "infoDao");
    this.smsHandler = smsHandler;
    this.timezoneDao = timezoneDao;
    this.infoDao = infoDao;
    busy = new s_2<Boolean>();
    timezones = timezoneDao.observeTimezones();
  }

}
