/*
 * Builds the activity's navigation in onCreate and connects MainViewModel's live data to the
 * options menu, the app lock and the alarm dialog. Order matters there: navController and
 * appBarConfiguration must be set before the listeners and NavigationUI calls use them.
 * smsReceiver must already be injected, since reading an unset lateinit throws. App-lock items go
 * to the view model, the password dialog or requestAppPass, and a successful fingerprint ends in
 * updateState(1) so the menu is redrawn.
 */
package app.elrato.security.main

import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.elrato.security.R
import app.elrato.security.utils.G
import app.elrato.security.utils.SmsReceiver
import app.ixledor.ui.FragmentLiveDataObserver
import app.ui.dialog.DialogCallback
import app.ui.main.NavigateUpFallbackListener
import app.ui.main.BaseInjectActivity
import app.ui.main.MainActivityObserver
import app.ui.main.checkFirmware
import com.google.android.material.navigation.NavigationView
import kotlinx.coroutines.launch
import v1.ChangeObserver

/**
 * The one activity behind every screen: the toolbar, the drawer and the navigation host. It keeps
 * the app lock (a password dialog or a fingerprint prompt at start), looks for new firmware of the
 * opened device, shows the alarm dialog while the panel reports an alarm, and receives the panels'
 * SMS replies while it runs.
 */
class MainActivity : BaseInjectActivity(), DialogCallback {

    /** The app bar's navigate-up fallback: above the top destinations there is nothing to go up to. */
    object NavigateUpFallback : () -> Boolean {
        /**
         * Returning false marks the up action as unhandled, so onSupportNavigateUp goes on to
         * super.onSupportNavigateUp.
         */
        override fun invoke(): Boolean = false
    }

    /** Set by Hilt (ActivityC.injectActivity); registered for SMS_RECEIVED while the activity exists. */
    lateinit var smsReceiver: SmsReceiver

    lateinit var navController: NavController

    /** The alarm dialog on screen, if any (FragmentLiveDataObserver kind 5). */
    @JvmField
    var alarmDialog: DialogFragment? = null

