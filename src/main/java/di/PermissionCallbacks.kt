package di

/** Implemented by a fragment that asks for permissions through [PermissionRequest]. */
interface PermissionCallbacks
