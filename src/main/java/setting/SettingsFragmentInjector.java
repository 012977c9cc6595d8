/*
 * Contract through which the Hilt component supplies a SettingsFragment's dependencies.
 */
package setting;

import app.elrato.security.setting.SettingsFragment;

public interface SettingsFragmentInjector {
  void injectSettingsFragment(SettingsFragment fragment);
}