    /**
     * Created on first access and scoped to this activity, so it outlives configuration changes.
     */
    val viewModel: MainViewModel by viewModels()

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var navigationView: NavigationView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The !! calls throw at once if activity_main lacks one of these views.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar)!!)
        drawerLayout = findViewById(R.id.drawerLayout)!!
        navigationView = findViewById(R.id.navigationView)!!

        navController = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        // home and status are top-level: on them the toolbar shows the drawer icon instead of an
        // up arrow, and navigateUp opens the drawer.
        appBarConfiguration = AppBarConfiguration.Builder(R.id.home, R.id.status)
            .setOpenableLayout(drawerLayout)
            .setFallbackOnNavigateUpListener(NavigateUpFallbackListener(NavigateUpFallback))
            .build()
        // From here the toolbar title and up button follow each destination change.
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        navigationView.setNavigationItemSelectedListener {
            // The device list lies under every screen: its item goes back to it (NavigationUI would
            // restore the screens last shown above it).
            if (it.itemId == R.id.home) navController.popBackStack(R.id.home, false)
            else NavigationUI.onNavDestinationSelected(it, navController)
            closeDrawer(GravityCompat.START)
            // Returning true marks the item as handled and shows it as selected.
            true
        }
        navController.addOnDestinationChangedListener { _, destination, _ ->
            // The device list has no drawer (HomeFragment locks it). A device was opened: its screens
            // are reachable from the drawer, and its firmware is checked (the update dialog shows only
            // when SHOW_UPDATE_DIALOG is on).
            if (destination.id == R.id.home) supportActionBar?.setDisplayHomeAsUpEnabled(false)
            if (destination.id == R.id.status) {
                setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                checkFirmware(true)
            }
        }

        // Paired with unregisterReceiver in onDestroy: registering without that leaks the
        // receiver, and unregistering one never registered throws IllegalArgumentException.
        ContextCompat.registerReceiver(
            this, smsReceiver, IntentFilter("android.provider.Telephony.SMS_RECEIVED"), ContextCompat.RECEIVER_EXPORTED
        )

        viewModel.appPassEnabledLiveData.observe(this, MainActivityObserver(this, 0))
        viewModel.firmwareStateLiveData.observe(this, MainActivityObserver(this, 1))
        viewModel.appPassLiveData.observe(this, ChangeObserver(this, 6))
        // These observers are bound to this activity's lifecycle and removed when it is destroyed.
        G.messages.observe(this, FragmentLiveDataObserver(this, 5))
    }

    override fun onDestroy() {
        unregisterReceiver(smsReceiver)
        super.onDestroy()
    }

    /**
     * Navigation is tried first; only when it declines does the default up handling run.
     */
    override fun onSupportNavigateUp(): Boolean =
        NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp()

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    /** Shows the app-lock options that fit the stored lock. */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The flag is read from preferences each time the menu is prepared, and is false when
        // never stored.
        val enabled = viewModel.prefManager.preferences.getBoolean("AppPassEnable", false)
        val type = viewModel.getAppPassType()
        // With the lock off, both enable items show and both disable items hide; with a password
        // lock, disableAppPass and enableFingerprint show; with a fingerprint lock, only
        // disableFingerprint shows.
        menu.findItem(R.id.enableAppPass).isVisible = !enabled
        menu.findItem(R.id.disableAppPass).isVisible = enabled && type == "password"
        menu.findItem(R.id.enableFingerprint).isVisible = !(enabled && type == "fingerprint")
        menu.findItem(R.id.disableFingerprint).isVisible = enabled && type == "fingerprint"
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.enableAppPass -> viewModel.setAppPass(1)
            R.id.disableAppPass -> navController.navigate(
                R.id.action_global_devicePassDialogFragment, bundleOf("device" to null, "type" to "AppPassDisable")
            )
            // isStartup is false, so a failed or cancelled prompt only closes itself and the app
            // keeps running; the action runs only after a match.
            R.id.enableFingerprint -> requestAppPass(false, EnableFingerprintAction(this))
            R.id.disableFingerprint -> requestAppPass(false, DisableFingerprintAction(this))
            // These item ids double as navigation ids; navigate throws if the graph has no such
            // destination.
            R.id.changePass, R.id.help, R.id.about -> navController.navigate(item.itemId)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /** [state] 1: the app-lock setting has just been read or changed, so the options are redrawn. */
    fun updateState(state: Int) {
        // Any other state is ignored.
        if (state == 1) invalidateOptionsMenu()
    }

    /**
     * Asks for the fingerprint, then runs [onSuccess]. At start ([isStartup]) the app lock stays in
     * force: an error or a cancel closes the app.
     */
    fun requestAppPass(isStartup: Boolean, onSuccess: () -> Any?) {
        // A new prompt is built for each call; callbacks run on the main executor, so onSuccess
        // may touch views.
        val prompt = BiometricPrompt(this, ContextCompat.getMainExecutor(this),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    onSuccess()
                    updateState(1)
                }

                // A non-matching finger goes to onAuthenticationFailed, which is not overridden,
                // so the prompt stays open for another try; the cancel button arrives here as an
                // error.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    if (isStartup) finish()
                }
            })
        // The negative button text is required here; build throws without it when device
        // credentials are not allowed.
        val info = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.app_password))
            .setNegativeButtonText(getString(android.R.string.cancel))
            .build()
        prompt.authenticate(info)
    }

    fun setToolbarTitle(title: String) {
        supportActionBar?.title = title
    }

    fun closeDrawer(gravity: Int) {
        drawerLayout.closeDrawer(gravity)
    }

    fun setDrawerLockMode(lockMode: Int) {
        drawerLayout.setDrawerLockMode(lockMode)
    }

    /**
     * Asks the update server for new firmware of the opened device. [deviceOpened] false (the
     * settings' update button) toasts when there is none; true (a device was opened) shows the update
     * dialog only when SHOW_UPDATE_DIALOG is on.
     */
    fun checkFirmware(deviceOpened: Boolean) {
        // Cancelled with lifecycleScope when the activity is destroyed.
        lifecycleScope.launch { viewModel.checkFirmware(deviceOpened) }
    }

    /** The app password was set, changed or turned off: the lock is not asked again now. */
    fun onPasswordUpdated() {
        viewModel.appPassChanged = true
        // Setting value, on the main thread, re-runs the appPassEnabledLiveData observers with the
        // stored flag.
        viewModel.appPassEnabledLiveData.value = viewModel.prefManager.preferences.getBoolean("AppPassEnable", false)
    }

    /** The update dialog's "update": the device is told to update its firmware. */
    override fun onMessage(message: String) {
        // The message text is ignored; any message asks for the update.
        viewModel.requestFirmwareUpdate()
    }

    override fun onDismiss() {}
}
