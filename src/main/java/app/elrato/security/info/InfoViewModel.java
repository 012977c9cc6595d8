/*
 * Holds the dependencies and observable state for the device info screen and starts its background
 * work. The constructor stores the SMS sender and the two DAOs, creates the busy flag, and takes
 * the timezone stream from the timezone DAO once. infoSetting and updateInfo each launch a
 * coroutine on the IO dispatcher in the view model's scope and pass this view model along, so the
 * coroutine can reach the sender, the DAOs and busy. Those jobs are cancelled when the view model
 * is cleared.
 */
package app.elrato.security.info;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.info.InfoDao;
import app.info.TimezoneDao;
import app.info.InfoSettingCoroutine;
import app.info.UpdateInfoSettingRoutineKt;

import java.util.List;

import di.SmsSender;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class InfoViewModel extends ViewModel {

  public final SmsSender smsSender;
  public final TimezoneDao timezoneDao;
  public final InfoDao infoDao;
  /**
   * Starts with no value, so observers get nothing until the background work posts one.
   */
  public final MutableLiveData<Boolean> busy;
  public LiveData<List<Timezone>> timezones;

  public InfoViewModel(
      SmsSender smsSender,
      TimezoneDao timezoneDao, InfoDao infoDao) {
    super();
    Intrinsics.checkNotNullParameter(smsSender, "smsSender");
    Intrinsics.checkNotNullParameter(timezoneDao, "timezoneDao");
    Intrinsics.checkNotNullParameter(infoDao, "infoDao");
    this.smsSender = smsSender;
    this.timezoneDao = timezoneDao;
    this.infoDao = infoDao;
    busy = new MutableLiveData<Boolean>();
    // Fetched once here, so every observer shares this single stream for the view model's
    // lifetime.
    timezones = timezoneDao.observeTimezones();
  }

  /** Asks the device for its date, time and timezone (the reply is stored by SmsReceiver). */
  public final void infoSetting() {
    // The returned Job is not kept, so repeated calls start coroutines that run side by side.
    BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
        new InfoSettingCoroutine(this, null));
  }

  /** Sends info's date, time and timezone to the device, then stores info. */
  public final void updateInfo(final Info info) {
    BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
        (scope, continuation) -> UpdateInfoSettingRoutineKt.updateInfoSetting(this, info, continuation));
  }

}
