/*
 * Declares the injection entry point that BaseAddAdminFragment reaches by casting its generated
 * component.
 */
package admin.tasks;

import app.elrato.security.admin.AddAdminFragment;

public interface AddAdminFragmentInjector {
    /**
     * Injects the AddAdminFragment; BaseAddAdminFragment casts the generated component to this type.
     */
    void injectAddAdminFragment(AddAdminFragment addAdminFragment);
}
