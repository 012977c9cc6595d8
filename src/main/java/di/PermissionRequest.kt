package di

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Requests runtime permissions for a fragment, asking only for those found missing by the last
 * checkPermissions call.
 */
class PermissionRequest(
    private val fragment: Fragment,
    private val callbacks: PermissionCallbacks,
    private val showRationale: Boolean
) {

    private val pendingPermissions = ArrayList<String>()

    companion object {
        @JvmField
        var requestCodeCounter = 1000
    }

    fun requestPermissions() {

        val permissionsArray: Array<String> = pendingPermissions.toTypedArray()
        // Incremented before use, so the first request goes out with code 1001 and every later
        // request gets a new code.
        requestCodeCounter++

        if(fragment.host == null) {
            throw IllegalStateException("Fragment " + fragment + " not attached to Activity")
        } else {
                // remember which fragment asked, so the result can be routed back to it
            @Suppress("DEPRECATION")
            fragment.requestPermissions(permissionsArray, requestCodeCounter)
        }

    }

    /**
     * Refills the pending list, so requestPermissions asks only for what this call queued. Returns
     * true only when every permission is granted.
     */
    fun checkPermissions(permissions: Array<String>): Boolean {
        pendingPermissions.clear()
        var allGranted = true

        for (perm in permissions) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), perm) != PackageManager.PERMISSION_GRANTED) {
                pendingPermissions.add(perm)
                allGranted = false
            }
        }
        return allGranted
    }
}
