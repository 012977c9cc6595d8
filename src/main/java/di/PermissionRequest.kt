package di

import app.listeners.a_2
import androidx.fragment.app.n
import androidx.fragment.app.z_2

/**
 * Requests runtime permissions for a fragment, asking only for those found missing by the last
 * checkPermissions call.
 */
class PermissionRequest(
    private val fragment: n,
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

        if(fragment.w == null) {
            throw IllegalStateException("Fragment " + fragment + " not attached to Activity")
        } else {
            val fragmentManager = fragment.J()
            if(fragmentManager.C != null) {
                // remember which fragment asked, so the result can be routed back to it
                val launchedRequest = z_2.k_2(fragment.h, requestCodeCounter)
                fragmentManager.D.addLast(launchedRequest)
                fragmentManager.C.a(permissionsArray)
            } else {
                requireNotNull(fragmentManager.u)
            }
        }

    }

    /**
     * Refills the pending list, so requestPermissions asks only for what this call queued. Returns
     * true only when every permission returned 0.
     */
    fun checkPermissions(permissions: Array<String>): Boolean {
        pendingPermissions.clear()
        var shouldExecute = true

        for (perm in permissions) {
            if (a_2.a(fragment.r0(), perm) != 0) {
                pendingPermissions.add(perm)
                shouldExecute = false
            }
        }
        return shouldExecute
    }
}
