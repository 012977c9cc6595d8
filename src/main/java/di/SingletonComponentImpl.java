/*
 * Builds and hands out the app's shared objects for Hilt: one application-wide component holds
 * lazily created providers for the SMS sender and receiver, the Room database and its DAOs, the
 * repository, the shared preferences and their editor. Nested activity-retained, activity,
 * fragment and view-model components reach back into that component for these shared instances.
 * Control runs from the retained-component builder to activity components, whose builders yield
 * fragment components and a view-model factory; that factory builds a view-model component per
 * SavedStateHandle, and its map of class names to providers constructs each view model. Providers
 * pick what to build by switching on an integer id, so each id assigned in an initialize method
 * must match a case. Every DAO provider asks for the same database instance, which is built on
 * first request by loading its implementation class by name and checking its auto-migration specs.
 */
package di;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.elrato.security.admin.AddAdminFragment;
import app.elrato.security.admin.AdminFragment;
import app.elrato.security.admin.AdminViewModel;
import app.elrato.security.alarm.AlarmFragment;
import app.elrato.security.alarm.AlarmViewModel;
import app.elrato.security.ixledor.AddEditIxledorDialogFragment;
import app.elrato.security.ixledor.AddEditIxledorDialogViewModel;
import app.elrato.security.ixledor.IxledorFragment;
import app.elrato.security.ixledor.IxledorViewModel;
import app.elrato.security.call.CallFragment;
import app.elrato.security.call.CallViewModel;
import app.elrato.security.call.OperationDialogFragment;
import app.elrato.security.call.RemoteCallDialogFragment;
import app.elrato.security.call.RemoteCallDialogViewModel;
import app.elrato.security.chirp.ChirpFragment;
import app.elrato.security.chirp.ChirpViewModel;
import app.elrato.security.db.AppDatabase;
import app.elrato.security.device.add.AddDeviceFragment;
import app.elrato.security.device.add.AddDeviceViewModel;
import app.elrato.security.device.delete.DeleteDeviceDialogViewModel;
import app.elrato.security.device.home.HomeFragment;
import app.elrato.security.device.home.HomeViewModel;
import app.elrato.security.device.password.ChangePassDialogFragment;
import app.elrato.security.device.password.ChangePassDialogViewModel;
import app.elrato.security.device.password.DevicePassDialogViewModel;
import app.elrato.security.device.password.EnterPassDialogFragment;
import app.elrato.security.info.InfoFragment;
import app.elrato.security.info.InfoViewModel;
import app.elrato.security.main.MainActivity;
import app.elrato.security.main.MainViewModel;
import app.elrato.security.output.EditOutputDialogFragment;
import app.elrato.security.output.EditOutputDialogViewModel;
import app.elrato.security.output.OutputFragment;
import app.elrato.security.output.OutputViewModel;
import app.elrato.security.remote.AddEditRemoteDialogFragment;
import app.elrato.security.remote.AddEditRemoteDialogViewModel;
import app.elrato.security.remote.RemoteFragment;
import app.elrato.security.remote.RemoteViewModel;
import app.elrato.security.setting.AdvancedSettingFragment;
import app.elrato.security.setting.SettingViewModel;
import app.elrato.security.setting.SettingsFragment;
import app.elrato.security.sim.SimFragment;
import app.elrato.security.sim.SimViewModel;
import app.elrato.security.status.StatusFragment;
import app.elrato.security.status.StatusViewModel;
import app.elrato.security.utils.G;
import app.elrato.security.utils.SmsReceiver;
import app.elrato.security.zone.ZoneFragment;
import app.elrato.security.zone.ZoneViewModel;

import admin.tasks.AdminDao;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import app.ixledor.ui.IxledorDao;
import call.CallDao;
import app.chirp.ChirpDao;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import dbinit.DatabaseCallback;
import app.device.db.DeviceDao;
import app.ui.dialog.ConfirmDialogFragment;
import app.ui.dialog.ConfirmDialogFragment2;
import app.info.InfoDao;
import app.info.TimezoneDao;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import l2.OutputDao;
import remote.data.RemoteDao;
import b2.AppRepository;
import setting.SettingDao;
import app.sim.dao.GsmDao;
import app.sim.dao.SimDao;
import status.StatusDao;
import dagger.internal.MapBuilder;
import r2.ZoneDao;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;

/**
 * Application-wide component; the constructor assigns every provider field before returning, and
 * no provider builds anything until its first get call.
 */
public final class SingletonComponentImpl extends SingletonC {
  /**
   * Source of the application Context and Application used by the database, the shared preferences
   * and several view models.
   */
  public final ApplicationContextModule applicationContextModule;

  /**
   * Passed into each provider and nested component, so they read this component's provider fields
   * when get runs rather than when they are constructed.
   */
  public final SingletonComponentImpl singletonCImpl = this;

  /**
   * Memoized, so every view model and the receiver that take an SmsSender share one instance.
   */
  public Provider<SmsSender> smsSenderProvider;

