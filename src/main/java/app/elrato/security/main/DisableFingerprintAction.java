/*
 * No-argument callback that turns app-password login off by writing three keys through the main
 * view model's prefManager, then shows a toast on the activity.
 */
package app.elrato.security.main;

import kotlin.jvm.functions.Function0;

import app.elrato.security.R;

import kotlin.jvm.internal.Lambda;

import di.SettingsUtils;

public final class DisableFingerprintAction extends Lambda implements Function0 {
  public final MainActivity activity;

  @Override
  public Object invoke() {
    MainViewModel model = activity.getViewModel();
    model.prefManager.putBoolean("AppPassEnable", false);
    // Along with the flag, the stored password is reset to "1234" and the type is cleared.
    model.prefManager.putString("AppPass", "1234");
    model.prefManager.putString("AppPassType", "");
    SettingsUtils.showActivityToast(activity, activity.getString(R.string.login_with_fingerprint_disabled));
    return kotlin.Unit.INSTANCE;
  }

  public DisableFingerprintAction(MainActivity activity) {
    super(0);
    this.activity = activity;
  }
}
