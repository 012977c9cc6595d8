/*
 * Starts the app's dependency graph and keeps process-wide state for the screens.
 * ApplicationComponentManager builds the component from the lambda the first time it is asked, and
 * onCreate uses that component to inject the application. The companion holds the opened device,
 * the alarm LiveData, the firmware flags and sentAt. checkWaitElapsed and setState both read or
 * write sentAt, so every command path shares one clock and each command goes out at least
 * WAIT_MILLIS after the one before.
 */
package app.elrato.security.utils

import android.app.Application
import android.os.SystemClock
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import app.elrato.security.R
import app.elrato.security.device.Device
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder
import di.SingletonC
import di.SingletonComponentImpl

/**
 * The application. It builds the app's component and holds what every screen shares: the panel the
 * user works on and the wait between two commands to it.
 */
class G : Application(), GeneratedComponentManagerHolder {

    private val componentManager = ApplicationComponentManager {
        SingletonComponentImpl(ApplicationContextModule(this))
    }

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Fields are injected before super.onCreate so they are ready for the rest of startup; app is
     * assigned last, and checkWaitElapsed needs it for its toast.
     */
    override fun onCreate() {
        (generatedComponent() as SingletonC).injectG(this)
        super.onCreate()
        app = this
    }

    companion object {
        /** A panel answers each command by SMS; the next command waits this long after the last. */
        const val WAIT_MILLIS = 10_000L

        private lateinit var app: G

        /** When the last command went out (elapsed realtime), or 0 before the first. */
        private var sentAt = 0L

        /** The panel the user has opened. */
        lateinit var device: Device

        /** The alarm text from the panel; null when the alarm has stopped. */
        val messages = MutableLiveData<String?>()

        /** The SHOW_UPDATE_DIALOG setting: whether opening a device may offer new firmware. */
        var showUpdateDialog = false

        /** The firmware version the update server offers, once asked. */
        var pendingFirmware: Int? = null

        fun hasDevice(): Boolean = ::device.isInitialized

        /**
         * Whether a new command may go out: false, with a toast, while the wait after the last one
         * runs. [sendsNow] is true when the caller sends at once; a command that waits for a confirm
         * dialog starts the wait in [setState] instead.
         */
        fun checkWaitElapsed(sendsNow: Boolean): Boolean {
            // elapsedRealtime counts from boot and does not jump when the wall clock is changed.
            val now = SystemClock.elapsedRealtime()
            if (sentAt != 0L && now - sentAt < WAIT_MILLIS) {
                // Rounds the remaining time up to whole seconds: 3500 ms after a send, 6500 ms
                // remain, and (6500 + 999) / 1000 gives 7.
                val seconds = (WAIT_MILLIS - (now - sentAt) + 999) / 1000
                Toast.makeText(app, app.getString(R.string.wait_before_next_command, seconds), Toast.LENGTH_SHORT).show()
                return false
            }
            if (sendsNow) sentAt = now
            return true
        }

        /** State 0: a confirmed command has just gone out, so the wait starts. */
        fun setState(state: Int) {
            if (state == 0) sentAt = SystemClock.elapsedRealtime()
        }
    }
}

/**
 * Throws when no device has been set or when its id is null, so callers check hasDevice first.
 */
fun G.Companion.getDeviceId(): Long = device.id!!