  public Provider<RemoteDao> remoteDaoProvider;

  public Provider<TimezoneDao> timezoneDaoProvider;

  /**
   * Opened lazily: the first get from the repository or any DAO provider constructs the database,
   * and later calls return that same object.
   */
  public Provider<AppDatabase> appDatabaseProvider;

  public Provider<AppRepository> appRepositoryProvider;

  public Provider<SmsReceiver> smsReceiverProvider;

  /**
   * Backed by one preferences file; the editor provider below wraps this same instance.
   */
  public Provider<SharedPreferences> sharedPreferencesProvider;

  public Provider<PreferencesEditor> preferencesEditorProvider;

  public Provider<DeviceDao> deviceDaoProvider;

  public Provider<IxledorDao> ixledorDaoProvider;

  public Provider<AdminDao> adminDaoProvider;

  public Provider<CallDao> callDaoProvider;

  public Provider<ChirpDao> chirpDaoProvider;

  public Provider<OutputDao> outputDaoProvider;

  public Provider<InfoDao> infoDaoProvider;

  public Provider<SettingDao> settingDaoProvider;

  public Provider<SimDao> simDaoProvider;

  public Provider<GsmDao> gsmDaoProvider;

  public Provider<StatusDao> statusDaoProvider;

  public Provider<ZoneDao> zoneDaoProvider;

  /**
   * Construction is the only place the provider fields are set, so a component must finish its
   * constructor before any injection call uses it.
   */
  public SingletonComponentImpl(ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    initialize();

  }

