/*
 * Declares what the fragment-scoped Hilt component must provide: the injector interfaces it
 * extends and nine explicit member-injection methods. A FragmentComponentManager made per fragment
 * builds an instance, which the Hilt bases cast to FragmentC. Each inject method fills the @Inject
 * fields of the fragment type it names. A fragment therefore needs its own method or injector
 * interface here before its fields get values.
 */
package di;

import admin.tasks.AddAdminFragmentInjector;
import admin.tasks.AdminFragmentInjector;
import app.chirp.ChirpFragmentInjector;
import app.elrato.security.call.CallFragment;
import app.elrato.security.call.OperationDialogFragment;
import app.elrato.security.call.RemoteCallDialogFragment;
import app.elrato.security.device.add.AddDeviceFragment;
import app.elrato.security.device.home.HomeFragment;
import app.elrato.security.device.password.ChangePassDialogFragment;
import app.elrato.security.device.password.EnterPassDialogFragment;
import app.elrato.security.zone.ZoneFragment;
import app.info.InfoFragmentInjector;
import app.ixledor.ui.AddEditIxledorDialogInjector;
import app.ixledor.ui.IxledorFragmentInjector;
import app.sim.dao.SimFragmentInjector;
import app.ui.dialog.ConfirmDialogFragment;
import app.ui.dialog.ConfirmInjector;
import l2.EditOutputDialogInjector;
import l2.OutputFragmentInjector;
import remote.data.AddEditRemoteDialogInjector;
import remote.data.RemoteFragmentInjector;
import setting.AdvancedSettingInjector;
import setting.SettingsFragmentInjector;
import status.StatusFragmentInjector;
import v1.AlarmFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The fragment component. Each Hilt fragment base casts it to its injector and injects itself once on
 * attach; the bases without an injector of their own call the inject methods declared here.
 * DefaultViewModelFactories reads the view model factory from it.
 */
public abstract class FragmentC implements FragmentComponent, GeneratedComponent,
    DefaultViewModelFactories.FragmentEntryPoint, AlarmFragmentInjector, ConfirmInjector,
    ChirpFragmentInjector, RemoteFragmentInjector, AddEditRemoteDialogInjector, OutputFragmentInjector,
    EditOutputDialogInjector, SimFragmentInjector, StatusFragmentInjector, SettingsFragmentInjector,
    AdvancedSettingInjector, IxledorFragmentInjector, AddEditIxledorDialogInjector, InfoFragmentInjector,
    AdminFragmentInjector, AddAdminFragmentInjector {

  public abstract void injectConfirmDialogFragment(ConfirmDialogFragment confirmDialogFragment);

  /**
   * HiltFragmentBase.inject calls this for a CallFragment that is neither a HomeFragment nor an
   * AddDeviceFragment, since those checks come first.
   */
  public abstract void injectCallFragment(CallFragment callFragment);

  public abstract void injectRemoteCallDialogFragment(RemoteCallDialogFragment remoteCallDialogFragment);

  public abstract void injectOperationDialogFragment(OperationDialogFragment operationDialogFragment);

  /**
   * Last in HiltFragmentBase.inject's instanceof chain, after HomeFragment, AddDeviceFragment and
   * CallFragment.
   */
  public abstract void injectZoneFragment(ZoneFragment zoneFragment);

  /**
   * First in HiltFragmentBase.inject's chain, so a HomeFragment is always injected through this
   * method.
   */
  public abstract void injectHomeFragment(HomeFragment homeFragment);

  public abstract void injectAddDeviceFragment(AddDeviceFragment addDeviceFragment);

  /**
   * HiltDialogFragmentBase.inject tries this first; EnterPassDialogFragment and then
   * OperationDialogFragment follow.
   */
  public abstract void injectChangePassDialogFragment(ChangePassDialogFragment changePassDialogFragment);

  public abstract void injectEnterPassDialogFragment(EnterPassDialogFragment enterPassDialogFragment);
}
