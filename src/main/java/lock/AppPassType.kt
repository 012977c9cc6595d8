/*
 * Converts the 1-based stored type number to a lowercase name.
 */
package lock

/** How the app is unlocked at start: 1 = a password, 2 = a fingerprint. Stored by name in AppPassType. */
enum class AppPassType {
    PASSWORD,
    FINGERPRINT;

    companion object {
        /**
         * 1 gives "password" and 2 gives "fingerprint"; any other number throws.
         */
        @JvmStatic
        fun nameOf(type: Int): String = values()[type - 1].name.lowercase()
    }
}
