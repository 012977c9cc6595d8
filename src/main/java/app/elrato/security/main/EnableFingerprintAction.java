/*
 * No-argument callback that calls setAppPass(2) on the main activity's view model and then shows
 * the "fingerprint enabled" toast, returning Unit.
 */
package app.elrato.security.main;

import kotlin.jvm.functions.Function0;

import app.elrato.security.R;

import kotlin.jvm.internal.Lambda;

import di.SettingsUtils;

public final class EnableFingerprintAction extends Lambda implements Function0 {
  public final MainActivity activity;

  @Override
  public Object invoke() {
    activity.getViewModel().setAppPass(2);
    SettingsUtils.showActivityToast(activity, activity.getString(R.string.fingerprint_enabled));
    return kotlin.Unit.INSTANCE;
  }

  public EnableFingerprintAction(MainActivity activity) {
    super(0);
    this.activity = activity;
  }
}
