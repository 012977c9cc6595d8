package app.elrato.security.main;

import a6.a_2;

import app.elrato.security.R;

import b6.k_2;

import di.SettingsUtils;

public final class EnableFingerprintAction extends k_2 implements a_2 {
  public final MainActivity activity;

  @Override
  public Object a() {
    int flags = MainActivity.FLAGS;
    // Stores app-pass mode 2 through the main view model, then shows the fingerprint-enabled
    // toast.
    activity.getViewModel().setAppPass(2);
    SettingsUtils.showActivityToast(activity, activity.getString(R.string.fingerprint_enabled));
    return r5.k_2.a;
  }

  public EnableFingerprintAction(MainActivity activity) {
    super(0);
    this.activity = activity;
  }
}
