/*
 * Admin roles, persisted by ordinal, so the order of the constants matters.
 */
package admin.tasks;

public enum AdminType {
    ADMIN,
    SUPER_ADMIN
}