  /**
   * Each field wraps a SwitchingProvider in DoubleCheck, which builds the value on its first get
   * and returns that same instance afterwards. Wrapping calls no get, so the order of these lines
   * does not change what is built; the ids are not in field order (the database is 2, the
   * repository 1), so a new binding needs a fresh id here and a matching case in
   * SwitchingProvider.get.
   */
  private void initialize() {
    this.smsSenderProvider = DoubleCheck.provider(new SwitchingProvider<SmsSender>(singletonCImpl, 0));
    this.remoteDaoProvider = DoubleCheck.provider(new SwitchingProvider<RemoteDao>(singletonCImpl, 3));
    this.timezoneDaoProvider = DoubleCheck.provider(new SwitchingProvider<TimezoneDao>(singletonCImpl, 4));
    // Id 2 is the database case; ids 1, 3, 4 and 8 to 19 all call through this field, so it must
    // hold the memoized provider for them to share one database.
    this.appDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 2));
    this.appRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AppRepository>(singletonCImpl, 1));
    this.smsReceiverProvider = DoubleCheck.provider(new SwitchingProvider<SmsReceiver>(singletonCImpl, 5));
    this.sharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonCImpl, 7));
    this.preferencesEditorProvider = DoubleCheck.provider(new SwitchingProvider<PreferencesEditor>(singletonCImpl, 6));
    this.deviceDaoProvider = DoubleCheck.provider(new SwitchingProvider<DeviceDao>(singletonCImpl, 8));
    this.ixledorDaoProvider = DoubleCheck.provider(new SwitchingProvider<IxledorDao>(singletonCImpl, 9));
    this.adminDaoProvider = DoubleCheck.provider(new SwitchingProvider<AdminDao>(singletonCImpl, 10));
    this.callDaoProvider = DoubleCheck.provider(new SwitchingProvider<CallDao>(singletonCImpl, 11));
    this.chirpDaoProvider = DoubleCheck.provider(new SwitchingProvider<ChirpDao>(singletonCImpl, 12));
    this.outputDaoProvider = DoubleCheck.provider(new SwitchingProvider<OutputDao>(singletonCImpl, 13));
    this.infoDaoProvider = DoubleCheck.provider(new SwitchingProvider<InfoDao>(singletonCImpl, 14));
    this.settingDaoProvider = DoubleCheck.provider(new SwitchingProvider<SettingDao>(singletonCImpl, 15));
    this.simDaoProvider = DoubleCheck.provider(new SwitchingProvider<SimDao>(singletonCImpl, 16));
    this.gsmDaoProvider = DoubleCheck.provider(new SwitchingProvider<GsmDao>(singletonCImpl, 17));
    this.statusDaoProvider = DoubleCheck.provider(new SwitchingProvider<StatusDao>(singletonCImpl, 18));
    this.zoneDaoProvider = DoubleCheck.provider(new SwitchingProvider<ZoneDao>(singletonCImpl, 19));
  }

  /**
   * Assigns fields of an SmsReceiver created outside this component. If nothing has asked for the
   * repository yet, this call builds it and, through it, the database on the calling thread.
   */
  @Override
  public void injectSmsReceiver(SmsReceiver smsReceiver) {
    // The receiver gets the shared SmsSender and AppRepository, the same instances the view
    // models receive.
    smsReceiver.smsSender = smsSenderProvider.get();
    smsReceiver.appRepository = appRepositoryProvider.get();
  }

  /**
   * Contributes no values: the returned set is empty and immutable.
   */
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.<Boolean>emptySet();
  }

  @Override
  public void injectG(G g) {
  }

  /**
   * Each call returns a new builder, and each component it builds shares this singleton's
   * providers.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonCImpl);
  }

  /**
   * One class serves every singleton binding: the id chosen in initialize selects the case in get.
   * The cast to T is unchecked, so an id paired with the wrong field type fails only where the
   * value is used, as a ClassCastException.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final SingletonComponentImpl singletonCImpl;

    /**
     * Valid ids are 0 to 19; any other value reaches the default case and throws an AssertionError
     * carrying the id.
     */
    public final int id;

    public SwitchingProvider(SingletonComponentImpl singletonCImpl, int id) {
      this.singletonCImpl = singletonCImpl;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Cases that need other bindings read them through the singleton's memoized providers, so
      // dependencies are shared rather than rebuilt.
      switch (id) {
        case 0:
        // Takes no dependencies; DoubleCheck keeps the one instance.
        return (T) new SmsSender();

        // The repository gets the single database; a null database fails at once instead of
        // reaching the constructor.
        case 1: {
          AppDatabase database = singletonCImpl.appDatabaseProvider.get();
          Intrinsics.checkNotNullParameter(database, "appDatabase");
          return (T) new AppRepository(database);
        }

        case 2: {
          // The application context comes from the module; a null value stops the build with a
          // NullPointerException carrying the message below.
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
          Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
          // The callback receives the DAO providers, not DAOs. Each DAO case calls back into the
          // database provider, so constructing the callback here requests no DAO while the
          // database is still being built.
          Provider<RemoteDao> remoteDao = singletonCImpl.remoteDaoProvider;
          Provider<TimezoneDao> timezoneDao = singletonCImpl.timezoneDaoProvider;
          Intrinsics.checkNotNullParameter(remoteDao, "remoteDao");
          Intrinsics.checkNotNullParameter(timezoneDao, "timezoneDao");
          // A freshly created container holds no manual migrations.
          RoomDatabase.MigrationContainer migrationContainer = new RoomDatabase.MigrationContainer();
          DatabaseCallback callback = new DatabaseCallback(remoteDao, context, timezoneDao);
          // The callback list has exactly one entry, the DatabaseCallback built above.
          ArrayList callbacks = new ArrayList<>();
          callbacks.add(callback);
          // Both executors, the query and the transaction one, are the shared IO executor.
          Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
          // Opens the SQLite file through the platform's SQLite classes.
          FrameworkSQLiteOpenHelperFactory openHelperFactory = new FrameworkSQLiteOpenHelperFactory();
          ActivityManager activityManager;
          DatabaseConfiguration configuration;
          // write-ahead logging unless the device is low on RAM, else truncate
          configuration = new DatabaseConfiguration(context, "app.db", openHelperFactory, migrationContainer, callbacks, false,
              (activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)) != null
              && !activityManager.isLowRamDevice() ? RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING : RoomDatabase.JournalMode.TRUNCATE, ioExecutor, ioExecutor, null, true, false, null, null, null,
              null, null, null, null);
          // Package and canonical name of the database class are the inputs for the implementation
          // class name derived below.
          String packageName = AppDatabase.class.getPackage().getName();
          String canonicalName = AppDatabase.class.getCanonicalName();
          // Derives the implementation class name from the database class. For
          // app.elrato.security.db.AppDatabase the package is 23 characters long, so the
          // substring starts at 24 and yields AppDatabase, giving AppDatabase_Impl. A nested class
          // Outer.Inner would become Outer_Inner_Impl, since dots after the package turn into
          // underscores. With an empty package the whole canonical name is used and no package
          // prefix is added when loading.
          String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName)
              .replace('.', '_') + "_Impl";
          Object instance;
          try {
            // Loads the class with AppDatabase's own class loader, initializing it, and calls its
            // no-argument constructor; the three catch blocks turn each reflection failure into a
            // RuntimeException naming the database class.
            instance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName, true,
                AppDatabase.class.getClassLoader()).newInstance();
          } catch (ClassNotFoundException e) {
            // Thrown when no class with the derived name exists on the class path.
            throw new RuntimeException(new StringBuilder("cannot find implementation for ")
                .append(AppDatabase.class.getCanonicalName()).append(". ").append(implName)
                .append(" does not exist").toString());
          } catch (IllegalAccessException e) {
            throw new RuntimeException(new StringBuilder("Cannot access the constructor")
                .append(AppDatabase.class.getCanonicalName()).toString());
          } catch (InstantiationException e) {
            throw new RuntimeException(new StringBuilder("Failed to create an instance of ")
                .append(AppDatabase.class.getCanonicalName()).toString());
          }
          // The loaded class must extend RoomDatabase; otherwise this cast throws a
          // ClassCastException.
          RoomDatabase roomDatabase = (RoomDatabase) instance;
          // The configuration is applied before the spec checks below, so the instance's required
          // specs are read only after it has been initialized.
          roomDatabase.init(configuration);
          // Each element is a spec class the database declares it needs.
          Set requiredSpecs = roomDatabase.getRequiredAutoMigrationSpecs();
          // Bit i is set once the spec at index i of the configuration list has matched a required
          // class; the second loop uses it to find leftovers.
          BitSet usedSpecs = new BitSet();
          for (Class specClass : (Set<Class>) requiredSpecs) {
            // Scans the configured specs from last to first and stops at the first instance of the
            // required class. With specs [s0, s1] and s1 an instance of required class A, index
            // starts at 1, s1 matches and bit 1 is set. With an empty list index starts at -1 and
            // the loop stops at once.
            int index = configuration.autoMigrationSpecs.size() - 1;
            while (true) {
              if (index < 0) {
                index = -1;
                break;
              }
              if (specClass.isAssignableFrom(configuration.autoMigrationSpecs.get(index).getClass())) {
                usedSpecs.set(index);
                break;
              }
              index--;
            }
            // A required spec with no matching configured instance aborts the build; DoubleCheck
            // stores nothing when get throws, so a later get tries again.
            if (index < 0) {
              throw new IllegalArgumentException(new StringBuilder("A required auto migration spec (")
                  .append(specClass.getCanonicalName())
                  .append(") is missing in the database configuration.").toString());
            }
          }
          // Every configured spec must have matched some required class. Continuing the example,
          // index 1 is set but index 0 is not, so s0 triggers this exception.
          for (int index = configuration.autoMigrationSpecs.size() - 1; index >= 0; index--) {
            if (!usedSpecs.get(index)) {
              throw new IllegalArgumentException("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.");
            }
          }
          // Reached only when both checks pass; DoubleCheck keeps this instance for all later
          // requests.
          return (T) roomDatabase;
        }

        // Asks the shared database for its DAO; a null DAO is rejected with the message below
        // instead of being cached.
        case 3: {
          AppDatabase database = singletonCImpl.appDatabaseProvider.get();
          Intrinsics.checkNotNullParameter(database, "appDatabase");
          RemoteDao dao = database.remoteDao();
          Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
          return (T) dao;
        }

        // Also passed to the database callback as a provider; a get here after the database exists
        // returns the DAO from that same database.
        case 4: {
          AppDatabase database = singletonCImpl.appDatabaseProvider.get();
          Intrinsics.checkNotNullParameter(database, "appDatabase");
          TimezoneDao dao = database.timezoneDao();
          Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
          return (T) dao;
        }

        // Memoized like the others, so MainActivity receives the same receiver object each time it
        // is injected.
        case 5:
        return (T) new SmsReceiver();

        // The editor wraps the single SharedPreferences from id 7, so all editor users read and
        // write one file.
        case 6: {
          SharedPreferences preferences = singletonCImpl.sharedPreferencesProvider.get();
          Intrinsics.checkNotNullParameter(preferences, "sharedPreferences");
          return (T) new PreferencesEditor(preferences);
        }

        // Both this case and the database case read the same application context from the module.
        case 7: {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
          Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
          // The file name packageName + "_preferences" is the one Android uses for default shared
          // preferences. Values written through PreferenceManager and through this instance
          // therefore land in the same file.
          SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName()
              + "_preferences", Context.MODE_PRIVATE);
          // Fails before caching if the platform returns null, so the memoized value is never
          // null.
          Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getDefaultSharedPreferences(context)");
          return (T) sharedPreferences;
        }

        // Cases 8 to 19 repeat one pattern: get the shared database, call one DAO accessor, reject
        // null and return the DAO.
        case 8: {
          AppDatabase database = singletonCImpl.appDatabaseProvider.get();
          Intrinsics.checkNotNullParameter(database, "appDatabase");
          DeviceDao dao = database.deviceDao();
          Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
          return (T) dao;
        }

        case 9: {
          AppDatabase database = singletonCImpl.appDatabaseProvider.get();
          Intrinsics.checkNotNullParameter(database, "appDatabase");
          IxledorDao dao = database.ixledorDao();
          Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
          return (T) dao;
        }

        case 10: {
          AppDatabase database = singletonCImpl.appDatabaseProvider.get();
          Intrinsics.checkNotNullParameter(database, "appDatabase");
          AdminDao dao = database.adminDao();
          Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
          return (T) dao;
        }

        case 11: {
          AppDatabase database = singletonCImpl.appDatabaseProvider.get();
          Intrinsics.checkNotNullParameter(database, "appDatabase");
          CallDao dao = database.callDao();
          Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
          return (T) dao;
        }

        case 12: {
          AppDatabase database = singletonCImpl.appDatabaseProvider.get();
          Intrinsics.checkNotNullParameter(database, "appDatabase");
          ChirpDao dao = database.chirpDao();
          Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
          return (T) dao;
        }

        case 13: {
          AppDatabase database = singletonCImpl.appDatabaseProvider.get();
          Intrinsics.checkNotNullParameter(database, "appDatabase");
          OutputDao dao = database.outputDao();
          Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
          return (T) dao;
        }

        case 14: {
          AppDatabase database = singletonCImpl.appDatabaseProvider.get();
          Intrinsics.checkNotNullParameter(database, "appDatabase");
          InfoDao dao = database.infoDao();
          Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
          return (T) dao;
        }

        case 15: {
          AppDatabase database = singletonCImpl.appDatabaseProvider.get();
          Intrinsics.checkNotNullParameter(database, "appDatabase");
          SettingDao dao = database.settingDao();
          Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
          return (T) dao;
        }

        case 16: {
          AppDatabase database = singletonCImpl.appDatabaseProvider.get();
          Intrinsics.checkNotNullParameter(database, "appDatabase");
          SimDao dao = database.simDao();
          Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
          return (T) dao;
        }

        case 17: {
          AppDatabase database = singletonCImpl.appDatabaseProvider.get();
          Intrinsics.checkNotNullParameter(database, "appDatabase");
          GsmDao dao = database.gsmDao();
          Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
          return (T) dao;
        }

        case 18: {
          AppDatabase database = singletonCImpl.appDatabaseProvider.get();
          Intrinsics.checkNotNullParameter(database, "appDatabase");
          StatusDao dao = database.statusDao();
          Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
          return (T) dao;
        }

        case 19: {
          AppDatabase database = singletonCImpl.appDatabaseProvider.get();
          Intrinsics.checkNotNullParameter(database, "appDatabase");
          ZoneDao dao = database.zoneDao();
          Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
          return (T) dao;
        }

        // Reached only by an id outside 0 to 19, which means initialize and this switch disagree.
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Holds only the singleton; build creates a new retained component from it.
   */
  public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    public final SingletonComponentImpl singletonCImpl;

    public ActivityRetainedCBuilder(SingletonComponentImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedComponent build() {
      // Every build gives a new retained component with its own lifecycle, while all of them share
      // the singleton's providers.
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Retained component that activity components are built from; it keeps its own memoized
   * lifecycle and passes the singleton down.
   */
  public static final class ActivityRetainedCImpl extends ActivityRetainedC {
    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    public final SingletonComponentImpl singletonCImpl;

    /**
     * Memoized, so repeated calls on one retained component return the same lifecycle object.
     */
    public Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

    public ActivityRetainedCImpl(SingletonComponentImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    /**
     * The provider is wrapped in DoubleCheck here because LifecycleProvider itself builds a new
     * lifecycle on each get.
     */
    private void initialize() {
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new LifecycleProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity component built from here shares this retained component and the singleton.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the lifecycle created on first call for this retained component.
      return activityRetainedLifecycleProvider.get();
    }

    /**
     * Ignores its constructor arguments and id; each get creates a new lifecycle, and the
     * DoubleCheck wrapper above keeps the first one.
     */
    public static final class LifecycleProvider<T> implements Provider<T> {
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
      }

      public LifecycleProvider(SingletonComponentImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
      }
    }
  }

  /**
   * One component per SavedStateHandle, built by ViewModelCBuilder; it supplies providers that
   * construct view models from the singleton's shared objects.
   */
  public static final class ViewModelCImpl extends ViewModelC {
    public final ViewModelCImpl viewModelCImpl = this;

    public final SingletonComponentImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public Provider<AddDeviceViewModel> addDeviceViewModelProvider;

    public Provider<AddEditIxledorDialogViewModel> addEditIxledorDialogViewModelProvider;

    public Provider<AddEditRemoteDialogViewModel> addEditRemoteDialogViewModelProvider;

    public Provider<AdminViewModel> adminViewModelProvider;

    public Provider<AlarmViewModel> alarmViewModelProvider;

    public Provider<IxledorViewModel> ixledorViewModelProvider;

    public Provider<CallViewModel> callViewModelProvider;

    public Provider<ChangePassDialogViewModel> changePassDialogViewModelProvider;

    public Provider<ChirpViewModel> chirpViewModelProvider;

    public Provider<DeleteDeviceDialogViewModel> deleteDeviceDialogViewModelProvider;

    public Provider<DevicePassDialogViewModel> devicePassDialogViewModelProvider;

    public Provider<EditOutputDialogViewModel> editOutputDialogViewModelProvider;

    public Provider<HomeViewModel> homeViewModelProvider;

    public Provider<InfoViewModel> infoViewModelProvider;

    public Provider<MainViewModel> mainViewModelProvider;

    public Provider<OutputViewModel> outputViewModelProvider;

    public Provider<RemoteCallDialogViewModel> remoteCallDialogViewModelProvider;

    public Provider<RemoteViewModel> remoteViewModelProvider;

    public Provider<SettingViewModel> settingViewModelProvider;

    public Provider<SimViewModel> simViewModelProvider;

    public Provider<StatusViewModel> statusViewModelProvider;

    public Provider<ZoneViewModel> zoneViewModelProvider;

    public ViewModelCImpl(SingletonComponentImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize();

    }

    /**
     * These providers are not wrapped in DoubleCheck, so each get builds a new view model; ids 0
     * to 21 must match the cases in ViewModelSwitchingProvider.get.
     */
    private void initialize() {
      this.addDeviceViewModelProvider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.addEditIxledorDialogViewModelProvider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.addEditRemoteDialogViewModelProvider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.adminViewModelProvider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.alarmViewModelProvider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.ixledorViewModelProvider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.callViewModelProvider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.changePassDialogViewModelProvider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.chirpViewModelProvider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.deleteDeviceDialogViewModelProvider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.devicePassDialogViewModelProvider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.editOutputDialogViewModelProvider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.homeViewModelProvider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.infoViewModelProvider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.mainViewModelProvider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.outputViewModelProvider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.remoteCallDialogViewModelProvider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.remoteViewModelProvider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.settingViewModelProvider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.simViewModelProvider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.statusViewModelProvider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.zoneViewModelProvider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // The expected size, 22, equals the number of put calls that follow.
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(22);
      mapBuilder.put("app.elrato.security.device.add.AddDeviceViewModel", addDeviceViewModelProvider);
      mapBuilder.put("app.elrato.security.ixledor.AddEditIxledorDialogViewModel", addEditIxledorDialogViewModelProvider);
      mapBuilder.put("app.elrato.security.remote.AddEditRemoteDialogViewModel", addEditRemoteDialogViewModelProvider);
      mapBuilder.put("app.elrato.security.admin.AdminViewModel", adminViewModelProvider);
      mapBuilder.put("app.elrato.security.alarm.AlarmViewModel", alarmViewModelProvider);
      mapBuilder.put("app.elrato.security.ixledor.IxledorViewModel", ixledorViewModelProvider);
      mapBuilder.put("app.elrato.security.call.CallViewModel", callViewModelProvider);
      mapBuilder.put("app.elrato.security.device.password.ChangePassDialogViewModel", changePassDialogViewModelProvider);
      mapBuilder.put("app.elrato.security.chirp.ChirpViewModel", chirpViewModelProvider);
      mapBuilder.put("app.elrato.security.device.delete.DeleteDeviceDialogViewModel", deleteDeviceDialogViewModelProvider);
      mapBuilder.put("app.elrato.security.device.password.DevicePassDialogViewModel", devicePassDialogViewModelProvider);
      mapBuilder.put("app.elrato.security.output.EditOutputDialogViewModel", editOutputDialogViewModelProvider);
      mapBuilder.put("app.elrato.security.device.home.HomeViewModel", homeViewModelProvider);
      mapBuilder.put("app.elrato.security.info.InfoViewModel", infoViewModelProvider);
      mapBuilder.put("app.elrato.security.main.MainViewModel", mainViewModelProvider);
      mapBuilder.put("app.elrato.security.output.OutputViewModel", outputViewModelProvider);
      mapBuilder.put("app.elrato.security.call.RemoteCallDialogViewModel", remoteCallDialogViewModelProvider);
      mapBuilder.put("app.elrato.security.remote.RemoteViewModel", remoteViewModelProvider);
      mapBuilder.put("app.elrato.security.setting.SettingViewModel", settingViewModelProvider);
      mapBuilder.put("app.elrato.security.sim.SimViewModel", simViewModelProvider);
      mapBuilder.put("app.elrato.security.status.StatusViewModel", statusViewModelProvider);
      mapBuilder.put("app.elrato.security.zone.ZoneViewModel", zoneViewModelProvider);
      return mapBuilder.build();
    }

    /**
     * Keeps only the singleton and the id from its constructor arguments; every dependency comes
     * from the singleton's providers at get time.
     */
    public static final class ViewModelSwitchingProvider<T> implements Provider<T> {
      public final SingletonComponentImpl singletonCImpl;

      public final int id;

      public ViewModelSwitchingProvider(SingletonComponentImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each call constructs a new view model. Its dependencies are the memoized singleton
        // instances, so view models share the SmsSender, DAOs and editor.
        switch (id) {
          case 0:
          // The Application is read from the module on each construction, not cached here.
          return (T) new AddDeviceViewModel(singletonCImpl.deviceDaoProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.smsSenderProvider.get());

          case 1:
          return (T) new AddEditIxledorDialogViewModel(singletonCImpl.smsSenderProvider.get(), singletonCImpl.ixledorDaoProvider.get());

          case 2:
          return (T) new AddEditRemoteDialogViewModel(singletonCImpl.smsSenderProvider.get(), singletonCImpl.remoteDaoProvider.get());

          case 3:
          return (T) new AdminViewModel(singletonCImpl.smsSenderProvider.get(), singletonCImpl.adminDaoProvider.get());

          case 4:
          return (T) new AlarmViewModel(singletonCImpl.deviceDaoProvider.get(), singletonCImpl.smsSenderProvider.get());

          case 5:
          return (T) new IxledorViewModel(singletonCImpl.smsSenderProvider.get(), singletonCImpl.ixledorDaoProvider.get());

          case 6:
          return (T) new CallViewModel(singletonCImpl.smsSenderProvider.get(), singletonCImpl.callDaoProvider.get());

          case 7:
          // Takes only the preferences editor; ids 7 and 10 both use that same editor instance.
          return (T) new ChangePassDialogViewModel(singletonCImpl.preferencesEditorProvider.get());

          case 8:
          return (T) new ChirpViewModel(singletonCImpl.chirpDaoProvider.get(), singletonCImpl.smsSenderProvider.get());

          case 9:
          return (T) new DeleteDeviceDialogViewModel(singletonCImpl.deviceDaoProvider.get());

          case 10:
          return (T) new DevicePassDialogViewModel(singletonCImpl.preferencesEditorProvider.get());

          case 11:
          return (T) new EditOutputDialogViewModel(singletonCImpl.smsSenderProvider.get(), singletonCImpl.outputDaoProvider.get());

          case 12:
          // Receives the device DAO, the output DAO and the SmsSender, in that order.
          return (T) new HomeViewModel(singletonCImpl.deviceDaoProvider.get(), singletonCImpl.outputDaoProvider.get(), singletonCImpl.smsSenderProvider.get());

          case 13:
          return (T) new InfoViewModel(singletonCImpl.smsSenderProvider.get(), singletonCImpl.timezoneDaoProvider.get(), singletonCImpl.infoDaoProvider.get());

          case 14:
          return (T) new MainViewModel(singletonCImpl.preferencesEditorProvider.get(), singletonCImpl.smsSenderProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 15:
          return (T) new OutputViewModel(singletonCImpl.smsSenderProvider.get(), singletonCImpl.preferencesEditorProvider.get(), singletonCImpl.outputDaoProvider.get());

          case 16:
          return (T) new RemoteCallDialogViewModel(singletonCImpl.smsSenderProvider.get(), singletonCImpl.callDaoProvider.get());

          case 17:
          return (T) new RemoteViewModel(singletonCImpl.smsSenderProvider.get(), singletonCImpl.remoteDaoProvider.get(), singletonCImpl.deviceDaoProvider.get());

          case 18:
          return (T) new SettingViewModel(singletonCImpl.settingDaoProvider.get(), singletonCImpl.smsSenderProvider.get(), singletonCImpl.simDaoProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 19:
          return (T) new SimViewModel(singletonCImpl.smsSenderProvider.get(), singletonCImpl.simDaoProvider.get(), singletonCImpl.gsmDaoProvider.get());

          case 20:
          // Takes the most dependencies of any case here: sender, status DAO, editor, output DAO
          // and device DAO, all shared singletons.
          return (T) new StatusViewModel(singletonCImpl.smsSenderProvider.get(), singletonCImpl.statusDaoProvider.get(), singletonCImpl.preferencesEditorProvider.get(), singletonCImpl.outputDaoProvider.get(), singletonCImpl.deviceDaoProvider.get());

          case 21:
          return (T) new ZoneViewModel(singletonCImpl.smsSenderProvider.get(), singletonCImpl.zoneDaoProvider.get());

          // Reached only by an id outside 0 to 21.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity-level component; it builds the view-model factory and fragment components for one
   * activity, all tied to the same retained component.
   */
  public static final class ActivityCImpl extends ActivityC {
    public final ActivityCImpl activityCImpl = this;

    public final SingletonComponentImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ActivityCImpl(SingletonComponentImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule);
      ArrayList list = new ArrayList<>(22);
      list.add("app.elrato.security.device.add.AddDeviceViewModel");
      list.add("app.elrato.security.ixledor.AddEditIxledorDialogViewModel");
      list.add("app.elrato.security.remote.AddEditRemoteDialogViewModel");
      list.add("app.elrato.security.admin.AdminViewModel");
      list.add("app.elrato.security.alarm.AlarmViewModel");
      list.add("app.elrato.security.ixledor.IxledorViewModel");
      list.add("app.elrato.security.call.CallViewModel");
      list.add("app.elrato.security.device.password.ChangePassDialogViewModel");
      list.add("app.elrato.security.chirp.ChirpViewModel");
      list.add("app.elrato.security.device.delete.DeleteDeviceDialogViewModel");
      list.add("app.elrato.security.device.password.DevicePassDialogViewModel");
      list.add("app.elrato.security.output.EditOutputDialogViewModel");
      list.add("app.elrato.security.device.home.HomeViewModel");
      list.add("app.elrato.security.info.InfoViewModel");
      list.add("app.elrato.security.main.MainViewModel");
      list.add("app.elrato.security.output.OutputViewModel");
      list.add("app.elrato.security.call.RemoteCallDialogViewModel");
      list.add("app.elrato.security.remote.RemoteViewModel");
      list.add("app.elrato.security.setting.SettingViewModel");
      list.add("app.elrato.security.sim.SimViewModel");
      list.add("app.elrato.security.status.StatusViewModel");
      list.add("app.elrato.security.zone.ZoneViewModel");
      // With 22 names the third branch is taken, giving an unmodifiable HashSet; the empty and
      // singleton branches would apply only to lists of zero or one name.
      Set viewModelKeys = list.isEmpty() ? Collections.emptySet()
          : list.size() == 1 ? Collections.singleton(list.get(0))
          : Collections.unmodifiableSet(new HashSet<>(list));
      // View-model components built through this factory share this activity's retained component.
      ViewModelCBuilder viewModelCBuilder = new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, viewModelKeys, viewModelCBuilder);
    }

    @Override
    public void injectActivity(MainActivity mainActivity) {
      mainActivity.smsReceiver = singletonCImpl.smsReceiverProvider.get();
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each fragment component shares this activity component, its retained component and the
      // singleton.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
  }

  /**
   * Fragment-level component; it holds the singleton for field injection and the activity
   * component for the view-model factory.
   */
  public static final class FragmentCImpl extends FragmentC {
    public final SingletonComponentImpl singletonCImpl;

    public final ActivityCImpl activityCImpl;

    public FragmentCImpl(SingletonComponentImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public void injectStatusFragment(StatusFragment statusFragment) {
      statusFragment.prefManager = singletonCImpl.preferencesEditorProvider.get();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates instead of building its own, so fragment view models use the activity's key set
      // and retained component.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectOperationDialogFragment(OperationDialogFragment operationDialogFragment) {
    }

    @Override
    public void injectAddAdminFragment(AddAdminFragment addAdminFragment) {
    }

    @Override
    public void injectEnterPassDialogFragment(EnterPassDialogFragment enterPassDialogFragment) {
    }

    @Override
    public void injectConfirmDialogFragment(ConfirmDialogFragment confirmDialogFragment) {
    }

    @Override
    public void injectCallFragment(CallFragment callFragment) {
    }

    @Override
    public void inject(ChirpFragment chirpFragment) {
    }

    @Override
    public void injectIxledorFragment(IxledorFragment ixledorFragment) {
    }

    @Override
    public void injectConfirmDialogFragment2(ConfirmDialogFragment2 confirmDialogFragment2) {
    }

    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
    }

    @Override
    public void inject(RemoteFragment remoteFragment) {
    }

    @Override
    public void injectSimFragment(SimFragment simFragment) {
    }

    @Override
    public void injectOutputFragment(OutputFragment outputFragment) {
    }

    @Override
    public void injectAddDeviceFragment(AddDeviceFragment addDeviceFragment) {
    }

    @Override
    public void injectAddEditIxledorDialogFragment(AddEditIxledorDialogFragment addEditIxledorDialogFragment) {
    }

    @Override
    public void injectAdvancedSettingFragment(AdvancedSettingFragment advancedSettingFragment) {
    }

    @Override
    public void injectAddEditRemoteDialog(
        AddEditRemoteDialogFragment addEditRemoteDialogFragment) {
    }

    @Override
    public void injectInfoFragment(InfoFragment infoFragment) {
    }

    @Override
    public void injectAlarmFragment(AlarmFragment alarmFragment) {
    }

    @Override
    public void injectAdminFragment(AdminFragment adminFragment) {
    }

    @Override
    public void injectZoneFragment(ZoneFragment zoneFragment) {
    }

    @Override
    public void injectEditOutputDialogFragment(EditOutputDialogFragment editOutputDialogFragment) {
    }

    @Override
    public void injectRemoteCallDialogFragment(RemoteCallDialogFragment remoteCallDialogFragment) {
    }

    @Override
    public void injectChangePassDialogFragment(ChangePassDialogFragment changePassDialogFragment) {
    }

    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
    }
  }

  /**
   * Call savedStateHandle before build; build then creates one view-model component for that
   * handle.
   */
  public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    public SavedStateHandle savedStateHandle;

    public final SingletonComponentImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ViewModelCBuilder(SingletonComponentImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // A null handle is rejected here, before it can be stored.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      // Throws if savedStateHandle was never set, so a component is never built without a handle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle);
    }
  }

  /**
   * Call fragment before build; the builder keeps the three enclosing components from its
   * constructor.
   */
  public static final class FragmentCBuilder implements FragmentComponentBuilder {
    public Fragment fragment;

    public final SingletonComponentImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public FragmentCBuilder(SingletonComponentImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Rejects null at once, so build never sees a null fragment it was given.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      // Throws if fragment was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Call activity before build; every component built shares the given retained component.
   */
  public static final class ActivityCBuilder implements ActivityComponentBuilder {
    public Activity activity;

    public final SingletonComponentImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ActivityCBuilder(SingletonComponentImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // Throws if activity was never called; otherwise returns a new activity component.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }
}
