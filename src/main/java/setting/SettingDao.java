/*
 * Room data-access contract for the single settings row, written in Kotlin's compiled suspend
 * form. Each write takes a Continuation and returns an Object that is either its result or a
 * suspension marker. findById returns LiveData instead.
 */
package setting;

import androidx.lifecycle.LiveData;

import app.elrato.security.setting.Setting;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SettingDao {
  Object insertSetting(Setting setting, Continuation<? super Long> $completion);

  LiveData<Setting> findById(Long id);

  Object updateDingDongEnable(Long id, boolean isDingDongEnable, Continuation<? super Unit> $completion);

  Object updateDelayTime(Long id, int delayTime, Continuation<? super Unit> $completion);

  Object updateSpeakerEnable(Long id, boolean isSpeakerEnable, Continuation<? super Unit> $completion);

  Object updateDelayEnable(Long id, boolean isDelayEnable, Continuation<? super Unit> $completion);

  Object updateAlarmTime(Long id, int alarmTime, Continuation<? super Unit> $completion);

  /**
   * Same contract as insertSetting: it stores a whole Setting and yields its row id.
   */
  Object insertSettingCopy(Setting setting, Continuation<? super Long> $completion);
}
