package admin.tasks;

import app.elrato.security.admin.AdminFragment;

public interface AdminFragmentListener {
    /**
     * Invoked with the AdminFragment the action concerns.
     */
    void injectAdminFragment(AdminFragment adminFragment);
}
