/*
 * Declares the injection entry point that BaseAdminFragment reaches by casting its generated
 * component.
 */
package admin.tasks;

import app.elrato.security.admin.AdminFragment;

public interface AdminFragmentInjector {
    /**
     * Injects the AdminFragment; BaseAdminFragment casts the generated component to this type.
     */
    void injectAdminFragment(AdminFragment adminFragment);
}
