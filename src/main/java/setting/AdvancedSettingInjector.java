/*
 * Contract through which the Hilt component supplies an AdvancedSettingFragment's dependencies.
 */
package setting;

import app.elrato.security.setting.AdvancedSettingFragment;

public interface AdvancedSettingInjector {
  void injectAdvancedSettingFragment(AdvancedSettingFragment fragment);
}
