/*
 * Returns the current device's password as held by G.Companion.
 */
package admin.tasks;

import app.elrato.security.utils.G;

public final class PasswordHelper {
    public static String readPassword(G.Companion companion, String valueName) {
        return companion.getDevice().getPassword();
    }
}
