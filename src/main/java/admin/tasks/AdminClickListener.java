/*
 * One-method callback that hands a chosen Admin on to its handler.
 */
package admin.tasks;

import app.elrato.security.admin.Admin;

/**
 * AdminAdapter's callback: receives the admin whose save button was pressed.
 */
public interface AdminClickListener {
    void onAdminSelected(Admin admin);
}
