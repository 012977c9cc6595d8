package v1;

import app.elrato.security.alarm.AlarmFragment;

/**
 * HiltBaseFragment.injectOnce casts the object returned by generatedComponent() to this type.
 */
public interface AlarmFragmentInjector {

    public void injectAlarmFragment(AlarmFragment alarmFragment);
}
