package app.elrato.security.main;

import a6.a_2;

import app.elrato.security.R;

import b6.k_2;

import di.SettingsUtils;

public final class DisableFingerprintAction extends k_2 implements a_2 {
  public final MainActivity activity;

  @Override
  public Object a() {
    int flags = MainActivity.FLAGS;
    MainViewModel model = activity.getViewModel();
    // Turns the app pass off and overwrites both the stored pass and its type, so all three
    // preferences change before the toast appears.
    model.prefs.putBoolean("AppPassEnable", false);
    model.prefs.putString("AppPass", "1234");
    model.prefs.putString("AppPassType", "");
    SettingsUtils.showActivityToast(activity, activity.getString(R.string.login_with_fingerprint_disabled));
    return r5.k_2.a;
  }

  public DisableFingerprintAction(MainActivity activity) {
    super(0);
    this.activity = activity;
  }
}
