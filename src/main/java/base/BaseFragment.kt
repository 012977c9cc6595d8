/*
 * Adds a permission request holder to Hilt fragments; the lateinit field throws if it is read
 * before it is assigned.
 */
package base

import di.HiltFragmentBase
import di.PermissionCallbacks
import di.PermissionRequest

/** Base of the device screens (home, add/edit device): a Hilt fragment that can ask for permissions. */
abstract class BaseFragment(layoutId: Int) : HiltFragmentBase(layoutId), PermissionCallbacks {

    lateinit var permissionRequest: PermissionRequest
}
