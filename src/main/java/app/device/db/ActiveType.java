/*
 * INACTIVE is ordinal 0, ACTIVE 1 and SEMI_ACTIVE 2.
 */
package app.device.db;

/**
 * Stored by ordinal (see db.Converters), so the constants must keep this order.
 */
public enum ActiveType {
    INACTIVE,
    ACTIVE,
    SEMI_ACTIVE
}
