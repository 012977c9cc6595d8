package admin.tasks;

import app.elrato.security.admin.AddAdminFragment;

public interface AdminFragmentCallback {
    /**
     * Receives the AddAdminFragment instance to act on.
     */
    void injectAddAdminFragment(AddAdminFragment addAdminFragment);
}
